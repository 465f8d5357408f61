/*
 * Formats the hardware address of the wlan0 interface as lowercase hex separated by colons. It
 * returns an empty string when the interface or its address is missing, or when the lookup throws.
 */
package com.galravex.lib.util.deviceutils;

import android.content.Context;

import java.net.NetworkInterface;

/**
 * wlan0 的 MAC 地址
 */
public class MacAddressUtil {

    public static String getMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : address) {
                // %02x keeps leading zeros and prints bytes as unsigned, so 0x0a and 0xff give
                // "0a:ff". A colon goes before every byte but the first.
                builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
