/*
 * Starts on construction on a free loopback port and runs until close. Every path gets the same
 * 200 reply with a two-byte body. Each request overwrites uri and userAgent, so a test reads them
 * after its own request returns.
 */
package com.a.a;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** A loopback HTTP server for tests: answers "ok" and keeps the last request's URI and User-Agent. */
public final class RecordingServer implements AutoCloseable {

    private final HttpServer server;
    /**
     * Volatile because the handler writes these on the server's thread while the test reads them
     * on its own.
     */
    public volatile String uri;
    public volatile String userAgent;

    public RecordingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            uri = exchange.getRequestURI().toString();
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            // Length 2 matches "ok", so the body is sent with a fixed length.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes());
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
