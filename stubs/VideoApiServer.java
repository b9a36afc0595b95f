// Stand-in for the video API server, on 127.0.0.1: java stubs/VideoApiServer.java DIR PORT
// GET /videos answers {"data":{"posts":[{"videoUrl":...}]}}, one post for each .mp4 file in DIR in
// name order, each URL pointing back at this server; a GET of such a URL serves the file.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class VideoApiServer {
    public static void main(String[] args) throws IOException {
        final File dir = new File(args[0]);
        final int port = Integer.parseInt(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/videos")) {
                    reply(exchange, "application/json", list(dir, port).getBytes(StandardCharsets.UTF_8));
                } else {
                    File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
                    if (file.getName().endsWith(".mp4") && file.isFile()) {
                        reply(exchange, "video/mp4", Files.readAllBytes(file.toPath()));
                    } else {
                        exchange.sendResponseHeaders(404, -1);
                    }
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("Video API server on http://127.0.0.1:" + port + "/ serving " + dir);
    }

    static String list(File dir, int port) {
        String[] names = dir.list((d, name) -> name.endsWith(".mp4"));
        if (names == null) {
            names = new String[0];
        }
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("{\"data\":{\"posts\":[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"videoUrl\":\"http://127.0.0.1:").append(port).append('/').append(names[i]).append("\"}");
        }
        return json.append("]}}").toString();
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
