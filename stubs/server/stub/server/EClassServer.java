package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the eClass backend server (the real one can't be had): answers the app's API
 * methods on /api from an in-memory store seeded from seed.json, takes the file uploads it hands
 * out slots for, and serves the stored files. Binds 127.0.0.1 only.
 */
public final class EClassServer {
    /** One request: parameters from the query, the form or multipart body, and the headers. */
    static final class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        final List<Multipart.Part> files = new ArrayList<>();
        String path;
        byte[] body = new byte[0];

        void add(String k, String v) {
            if (k.endsWith("[]")) {
                k = k.substring(0, k.length() - 2);
            }
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        /** The first value of a parameter, or the request header of that name. */
        String p(String k) {
            List<String> v = params.get(k);
            if (v != null && !v.isEmpty()) {
                return v.get(0);
            }
            return headers.get(k.toLowerCase());
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null ? def : v;
        }

        int i(String k, int def) {
            return J.toInt(p(k), def);
        }

        /** Every value of a parameter, comma lists split. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            List<String> v = params.get(k);
            if (v == null && headers.containsKey(k.toLowerCase())) {
                v = List.of(headers.get(k.toLowerCase()));
            }
            if (v != null) {
                for (String s : v) {
                    out.addAll(J.split(s));
                }
            }
            return out;
        }
    }

    /** A reply other than a 200 JSON body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply text(int code, String type, String s) {
            return new Reply(code, type, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    private final String baseUrl;
    final Store store;

    private EClassServer(HttpServer http) throws IOException {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(baseUrl, Store.loadSeed());
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "eclass-stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the server on 127.0.0.1 at the port (0 = any free port). */
    public static EClassServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            EClassServer server = new EClassServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        EClassServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = read(ex);
            synchronized (store) {
                out = route(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = Reply.text(500, "application/json;charset=UTF-8",
                    J.json(J.o("statusCode", -1, "statusMsg", String.valueOf(e))));
        }
        Reply reply = out instanceof Reply ? (Reply) out
                : Reply.text(200, "application/json;charset=UTF-8", out instanceof String ? (String) out : J.json(out));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        // the report pages are app assets (file:// origin) that read the API with XMLHttpRequest
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        // a connection per request: a request the app cancels as it ends can't leave a dead
        // connection in its client's pool for the next one
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Object route(Req r) {
        String path = r.path;
        if (path.equals("/api") || path.startsWith("/api/")) {
            return Api.dispatch(store, r);
        }
        if (path.startsWith("/upload")) {
            return Feeds.upload(store, r, path.length() > 8 ? path.substring(8) : null);
        }
        if (path.startsWith("/files/")) {
            String id = path.substring(7);
            Store.FileRec f = store.files.get(id.contains("/") ? id.substring(0, id.indexOf('/')) : id);
            return f == null ? Reply.text(404, "text/plain", "no such file") : new Reply(200, f.contentType, f.data);
        }
        if (path.startsWith("/apk/")) {
            // An empty zip: there is no real package to hand out.
            byte[] zip = new byte[22];
            zip[0] = 'P';
            zip[1] = 'K';
            zip[2] = 5;
            zip[3] = 6;
            return new Reply(200, "application/octet-stream", zip);
        }
        if (path.startsWith("/img/")) {
            return new Reply(200, "image/png", image(path.substring(5)));
        }
        if (path.startsWith("/debug/")) {
            return debug(r, path.substring(7));
        }
        if (path.endsWith(".html") || path.endsWith("/")) {
            return page(path);
        }
        return Reply.text(404, "text/plain", "not found");
    }

    /** Helper paths for tests and people, not used by the app. */
    private Object debug(Req r, String what) {
        switch (what) {
            case "sms":
                return J.o("mobile", r.p("mobile"), "code", store.smsCodes.get(r.p("mobile", "")));
            case "upgrade":
                for (String k : new String[] {"content", "code", "compatCode", "version", "url", "apk_md5", "shortUrl"}) {
                    if (r.p(k) != null && (k.equals("code") || k.equals("compatCode"))) {
                        store.upgrade.addProperty(k, J.toInt(r.p(k), 0));
                    } else if (r.p(k) != null) {
                        store.upgrade.addProperty(k, r.p(k));
                    }
                }
                return store.upgrade;
            case "splash":
                if (r.p("clear") != null) {
                    store.splash = null;
                } else if (r.p("imgUrl") != null) {
                    store.splash = J.GSON.toJsonTree(J.o("startTime", r.p("startTime", J.time(System.currentTimeMillis() - 3600000L)),
                            "endTime", r.p("endTime", J.time(System.currentTimeMillis() + 30L * 86400000L)),
                            "imgUrl", store.url(r.p("imgUrl")), "size", r.p("size", "1280_720"))).getAsJsonObject();
                }
                return store.splash == null ? J.o() : store.splash;
            case "user":
                Store.User u = store.byAccount(r.p("account"));
                if (u != null && r.p("mobile") != null) {
                    u.mobile = r.p("mobile").isEmpty() ? null : r.p("mobile");
                }
                return u == null ? J.o() : store.user(u);
            default:
                return Reply.text(404, "text/plain", "debug paths: sms, upgrade, splash, user");
        }
    }

    /** The app's help, question, experience and upgrade pages. */
    private Reply page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String title = name.startsWith("help") ? "Help" : name.startsWith("question") ? "Common questions"
                : name.startsWith("upgrade") ? "Upgrade" : "About the class app";
        String body = name.startsWith("upgrade") ? "<p>Latest version " + J.str(store.upgrade, "version", "")
                + ": <a href=\"" + store.url(J.str(store.upgrade, "url", "")) + "\">download</a></p>"
                : "<p>" + title + " for teachers, parents and students of " + J.str(store.school, "schoolName", "") + ".</p>";
        return Reply.text(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    /** A plain square picture for seeded avatars, icons, banners and splash images, coloured by its name. */
    static byte[] image(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0xbfbfbf)));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                r.headers.put(h.getKey().toLowerCase(),
                        new String(h.getValue().get(0).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        form(r, ex.getRequestURI().getRawQuery());
        r.body = ex.getRequestBody().readAllBytes();
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(r, new String(r.body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            String b = Multipart.boundary(type);
            for (Multipart.Part p : b == null ? List.<Multipart.Part>of() : Multipart.parse(r.body, b)) {
                if (p.fileName == null && p.name != null) {
                    r.add(p.name, p.text());
                } else {
                    r.files.add(p);
                }
            }
        }
        return r;
    }

    private static void form(Req r, String raw) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            r.add(J.decode(k), J.decode(v));
        }
    }
}
