/*
 * Looks up a resource id by type and name in the context's own package at runtime; 0 means none
 * matched.
 */
package com.valnonor.sdk.util;

import android.content.Context;

/**
 * 按名字取资源 id（SDK 不依赖宿主的 R 类）
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
