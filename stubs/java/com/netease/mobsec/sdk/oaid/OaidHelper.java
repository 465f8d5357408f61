package com.netease.mobsec.sdk.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for NetEase mobsec's OaidHelper (third-party, not available): the OAID from the vendor's id provider
 * (vivo's content provider), "" where the device has none.
 */
public class OaidHelper {

    public static String getOaid(Context context) {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
