/*
 * Stand-in for the clinic directory, the search server that the app asks and that can't be had
 * here. It answers GET /search?country=&query=&page=&speciality= with a JSON array of the clinics
 * in clinics.txt whose name or a speciality holds the query text (case-insensitive), in that
 * country and, when given, of that speciality, ten a page; and serves each clinic's photo at
 * /photos/<identifier>.png. Start: java stubs/directory/ClinicDirectory.java [port] (8089).
 */
package directory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClinicDirectory {
    static final int PAGE_SIZE = 10;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Path.of("stubs/directory"));
        System.out.println("Clinic directory on http://localhost:" + server.getAddress().getPort());
    }

    /** Starts the directory on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path folder) throws IOException {
        List<String[]> clinics = new ArrayList<>();
        for (String line : Files.readAllLines(folder.resolve("clinics.txt"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                clinics.add(line.split("\\|"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", exchange -> search(exchange, clinics));
        server.createContext("/photos/", exchange -> {
            Path photo = folder.resolve("photos").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(photo)) {
                send(exchange, 200, "image/png", Files.readAllBytes(photo));
            } else {
                send(exchange, 404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static void search(HttpExchange exchange, List<String[]> clinics) throws IOException {
        Map<String, String> params = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String text = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        String country = params.get("country");
        String speciality = params.get("speciality");
        int page = Integer.parseInt(params.getOrDefault("page", "1"));

        List<String> found = new ArrayList<>();
        String photoBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/photos/";
        for (String[] clinic : clinics) {
            List<String> specialties = List.of(clinic[3].split(","));
            boolean matches = clinic[1].toLowerCase(Locale.ROOT).contains(text)
                    || specialties.stream().anyMatch(s -> s.toLowerCase(Locale.ROOT).contains(text));
            if (matches && (country == null || country.equalsIgnoreCase(clinic[2]))
                    && (speciality == null || specialties.contains(speciality))) {
                found.add("{\"identifier\":" + quote(clinic[0]) + ",\"name\":" + quote(clinic[1])
                        + ",\"photo\":" + quote(photoBase + clinic[0] + ".png")
                        + ",\"specialties\":[" + String.join(",", specialties.stream().map(ClinicDirectory::quote).toList()) + "]}");
            }
        }
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        String body = "[" + String.join(",", found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) + "]";
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
