/*
 * Encodes a request's parameters as an application/x-www-form-urlencoded body. The Builder presets
 * that content type. The override URL-encodes each paramsMap entry as key=value and joins the
 * pairs with &. It stores the text and its UTF-8 bytes in the inherited bodyString and bodyBytes,
 * then hands off to the superclass call to write or return them.
 */
package com.galravex.lib.network.urlhttp;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 表单请求body
 */
public class FormBody extends RequestBody {

    private FormBody(Builder builder) {
        super(builder);
    }

    @Override
    protected void writeOrGetBody(OutputStream outputStream, boolean isWrite) throws IOException {
        // With no parameters it returns before the superclass call, so bodyString and bodyBytes
        // keep whatever they already held.
        if (paramsMap == null || paramsMap.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(HttpUtil.urlEncode(entry.getKey())).append("=");
            // A null value still emits its key with an empty value: entries a=1 and b=null in that
            // order become a=1&b=.
            if (entry.getValue() != null) {
                builder.append(HttpUtil.urlEncode(String.valueOf(entry.getValue())));
            }
        }
        bodyString = builder.toString();
        bodyBytes = bodyString.getBytes(StandardCharsets.UTF_8);
        super.writeOrGetBody(outputStream, isWrite);
    }

    /**
     * 类型构建者
     */
    public static class Builder extends RequestBody.Builder {

        public Builder() {
            contentType("application/x-www-form-urlencoded; charset=UTF-8");
        }

        @Override
        public FormBody build() {
            return new FormBody(this);
        }

    }

}
