/*
 * Request body that turns its parameter map into a JSON string and UTF-8 bytes, then hands off to
 * the parent's write logic. Its builder presets a JSON content type.
 */
package com.galravex.lib.network.urlhttp;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * json请求body
 */
public class JsonBody extends RequestBody {

    private JsonBody(Builder builder) {
        super(builder);
    }

    @Override
    protected void writeOrGetBody(OutputStream outputStream, boolean isWrite) throws IOException {
        // With no parameters the method returns before converting or calling the parent.
        if (paramsMap == null || paramsMap.isEmpty()) {
            return;
        }
        bodyString = JsonConverter.objectToJson(paramsMap);
        bodyBytes = bodyString.getBytes(StandardCharsets.UTF_8);
        super.writeOrGetBody(outputStream, isWrite);
    }

    /**
     * 类型构建者
     */
    public static class Builder extends RequestBody.Builder {

        public Builder() {
            contentType("application/json; charset=utf-8");
        }

        /**
         * 构建请求body
         *
         * @return
         */
        @Override
        public JsonBody build() {
            return new JsonBody(this);
        }

    }


}
