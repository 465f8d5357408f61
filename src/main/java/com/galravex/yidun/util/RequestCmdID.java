/*
 * Maps each named command to the fixed integer code held in value, from 0x1 up to 0xe; the field
 * is public and can be reassigned.
 */
package com.galravex.yidun.util;

public enum RequestCmdID {
    /**
     * 获取模拟器名字 识别模拟器用
     */
    Cmd_GetEmulatorName(0x1),
    /**
     * 判断手机是否Root
     */
    Cmd_IsRootDevice(0x2),

    /**
     * 获取服务器HTP版本号
     */
    Cmd_GetHTPVersion(0x7),

    /**
     * 获取服务器采集数据配置
     */
    Cmd_GetCollectData(0x8),

    /**
     * 获取加密的HTP版本号
     */
    Cmd_GetEncHTPVersion(0x9),

    /**
     * 获取服务器HTP状态
     */
    Cmd_GetHtpStatus(0xe);

    public int value;

    RequestCmdID(int value) {
        this.value = value;
    }
}
