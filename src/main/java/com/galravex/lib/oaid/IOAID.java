package com.galravex.lib.oaid;

/**
 * Unified interface definition method
 */
public interface IOAID {
    /**
     * Whether to support
     *
     * @return boolean
     */
    boolean supported();

    /**
     * Start getting OAID
     *
     * @param listener result callback
     */
    void doGet(IGetter listener);
}
