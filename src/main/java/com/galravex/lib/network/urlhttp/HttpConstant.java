/*
 * Holds one global, mutable logging switch for this package, off by default.
 */
package com.galravex.lib.network.urlhttp;

/**
 * urlhttp 的配置
 */
public class HttpConstant {

    public static boolean isOpenLog = false;

}
