// Stands in for the gateway host: stream I/O in the request charset.
package kd.ebg.egf.common.framework.communication.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kd.ebg.egf.common.context.RequestContextUtils;

public class IOUtils {

    public static void sendFully(OutputStream os, String text) throws IOException {
        os.write(text.getBytes(RequestContextUtils.getCharset()));
        os.flush();
    }

    public static String readFully(InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), RequestContextUtils.getCharset());
    }

    public static void closeOutputStreamQuietly(OutputStream os) {
        closeQuietly(os);
    }

    public static void closeInputStreamQuietly(InputStream is) {
        closeQuietly(is);
    }

    private static void closeQuietly(Closeable stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
