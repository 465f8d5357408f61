/*
 * Reads an input stream fully into memory. readBytes is the public entry point: it delegates to
 * readStream, which copies in 1 KB chunks and always closes the stream, and turns readStream's
 * null on failure into an IOException.
 */
package com.netease.htprotect.net;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    private static boolean isBlank(String code) {
        if (code == null) {
            return true;
        }
        int strLen = code.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(code.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Closes each non-null argument in turn and swallows IOExceptions, so one failing close does
     * not stop the rest.
     */
    private static void closeQuietly(Closeable... stream) {
        for (int i = 0; i < stream.length; i++) {
            final Closeable cloaseable = stream[i];
            try {
                if (cloaseable != null) {
                    cloaseable.close();
                }
            } catch (IOException ioException) {
            }
        }
    }

    private static ByteArrayOutputStream readStream(InputStream stream) {
        if (stream == null) {
            return null;
        }

        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();

            final byte[] buffer = new byte[1024];
            while (true) {
                // read may return fewer bytes than the buffer size, so only count bytes are
                // copied; -1 marks end of stream.
                final int count = stream.read(buffer, 0, buffer.length);
                if (count == -1) {
                    break;
                }
                os.write(buffer, 0, count);
            }

        } catch (IOException ioException) {
            // Any bytes already copied are dropped, so a mid-stream failure yields null rather
            // than partial data.
            os = null;
        } finally {
            // The caller's stream is closed here even on success, so it cannot be read again
            // afterwards.
            closeQuietly(stream);
        }
        return os;
    }

    private static String decodeString(InputStream stream, String charSet) {
        if (stream == null) {
            return null;
        }

        if (isBlank(charSet)) {
            return null;
        }
        try {
            return new String(readBytes(stream), charSet);
        } catch (IOException neException) {
            return null;
        }
    }

    /**
     * A null stream returns null rather than throwing, so callers receive null for that case.
     */
    public static byte[] readBytes(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        ByteArrayOutputStream os = readStream(stream);
        if (os == null) {
            throw new IOException("read stream failed");
        }
        return os.toByteArray();
    }
}
