package zenletra.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POST of an encoded cloud query. The address comes from the module's config; without one nothing
 * is sent.
 */
public class CloudHttp {

    public static class Response {
        public static class Result {
            /** 0 on HTTP 200, else the HTTP status (or -1 when nothing came back). */
            public int code;
            public byte[] body;
        }
    }

    public static int getConnectTimeout() {
        return 10000;
    }

    public static int getReadTimeout() {
        return 15000;
    }

    public static Response.Result post(Context context, String url, byte[] body, int connectTimeout, int readTimeout) {
        if (url == null || !url.startsWith("http")) {
            return null;
        }
        HttpURLConnection connection = null;
        Response.Result result = new Response.Result();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            result.code = status == HttpURLConnection.HTTP_OK ? 0 : status;
            if (status == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] chunk = new byte[8192];
                    int n;
                    while ((n = in.read(chunk)) > 0) {
                        buffer.write(chunk, 0, n);
                    }
                }
                result.body = buffer.toByteArray();
            }
        } catch (Exception e) {
            result.code = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
