/*
 * Serialises log records to protobuf bytes by hand with CodedOutputStream. A LogGroup holds Logs,
 * a Log holds a time and LogContents, and each level nests the level below it as a
 * length-delimited field. Built objects are immutable and are encoded afresh on each toByteArray
 * call, so their children are re-encoded every time.
 */
package com.galravex.lib.bean;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 阿里云日志服务 PutLogs 的 protobuf 数据：LogGroup{1: Log}、Log{1: Time, 2: Content}、Content{1: Key, 2: Value}
 */
public final class Logstores {

    private Logstores() {
    }

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    /**
     * Every type encodes through here. The flush is needed because CodedOutputStream buffers
     * internally, and without it the byte array could be incomplete. The checked IOException is
     * rethrown unchecked.
     */
    private static byte[] encode(Writer writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class LogContent {
        private final String key;
        private final String value;

        private LogContent(Builder builder) {
            key = builder.key;
            value = builder.value;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return encode(out -> {
                // Both fields are written even when empty, so an empty key still costs a tag and a
                // zero length. A null key or value fails here, not in the builder.
                out.writeString(1, key);
                out.writeString(2, value);
            });
        }

        public static final class Builder {
            private String key = "";
            private String value = "";

            public Builder setKey(String key) {
                this.key = key;
                return this;
            }

            public Builder setValue(String value) {
                this.value = value;
                return this;
            }

            public LogContent build() {
                return new LogContent(this);
            }
        }
    }

    public static final class Log {
        private final long time;
        private final List<LogContent> contents;

        private Log(Builder builder) {
            time = builder.time;
            // The builder's list is copied, so reusing the builder after build does not change
            // this Log.
            contents = new ArrayList<>(builder.contents);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return encode(out -> {
                // Written as an unsigned varint, so a negative time is encoded as a ten-byte value
                // instead of failing.
                out.writeUInt64(1, time);
                for (LogContent content : contents) {
                    // writeByteArray emits the tag, the length and the bytes, which is the same
                    // wire form as an embedded message.
                    out.writeByteArray(2, content.toByteArray());
                }
            });
        }

        public static final class Builder {
            private long time;
            private final List<LogContent> contents = new ArrayList<>();

            public Builder setTime(long time) {
                this.time = time;
                return this;
            }

            /** 添加的是 builder 当前内容的副本 */
            public Builder addContents(LogContent.Builder content) {
                // The entry is built at once, so calling setValue on the same builder afterwards
                // leaves it unchanged.
                contents.add(content.build());
                return this;
            }

            public Log build() {
                return new Log(this);
            }
        }
    }

    public static final class LogGroup {
        private final List<Log> logs;

        private LogGroup(Builder builder) {
            logs = new ArrayList<>(builder.logs);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return encode(out -> {
                for (Log log : logs) {
                    // A group with no logs encodes to zero bytes.
                    out.writeByteArray(1, log.toByteArray());
                }
            });
        }

        public static final class Builder {
            private final List<Log> logs = new ArrayList<>();

            public Builder addLogs(Log.Builder log) {
                logs.add(log.build());
                return this;
            }

            public LogGroup build() {
                return new LogGroup(this);
            }
        }
    }
}
