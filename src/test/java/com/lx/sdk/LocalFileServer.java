package com.lx.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A small HTTP server on 127.0.0.1 for the LX tests: serves fixed bodies, with HEAD and Range. */
public class LocalFileServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /** Range headers (or "-") of the GET requests, in order. */
    public final List<String> ranges = new CopyOnWriteArrayList<>();
    /** Pause after each 4 KB written, to keep a download running for a while. */
    public volatile long chunkDelayMillis;
    /** Answer every GET with the whole body (200), as a server without Range support does. */
    public volatile boolean ignoreRange;

    public LocalFileServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String put(String path, byte[] body) {
        bodies.put(path, body);
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = bodies.get(exchange.getRequestURI().getPath());
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "-" : range);
        if (ignoreRange) {
            range = null;
        }
        int start = 0;
        int end = body.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            start = Integer.parseInt(parts[0]);
            if (!parts[1].isEmpty()) {
                end = Math.min(end, Integer.parseInt(parts[1]));
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, end - start + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = start; i <= end; i += 4096) {
                out.write(body, i, Math.min(4096, end + 1 - i));
                out.flush();
                if (chunkDelayMillis > 0) {
                    Thread.sleep(chunkDelayMillis);
                }
            }
        } catch (IOException | InterruptedException ignored) {
            // the client went away (a paused download)
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
