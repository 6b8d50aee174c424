/*
 * Stand-in for the app's servers, on this machine: the sign-in services (the CAS login form,
 * login, token login, ticket share and logout; the account REST API's tickets, ticket exchange,
 * session check, balance, account details and ticket deletion) for one account read from a file;
 * the account-verification (Pelleza) T&C acceptance that clears a TNC hard flag;
 * the online reverse geocoder (the country of a coordinate, from the boxes in
 * stubs/server/countries.txt).
 * Plain JDK, no libraries: run it with
 *
 *     java stubs/server/StubServer.java [port] [account file]
 *
 * (port 0 picks a free one; the account file defaults to stubs/server/account.properties). It
 * prints "listening on http://127.0.0.1:PORT" once it accepts requests. Other stand-ins add their
 * routes in main() beside these.
 *
 * It also serves the files of a folder (a third argument, by default stubs/server/files) at their
 * paths under /ota/ and /contentstack/: the over-the-air update server (component configurations,
 * forceUpdate.json, the APK) and the Contentstack delivery API, whose entries of a content type
 * come from contentstack/v3/content_types/TYPE/entries.json.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The one account: username, password, accountNumber, firstName, balance, currency, hardFlag. */
    static Properties account = new Properties();
    /** A hard flag (TNC or CNTCT_VERF) the account must clear before it can sign in with its password. */
    static String pendingFlag = "";
    static final long SESSION_SECONDS = 30 * 60;

    /** Ticket-granting tickets: ticket to expiry (seconds since the epoch). */
    static final Map<String, Long> grantingTickets = new HashMap<>();
    /** Service tickets, each good once: ticket to the ticket-granting ticket it came from. */
    static final Map<String, String> serviceTickets = new HashMap<>();
    /** Login form tickets (lt), each good once. */
    static final Map<String, Boolean> formTickets = new HashMap<>();
    /** Tokens that sign in without the password (hard-flag and verification tokens). */
    static final Map<String, Boolean> loginTokens = new HashMap<>();
    /** The browser session of the one user: the last ticket-granting ticket issued. */
    static String browserSession = null;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String accountFile = args.length > 1 ? args[1] : "stubs/server/account.properties";
        try (Reader in = new InputStreamReader(new FileInputStream(accountFile), StandardCharsets.UTF_8)) {
            account.load(in);
        }
        pendingFlag = account.getProperty("hardFlag", "").trim();

        Path files = Paths.get(args.length > 2 ? args[2] : "stubs/server/files").toAbsolutePath().normalize();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cas/", StubServer::cas);
        server.createContext("/zendabex/", StubServer::zendabex);
        server.createContext("/pelleza/", StubServer::pelleza);
        server.createContext("/geocode/", StubServer::geocode);
        server.createContext("/ota/", ex -> file(ex, files));
        server.createContext("/contentstack/", ex -> file(ex, files));
        server.createContext("/betting", ex -> send(ex, 200, new String(Files.readAllBytes(Paths.get("stubs/server/site/betting.html")), StandardCharsets.UTF_8)));
        server.start();
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }

    // ---- Files: over-the-air update, Contentstack ----

    /** GET of a file under the folder at the request's path (or that path + .json); else 404. */
    static void file(HttpExchange ex, Path folder) throws IOException {
        Path file = folder.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if (!Files.isRegularFile(file)) file = file.resolveSibling(file.getFileName() + ".json");
        if (!file.startsWith(folder) || !Files.isRegularFile(file) || !ex.getRequestMethod().equals("GET")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String name = file.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "application/json");
        byte[] body = Files.readAllBytes(file);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- CAS ----

    static synchronized void cas(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = decodeForm(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        if (path.equals("/cas/login") && method.equals("GET")) {
            String lt = "LT-" + UUID.randomUUID();
            formTickets.put(lt, true);
            String session = session(ex);
            String st = session == null ? "" : issueServiceTicket(session);
            send(ex, 200, "{\"recoverLoginUrl\":" + str(base(ex) + "/cas/recover")
                    + ",\"form_defaults\":{\"lt\":" + str(lt) + ",\"executionKey\":\"e1s1\",\"username\":\"\",\"password\":\"\""
                    + ",\"rememberUsername\":false,\"keepMeLoggedIn\":false,\"_eventId\":\"submit\"}"
                    + ",\"serviceTicket\":" + str(st) + ",\"next\":" + str(st.isEmpty() ? "" : shareUrl(ex, st, query.get("service"))) + "}");
        } else if (path.equals("/cas/login") && method.equals("POST")) {
            Map<String, String> form = decodeForm(body(ex));
            if (formTickets.remove(form.getOrDefault("lt", "")) == null) {
                send(ex, 200, "{\"success\":false,\"failure\":\"20810\"}");
            } else if (!isAccount(form.getOrDefault("username", ""), form.getOrDefault("password", ""))) {
                send(ex, 200, "{\"success\":false,\"failure\":\"20800\"}");
            } else if (!pendingFlag.isEmpty()) {
                send(ex, 200, "{\"success\":false,\"flag\":" + str(pendingFlag) + ",\"token\":" + str(issueLoginToken()) + "}");
            } else {
                signIn(ex, query.get("service"));
            }
        } else if (path.equals("/cas/token") && method.equals("POST")) {
            if (loginTokens.remove(jsonField(body(ex), "token")) == null) {
                send(ex, 200, "{\"success\":false,\"failure\":\"20821\"}");
            } else {
                // The token shows the verification step was done.
                pendingFlag = "";
                signIn(ex, "");
            }
        } else if (path.equals("/cas/share") && method.equals("GET")) {
            String tgt = serviceTickets.remove(query.getOrDefault("ticket", ""));
            if (tgt != null && live(tgt)) {
                ex.getResponseHeaders().add("Set-Cookie", "castgc=" + tgt + "; Path=/");
                send(ex, 200, "{\"success\":true,\"next\":" + str(query.getOrDefault("target", "")) + "}");
            } else {
                send(ex, 401, "{\"success\":false,\"failure\":\"20821\"}");
            }
        } else if (path.equals("/cas/logout")) {
            String session = session(ex);
            if (session != null) grantingTickets.remove(session);
            browserSession = null;
            send(ex, 200, "<html><body>Signed out</body></html>");
        } else {
            send(ex, 404, "{}");
        }
    }

    static void signIn(HttpExchange ex, String service) throws IOException {
        String tgt = issueGrantingTicket();
        String st = issueServiceTicket(tgt);
        ex.getResponseHeaders().add("Set-Cookie", "castgc=" + tgt + "; Path=/; HttpOnly");
        send(ex, 200, "{\"success\":true,\"serviceTicket\":" + str(st) + ",\"next\":" + str(shareUrl(ex, st, service)) + "}");
    }

    /** The browser session of the request: its castgc cookie, else the one user's last session. */
    static String session(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("castgc=([^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(cookies == null ? "" : cookies);
        String tgt = m.find() ? m.group(1) : browserSession;
        return tgt != null && live(tgt) ? tgt : null;
    }

    static String shareUrl(HttpExchange ex, String st, String target) {
        return base(ex) + "/cas/share?ticket=" + enc(st) + "&target=" + enc(target == null ? "" : target);
    }

    // ---- account REST API ----

    static synchronized void zendabex(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring("/zendabex/".length()).split("/");
        String method = ex.getRequestMethod();
        Map<String, String> query = decodeForm(ex.getRequestURI().getRawQuery());
        if (p.length == 2 && p[0].equals("sessions") && p[1].equals("tickets") && method.equals("POST")) {
            String body = body(ex);
            if (!isAccount(jsonField(body, "username"), jsonField(body, "password"))) {
                error(ex, 401, "20501", "Invalid credentials");
            } else {
                String tgt = issueGrantingTicket();
                send(ex, 201, sessionJson(tgt, ""));
            }
        } else if (p.length == 3 && p[0].equals("sessions") && p[1].equals("tickets") && method.equals("POST")) {
            if (!live(p[2])) {
                error(ex, 401, "20010", "Session expired");
            } else {
                String target = query.getOrDefault("target", "");
                send(ex, 201, sessionJson(issueServiceTicket(p[2]), target));
            }
        } else if (p.length == 3 && p[0].equals("sessions") && p[1].equals("tickets") && method.equals("DELETE")) {
            grantingTickets.remove(p[2]);
            if (p[2].equals(browserSession)) browserSession = null;
            send(ex, 204, null);
        } else if (p.length == 4 && p[0].equals("sessions") && p[3].equals("validate") && method.equals("GET")) {
            send(ex, 200, "{\"valid\":" + live(p[2]) + "}");
        } else if (p.length == 2 && p[0].equals("account")) {
            String ticket = ex.getRequestHeaders().getFirst("ticket");
            if (ticket == null || !live(ticket)) {
                error(ex, 401, "20010", "Session expired");
            } else if (p[1].equals("balance")) {
                send(ex, 200, "{\"balance\":" + Float.parseFloat(account.getProperty("balance", "0"))
                        + ",\"currencyCode\":" + str(account.getProperty("currency")) + "}");
            } else if (p[1].equals("me")) {
                send(ex, 200, "{\"firstName\":" + str(account.getProperty("firstName", "")) + ",\"accountNumber\":"
                        + str(account.getProperty("accountNumber")) + ",\"accountId\":" + str(account.getProperty("accountNumber"))
                        + ",\"currencyCode\":" + str(account.getProperty("currency")) + "}");
            } else {
                send(ex, 404, "{}");
            }
        } else {
            send(ex, 404, "{}");
        }
    }

    static String sessionJson(String ticket, String location) {
        Long expiry = grantingTickets.get(serviceTickets.getOrDefault(ticket, ticket));
        return "{\"ticket\":" + str(ticket) + ",\"location\":" + str(location) + ",\"temporaryPassword\":false"
                + ",\"expiryDateTime\":" + str(Instant.ofEpochSecond(expiry).toString()) + "}";
    }

    static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        send(ex, status, "{\"errors\":[{\"code\":" + str(code) + ",\"message\":" + str(message) + "}]}");
    }

    // ---- account verification (Pelleza) ----

    /**
     * POST /pelleza/tnc with form field token (a hard-flag token from the CAS login): the T&C are
     * accepted, a TNC flag is cleared, and a new token for the token login is answered
     * ({"success":true,"loginToken":...}). An unknown or used token gets {"success":false}.
     */
    static synchronized void pelleza(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/pelleza/tnc") || !ex.getRequestMethod().equals("POST")) {
            send(ex, 404, "{}");
        } else if (loginTokens.remove(decodeForm(body(ex)).getOrDefault("token", "")) == null) {
            send(ex, 200, "{\"success\":false}");
        } else {
            if (pendingFlag.equals("TNC")) pendingFlag = "";
            send(ex, 200, "{\"success\":true,\"loginToken\":" + str(issueLoginToken()) + "}");
        }
    }

    // ---- reverse geocoding ----

    /**
     * GET /geocode/json?latlng=LAT,LNG: the country whose box holds the point, in the geocoding
     * API's shape (status; results[].address_components[] with short_name and types "country").
     */
    static void geocode(HttpExchange ex) throws IOException {
        String[] latLng = decodeForm(ex.getRequestURI().getRawQuery()).getOrDefault("latlng", "").split(",");
        String country;
        try {
            country = countryAt(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        } catch (RuntimeException e) {
            send(ex, 200, "{\"status\":\"INVALID_REQUEST\",\"results\":[]}");
            return;
        }
        send(ex, 200, country == null ? "{\"status\":\"ZERO_RESULTS\",\"results\":[]}"
                : "{\"status\":\"OK\",\"results\":[{\"address_components\":[{\"short_name\":" + str(country)
                + ",\"types\":[\"country\",\"political\"]}]}]}");
    }

    static String countryAt(double latitude, double longitude) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/countries.txt"), StandardCharsets.UTF_8)) {
            String[] box = line.trim().split("\\s+");
            if (line.startsWith("#") || box.length < 5) continue;
            if (latitude >= Double.parseDouble(box[1]) && longitude >= Double.parseDouble(box[2])
                    && latitude <= Double.parseDouble(box[3]) && longitude <= Double.parseDouble(box[4])) {
                return box[0];
            }
        }
        return null;
    }

    // ---- tickets ----

    static String issueGrantingTicket() {
        String tgt = "TGT-" + UUID.randomUUID();
        grantingTickets.put(tgt, Instant.now().getEpochSecond() + SESSION_SECONDS);
        browserSession = tgt;
        return tgt;
    }

    static String issueServiceTicket(String tgt) {
        String st = "ST-" + UUID.randomUUID();
        serviceTickets.put(st, tgt);
        return st;
    }

    static String issueLoginToken() {
        String token = "TK-" + UUID.randomUUID();
        loginTokens.put(token, true);
        return token;
    }

    /** The one account's credentials: the username in any case, the password exactly. */
    static boolean isAccount(String user, String pass) {
        return user.equalsIgnoreCase(account.getProperty("username")) && pass.equals(account.getProperty("password"));
    }

    static boolean live(String tgt) {
        Long expiry = grantingTickets.get(tgt);
        return expiry != null && expiry > Instant.now().getEpochSecond();
    }

    // ---- HTTP and JSON helpers ----

    static String base(HttpExchange ex) {
        return "http://127.0.0.1:" + ex.getLocalAddress().getPort();
    }

    static String body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (body != null) {
            ex.getResponseHeaders().add("Content-Type", body.startsWith("<") ? "text/html" : "application/json");
        }
        ex.sendResponseHeaders(status, body == null ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> fields = new HashMap<>();
        if (raw == null || raw.isEmpty()) return fields;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The string value of a top-level key of a flat JSON object; empty when absent. */
    static String jsonField(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : "";
    }

    static String str(String value) {
        return "\"" + (value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }

    static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
