/*
 * Splits a URL string into scheme, host, port, path and query, and can rebuild it. toHttpUrl peels
 * the string from the left: the scheme before "://", the query after the first '?', and the path
 * from the first '/'. What remains is the host:port authority. Instances are immutable; newBuilder
 * copies all five parts into a Builder, and toString joins them again, leaving out the port when
 * it equals the scheme's default.
 */
package com.galravex.lib.network.urlhttp;

/**
 * 解析后的请求地址
 */
public class HttpUrl {

    private final String scheme;
    private final String host;
    private final int port;
    private final String path;
    private final String query;

    private HttpUrl(Builder builder) {
        scheme = builder.scheme;
        host = builder.host;
        port = builder.port;
        path = builder.path;
        query = builder.query;
    }

    /**
     * 解析 url，不合法的 url 各部分为空
     */
    public static HttpUrl toHttpUrl(String url) {
        Builder builder = new Builder();
        // Null is treated as an empty string, which yields scheme "", host "", path "/", port 80
        // and a null query instead of throwing.
        String rest = url == null ? "" : url.trim();
        int index = rest.indexOf("://");
        if (index >= 0) {
            // Only the scheme is lower-cased; host and path keep their original case.
            builder.scheme = rest.substring(0, index).toLowerCase();
            rest = rest.substring(index + 3);
        }
        // The query is cut off before the path is located, so for "h?x=/y" the query is "x=/y" and
        // the path stays "/".
        index = rest.indexOf('?');
        if (index >= 0) {
            builder.query = rest.substring(index + 1);
            rest = rest.substring(0, index);
        }
        index = rest.indexOf('/');
        String authority = index >= 0 ? rest.substring(0, index) : rest;
        builder.path = index >= 0 ? rest.substring(index) : "/";
        // The text after the last colon is taken as the port: "h:8080" gives host "h" and port
        // 8080.
        index = authority.lastIndexOf(':');
        builder.host = index >= 0 ? authority.substring(0, index) : authority;
        builder.port = "https".equals(builder.scheme) ? 443 : 80;
        if (index >= 0) {
            try {
                builder.port = Integer.parseInt(authority.substring(index + 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Returns a new Builder preloaded with every part, so changing it does not alter this
     * instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scheme = scheme;
        builder.host = host;
        builder.port = port;
        builder.path = path;
        builder.query = query;
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(scheme).append("://").append(host);
        if (port != ("https".equals(scheme) ? 443 : 80)) {
            builder.append(':').append(port);
        }
        builder.append(path);
        if (query != null) {
            builder.append('?').append(query);
        }
        return builder.toString();
    }

    public static class Builder {
        private String scheme = "";
        private String host = "";
        private int port = -1;
        private String path = "/";
        private String query;

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(this);
        }
    }

}
