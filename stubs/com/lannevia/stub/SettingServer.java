// Stand-in for the settings server: a small HTTP server on loopback that answers every GET with
// the given settings JSON file (min_version, latest_version). The app's string resource
// api_setting points at it. Run: mvn -q compile && java -cp target/classes com.lannevia.stub.SettingServer
// stubs/settings.json
package com.lannevia.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class SettingServer {
    public static final int PORT = 18999;

    public static HttpServer start(final File json) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(json.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        File json = new File(args.length > 0 ? args[0] : "stubs/settings.json");
        start(json);
        System.out.println("Serving " + json + " on http://127.0.0.1:" + PORT + "/");
    }
}
