/*
 * Holds a request body made of raw bytes or named form parameters, plus a content type. build
 * hands the builder's content type, map and byte array to the body as the same references. The
 * length is worked out lazily by writeOrGetBody, which also writes the bytes to a stream when
 * asked, and bodyString decodes those bytes as UTF-8.
 */
package com.galravex.lib.network.urlhttp;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBody {

    /**
     * -1 marks a length not yet computed; contentLength fills it on first use.
     */
    protected long contentLength = -1L;
    protected byte[] bodyBytes;
    protected Map<String, Object> paramsMap;
    protected String bodyString;
    private String contentType;

    protected RequestBody(Builder builder) {
        this.contentType = builder.contentType;
        this.paramsMap = builder.paramsMap;
        this.bodyBytes = builder.bodyBytes;
    }

    protected String contentType() {
        return contentType;
    }

    protected long contentLength() throws IOException {
        if (contentLength == -1L)
            writeOrGetBody(null, false);
        return contentLength;
    }

    /**
     * Length and output here come from bodyBytes alone; with null bytes the length stays -1.
     */
    protected void writeOrGetBody(OutputStream os, boolean writeToOs) throws IOException {
        if (bodyBytes != null) {
            contentLength = bodyBytes.length;
        }
        if (writeToOs && os != null) {
            // An empty array writes nothing and skips the flush.
            if (bodyBytes != null && bodyBytes.length != 0) {
                os.write(bodyBytes);
                os.flush();
            }
        }
    }

    public String bodyString() {
        if (bodyBytes == null) {
            try {
                writeOrGetBody(null, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The decoded string is cached, so later calls return it without decoding again; with no
        // bytes the result is null unless bodyString was already set.
        if (bodyBytes != null && bodyString == null) {
            bodyString = new String(bodyBytes, StandardCharsets.UTF_8);
        }

        return bodyString;
    }

    public static class Builder {
        private String contentType = "text/plain; charset=UTF-8";
        protected byte[] bodyBytes;
        protected Map<String, Object> paramsMap;

        public Builder() {

        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * 1、自己封装好 json
         * 2、文件上传
         * 3、二进制数据
         */
        public Builder addParameter(byte[] bodyBytes) {
            // Replaces any earlier bytes; a null array leaves the body with no bytes.
            this.bodyBytes = bodyBytes;
            return this;
        }

        /**
         * form-data 数据
         */
        public Builder addParameter(String name, Object data) {
            HttpUtil.checkThrowNullPointException(name, "Params name is null");
            HttpUtil.checkThrowNullPointException(data, "Params value is null");
            // A LinkedHashMap keeps parameters in insertion order; a repeated name replaces the
            // earlier value.
            if (paramsMap == null)
                paramsMap = new LinkedHashMap<>();
            paramsMap.put(name, data);
            return this;
        }

        /**
         * form-data 数据
         */
        public Builder addParameter(Map<String, Object> params) {
            if (params == null || params.isEmpty())
                HttpUtil.throwNullPointException("Params is null or is empty");
            if (paramsMap == null)
                paramsMap = new LinkedHashMap<>();
            paramsMap.putAll(params);
            return this;
        }

        public RequestBody build() {
            return new RequestBody(this);
        }

    }

}
