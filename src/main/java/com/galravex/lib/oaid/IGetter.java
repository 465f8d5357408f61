package com.galravex.lib.oaid;

/**
 * OAID get interface
 */

public interface IGetter {
    /**
     * onOAIDGetComplete
     *
     * @param result OAID value
     */
    void onOAIDGetComplete(String result);

    /**
     * onOAIDGetError
     *
     * @param error Exception
     */
    void onOAIDGetError(Exception error);
}
