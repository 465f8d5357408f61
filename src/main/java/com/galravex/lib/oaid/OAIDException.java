/*
 * Unchecked exception built from either a message or a cause, so callers need not declare it.
 */
package com.galravex.lib.oaid;

/**
 * 自定义 Exception
 */
public final class OAIDException extends RuntimeException {
    public OAIDException(String detailMessage) {
        super(detailMessage);
    }

    public OAIDException(Throwable throwable) {
        super(throwable);
    }
}
