package cn.solderio.love.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the app's server: serves its role and language lists, keeps each user's settings if it holds their ids. */
public class StubServer {
    static final String ROLES = "[{\"id\":1,\"name\":\"男朋友\"},{\"id\":2,\"name\":\"女朋友\"}]";
    static final String LANGUAGES = "[{\"id\":1,\"name\":\"中文\"},{\"id\":2,\"name\":\"English\"}]";
    public final Map<String, Map<String, String>> users = new HashMap<>();
    private HttpServer server;

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] reply = reply(exchange.getRequestURI()).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    public void stop() { server.stop(0); }

    private String reply(URI uri) {
        if (!uri.getPath().equals("/updateUserInfo")) {
            return "{\"code\":0,\"data\":" + (uri.getPath().equals("/getRoles") ? ROLES : LANGUAGES) + "}";
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : uri.getQuery().split("&")) {
            params.put(pair.split("=")[0], pair.split("=")[1]);
        }
        if (!ROLES.contains(":" + params.get("role") + ",") || !LANGUAGES.contains(":" + params.get("language_id") + ",")) {
            return "{\"code\":1}";
        }
        users.put(params.get("token"), params);
        return "{\"code\":0}";
    }
}
