/*
 * Mutable holder for a call result: status code, body text, message and any error, all public
 * fields printed together by toString.
 */
package com.galravex.lib.network.urlhttp;

public class Response {

    public int code;
    public String body;
    public String responseMessage;
    public Throwable throwable;

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", body='" + body + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
