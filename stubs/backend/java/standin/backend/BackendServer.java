// Stand-in for the app's backend: login.php and index.php on api.app.example, api.betapp.example,
// api.matchpicks.example and api.backend.example, and the images on media.api-sports.io.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on 127.0.0.1:443 with the key in server.p12. Users, balances, tier expiries, follows,
 * paid tips and votes live in memory; tips, prices and live matches come from data.json, whose
 * "..._offset" values are seconds from the start of the current day and are answered as unix
 * seconds under the name without "_offset".
 */
public final class BackendServer {

    /** One recorded request: its path and form parameters. */
    public record Request(String path, Map<String, String> params) {}

    /** A copy of one user's state. */
    public record UserView(long id, String gid, String key, String nickname, int balance,
            Map<Integer, Long> tierExpiry, Set<String> socials, Set<String> paidTips,
            Map<String, String> votes) {}

    private static final String[] SOCIALS = {"facebook", "telegram", "twitter", "instagram"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static BackendServer running;

    private static final class User {
        final long id;
        final String gid;
        final String key;
        String nickname = "";
        int balance;
        final Map<Integer, Long> tierExpiry = new TreeMap<>();
        final Set<String> socials = new TreeSet<>();
        final Set<String> paidTips = new TreeSet<>();
        final Map<String, String> votes = new LinkedHashMap<>();

        User(long id, String gid, String key) {
            this.id = id;
            this.gid = gid;
            this.key = key;
        }
    }

    private final Path dir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, int[]> voteCounts = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private JsonObject data;
    private int appVersion;
    private volatile boolean down;
    private volatile boolean dropping;
    private long nextId;

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(Path.of(System.getProperty("backend.dir", "stubs/backend")));
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    private BackendServer(Path dir) throws Exception {
        this.dir = dir;
        reset();
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    // ---- calls for tests ----

    /** The user signed in with this Google id, or null. */
    public synchronized UserView user(String gid) {
        User u = users.get(gid);
        if (u == null) {
            return null;
        }
        return new UserView(u.id, u.gid, u.key, u.nickname, u.balance, Map.copyOf(u.tierExpiry),
                Set.copyOf(u.socials), Set.copyOf(u.paidTips), Map.copyOf(u.votes));
    }

    /** Sets the credits of the user with this Google id (made if unknown). */
    public synchronized void setBalance(String gid, int credits) {
        userFor(gid).balance = credits;
    }

    /** Sets the expiry (unix seconds, 0 = none) of tier 1..4 of the user with this Google id. */
    public synchronized void setTierExpiry(String gid, int tier, long unixSeconds) {
        userFor(gid).tierExpiry.put(tier, unixSeconds);
    }

    /** The version answered as appd.version. */
    public synchronized void setAppVersion(int version) {
        appVersion = version;
    }

    /** While down, login.php and index.php answer 503 with no body, as a server outage. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** While dropping, login.php and index.php close the connection unanswered, as a network failure. */
    public void setDropping(boolean dropping) {
        this.dropping = dropping;
    }

    /** Takes a tip group ("0".."4", "9") out of the data until the next reset. */
    public synchronized void removeTips(String group) {
        data.getAsJsonObject("tips").remove(group);
    }

    /** The login.php and index.php requests received so far, oldest first. */
    public synchronized List<Request> requests() {
        return List.copyOf(requests);
    }

    /** Forgets users, votes and requests and reads data.json again. */
    public synchronized void reset() {
        users.clear();
        down = false;
        dropping = false;
        voteCounts.clear();
        requests.clear();
        nextId = 1001;
        try (Reader in = Files.newBufferedReader(dir.resolve("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data.json in " + dir, e);
        }
        appVersion = Integer.parseInt(data.getAsJsonObject("appd").get("version").getAsString());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/football/teams/") || path.startsWith("/football/leagues/")
                    || path.startsWith("/flags/")) {
                // Every team, league and flag image path gets the same placeholder.png, whatever
                // id it names, unlike the public image host, which serves a separate picture for
                // each team, league or country.
                send(ex, "image/png", Files.readAllBytes(dir.resolve("placeholder.png")));
            } else if (dropping && (path.equals("/login.php") || path.equals("/index.php"))) {
                return;
            } else if (down && (path.equals("/login.php") || path.equals("/index.php"))) {
                ex.sendResponseHeaders(503, -1);
            } else if (path.equals("/login.php") || path.equals("/index.php")) {
                Map<String, String> params = parseForm(new String(ex.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8));
                String json = ascii(GSON.toJson(answer(path, params)));
                send(ex, "application/json", json.getBytes(StandardCharsets.US_ASCII));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The app reads bodies as ISO-8859-1, so every non-ASCII char is sent as \\uXXXX. */
    private static String ascii(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            sb.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    // ---- answers ----

    private synchronized JsonObject answer(String path, Map<String, String> p) {
        requests.add(new Request(path, Collections.unmodifiableMap(p)));
        return path.equals("/login.php") ? login(p) : index(p);
    }

    private JsonObject login(Map<String, String> p) {
        if (p.containsKey("gid")) {
            String gid = p.get("gid");
            return gid.isEmpty() ? status("error", "No Google account was given")
                    : status("ok", userFor(gid).key);
        }
        User u = byKey(p.get("password"));
        return u == null ? status("error", "Your session has expired, please sign in again")
                : status("ok", u.key);
    }

    private JsonObject index(Map<String, String> p) {
        User u = byKey(p.get("password"));
        JsonObject out = new JsonObject();
        if (u == null) {
            out.add("result", status("error", "Your session has expired, please sign in again"));
            return out;
        }
        if ("livescores".equals(p.get("type"))) {
            out.add("live", withDates(data.get("live")));
            return out;
        }
        JsonObject result;
        if (p.containsKey("socials")) {
            result = follow(u, p.get("socials"));
        } else if (p.containsKey("settings_nickname")) {
            u.nickname = p.get("settings_nickname");
            result = status("ok", "Saved");
        } else if (p.containsKey("vote_tips")) {
            result = vote(u, p.get("vote_tips"), p.get("vote_pn"));
        } else if (p.containsKey("credit_pay")) {
            result = payTip(u, p.get("credit_pay"));
        } else if (p.containsKey("premium_pay")) {
            result = payTier(u, p.get("premium_pay"), p.get("premium_month"));
        } else if (p.containsKey("google_pay")) {
            result = status("error", "The store purchase could not be verified");
        } else {
            result = status("ok", "ok");
        }
        return account(u, result);
    }

    private JsonObject follow(User u, String channel) {
        for (String s : SOCIALS) {
            if (s.equals(channel)) {
                u.socials.add(s);
                return status("ok", "Thanks for following us");
            }
        }
        return status("error", "Unknown channel");
    }

    private JsonObject vote(User u, String tipId, String pn) {
        JsonObject tip = null;
        for (String group : new String[] {"0", "1", "2", "3", "4"}) {
            JsonObject list = data.getAsJsonObject("tips").getAsJsonObject(group);
            if (list != null && list.has(tipId)) {
                tip = list.getAsJsonObject(tipId);
            }
        }
        if (tip == null || !("1".equals(pn) || "0".equals(pn))) {
            return status("error", "Unknown vote");
        }
        if (!tip.get("status").getAsString().equals("0")) {
            return status("error", "Voting is closed for this tip");
        }
        if (u.votes.containsKey(tipId)) {
            return status("error", "You already voted for this tip");
        }
        u.votes.put(tipId, pn);
        voteCounts.computeIfAbsent(tipId, k -> new int[2])[pn.equals("1") ? 0 : 1]++;
        return status("ok", "Voted");
    }

    private JsonObject payTip(User u, String tipId) {
        JsonObject tip = data.getAsJsonObject("tips").getAsJsonObject("0").getAsJsonObject(tipId);
        int price = tip == null ? 0 : Integer.parseInt(tip.getAsJsonObject("credit").get("price").getAsString());
        if (price == 0) {
            return status("error", "Unknown tip");
        }
        if (u.paidTips.contains(tipId)) {
            return status("error", "You already have this tip");
        }
        if (u.balance < price) {
            return status("error", "Not enough credits");
        }
        u.balance -= price;
        u.paidTips.add(tipId);
        return status("ok", "Tip unlocked");
    }

    private JsonObject payTier(User u, String tier, String months) {
        JsonObject pres = data.getAsJsonObject("pres").getAsJsonObject(tier);
        JsonElement price = pres == null || months == null ? null : pres.getAsJsonObject("prices").get(months);
        if (price == null) {
            return status("error", "Unknown package");
        }
        int credits = Integer.parseInt(price.getAsString());
        if (u.balance < credits) {
            return status("error", "Not enough credits");
        }
        u.balance -= credits;
        int t = Integer.parseInt(tier);
        int days = Integer.parseInt(months) * 30;
        long from = Math.max(now(), u.tierExpiry.getOrDefault(t, 0L));
        u.tierExpiry.put(t, from + days * 86400L);
        return status("ok", pres.get("name").getAsString() + " extended by " + days + " days");
    }

    /** The full account document for this user, with the given result. */
    private JsonObject account(User u, JsonObject result) {
        JsonObject doc = withDates(data).getAsJsonObject();
        JsonObject out = new JsonObject();
        out.add("result", result);
        JsonObject appd = new JsonObject();
        appd.addProperty("version", String.valueOf(appVersion));
        appd.addProperty("nickname", u.nickname);
        out.add("appd", appd);

        JsonObject user = new JsonObject();
        JsonObject socials = new JsonObject();
        for (String s : SOCIALS) {
            socials.addProperty(s, u.socials.contains(s) ? "1" : "0");
        }
        user.add("socials", socials);
        JsonObject premiums = new JsonObject();
        long latest = 0;
        for (int t = 1; t <= 4; t++) {
            latest = Math.max(latest, expiry(u, t));
        }
        premiums.addProperty("0", String.valueOf(latest));
        for (int t = 1; t <= 4; t++) {
            premiums.addProperty(String.valueOf(t), String.valueOf(expiry(u, t)));
        }
        user.add("premiums", premiums);
        user.addProperty("balance", String.valueOf(u.balance));
        user.addProperty("ID_b64", Base64.getEncoder().encodeToString(
                String.valueOf(u.id).getBytes(StandardCharsets.US_ASCII)));
        out.add("user", user);
        out.add("pkgs", doc.get("pkgs"));
        out.add("subs", doc.get("subs"));

        JsonObject tips = new JsonObject();
        for (Map.Entry<String, JsonElement> group : doc.getAsJsonObject("tips").entrySet()) {
            String g = group.getKey();
            boolean tier = g.length() == 1 && g.charAt(0) >= '1' && g.charAt(0) <= '4';
            if (tier && expiry(u, g.charAt(0) - '0') == 0) {
                continue;
            }
            for (Map.Entry<String, JsonElement> tip : group.getValue().getAsJsonObject().entrySet()) {
                personalize(u, tip.getValue().getAsJsonObject());
            }
            tips.add(g, group.getValue());
        }
        out.add("tips", tips);
        out.add("tips_bt", doc.get("tips_bt"));
        out.add("pres", doc.get("pres"));
        return out;
    }

    /** Adds this user's view of a tip: vote counts, paid flag, and no guess while locked. */
    private void personalize(User u, JsonObject tip) {
        String id = tip.get("ID").getAsString();
        int[] votes = voteCounts.getOrDefault(id, new int[2]);
        tip.addProperty("vt_p", String.valueOf(Integer.parseInt(tip.get("vt_p").getAsString()) + votes[0]));
        tip.addProperty("vt_n", String.valueOf(Integer.parseInt(tip.get("vt_n").getAsString()) + votes[1]));
        JsonObject credit = tip.getAsJsonObject("credit");
        boolean priced = !credit.get("price").getAsString().equals("0");
        boolean paid = priced && u.paidTips.contains(id);
        credit.addProperty("paid", paid ? "1" : "0");
        if (priced && !paid && tip.get("status").getAsString().equals("0")) {
            tip.addProperty("guess", "-");
        }
    }

    // ---- helpers ----

    private User userFor(String gid) {
        return users.computeIfAbsent(gid, g -> {
            byte[] key = new byte[16];
            random.nextBytes(key);
            return new User(nextId++, g, HexFormat.of().formatHex(key));
        });
    }

    private User byKey(String key) {
        for (User u : users.values()) {
            if (u.key.equals(key)) {
                return u;
            }
        }
        return null;
    }

    /** The tier's expiry in unix seconds, or 0 when none or past. */
    private static long expiry(User u, int tier) {
        long e = u.tierExpiry.getOrDefault(tier, 0L);
        return e > now() ? e : 0;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** A copy in which every "x_offset" (seconds from the start of today) becomes "x" in unix seconds. */
    private static JsonElement withDates(JsonElement e) {
        return withDates(e, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
    }

    private static JsonElement withDates(JsonElement e, long today) {
        if (!e.isJsonObject()) {
            return e.deepCopy();
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            String k = en.getKey();
            if (k.endsWith("_offset")) {
                out.addProperty(k.substring(0, k.length() - 7), String.valueOf(today + en.getValue().getAsLong()));
            } else {
                out.add(k, withDates(en.getValue(), today));
            }
        }
        return out;
    }
}
