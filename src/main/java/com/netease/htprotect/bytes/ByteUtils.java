/*
 * Reads a little-endian 32-bit int from a byte array.
 */
package com.netease.htprotect.bytes;

public final class ByteUtils {

    public static int bytesToInt(byte[] bytes) {
        if (bytes == null) {
            return 1;
        }
        // Only the first four bytes are used, with bytes[0] as the lowest byte, so {0x01,0,0,0}
        // gives 1; shorter arrays throw.
        return (bytes[3] & 0xFF) << 24
                | (bytes[2] & 0xFF) << 16
                | (bytes[1] & 0xFF) << 8
                | bytes[0] & 0xFF;
    }
}
