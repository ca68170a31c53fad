package backend;

// Stand-in for the app's backend server, written from the app's calls and models; state in memory,
// seeded from seed.json. Paths and JSON names follow data/remote/KelasKampusApi.kt and the
// @SerializedName names of data/model and data/local/post. Every answer is HTTP 200 with the
// app-level status in "meta.status_code" (the presenters read it there: 200 ok, 401 = log in
// again, other codes show meta "error_messages"/"messages"); only an unknown path is HTTP 404.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final int DEFAULT_PORT = 8765;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();        // token -> username
    private final Map<String, JsonObject> vouchers = new HashMap<>();  // code -> {kelas, used_by}
    private final Map<String, byte[]> media = new HashMap<>();         // uploaded files by name
    private JsonObject db;
    private HttpServer http;
    private ExecutorService pool;
    private int seq = 1000;
    private long clock;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer().start(port);
        System.out.println("backend stand-in listening on http://localhost:" + port + "/");
        Thread.currentThread().join();
    }

    /** Loads the seed (system property backend.seed, else stubs/backend/seed.json) and listens on localhost. */
    public synchronized BackendServer start(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear(); vouchers.clear(); media.clear();
        for (JsonObject k : list("kelas")) {
            int no = 0;
            for (JsonObject s : objs(k.getAsJsonArray("_section")))
                for (JsonObject m : objs(s.getAsJsonArray("materi"))) {
                    m.addProperty("no", ++no);
                    m.addProperty("section", Integer.parseInt(s(s, "no")));
                }
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** A purchase: makes one voucher code usable (once) for the given class. Only tests call this. */
    public synchronized void addVoucher(String code, String kelasId) {
        if (kelas(kelasId) == null) throw new IllegalArgumentException("unknown kelas " + kelasId);
        JsonObject v = new JsonObject();
        v.addProperty("kelas", kelasId);
        vouchers.put(code, v);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler { JsonObject run(Req r) throws Exception; }

    private static final class Route {
        String method; Pattern pattern; List<String> names = new ArrayList<>(); boolean auth; Handler handler;
    }

    static final class Req {
        String method, token, username;
        JsonObject user, json;
        Map<String, String> path = new HashMap<>(), query = new HashMap<>(), form = new HashMap<>();
        Map<String, Multipart.Part> parts = new HashMap<>();

        String p(String n) { return path.get(n); }
        String q(String n) { return query.get(n); }
        int intQ(String n, int def) {
            try { return Integer.parseInt(q(n)); } catch (Exception e) { return def; }
        }
        /** A request value from the JSON body, the form fields or a multipart text part. */
        String field(String n) {
            if (json != null && json.has(n) && !json.get(n).isJsonNull()) return json.get(n).getAsString();
            if (form.containsKey(n)) return form.get(n);
            Multipart.Part part = parts.get(n);
            return part != null && part.filename == null ? part.text() : null;
        }
    }

    private void on(String method, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method; r.auth = auth; r.handler = h;
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (m.find()) r.names.add(m.group(1));
        r.pattern = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        routes.add(r);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            byte[] body = readAll(ex.getRequestBody());
            byte[] file;
            synchronized (this) { file = path.startsWith("media/") ? media.get(decode(path.substring(6))) : null; }
            if (path.startsWith("media/")) {
                code = file == null ? 404 : 200;
                out = file == null ? new byte[0] : file;
                type = "application/octet-stream";
            } else {
                Req r = new Req();
                r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
                r.query = parseForm(ex.getRequestURI().getRawQuery());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                String ctl = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
                String text = new String(body, StandardCharsets.UTF_8);
                if (ctl.startsWith("application/json") && !text.trim().isEmpty()) r.json = new JsonParser().parse(text).getAsJsonObject();
                else if (ctl.startsWith("application/x-www-form-urlencoded")) r.form = parseForm(text);
                else if (ctl.startsWith("multipart/")) r.parts = Multipart.parse(body, ct);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null) r.token = auth.replaceFirst("(?i)^(Bearer|Token)\\s+", "").trim();
                JsonObject res;
                synchronized (this) { res = dispatch(r, path); }
                if (res == null) { code = 404; res = fail(404, "Alamat tidak dikenal: " + r.method + " /" + path); }
                out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = gson.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JsonObject dispatch(Req r, String path) throws Exception {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(r.method) || !m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) r.path.put(route.names.get(i), decode(m.group(i + 1)));
            r.username = r.token == null ? null : tokens.get(r.token);
            r.user = r.username == null ? null : user(r.username);
            if (route.auth && r.user == null) return fail(401, "Sesi berakhir, silakan login kembali");
            String kp = r.p("kampus");
            if (kp != null) {
                if (kampus(kp) == null) return fail(404, "Kampus tidak ditemukan");
                if (route.auth && !kp.equals(s(r.user, "_kampus"))) return fail(403, "Bukan anggota kampus ini");
            }
            return route.handler.run(r);
        }
        return null;
    }

    private void routes() {
        routes.clear();
        on("POST", "v1/login", false, this::login);
        on("POST", "v2/register", false, this::register);
        on("POST", "v1/forgot-password", false, this::forgotPassword);
        on("GET", "v2/register/check-username", false, r ->
                user(r.q("username")) != null ? simple("Username sudah dipakai") : fail(404, "Username tersedia"));
        on("GET", "v2/register/check-email", false, r ->
                userByEmail(r.q("email")) != null ? simple("E-mail sudah terdaftar") : fail(404, "E-mail tersedia"));
        on("GET", "v1/user", true, r -> loginResponse(r.username, r.token, "OK"));
        on("POST", "v1/user/profile", true, this::editProfile);
        on("POST", "v1/user/avatar", true, this::avatar);
        on("GET", "v1/user/{username}/statistik", true, this::statistik);
        on("GET", "v1/user/{username}/statistik/durasi", true, this::durasi);
        on("GET", "v1/provinsi", false, this::provinsiList);
        on("GET", "v1/provinsi/{id}", false, this::provinsi);
        on("GET", "v1/kampus/{kampus}/data", false, this::kampusData);
        on("GET", "v1/kampus/{kampus}", false, this::index);
        on("GET", "v1/kampus/{kampus}/kelas", true, this::kelasList);
        on("GET", "v1/kampus/{kampus}/kelas/following", true, r -> following(r, false));
        on("GET", "v1/kampus/{kampus}/kelas/following/dashboard", true, r -> following(r, true));
        on("GET", "v1/kampus/{kampus}/forum", true, r -> forumPage(r, forumsWhere(r.p("kampus"), f -> true)));
        on("GET", "v1/kampus/{kampus}/forum/following", true, r -> forumPage(r, forumsWhere(r.p("kampus"),
                f -> r.username.equals(s(f, "_user")) || !filter(list("comment"), c -> s(f, "id").equals(s(c, "forum_id"))
                        && r.username.equals(s(c, "_user"))).isEmpty())));
        on("POST", "v1/kampus/{kampus}/forum", true, r -> newForum(r, null, null));
        on("POST", "v1/kampus/{kampus}/forum/kelas", true, r -> newForum(r, r.field("kelas_id"), null));
        on("POST", "v1/kampus/{kampus}/forum/flow", true, r -> newForum(r, r.field("kelas_id"), r.field("flow_id")));
        on("PUT", "v1/kampus/{kampus}/forum/{id}", true, this::editForum);
        on("DELETE", "v1/kampus/{kampus}/forum/{id}", true, this::deleteForum);
        on("GET", "v1/kampus/{kampus}/forum/{id}/comment", true, this::comments);
        on("POST", "v1/kampus/{kampus}/forum/{id}/comment", true, this::newComment);
        on("PUT", "v1/kampus/{kampus}/comment/{id}", true, this::editComment);
        on("DELETE", "v1/kampus/{kampus}/comment/{id}", true, this::deleteComment);
        on("GET", "v1/kampus/{kampus}/search", true, this::search);
        on("GET", "v1/kelas/{id}", true, this::kelasDetail);
        on("GET", "v1/kelas/{id}/modul", true, this::modul);
        on("POST", "v1/kelas/{id}/review", true, this::review);
        on("POST", "v1/kelas/{id}/ikuti", true, this::ikuti);
        on("DELETE", "v1/kelas/{id}/ikuti", true, this::leave);
        on("GET", "v1/kelas/{id}/forum", true, this::kelasForum);
        on("GET", "v1/kelas/{id}/forum/overview", true, this::kelasForum);
        on("GET", "v1/kelas/{id}/peserta", true, this::peserta);
        on("POST", "v1/flow/{id}/time", true, this::flowTime);
        on("GET", "v1/quiz/{id}", true, this::quizDetail);
        on("GET", "v1/quiz/{id}/history", true, this::history);
        on("GET", "v1/quiz/{id}/history/nilai", true, this::historyNilai);
        on("POST", "v1/quiz/{id}/answer", true, this::answerMultiple);
        on("POST", "v1/quiz/{id}/answer/match", true, this::answerMatch);
        on("POST", "v1/quiz/{id}/tugas/text", true, r -> tugas(r, false));
        on("POST", "v1/quiz/{id}/tugas", true, r -> tugas(r, true));
        on("POST", "v1/voucher", true, this::voucher);
    }

    // ---------------------------------------------------------------- users

    private JsonObject login(Req r) {
        JsonObject u = user(r.field("username"));
        if (u == null) u = userByEmail(r.field("username"));
        if (u == null || !s(u, "_password").equals(r.field("password")))
            return fail(400, "Username atau password salah");
        String kp = r.field("kampus");
        if (kp != null && !kp.isEmpty() && !kp.equals(s(u, "_kampus")))
            return fail(403, "Akun tidak terdaftar di kampus " + kp);
        return loginResponse(s(u, "username"), newToken(s(u, "username")), "Login berhasil");
    }

    private JsonObject register(Req r) {
        String username = r.field("username"), email = r.field("email"), pass = r.field("password");
        String name = r.field("display_name"), kp = r.field("kampus");
        if (blank(username) || blank(email) || blank(pass) || blank(name)) return fail(400, "Lengkapi semua data");
        if (!username.matches("[A-Za-z0-9_.]{5,}")) return fail(400, "Username minimal 5 huruf atau angka");
        if (pass.length() < 5) return fail(400, "Password minimal 5 karakter");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(400, "E-mail tidak valid");
        JsonObject k = kampus(kp);
        if (k == null) return fail(404, "Kampus tidak ditemukan");
        if (bool(k, "privat")) return fail(403, "Kampus privat: pendaftaran tertutup");
        if (user(username) != null) return fail(400, "Username sudah dipakai");
        if (userByEmail(email) != null) return fail(400, "E-mail sudah terdaftar");
        JsonObject u = new JsonObject();
        u.addProperty("username", username);
        u.addProperty("_password", pass);
        u.addProperty("_kampus", kp);
        u.addProperty("display_name", name);
        u.addProperty("email", email);
        u.add("image", new JsonObject());
        db.getAsJsonArray("users").add(u);
        return loginResponse(username, newToken(username), "Pendaftaran berhasil");
    }

    private JsonObject forgotPassword(Req r) {
        String who = r.field("user");
        JsonObject u = user(who) != null ? user(who) : userByEmail(who);
        if (u == null) return fail(404, "Pengguna tidak ditemukan");
        String email = s(u, "email");
        return simple("Tautan atur ulang password dikirim ke " + email.replaceAll("(?<=.).(?=[^@]*@)", "*"));
    }

    private JsonObject editProfile(Req r) {
        String name = r.field("display_name"), provId = r.field("provinsi_id"), kotaId = r.field("kota_id");
        if (blank(name)) return fail(400, "Nama wajib diisi");
        JsonObject prov = blank(provId) ? null : find("provinsi", "id", provId);
        JsonObject kota = prov == null || blank(kotaId) ? null : find(prov.getAsJsonArray("kota"), "id", kotaId);
        if ((!blank(provId) && prov == null) || (!blank(kotaId) && kota == null))
            return fail(400, "Provinsi atau kota tidak dikenal");
        JsonObject u = r.user;
        u.addProperty("display_name", name);
        String[][] map = {{"text", "about"}, {"birthday", "birthday"}, {"telp", "telp"}, {"gender", "gender"},
                {"pekerjaan", "position"}, {"provinsi_id", "provinsi_id"}, {"kota_id", "kota_id"}};
        for (String[] f : map) if (r.field(f[0]) != null) u.addProperty(f[1], r.field(f[0]));
        if (prov != null) u.addProperty("provinsi", s(prov, "title"));
        if (kota != null) u.addProperty("city", s(kota, "title"));
        return base(obj("user", userPub(r.username)));
    }

    private JsonObject avatar(Req r) {
        Multipart.Part p = r.parts.get("image");
        if (p == null || p.data.length == 0) return fail(400, "Gambar tidak ada");
        String ext = p.filename != null && p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : ".jpg";
        String name = "avatar-" + r.username + "-" + (++seq) + ext;
        media.put(name, p.data);
        String url = "http://localhost:" + port() + "/media/" + name;
        JsonObject img = r.user.has("image") ? r.user.getAsJsonObject("image") : new JsonObject();
        for (String k : new String[]{"avatar", "avatar_small", "avatar_medium", "avatar_big"}) img.addProperty(k, url);
        r.user.add("image", img);
        return base(obj("user", userPub(r.username)));
    }

    private JsonObject statistik(Req r) {
        String who = r.p("username");
        if (user(who) == null) return fail(404, "Pengguna tidak ditemukan");
        List<JsonObject> ik = filter(list("ikuti"), i -> who.equals(s(i, "user")) && kelas(s(i, "kelas")) != null);
        int persen = 0, detik = 0;
        for (JsonObject i : ik) { persen += persen(i); detik += num(i, "durasi"); }
        JsonObject st = new JsonObject();
        st.addProperty("durasi", detik / 60);
        st.addProperty("persen", ik.isEmpty() ? 0 : persen / ik.size());
        st.addProperty("kelas", ik.size());
        st.addProperty("forum", filter(list("forum"), f -> who.equals(s(f, "_user"))).size());
        return base(obj("statistik", st));
    }

    private JsonObject durasi(Req r) {
        String who = r.p("username");
        if (user(who) == null) return fail(404, "Pengguna tidak ditemukan");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject i : list("ikuti")) {
            JsonObject k = kelas(s(i, "kelas"));
            if (!who.equals(s(i, "user")) || k == null) continue;
            JsonObject d = obj("kelas", kelasPub(k));
            d.addProperty("durasi", num(i, "durasi") / 60);
            items.add(d);
        }
        return paged(r, items, page -> obj("statistik", obj("durasi", page)));
    }

    // ---------------------------------------------------------------- kampus, provinsi

    private JsonObject provinsiList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list("provinsi")) { JsonObject c = pub(p); c.remove("kota"); a.add(c); }
        return base(obj("provinsi", a));
    }

    private JsonObject provinsi(Req r) {
        JsonObject p = find("provinsi", "id", r.p("id"));
        return p == null ? fail(404, "Provinsi tidak ditemukan") : base(obj("provinsi", pub(p)));
    }

    private JsonObject kampusData(Req r) {
        JsonObject res = simple("OK");
        res.add("kampus", pub(kampus(r.p("kampus"))));
        return res;
    }

    /** Campus front page; the campus object is keyed by the campus username. */
    private JsonObject index(Req r) {
        JsonObject k = kampus(r.p("kampus"));
        String kp = s(k, "username");
        boolean member = r.user != null && kp.equals(s(r.user, "_kampus"));
        JsonObject data = obj(kp, pub(k));
        if (!bool(k, "privat") || member) {
            JsonArray kelas = new JsonArray(), pengajar = new JsonArray();
            Set<String> teachers = new LinkedHashSet<>();
            for (JsonObject c : kelasOf(kp)) {
                teachers.add(s(c, "_user"));
                if (r.username == null || ikuti(s(c, "id"), r.username) == null) kelas.add(kelasPub(c));
            }
            for (String t : teachers) pengajar.add(userPub(t));
            JsonArray forums = new JsonArray();
            List<JsonObject> fs = forumsWhere(kp, f -> true);
            for (JsonObject f : fs.subList(0, Math.min(5, fs.size()))) forums.add(forumPub(f));
            data.add("kelas_list", kelas);
            data.add("forum_list", forums);
            data.add("pengajar_list", pengajar);
        }
        return base(data);
    }

    // ---------------------------------------------------------------- kelas

    private JsonObject kelasList(Req r) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject k : kelasOf(r.p("kampus"))) items.add(kelasPub(k));
        int total = items.size();
        return paged(r, items, page -> { JsonObject d = obj("kelas", page); d.addProperty("total_kelas", total); return d; });
    }

    private JsonObject following(Req r, boolean unfinished) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject i : list("ikuti")) {
            JsonObject k = kelas(s(i, "kelas"));
            if (k == null || !r.username.equals(s(i, "user")) || !r.p("kampus").equals(s(k, "_kampus"))) continue;
            if (unfinished && persen(i) >= 100) continue;
            JsonObject d = obj("kelas", kelasPub(k));
            d.addProperty("persen", persen(i));
            d.addProperty("pub_date", s(i, "pub_date"));
            d.add("user", userPub(r.username));
            items.add(d);
        }
        return paged(r, items, page -> obj("kelas_belajar", page));
    }

    /** The class by path id, only within the caller's campus. */
    private JsonObject kelasFor(Req r, String id) {
        JsonObject k = kelas(id);
        return k != null && s(k, "_kampus").equals(s(r.user, "_kampus")) ? k : null;
    }

    private JsonObject kelasDetail(Req r) {
        JsonObject k = kelasFor(r, r.p("id"));
        if (k == null) return fail(404, "Kelas tidak ditemukan");
        String id = s(k, "id");
        JsonObject mine = ikuti(id, r.username);
        JsonObject d = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("mengikuti_kelas", mine != null);
        status.addProperty("transaksi_kelas", mine != null && bool(k, "privat"));
        d.add("status", status);
        d.add("publisher", userPub(s(k, "_user")));
        JsonArray progres = new JsonArray();
        for (JsonObject i : filter(list("ikuti"), i -> id.equals(s(i, "kelas")))) progres.add(progress(i));
        d.add("progres_belajar", progres);
        d.addProperty("mengikuti", mine != null);
        JsonArray reviews = new JsonArray();
        for (JsonObject v : filter(list("review"), v -> id.equals(s(v, "_kelas")))) {
            reviews.add(reviewPub(v));
            if (r.username.equals(s(v, "_user"))) d.add("review_saya", reviewPub(v));
        }
        d.add("reviews", reviews);
        d.add("kelas", kelasPub(k));
        JsonObject me = userPub(r.username);
        if (mine != null) me.add("siswa", siswa(mine, k));
        d.add("user", me);
        return base(d);
    }

    private JsonObject modul(Req r) {
        JsonObject k = kelasFor(r, r.p("id"));
        if (k == null) return fail(404, "Kelas tidak ditemukan");
        JsonArray sections = new JsonArray();
        for (JsonObject s : objs(k.getAsJsonArray("_section"))) {
            JsonObject c = pub(s);
            JsonArray ms = new JsonArray();
            for (JsonObject m : objs(s.getAsJsonArray("materi"))) ms.add(materiPub(m));
            c.add("materi", ms);
            sections.add(c);
        }
        JsonObject d = obj("section", sections);
        d.addProperty("count", materi(k).size());
        return base(d);
    }

    private JsonObject review(Req r) {
        JsonObject k = kelasFor(r, r.p("id"));
        if (k == null) return fail(404, "Kelas tidak ditemukan");
        int star;
        try { star = Integer.parseInt(r.field("star")); } catch (Exception e) { star = 0; }
        if (star < 1 || star > 5) return fail(400, "Bintang harus 1 sampai 5");
        JsonObject v = null;
        for (JsonObject x : list("review"))
            if (s(k, "id").equals(s(x, "_kelas")) && r.username.equals(s(x, "_user"))) v = x;
        if (v == null) {
            v = new JsonObject();
            v.addProperty("id", "r" + (++seq));
            v.addProperty("_kelas", s(k, "id"));
            v.addProperty("_user", r.username);
            db.getAsJsonArray("review").add(v);
        }
        v.addProperty("title", nz(r.field("title")));
        v.addProperty("text", nz(r.field("text")));
        v.addProperty("star", star);
        v.addProperty("pub_date", now());
        return simple("Ulasan tersimpan");
    }

    private JsonObject ikuti(Req r) {
        JsonObject k = kelasFor(r, r.p("id"));
        if (k == null) return fail(404, "Kelas tidak ditemukan");
        if (ikuti(s(k, "id"), r.username) != null) return simple("Sudah mengikuti kelas");
        if (bool(k, "privat")) return fail(403, "Kelas privat: gunakan voucher");
        enroll(s(k, "id"), r.username);
        return simple("Berhasil mengikuti kelas");
    }

    private JsonObject leave(Req r) {
        String who = r.q("username");
        if (!blank(who) && !who.equals(r.username)) return fail(403, "Tidak boleh mengubah peserta lain");
        JsonObject i = ikuti(r.p("id"), r.username);
        if (i == null) return fail(404, "Tidak mengikuti kelas ini");
        remove("ikuti", i);
        return simple("Keluar dari kelas");
    }

    private JsonObject kelasForum(Req r) {
        JsonObject k = kelasFor(r, r.p("id"));
        if (k == null) return fail(404, "Kelas tidak ditemukan");
        return forumPage(r, forumsWhere(s(k, "_kampus"), f -> s(k, "id").equals(s(f, "_kelas"))));
    }

    private JsonObject peserta(Req r) {
        JsonObject k = kelasFor(r, r.p("id"));
        if (k == null) return fail(404, "Kelas tidak ditemukan");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject i : filter(list("ikuti"), i -> s(k, "id").equals(s(i, "kelas")))) items.add(progress(i));
        return paged(r, items, page -> obj("siswa_list", page));
    }

    private JsonObject flowTime(Req r) {
        JsonObject k = null, m = null;
        for (JsonObject c : list("kelas"))
            for (JsonObject x : materi(c)) if (s(x, "id").equals(r.p("id"))) { k = c; m = x; }
        if (m == null || !s(k, "_kampus").equals(s(r.user, "_kampus"))) return fail(404, "Materi tidak ditemukan");
        JsonObject i = ikuti(s(k, "id"), r.username);
        if (i == null) return fail(403, "Ikuti kelas terlebih dahulu");
        long count;
        try { count = Long.parseLong(r.field("count")); } catch (Exception e) { return fail(400, "count tidak valid"); }
        if (count < 0) return fail(400, "count tidak valid");
        JsonArray done = i.getAsJsonArray("done");
        if (!strings(done).contains(s(m, "id"))) done.add(s(m, "id"));
        i.addProperty("durasi", num(i, "durasi") + count);
        return simple("Waktu belajar tersimpan");
    }

    private JsonObject voucher(Req r) {
        JsonObject v = vouchers.get(nz(r.field("code")).trim());
        if (v == null) return fail(404, "Kode voucher tidak dikenal");
        if (v.has("used_by")) return fail(400, "Voucher sudah digunakan");
        JsonObject k = kelasFor(r, s(v, "kelas"));
        if (k == null) return fail(404, "Kelas voucher tidak ada di kampus ini");
        if (ikuti(s(k, "id"), r.username) != null) return fail(400, "Sudah mengikuti kelas ini");
        v.addProperty("used_by", r.username);
        enroll(s(k, "id"), r.username);
        return base(obj("kelas", kelasPub(k)));
    }

    // ---------------------------------------------------------------- forum

    private JsonObject newForum(Req r, String kelasId, String flowId) {
        String title = r.field("title"), text = r.field("text");
        if (blank(title) || blank(text)) return fail(400, "Judul dan isi wajib diisi");
        JsonObject f = new JsonObject();
        f.addProperty("id", "f" + (++seq));
        f.addProperty("_kampus", r.p("kampus"));
        f.addProperty("_user", r.username);
        if (kelasId != null) {
            JsonObject k = kelasFor(r, kelasId);
            if (k == null) return fail(404, "Kelas tidak ditemukan");
            f.addProperty("_kelas", kelasId);
            if (flowId != null) {
                if (filter(materi(k), m -> flowId.equals(s(m, "id"))).isEmpty()) return fail(404, "Materi tidak ditemukan");
                f.addProperty("_flow", flowId);
            }
        }
        f.addProperty("title", title.trim());
        f.addProperty("text", text.trim());
        f.addProperty("pub_date", now());
        f.addProperty("view_count", 0);
        db.getAsJsonArray("forum").add(f);
        return simple("Diskusi terkirim");
    }

    private JsonObject forumFor(Req r, String id) {
        JsonObject f = find("forum", "id", id);
        return f != null && r.p("kampus").equals(s(f, "_kampus")) ? f : null;
    }

    private JsonObject editForum(Req r) {
        JsonObject f = forumFor(r, r.p("id"));
        if (f == null) return fail(404, "Diskusi tidak ditemukan");
        if (!r.username.equals(s(f, "_user"))) return fail(403, "Bukan diskusi anda");
        if (blank(r.field("title")) || blank(r.field("text"))) return fail(400, "Judul dan isi wajib diisi");
        f.addProperty("title", r.field("title").trim());
        f.addProperty("text", r.field("text").trim());
        return base(obj("forum", forumPub(f)));
    }

    private JsonObject deleteForum(Req r) {
        JsonObject f = forumFor(r, r.p("id"));
        if (f == null) return fail(404, "Diskusi tidak ditemukan");
        if (!r.username.equals(s(f, "_user"))) return fail(403, "Bukan diskusi anda");
        for (JsonObject c : filter(list("comment"), c -> s(f, "id").equals(s(c, "forum_id")))) remove("comment", c);
        remove("forum", f);
        return simple("Diskusi dihapus");
    }

    private JsonObject comments(Req r) {
        JsonObject f = forumFor(r, r.p("id"));
        if (f == null) return fail(404, "Diskusi tidak ditemukan");
        f.addProperty("view_count", num(f, "view_count") + 1);
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject c : filter(list("comment"), c -> s(f, "id").equals(s(c, "forum_id")))) items.add(commentPub(c));
        int total = items.size();
        return paged(r, items, page -> { JsonObject d = obj("diskusi", page); d.addProperty("count", total); return d; });
    }

    private JsonObject newComment(Req r) {
        JsonObject f = forumFor(r, r.p("id"));
        if (f == null) return fail(404, "Diskusi tidak ditemukan");
        if (blank(r.field("text"))) return fail(400, "Komentar kosong");
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + (++seq));
        c.addProperty("forum_id", s(f, "id"));
        c.addProperty("_user", r.username);
        c.addProperty("text", r.field("text").trim());
        c.addProperty("pub_date", now());
        db.getAsJsonArray("comment").add(c);
        return simple("Komentar terkirim");
    }

    private JsonObject commentFor(Req r) {
        JsonObject c = find("comment", "id", r.p("id"));
        return c != null && forumFor(r, s(c, "forum_id")) != null ? c : null;
    }

    private JsonObject editComment(Req r) {
        JsonObject c = commentFor(r);
        if (c == null) return fail(404, "Komentar tidak ditemukan");
        if (!r.username.equals(s(c, "_user"))) return fail(403, "Bukan komentar anda");
        if (blank(r.field("text"))) return fail(400, "Komentar kosong");
        c.addProperty("text", r.field("text").trim());
        return simple("Komentar diubah");
    }

    private JsonObject deleteComment(Req r) {
        JsonObject c = commentFor(r);
        if (c == null) return fail(404, "Komentar tidak ditemukan");
        if (!r.username.equals(s(c, "_user"))) return fail(403, "Bukan komentar anda");
        remove("comment", c);
        return simple("Komentar dihapus");
    }

    private JsonObject search(Req r) {
        String q = nz(r.q("q")).trim().toLowerCase(Locale.ROOT);
        if (q.length() < 3) return fail(400, "Kata kunci minimal 3 huruf");
        String kp = r.p("kampus");
        JsonArray kelas = new JsonArray(), forum = new JsonArray(), users = new JsonArray();
        for (JsonObject k : kelasOf(kp)) if (hit(q, k, "title", "text")) kelas.add(kelasPub(k));
        for (JsonObject f : forumsWhere(kp, f -> hit(q, f, "title", "text"))) forum.add(forumPub(f));
        for (JsonObject u : list("users"))
            if (kp.equals(s(u, "_kampus")) && hit(q, u, "username", "display_name")) users.add(userPub(s(u, "username")));
        JsonObject d = obj("kelas_list", kelas);
        d.add("forum_list", forum);
        d.add("user_list", users);
        return base(d);
    }

    // ---------------------------------------------------------------- quiz

    /** The quiz by path id with the class holding it; refuses a class the caller does not follow. */
    private JsonObject[] quizFor(Req r) {
        JsonObject q = find("quiz", "id", r.p("id"));
        if (q == null) return null;
        for (JsonObject k : list("kelas"))
            for (JsonObject m : materi(k))
                if (q.get("id").getAsString().equals(s(m, "quiz")) && s(k, "_kampus").equals(s(r.user, "_kampus")))
                    return new JsonObject[]{q, k, m};
        return null;
    }

    private JsonObject quizDetail(Req r) {
        JsonObject[] qk = quizFor(r);
        if (qk == null) return fail(404, "Kuis tidak ditemukan");
        if (ikuti(s(qk[1], "id"), r.username) == null) return fail(403, "Ikuti kelas terlebih dahulu");
        JsonObject q = qk[0];
        String id = s(q, "id");
        List<JsonObject> mine = attempts(id, r.username);
        JsonArray soal = new JsonArray();
        for (JsonObject s : objs(q.getAsJsonArray("soal"))) {
            JsonObject c = pub(s);
            c.remove("jawaban");
            for (JsonObject choice : objs(c.getAsJsonArray("soal_list"))) choice.remove("nilai");
            soal.add(c);
        }
        JsonObject quiz = pub(q);
        quiz.remove("soal");
        quiz.addProperty("flow_id", s(qk[2], "id"));
        quiz.addProperty("soal_count", soal.size());
        Set<String> peserta = new HashSet<>();
        int best = 0;
        for (JsonObject h : filter(list("hasil"), h -> id.equals(s(h, "quiz")))) peserta.add(s(h, "user"));
        for (JsonObject h : mine) best = Math.max(best, num(h, "skor"));
        quiz.addProperty("peserta", peserta.size());
        JsonObject progres = new JsonObject();
        progres.addProperty("melihat", true);
        progres.addProperty("mengerjakan", !mine.isEmpty());
        progres.addProperty("100", best == 100);
        JsonObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        JsonObject nilai = new JsonObject();
        nilai.addProperty("dinilai", last != null && bool(last, "dinilai"));
        nilai.addProperty("sudah_diperiksa", last != null && bool(last, "dinilai"));
        nilai.addProperty("mengulang", mine.size() > 1);
        JsonObject d = obj("quiz", quiz);
        d.add("soal", soal);
        d.addProperty("soal_count", soal.size());
        d.add("progres", progres);
        d.add("nilai", nilai);
        return base(d);
    }

    private JsonObject history(Req r) {
        JsonObject[] qk = quizFor(r);
        if (qk == null) return fail(404, "Kuis tidak ditemukan");
        List<JsonObject> mine = attempts(s(qk[0], "id"), r.username);
        if (mine.isEmpty()) return fail(404, "Belum ada riwayat");
        JsonArray progres = new JsonArray();
        for (JsonObject h : mine) {
            JsonObject p = new JsonObject();
            p.addProperty("pub_date", s(h, "pub_date"));
            p.addProperty("user", r.username);
            p.addProperty("hasil_id", s(h, "id"));
            p.addProperty("dinilai", bool(h, "dinilai"));
            p.addProperty("skor", num(h, "skor"));
            progres.add(p);
        }
        JsonObject nilai = new JsonObject();
        nilai.addProperty("update_date", s(mine.get(mine.size() - 1), "pub_date"));
        nilai.addProperty("mengulang", mine.size() > 1);
        JsonObject d = obj("progres", progres);
        d.add("nilai", nilai);
        return base(d);
    }

    private JsonObject historyNilai(Req r) {
        JsonObject[] qk = quizFor(r);
        if (qk == null) return fail(404, "Kuis tidak ditemukan");
        for (JsonObject h : attempts(s(qk[0], "id"), r.username))
            if (s(h, "pub_date").equals(r.q("waktu"))) return base(obj("progres", h.get("answer").deepCopy()));
        return fail(404, "Riwayat tidak ditemukan");
    }

    private JsonObject answerMultiple(Req r) {
        return grade(r, "pilihanganda", true);
    }

    private JsonObject answerMatch(Req r) {
        String type = nz(r.q("type"));
        String who = r.q("username");
        if (!blank(who) && !who.equals(r.username)) return fail(403, "Tidak boleh menjawab atas nama orang lain");
        if (type.equals("match")) return grade(r, "match", true);
        if (type.equals("essay")) return grade(r, "esay", false);
        return fail(400, "type tidak dikenal: " + type);
    }

    /** Grades multiple-choice (pilihan_id) and match (jawaban) answers against the stored key; essays wait for correction. */
    private JsonObject grade(Req r, String tipe, boolean graded) {
        JsonObject[] qk = quizFor(r);
        if (qk == null) return fail(404, "Kuis tidak ditemukan");
        JsonObject q = qk[0];
        JsonObject err = canAnswer(r, qk, tipe);
        if (err != null) return err;
        Map<String, JsonObject> given = new HashMap<>();
        for (JsonObject a : objs(r.json == null ? null : r.json.getAsJsonArray("answer"))) given.put(s(a, "soal_id"), a);
        String date = now();
        int max = 0, got = 0;
        List<JsonObject> items = new ArrayList<>();
        List<Integer> raw = new ArrayList<>();
        for (JsonObject s : objs(q.getAsJsonArray("soal"))) {
            JsonObject a = given.get(s(s, "id"));
            int weight = 0, score = 0;
            String jawaban = "";
            if (tipe.equals("pilihanganda")) {
                for (JsonObject c : objs(s.getAsJsonArray("soal_list"))) {
                    weight = Math.max(weight, num(c, "nilai"));
                    if (a != null && s(c, "id").equals(s(a, "pilihan_id"))) { score = num(c, "nilai"); jawaban = s(c, "text"); }
                }
            } else {
                weight = s.has("nilai") ? num(s, "nilai") : 1;
                jawaban = a == null ? "" : nz(s(a, "jawaban")).trim();
                if (graded && jawaban.equalsIgnoreCase(nz(s(s, "jawaban")).trim())) score = weight;
            }
            max += weight;
            got += score;
            raw.add(score);
            JsonObject item = new JsonObject();
            item.addProperty("pub_date", date);
            item.addProperty("soal", s(s, "html"));
            item.addProperty("soal_id", s(s, "id"));
            item.addProperty("jawaban", jawaban);
            item.addProperty("dinilai", graded);
            items.add(item);
        }
        JsonArray answer = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).addProperty("skor", graded && max > 0 ? Math.round(100f * raw.get(i) / max) : 0);
            answer.add(items.get(i));
        }
        int total = graded && max > 0 ? Math.round(100f * got / max) : 0;
        return saveAttempt(r, q, date, total, graded, answer);
    }

    private JsonObject tugas(Req r, boolean withFile) {
        JsonObject[] qk = quizFor(r);
        if (qk == null) return fail(404, "Kuis tidak ditemukan");
        JsonObject err = canAnswer(r, qk, "tugas");
        if (err != null) return err;
        Multipart.Part file = r.parts.get("files");
        String text = nz(r.field("text")).trim();
        if (withFile && (file == null || file.data.length == 0)) return fail(400, "Berkas tugas tidak ada");
        if (!withFile && text.isEmpty()) return fail(400, "Jawaban tugas kosong");
        String date = now();
        if (withFile) {
            String name = "tugas-" + r.username + "-" + (++seq) + "-" + (file.filename == null ? "berkas" : file.filename);
            media.put(name, file.data);
            text = text + (text.isEmpty() ? "" : "\n") + "http://localhost:" + port() + "/media/" + name;
        }
        JsonArray answer = new JsonArray();
        JsonObject item = new JsonObject();
        List<JsonObject> soal = objs(qk[0].getAsJsonArray("soal"));
        item.addProperty("pub_date", date);
        item.addProperty("soal", soal.isEmpty() ? s(qk[0], "html") : s(soal.get(0), "html"));
        if (!soal.isEmpty()) item.addProperty("soal_id", s(soal.get(0), "id"));
        item.addProperty("jawaban", text);
        item.addProperty("dinilai", false);
        item.addProperty("skor", 0);
        answer.add(item);
        return saveAttempt(r, qk[0], date, 0, false, answer);
    }

    private JsonObject canAnswer(Req r, JsonObject[] qk, String tipe) {
        if (ikuti(s(qk[1], "id"), r.username) == null) return fail(403, "Ikuti kelas terlebih dahulu");
        if (!tipe.equals(s(qk[0], "tipesoal"))) return fail(400, "Kuis ini bertipe " + s(qk[0], "tipesoal"));
        if (bool(qk[0], "close")) return fail(403, "Kuis sudah ditutup");
        return null;
    }

    private JsonObject saveAttempt(Req r, JsonObject q, String date, int skor, boolean dinilai, JsonArray answer) {
        boolean again = !attempts(s(q, "id"), r.username).isEmpty();
        JsonObject h = new JsonObject();
        h.addProperty("id", "h" + (++seq));
        h.addProperty("quiz", s(q, "id"));
        h.addProperty("user", r.username);
        h.addProperty("pub_date", date);
        h.addProperty("skor", skor);
        h.addProperty("dinilai", dinilai);
        h.add("answer", answer);
        db.getAsJsonArray("hasil").add(h);
        JsonObject d = new JsonObject();
        d.addProperty("mengulang", again);
        d.addProperty("quiz", s(q, "id"));
        d.addProperty("dinilai", dinilai);
        d.addProperty("skor", skor);
        d.add("user", userPub(r.username));
        d.add("answer", answer.deepCopy());
        d.addProperty("pub_date", date);
        return base(d);
    }

    private List<JsonObject> attempts(String quiz, String username) {
        return filter(list("hasil"), h -> quiz.equals(s(h, "quiz")) && username.equals(s(h, "user")));
    }

    // ---------------------------------------------------------------- views of stored objects

    /** Copy without the server-only fields (names starting with "_"). */
    private static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        return c;
    }

    private JsonObject userPub(String username) {
        JsonObject u = user(username);
        if (u == null) { JsonObject x = new JsonObject(); x.addProperty("username", username); return x; }
        JsonObject c = pub(u);
        JsonObject img = c.has("image") ? c.getAsJsonObject("image") : null;
        if (img != null && img.has("avatar")) c.add("avatar", img.get("avatar"));
        return c;
    }

    private JsonObject kelasPub(JsonObject k) {
        String id = s(k, "id");
        JsonObject c = pub(k);
        List<JsonObject> rev = filter(list("review"), v -> id.equals(s(v, "_kelas")));
        int[] stars = new int[6];
        int sum = 0;
        for (JsonObject v : rev) { int st = Math.max(1, Math.min(5, num(v, "star"))); stars[st]++; sum += st; }
        JsonObject starList = new JsonObject();
        for (int i = 1; i <= 5; i++) starList.addProperty(String.valueOf(i), stars[i]);
        c.add("star_list", starList);
        c.addProperty("review_count", rev.size());
        c.addProperty("count_star", rev.isEmpty() ? 0.0 : (double) sum / rev.size());
        c.addProperty("pelajaran", materi(k).size());
        c.addProperty("siswa_count", filter(list("ikuti"), i -> id.equals(s(i, "kelas"))).size());
        c.addProperty("harga_total", num(k, "harga") * (100 - num(k, "diskon")) / 100);
        JsonObject owner = userPub(s(k, "_user"));
        c.add("user", owner);
        JsonArray pengajar = new JsonArray();
        pengajar.add(owner.deepCopy());
        c.add("pengajar", pengajar);
        return c;
    }

    private JsonObject materiPub(JsonObject m) {
        JsonObject c = pub(m);
        c.addProperty("diskusi_count", filter(list("forum"), f -> s(m, "id").equals(s(f, "_flow"))).size());
        return c;
    }

    private JsonObject forumPub(JsonObject f) {
        String id = s(f, "id");
        JsonObject c = pub(f);
        c.add("user", userPub(s(f, "_user")));
        JsonObject k = f.has("_kelas") ? kelas(s(f, "_kelas")) : null;
        if (k != null) c.add("kelas", kelasPub(k));
        c.addProperty("comment_count", filter(list("comment"), x -> id.equals(s(x, "forum_id"))).size());
        c.addProperty("html", html(s(f, "text")));
        c.addProperty("slug", nz(s(f, "title")).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
        return c;
    }

    private JsonObject commentPub(JsonObject x) {
        JsonObject c = pub(x);
        c.add("user", userPub(s(x, "_user")));
        c.addProperty("html", html(s(x, "text")));
        c.addProperty("comment_count", 0);
        c.add("comments", new JsonArray());
        return c;
    }

    private JsonObject reviewPub(JsonObject v) {
        JsonObject c = pub(v);
        c.add("user", userPub(s(v, "_user")));
        c.addProperty("html", html(s(v, "text")));
        return c;
    }

    private JsonObject progress(JsonObject i) {
        JsonObject p = new JsonObject();
        p.addProperty("id", s(i, "kelas") + "-" + s(i, "user"));
        p.addProperty("persen", persen(i));
        p.addProperty("pub_date", s(i, "pub_date"));
        p.add("user", userPub(s(i, "user")));
        return p;
    }

    /** siswa.no: index (from 0) of the first unfinished material, the app's starting flowNo; progres in percent. */
    private JsonObject siswa(JsonObject i, JsonObject k) {
        List<JsonObject> ms = materi(k);
        Set<String> done = strings(i.getAsJsonArray("done"));
        int no = 0;
        while (no < ms.size() && done.contains(s(ms.get(no), "id"))) no++;
        JsonObject s = new JsonObject();
        s.addProperty("progres", persen(i));
        s.addProperty("no", Math.max(0, Math.min(no, ms.size() - 1)));
        return s;
    }

    private int persen(JsonObject i) {
        JsonObject k = kelas(s(i, "kelas"));
        List<JsonObject> ms = k == null ? Collections.<JsonObject>emptyList() : materi(k);
        Set<String> done = strings(i.getAsJsonArray("done"));
        int n = 0;
        for (JsonObject m : ms) if (done.contains(s(m, "id"))) n++;
        return ms.isEmpty() ? 0 : n * 100 / ms.size();
    }

    // ---------------------------------------------------------------- state access

    private List<JsonObject> list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return objs(db.getAsJsonArray(name));
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> in, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (p.test(o)) out.add(o);
        return out;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject o : objs(a)) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    private JsonObject find(String coll, String key, String value) {
        list(coll);
        return find(db.getAsJsonArray(coll), key, value);
    }

    private void remove(String coll, JsonObject o) {
        db.getAsJsonArray(coll).remove(o);
    }

    private JsonObject user(String username) {
        for (JsonObject u : list("users")) if (username != null && username.equalsIgnoreCase(s(u, "username"))) return u;
        return null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : list("users")) if (email != null && email.trim().equalsIgnoreCase(s(u, "email"))) return u;
        return null;
    }

    private JsonObject kampus(String username) {
        return find("kampus", "username", username);
    }

    private JsonObject kelas(String id) {
        return find("kelas", "id", id);
    }

    private List<JsonObject> kelasOf(String kampus) {
        return filter(list("kelas"), k -> kampus.equals(s(k, "_kampus")));
    }

    private List<JsonObject> materi(JsonObject k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : objs(k.getAsJsonArray("_section"))) out.addAll(objs(s.getAsJsonArray("materi")));
        return out;
    }

    private JsonObject ikuti(String kelasId, String username) {
        for (JsonObject i : list("ikuti")) if (s(i, "kelas").equals(kelasId) && s(i, "user").equals(username)) return i;
        return null;
    }

    private void enroll(String kelasId, String username) {
        JsonObject i = new JsonObject();
        i.addProperty("kelas", kelasId);
        i.addProperty("user", username);
        i.addProperty("pub_date", now());
        i.add("done", new JsonArray());
        i.addProperty("durasi", 0);
        db.getAsJsonArray("ikuti").add(i);
    }

    /** Forums of a campus, newest first. */
    private List<JsonObject> forumsWhere(String kampus, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = filter(list("forum"), f -> kampus.equals(s(f, "_kampus")) && p.test(f));
        Collections.reverse(out);
        out.sort((a, b) -> s(b, "pub_date").compareTo(s(a, "pub_date")));
        return out;
    }

    private JsonObject forumPage(Req r, List<JsonObject> forums) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject f : forums) items.add(forumPub(f));
        int total = items.size();
        return paged(r, items, page -> { JsonObject d = obj("forum", page); d.addProperty("count", total); return d; });
    }

    private String newToken(String username) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, s(user(username), "username"));
        return t;
    }

    // ---------------------------------------------------------------- responses

    private static JsonObject meta(int code, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("status_code", code);
        if (message != null) {
            m.addProperty("messages", message);
            if (code != 200) m.addProperty("error_messages", message);
        }
        return m;
    }

    private static JsonObject fail(int code, String message) {
        return obj("meta", meta(code, message));
    }

    private static JsonObject simple(String message) {
        return obj("meta", meta(200, message));
    }

    private static JsonObject base(JsonObject data) {
        JsonObject res = simple(null);
        res.add("data", data);
        return res;
    }

    private JsonObject loginResponse(String username, String token, String message) {
        JsonObject res = simple(message);
        JsonObject u = userPub(username);
        u.addProperty("akses_token", token);
        res.add("user", u);
        return res;
    }

    /** Pages by the query's page (from 1) and per_page (default 30); meta gets has_next, page, total_pages, per_page. */
    private JsonObject paged(Req r, List<JsonElement> all, Function<JsonArray, JsonObject> wrap) {
        int per = Math.max(1, r.intQ("per_page", 30)), page = Math.max(1, r.intQ("page", 1));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) slice.add(all.get(i));
        JsonObject res = base(wrap.apply(slice));
        JsonObject m = res.getAsJsonObject("meta");
        m.addProperty("has_next", page * per < all.size());
        m.addProperty("page", page);
        m.addProperty("total_pages", (all.size() + per - 1) / per);
        m.addProperty("per_page", String.valueOf(per));
        return res;
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> out = new HashSet<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static boolean hit(String q, JsonObject o, String... keys) {
        for (String k : keys) if (nz(s(o, k)).toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    private static String html(String text) {
        return "<p>" + nz(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p>";
    }

    /** Server time as the app parses it (yyyy-MM-dd HH:mm:ss); strictly increasing, so attempt dates stay unique. */
    private String now() {
        clock = Math.max(System.currentTimeMillis() / 1000, clock + 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(clock * 1000));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) out.put(decode(pair), "");
            else out.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
