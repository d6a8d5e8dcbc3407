package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server (NetConstants.HOST_URL): a small working server on 127.0.0.1
 * built on the JDK's HttpServer. Every call is a form POST to /api/&lt;Path&gt; answered with
 * {"code","msg","data"}; all but Public/GetNowTime must carry the app's X-TOKEN signature. The
 * data comes from seed.json and the state (users, codes, collections, likes, footprints,
 * histories) lives in memory in this instance. GET /img/* serves the images that the seed names
 * and the uploads, GET on the version's download path serves the update file, and GET serves the
 * pages that the answers link to (articles, shares, brands, messages), built from the seed.
 */
public class StandInServer {

    static final int PAGE_SIZE = 10;
    static final String SALT = ".op@x[y%.op@x[y%.op@x[y%.op";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    interface Route {
        Answer handle(Call c);
    }

    static class Answer {
        int code;
        String msg;
        Object data;

        Answer(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request: its form fields and the user named by u_token (null when none). */
    static class Call {
        final Map<String, String> form;
        final User user;

        Call(Map<String, String> form, User user) {
            this.form = form;
            this.user = user;
        }

        String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static class User {
        String UID, Phone, Password = "", UserName, HeadPortrait = "", Birthday = "0001-01-01 00:00:00", EquipmentId;
        int Sex = -1, Status, IsPassWord, UpdateStatus;
        final List<String> bound = new ArrayList<>();
        final List<Integer> bookStores = new ArrayList<>();
        final List<Integer> bookArticles = new ArrayList<>();
        final List<Integer> likes = new ArrayList<>();
        final List<Foot> foots = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>();
    }

    /** A footprint: Type 1 store, 2 article; FootId is the store or article id. */
    static class Foot {
        int Id, Type, FootId;
        LocalDateTime time;
    }

    static class Msg {
        Seed.Message m;
        boolean read;
    }

    final Seed seed;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The image paths ("img/...") that the seed data names. */
    final Set<String> images = new HashSet<>();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final StoreRoutes stores;
    final FashionRoutes fashion;
    final UserRoutes accounts;
    private final HttpServer http;
    private int nextFootId = 1;
    private byte[] png;

    private StandInServer(int port) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        String json = new String(readAll(in), StandardCharsets.UTF_8);
        in.close();
        seed = new Gson().fromJson(json, Seed.class);
        Matcher image = Pattern.compile("img/[\\w./-]+").matcher(json);
        while (image.find()) {
            images.add(image.group());
        }
        routes.put("Public/GetNowTime", c -> ok(LocalDateTime.now().format(TIME)));
        stores = new StoreRoutes(this);
        fashion = new FashionRoutes(this);
        accounts = new UserRoutes(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return root() + "api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code made for this phone (any type), or null. */
    public String lastCode(String phone) {
        return accounts.lastCodes.get(phone);
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] listening on " + server.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String page;
        if (path.startsWith("/api/")) {
            String name = path.substring(5);
            Route route = routes.get(name);
            if (route == null || !"POST".equals(method)) {
                System.out.println("[server] " + method + " " + name + " -> 404");
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
            Answer answer;
            synchronized (this) {
                if (!name.equals("Public/GetNowTime") && !signed(form, ex.getRequestHeaders().getFirst("X-TOKEN"))) {
                    answer = fail(102, "签名校验失败");
                } else {
                    String uid = form.get("u_token");
                    answer = route.handle(new Call(form, uid == null ? null : users.get(uid)));
                }
            }
            System.out.println("[server] POST " + name + " -> " + answer.code);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", answer.code);
            body.put("msg", answer.msg == null ? "" : answer.msg);
            body.put("data", answer.data);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } else if ("GET".equals(method) && uploads.containsKey(path.substring(1))) {
            send(ex, 200, "image/jpeg", uploads.get(path.substring(1)));
        } else if ("GET".equals(method) && images.contains(path.substring(1))) {
            send(ex, 200, "image/png", png());
        } else if ("GET".equals(method) && path.equals("/" + seed.version.DownloadAddress)) {
            send(ex, 200, "application/vnd.android.package-archive", "PK\u0003\u0004stand-in update".getBytes(StandardCharsets.ISO_8859_1));
        } else if ("GET".equals(method) && (page = page(path.substring(1))) != null) {
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The page at this path, built from the seed item of its id: html/article<Id>.html and
     * share/article<Id>.html (title, content, and androidnews() naming the article), share/store<Id>.html,
     * h5/brand<Id>.html and msg/<Id>.html; null for another path or an id the seed lacks.
     */
    private String page(String path) {
        Matcher m = Pattern.compile("(html/article|share/article|share/store|h5/brand|msg/)(\\d+)\\.html").matcher(path);
        if (!m.matches()) {
            return null;
        }
        int id = Integer.parseInt(m.group(2));
        if (m.group(1).endsWith("article")) {
            Seed.Article a = article(id);
            return a == null ? null : html(a.Title, content(a)
                    + "<script>function androidnews() { return \"" + a.Id + "\"; }</script>");
        }
        if (m.group(1).equals("share/store")) {
            Seed.Store st = store(id);
            return st == null ? null : html(st.StoreName, "<p>" + st.StreetName + "</p><p>" + st.BusinessHours + "</p><p>" + st.StorePhone + "</p>");
        }
        if (m.group(1).equals("h5/brand")) {
            Seed.Brand b = stores.brand(id);
            return b == null ? null : html(b.BrandName, "");
        }
        for (Seed.Message msg : seed.messages) {
            if (msg.Id == id) {
                return html(msg.Title, "<p>" + msg.Content + "</p>");
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The app's signing (RequestUtils.generateHToken + AESUtils.encode), for this or the last minute. */
    private static boolean signed(Map<String, String> form, String token) {
        if (token == null) {
            return false;
        }
        List<String> keys = new ArrayList<>(form.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(k).append('=').append(form.get(k));
        }
        LocalDateTime now = LocalDateTime.now();
        for (LocalDateTime t : new LocalDateTime[]{now, now.minusMinutes(1)}) {
            String netKey = String.format("abc%02d", t.getMinute() / 5) + SALT;
            if (token.trim().equals(aes(md5(sb + netKey), netKey))) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String aes(String s, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(0xD4, 0xAF, 0x37));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    // ---- helpers shared by the route classes ----

    String root() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** A seed path such as "img/store1.png" as the absolute URL the app loads. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return root() + path;
    }

    static Answer ok(Object data) {
        return new Answer(200, "", data);
    }

    static Answer ok(String msg, Object data) {
        return new Answer(200, msg, data);
    }

    static Answer fail(int code, String msg) {
        return new Answer(code, msg, null);
    }

    static Answer notLoggedIn() {
        return fail(103, "未登录");
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Page `times` (1 first) of PAGE_SIZE items; past the end an empty list. */
    static <T> List<T> page(List<T> all, Call c) {
        int p = Math.max(1, toInt(c.get("times"), 1));
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static Double toDouble(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) ? null : d;
        } catch (Exception e) {
            return null;
        }
    }

    /** Ids such as "3" or "3,7". */
    static List<Integer> ids(String s) {
        List<Integer> list = new ArrayList<>();
        for (String part : s.split(",")) {
            int id = toInt(part, -1);
            if (id >= 0) {
                list.add(id);
            }
        }
        return list;
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    Seed.Store store(int id) {
        for (Seed.Store s : seed.stores) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    /** The article's HTML with its images at this server's absolute URLs. */
    String content(Seed.Article a) {
        return a.Content.replace("=\"img/", "=\"" + root() + "img/");
    }

    Seed.Article article(int id) {
        for (Seed.Article a : seed.articles) {
            if (a.Id == id) {
                return a;
            }
        }
        return null;
    }

    /** Records that the user opened a store (type 1) or an article (type 2): newest first, once per item. */
    void addFoot(User u, int type, int id) {
        if (u == null) {
            return;
        }
        u.foots.removeIf(f -> f.Type == type && f.FootId == id);
        Foot f = new Foot();
        f.Id = nextFootId++;
        f.Type = type;
        f.FootId = id;
        f.time = LocalDateTime.now();
        u.foots.add(0, f);
    }
}
