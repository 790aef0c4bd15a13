// Stand-in for the game's server (its database is not rebuilt): POST /biz/gameuserrecords/add keeps
// the JSON record it is sent and answers {"data": total eCPM recorded for that gameUserId}.
// Start: java -cp <classes and org.json> gameserver.GameServer PORT
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
    public final List<JSONObject> records = new CopyOnWriteArrayList<>();
    private final Map<String, BigDecimal> totals = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/biz/gameuserrecords/add", this::add);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void add(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            JSONObject record = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            BigDecimal total = totals.merge(record.getString("gameUserId"),
                    new BigDecimal(record.optString("ecpm", "0")), BigDecimal::add);
            records.add(record);
            System.out.println("record: " + record + " -> total " + total);
            reply = "{\"data\":" + total + "}";
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            reply = "{\"msg\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(Integer.parseInt(args[0]));
        System.out.println("game server listening on 127.0.0.1:" + server.port());
    }
}
