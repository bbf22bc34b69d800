// Stand-in for the SDK server (a sign-in and records service, not rebuilt here). It answers the SDK's five
// requests on 127.0.0.1, each answer computed from what was sent, and keeps and prints the records it receives.
// Run: java stubs/server/sdkserver/SdkServer.java [port]   (the SDK's settings point at port 8765)
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SdkServer {

    public static final int PORT = 8765;
    /** The records received, each with the path it came to. */
    public static final List<Map<String, String>> records = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static String idcard;
    private static int ageStatus;      // 0 not certified, 1 minor, 2 adult, 3 pending (15-digit ID)
    private static LocalDate playDay;
    private static long playStart;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("SDK server stand-in on http://127.0.0.1:" + port);
    }

    /** Starts with one player, not certified, and no records. */
    public static synchronized void start(int port) throws IOException {
        idcard = "";
        ageStatus = 0;
        playDay = null;
        records.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        byte[] body = answer(exchange.getRequestURI().getPath(), params).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized String answer(String path, Map<String, String> params) {
        switch (path) {
            case "/certificate":
                return certificate(params.getOrDefault("idcard", ""));
            case "/user_info":
                return ok("\"age_status\":\"" + ageStatus + "\",\"idcard\":\"" + idcard + "\"");
            case "/anti_addiction":
                if (ageStatus != 0 && isAdult(birthday(idcard))) {
                    return ok("\"age_status\":2");
                }
                if (!LocalDate.now().equals(playDay)) {
                    playDay = LocalDate.now();
                    playStart = System.currentTimeMillis();
                }
                // minors may play 90 minutes a day, counted from their first query of the day
                long left = Math.max(0, 90 * 60 - (System.currentTimeMillis() - playStart) / 1000);
                return ok("\"age_status\":" + (ageStatus == 0 ? 0 : 1) + ",\"play_time\":" + left);
            case "/behavior_record":
            case "/sdk_record":
                params.put("path", path);
                records.add(params);
                System.out.println("record " + params);
                return ok("");
            default:
                return refuse("unknown request " + path);
        }
    }

    /** An 18-digit ID whose check digit is right is certified; a 15-digit one has none and stays pending. */
    private static String certificate(String id) {
        if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) {
            return refuse("身份证号格式错误");
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
            }
            if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
                return refuse("身份证号校验失败，请核对后重新输入");
            }
        }
        LocalDate birthday;
        try {
            birthday = birthday(id);
        } catch (RuntimeException e) {
            return refuse("身份证号中的出生日期错误");
        }
        idcard = id;
        ageStatus = id.length() == 15 ? 3 : isAdult(birthday) ? 2 : 1;
        return ok("\"age_status\":\"" + ageStatus + "\"");
    }

    private static LocalDate birthday(String id) {
        String date = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        return LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static boolean isAdult(LocalDate birthday) {
        return Period.between(birthday, LocalDate.now()).getYears() >= 18;
    }

    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"\",\"data\":{" + data + "}}";
    }

    private static String refuse(String msg) {
        return "{\"code\":400,\"msg\":\"" + msg + "\"}";
    }
}
