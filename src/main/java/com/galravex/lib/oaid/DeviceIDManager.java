/*
 * Looks up the device's OAID from two possible system sources without a separate SDK. The first
 * source is a class loaded by reflection; when that class is absent, a content provider is queried
 * through a fixed URI instead. supportedOAID reports whether either source exists. getOAID tries
 * them in that order and reports exactly one result to the IGetter: success with a non-empty ID,
 * or an error.
 */
package com.galravex.lib.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 不依赖移动安全联盟 SDK 的厂商 OAID 获取：小米（IdProviderImpl）、vivo（IdProvider 内容提供者）
 */
public class DeviceIDManager {

    private static final String XIAOMI_PROVIDER = "com.android.id.impl.IdProviderImpl";
    private static final String VIVO_AUTHORITY = "com.vivo.vms.IdProvider";

    public static boolean supportedOAID(Context context) {
        return xiaomiProvider() != null
                || context.getPackageManager().resolveContentProvider(VIVO_AUTHORITY, 0) != null;
    }

    public static void getOAID(Context context, IGetter getter) {
        try {
            Class<?> xiaomi = xiaomiProvider();
            String oaid;
            if (xiaomi != null) {
                // The method is invoked reflectively on a fresh instance, so a missing method,
                // failed construction or non-String result becomes an exception routed to
                // onOAIDGetError.
                oaid = (String) xiaomi.getMethod("getOAID", Context.class).invoke(xiaomi.newInstance(), context);
            } else {
                oaid = queryVivo(context);
            }
            // A null or empty result from either source is turned into an OAIDException, so the
            // caller gets the error path and never an empty ID.
            if (oaid == null || oaid.isEmpty()) {
                throw new OAIDException("OAID query failed");
            }
            getter.onOAIDGetComplete(oaid);
        } catch (Exception e) {
            getter.onOAIDGetError(e);
        }
    }

    /**
     * Returns null instead of throwing when the class is not present on this device; that null is
     * what selects the content-provider branch.
     */
    private static Class<?> xiaomiProvider() {
        try {
            return Class.forName(XIAOMI_PROVIDER);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static String queryVivo(Context context) {
        Uri uri = Uri.parse("content://" + VIVO_AUTHORITY + "/IdentifierId/OAID");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // Only the first row's "value" column is read; a null cursor or an empty result falls
            // through to null.
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        }
        return null;
    }
}
