/*
 * Keeps the most recent role passed in, logging an error when it is null or lacks a role id or
 * server id; incomplete or null info is still stored, replacing the previous one.
 */
package com.quicksdk.apiadapter.zhibaowan;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 记下游戏上报的角色（支付、角色上报时），缺角色或区服时记日志
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo roleInfo;

    public static void setGameRoleInfo(GameRoleInfo info) {
        if (info == null || TextUtils.isEmpty(info.getGameRoleID()) || TextUtils.isEmpty(info.getServerID())) {
            Log.e(ActivityAdapter.logTag, "game role info incomplete");
        }
        roleInfo = info;
    }
}
