/*
 * Builds a multipart/form-data request body from named parts, each wrapping a one-parameter
 * RequestBody, under a random UUID boundary chosen when the Builder is created and also placed in
 * the Content-Type header. writeOrGetBody walks the parts in insertion order and either streams
 * them to an output stream or only measures them. In both modes it fills bodyBytes with the text
 * portion and contentLength with the full size. File parts are streamed from disk, so their bytes
 * are counted but never held in memory.
 */
package com.galravex.lib.network.urlhttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 支持多类型数据提交
 */
public class MultipartBody extends RequestBody {

    private static final String END = "\r\n";
    private static final String DASH_DASH = "--";
    private static final String CONTENT_TYPE = "multipart/form-data";

    /**
     * Copied from the Builder that also put it into the Content-Type, so the header and every
     * delimiter written here use the same boundary.
     */
    private final String BOUNDARY;
    private final ArrayList<Part> parts;

    private MultipartBody(Builder builder) {
        super(builder);
        this.BOUNDARY = builder.BOUNDARY;
        this.parts = builder.parts;
    }

    @Override
    protected void writeOrGetBody(OutputStream os, boolean writeToOs) throws IOException {
        // Writing was requested but there is no stream, so nothing is written and bodyBytes and
        // contentLength keep their previous values.
        if (writeToOs && os == null)
            return;

        long body_length = 0; //文件内容的字节数（含每个文件后的换行）
        StringBuilder builder = new StringBuilder();
        Iterator<Part> iterator = parts.iterator();
        while (iterator.hasNext()) {
            Part part = iterator.next();
            RequestBody requestBody = part.requestBody;
            Map<String, Object> paramsMap = requestBody.paramsMap;
            // Parts whose body has no parameters are left out entirely, with no boundary line, so
            // they add nothing to the length.
            if (paramsMap == null || paramsMap.size() == 0)
                continue;

            String contentType = requestBody.contentType();
            StringBuilder partStringBuilder = new StringBuilder();
            partStringBuilder.append(DASH_DASH)
                    .append(BOUNDARY)
                    .append(END);
            Iterator<Map.Entry<String, Object>> ite = paramsMap.entrySet().iterator();
            // Only the first parameter of the part body is read; a part made by
            // addFormDataPart(name, datum) gets its value from a single addParameter call keyed by
            // the part name.
            Object datum = ite.next().getValue();
            // A File value becomes an upload with a filename attribute; any other value is written
            // as text through its string form.
            if (datum instanceof File) {
                File file = (File) datum;
                partStringBuilder.append("Content-Disposition: form-data; name=\"")
                        .append(part.name)
                        .append("\"; filename=\"")
                        .append(file.getName())
                        .append("\"")
                        .append(END)
                        .append("Content-Type: ")
                        .append(contentType)
                        .append(END)
                        .append(END);
                // Headers go out before the file content, and the file is then copied in 1024-byte
                // chunks so it is never loaded whole.
                if (writeToOs) {
                    os.write(partStringBuilder.toString().getBytes(StandardCharsets.UTF_8));
                    os.flush();

                    try (FileInputStream is = new FileInputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    }
                    os.write(END.getBytes(StandardCharsets.UTF_8));
                }
                // File bytes and their trailing CRLF never enter builder, so they are counted here
                // in both modes; e.g. a 1000-byte file adds 1002.
                body_length = body_length + file.length() + 2;
            } else {
                partStringBuilder.append("Content-Disposition: form-data; name=\"")
                        .append(part.name)
                        .append("\"")
                        .append(END)
                        .append("Content-Type: ")
                        .append(contentType)
                        .append(END)
                        .append(END)
                        .append(datum)
                        .append(END);
                if (writeToOs) {
                    os.write(partStringBuilder.toString().getBytes(StandardCharsets.UTF_8));
                    os.flush();
                }
            }
            // Header text of every part, and the value of text parts, goes into builder in both
            // modes so its UTF-8 length can be measured below.
            builder.append(partStringBuilder);
        }

        // The closing delimiter has an extra dash pair after the boundary to mark the last part.
        String end_boundary = DASH_DASH + BOUNDARY + DASH_DASH + END;
        if (writeToOs) {
            os.write(end_boundary.getBytes(StandardCharsets.UTF_8));
            os.flush();
        }
        // bodyBytes holds only the text, closing delimiter included; contentLength adds the file
        // bytes back, so one 1000-byte file with 300 text bytes gives 1002 + 300 = 1302.
        bodyBytes = builder.append(end_boundary).toString().getBytes(StandardCharsets.UTF_8);
        contentLength = body_length + bodyBytes.length;
    }

    public static class Builder extends RequestBody.Builder {
        /**
         * A fresh random boundary per Builder, so bodies from separate builders never share one.
         */
        private final String BOUNDARY = UUID.randomUUID().toString();
        private final ArrayList<Part> parts = new ArrayList<>();

        public Builder() {
            // The boundary must appear in the Content-Type so the receiver can split the parts.
            contentType(CONTENT_TYPE + "; boundary=" + BOUNDARY);
        }

        public void addFormDataPart(String name, Object datum) {
            addPart(Part.createFormDataPart(name, datum));
        }

        public void addFormDataPart(String name, RequestBody requestBody) {
            addPart(Part.createFormDataPart(name, requestBody));
        }

        private void addPart(Part part) {
            parts.add(part);
        }

        @Override
        public MultipartBody build() {
            return new MultipartBody(this);
        }
    }

    private static class Part {
        public String name;
        public RequestBody requestBody;

        private Part(String name, RequestBody requestBody) {
            this.name = name;
            this.requestBody = requestBody;
        }

        private static Part create(String name, RequestBody requestBody) {
            return new Part(name, requestBody);
        }

        /**
         * Wraps a plain value in a one-parameter RequestBody keyed by the part name;
         * writeOrGetBody later reads that value back.
         */
        public static Part createFormDataPart(String name, Object datum) {
            return createFormDataPart(name, new RequestBody.Builder().addParameter(name, datum).build());
        }

        public static Part createFormDataPart(String name, RequestBody requestBody) {
            return create(name, requestBody);
        }
    }

}
