/*
 * Immutable key, value and replace flag for one pending header; all three are fixed at
 * construction and can only be read from within this package.
 */
package com.galravex.lib.network.urlhttp;

/**
 * 待处理的 Header：isSet 为 true 时覆盖之前的值
 */
class HeaderInfo {

    private final String key;
    private final String value;
    private final boolean isSet;

    HeaderInfo(String key, String value, boolean isSet) {
        this.key = key;
        this.value = value;
        this.isSet = isSet;
    }

    String getKey() {
        return key;
    }

    String getValue() {
        return value;
    }

    boolean isSet() {
        return isSet;
    }

}
