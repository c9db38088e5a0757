// Stand-in for the bus server: a small working server on the JDK's built-in HTTP server, on
// loopback port 8002. It answers the app's API calls (a form POST to /opengw/ whose "method" field
// names the call; reply {"<method with dots as underscores>_response": {success, result_code,
// result_code_msg, ...}}) from its own store, seeded from seed.txt, and serves the files it hosts
// (GET /files/...: head images, advert and merchant pictures, APKs) and small pages (/clientweb/).
package busserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BusServer {
    private static final int PORT = 8002;
    static final String BASE = "http://www.bus-service.example:" + PORT;
    private static final String KEY = "busserver.http";   // the running HttpServer, seen by every class loader
    private static final int SIGN_POINTS = 5;
    private static BusServer instance;

    static final class Member {
        String no, phone = "", name = "", salt, hash, weChatId = "", qqId = "", birthday = "", linkAdd = "", head, cityId, cityName, lastSign = "";
        int sex, points, signNum;
        double lat, lon;
        boolean located;
        final Set<String> friends = new LinkedHashSet<>();
        final List<String[]> packets = new ArrayList<>();   // {red id, time grabbed}
        final List<String[]> favorites = new ArrayList<>(); // {kind: 2 stop, 3 merchant; its id}
    }

    static final class Red {
        String id, merchantId, describe, created;
        double amount;
        int stock;
    }

    /** A refused call: its result_code and result_code_msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private HttpServer http;
    private Transit net;
    private final Random random = new Random();
    private final List<String[]> cities = new ArrayList<>(), apps = new ArrayList<>(), places = new ArrayList<>();
    private final Map<String, String[]> weather = new HashMap<>(), merchants = new LinkedHashMap<>(), adverts = new HashMap<>();
    private final Map<String, Red> reds = new LinkedHashMap<>();
    private String[] version;
    private final Map<String, Member> members = new LinkedHashMap<>();   // by member number
    private final Map<String, String> tokens = new HashMap<>();          // access token -> member number
    private final Map<String, String> qq = new HashMap<>();              // access token the QQ sign-in gives -> QQ openid
    private final Map<String, String> smsCodes = new HashMap<>();        // phone -> last code sent
    private final Map<String, List<JSONObject>> inbox = new HashMap<>(); // member number -> messages not yet fetched
    private final Map<String, String[]> requests = new HashMap<>();      // friend request id -> {from, to}
    private final List<String> opinions = new ArrayList<>(), chatLog = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();           // hosted files by name
    private final Set<String> hosted = new HashSet<>();                  // seed files, made when first fetched
    private final WeChatWeb weChat = new WeChatWeb();                    // WeChat's web API, for sign-in
    private int seq;

    /** Starts the server once (seeded fresh) and returns the running instance. */
    public static synchronized BusServer start() {
        if (instance == null || System.getProperties().get(KEY) != instance.http) {
            BusServer s = new BusServer();
            s.load();
            Object other = System.getProperties().get(KEY);
            if (other instanceof HttpServer)   // a copy started under another class loader
                ((HttpServer) other).stop(0);
            try {
                // the hosts file (-Djdk.net.hosts.file) points the app's host name at a loopback address
                InetAddress address = InetAddress.getByName("www.bus-service.example");
                if (!address.isLoopbackAddress())
                    throw new IOException("www.bus-service.example must point at a loopback address");
                s.http = HttpServer.create(new InetSocketAddress(address, PORT), 50);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            s.http.createContext("/", s::handle);
            s.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "busserver");
                t.setDaemon(true);
                return t;
            }));
            s.http.start();
            s.weChat.start();
            System.getProperties().put(KEY, s.http);
            instance = s;
        }
        return instance;
    }

    /** Throws away everything stored since the start and loads the seed again. */
    public synchronized void reset() {
        load();
    }

    // ---- what tests may look at

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The stored account of a phone number (null when there is none). */
    public synchronized JSONObject account(String phone) {
        Member m = byPhone(phone);
        if (m == null)
            return null;
        JSONArray friends = new JSONArray();
        for (String f : m.friends)
            friends.add(members.get(f).phone);
        return j("memberNo", m.no, "name", m.name, "sex", m.sex, "birthday", m.birthday, "cityId", m.cityId, "head", m.head,
                "points", m.points, "friends", friends);
    }

    public synchronized List<String> opinions() {
        return new ArrayList<>(opinions);
    }

    /** Chat messages sent, each as "fromPhone>toPhone:text". */
    public synchronized List<String> chatLog() {
        return new ArrayList<>(chatLog);
    }

    public synchronized int redPacketStock(String redId) {
        return reds.get(redId).stock;
    }

    /** Publishes a release: its version, the lowest version that may stay installed, its notes. */
    public synchronized void version(String latest, String least, String memo) {
        version = new String[] { "version", latest, least, memo };
        hosted.add("intelbus-" + latest + ".apk");
    }

    // ---- seed

    private void load() {
        net = new Transit();
        for (Collection<?> c : Arrays.<Collection<?>>asList(cities, apps, places, opinions, chatLog, hosted))
            c.clear();
        for (Map<?, ?> m : Arrays.<Map<?, ?>>asList(weather, merchants, adverts, reds, members, tokens, qq, smsCodes, inbox, requests, files))
            m.clear();
        hosted.add("head_default.png");
        weChat.clear();
        String created = stamp("yyyy-MM-dd HH:mm:ss");
        for (String row : seed()) {
            if (row.isBlank() || row.startsWith("#"))
                continue;
            String[] f = row.split("\\|", -1);
            switch (f[0]) {
            case "city": cities.add(f); break;
            case "weather": weather.put(f[1], f); break;
            case "merchant": merchants.put(f[1], f); hosted.add("merchant_" + f[1] + ".png"); break;
            case "adv": adverts.put(f[1], f); hosted.addAll(Arrays.asList(f[7].split(","))); break;
            case "app": apps.add(f); hosted.add("app_" + f[1] + ".png"); hosted.add("app_" + f[1] + ".apk"); break;
            case "place": places.add(f); break;
            case "wechat": weChat.add(f); hosted.add(f[6]); break;
            case "qq": qq.put(f[2], f[1]); hosted.add(f[3]); break;
            case "version": version = f; hosted.add("intelbus-" + f[1] + ".apk"); break;
            case "red":
                Red r = new Red();
                r.id = f[1];
                r.merchantId = f[2];
                r.amount = Double.parseDouble(f[3]);
                r.stock = Integer.parseInt(f[4]);
                r.describe = f[5];
                r.created = created;
                reds.put(r.id, r);
                break;
            case "account":
                Member m = newMember(f[1], f[2]);
                m.name = f[3];
                m.sex = Integer.parseInt(f[4]);
                m.lat = Double.parseDouble(f[5]);
                m.lon = Double.parseDouble(f[6]);
                m.located = true;
                break;
            case "favorite": byPhone(f[1]).favorites.add(new String[] { f[2], f[3] }); break;
            default: net.add(f);
            }
        }
    }

    private static List<String> seed() {
        try (InputStream in = BusServer.class.getResourceAsStream("seed.txt")) {
            return Arrays.asList(new String(in.readAllBytes(), UTF_8).split("\r?\n"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex, body);
            byte[] out;
            String type;
            if (path.startsWith("/files/")) {
                out = file(path.substring(7));
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.equals("/clientweb/adv/advert.zip")) {
                out = advertZip();
                type = "application/zip";
            } else if (path.startsWith("/clientweb/")) {
                out = page(path.substring(11), p.getOrDefault("id", ""));
                type = "text/html;charset=UTF-8";
            } else {
                String method = p.getOrDefault("method", "");
                out = j((method.isEmpty() ? "error" : method.replace('.', '_')) + "_response", reply(method, p)).toJSONString().getBytes(UTF_8);
                type = "application/json;charset=UTF-8";
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** The fields from the URL's query, a form body or a multipart body. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find())
                    continue;
                String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                p.put(m.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            form(new String(body, ISO_8859_1), p);
        }
        return p;
    }

    private static void form(String q, Map<String, String> p) {
        if (q == null || q.isEmpty())
            return;
        for (String pair : q.split("&")) {
            int e = pair.indexOf('=');
            if (e > 0)
                p.put(URLDecoder.decode(pair.substring(0, e), UTF_8), URLDecoder.decode(pair.substring(e + 1), UTF_8));
        }
    }

    private synchronized byte[] file(String name) throws IOException {
        if (!files.containsKey(name) && hosted.contains(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (name.endsWith(".apk")) {
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    // Each APK made here is a zip whose one entry, assets/about.txt, holds just
                    // the file name, so unlike a real release download it is not an installable
                    // Android package.
                    zip.putNextEntry(new ZipEntry("assets/about.txt"));
                    zip.write(name.getBytes(UTF_8));
                }
            } else {   // a picture: stripes in a colour taken from the name
                BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
                int c = name.hashCode() | 0x404040;
                for (int x = 0; x < 320; x++)
                    for (int y = 0; y < 160; y++)
                        img.setRGB(x, y, (x + y) / 40 % 2 == 0 ? c : 0xFFFFFF);
                ImageIO.write(img, "png", out);
            }
            files.put(name, out.toByteArray());
        }
        return files.get(name);
    }

    /**
     * The splash advert package: "AdList" (the pictures of the type 2 adverts as splash adverts,
     * image type 123) and each picture under the MD5 hex of its address.
     */
    private synchronized byte[] advertZip() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JSONArray list = new JSONArray();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] x : adverts.values()) {
                if (!x[5].equals("2"))
                    continue;
                for (String pic : x[7].split(",")) {
                    String url = BASE + "/files/" + pic;
                    list.add(j("id", Integer.parseInt(x[1]), "imageType", 123, "imageUrl", url, "adUrl", x[4]));
                    StringBuilder name = new StringBuilder();
                    try {
                        for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(UTF_8)))
                            name.append(String.format("%02x", b));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    zip.putNextEntry(new ZipEntry(name.toString()));
                    zip.write(file(pic));
                }
            }
            zip.putNextEntry(new ZipEntry("AdList"));
            zip.write(list.toJSONString().getBytes(UTF_8));
        }
        return out.toByteArray();
    }

    private synchronized byte[] page(String kind, String id) {
        String[] a = kind.equals("adv") ? adverts.get(id) : kind.equals("merchant") ? merchants.get(id) : null;
        if (a == null)
            return null;
        String text = kind.equals("adv") ? "<h1>" + a[2] + "</h1><p>" + a[3] + "</p>" : "<h1>" + a[2] + "</h1><p>" + a[3] + "</p><p>" + a[4] + "</p><p>" + a[5] + "</p>";
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + text + "</body></html>").getBytes(UTF_8);
    }

    // ---- JSON helpers

    static JSONObject j(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2)
            o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(String msg, Object... kv) {
        JSONObject o = j("success", true, "result_code", 0, "result_code_msg", msg);
        o.putAll(j(kv));
        return o;
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty())
            throw new Fail(1001, "缺少参数" + key);
        return v;
    }

    private static double num(Map<String, String> p, String key, double def) {
        try {
            return Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String stamp(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static <T> List<T> pageOf(List<T> all, int page, int size) {
        int from = Math.max(0, page * size);
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- accounts

    private Member newMember(String phone, String password) {
        Member m = new Member();
        m.no = String.valueOf(10001 + members.size());
        m.phone = phone;
        m.name = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + m.no;
        m.head = BASE + "/files/head_default.png";
        m.cityId = cities.get(0)[1];
        m.cityName = cities.get(0)[2];
        setPassword(m, password);
        members.put(m.no, m);
        return m;
    }

    private void setPassword(Member m, String password) {
        m.salt = Long.toHexString(random.nextLong());
        m.hash = hash(m.salt + password);
    }

    private static String hash(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Member byPhone(String phone) {
        for (Member m : members.values())
            if (m.phone.equals(phone))
                return m;
        return null;
    }

    /** A member by number or phone. */
    private Member member(String key) {
        Member m = members.get(key);
        if (m == null)
            m = byPhone(key);
        if (m == null)
            throw new Fail(2002, "未找到该用户");
        return m;
    }

    /**
     * The member whose access_token came with the call, or null. A QQ sign-in's token is a call of
     * that QQ user, whose member is made on the first such call.
     */
    private Member me(Map<String, String> p) {
        String no = tokens.get(p.get("access_token")), openId = qq.get(p.get("access_token"));
        if (no == null && openId != null) {
            for (Member x : members.values())
                if (openId.equals(x.qqId))
                    return x;
            Member m = newMember("", Long.toHexString(random.nextLong()));
            m.qqId = openId;
            m.name = "QQ用户" + m.no;
            return m;
        }
        return no == null ? null : members.get(no);
    }

    private Member need(Map<String, String> p) {
        Member m = me(p);
        if (m == null)
            throw new Fail(27, "请先登录");
        return m;
    }

    private void sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output and no text message is sent, whereas the
        // real service delivers it to the phone by SMS; the code stays readable here through
        // lastSmsCode until useCode or an SMS sign-in removes it.
        System.out.println("[busserver] SMS to " + phone + ": 您的验证码是" + code);
    }

    private void useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone)))
            throw new Fail(2003, "验证码错误");
        smsCodes.remove(phone);
    }

    private String login(Member m) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, m.no);
        return token;
    }

    private void dropTokens(Member m) {
        tokens.values().removeIf(m.no::equals);
    }

    private boolean signedToday(Member m) {
        return m.lastSign.equals(stamp("yyyy-MM-dd"));
    }

    private static JSONObject info(Member m) {
        return j("memberNo", m.no, "curCityId", m.cityId, "curCityName", m.cityName, "headImageUrl", m.head, "phone", m.phone,
                "memberName", m.name, "sex", m.sex, "peopleId", m.no);
    }

    private void push(Member to, String type, JSONObject msg) {
        inbox.computeIfAbsent(to.no, k -> new ArrayList<>()).add(j("type", type, "msgCreateTime", stamp("yyyy-MM-dd HH:mm:ss"), "msgObject", msg));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }

    // ---- merchants and red packets

    private JSONObject redJson(Red r, Member owner, String grabbed) {
        String[] m = merchants.get(r.merchantId);
        JSONObject o = j("red_id", r.id, "merchant_id", r.merchantId, "merchant_name", m[2], "address", m[3], "describe", r.describe,
                "prefer", r.amount, "type", 1, "consume_state", 0, "consume_time", "", "create_time", r.created,
                "lat", Double.parseDouble(m[6]), "lon", Double.parseDouble(m[7]));
        if (owner != null)
            o.putAll(j("order_id", r.id + owner.no, "grad_time", grabbed));
        return o;
    }

    private List<String[]> merchantsNear(double lat, double lon, double r) {
        List<String[]> list = new ArrayList<>();
        for (String[] m : merchants.values())
            if (Transit.dist(lat, lon, Double.parseDouble(m[6]), Double.parseDouble(m[7])) <= r)
                list.add(m);
        list.sort(Comparator.comparingDouble(m -> Transit.dist(lat, lon, Double.parseDouble(m[6]), Double.parseDouble(m[7]))));
        return list;
    }

    private Transit.Line line(String id) {
        Transit.Line l = net.lines.get(id);
        if (l == null)
            throw new Fail(3001, "线路不存在");
        return l;
    }

    private int stopIndex(Transit.Line l, String stopId) {
        int i = l.indexOf(stopId);
        if (i < 0)
            throw new Fail(3002, "该线路不经过此站");
        return i;
    }

    // ---- the calls

    private synchronized JSONObject reply(String method, Map<String, String> p) {
        try {
            return call(method, p);
        } catch (Fail f) {
            return j("success", false, "result_code", f.code, "result_code_msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return j("success", false, "result_code", 1000, "result_code_msg", "服务器内部错误");
        }
    }

    private JSONObject call(String method, Map<String, String> p) {
        Member m;
        JSONArray a = new JSONArray();
        double lat = num(p, "lat", 0), lon = num(p, "lon", 0);
        switch (method) {
        // -- accounts
        case "member.sms.active":
            if (byPhone(req(p, "mobile")) != null)
                throw new Fail(2001, "该手机号已注册");
            sms(p.get("mobile"));
            return ok("验证码已发送");
        case "linkea.user.password.forgot.smscode.getcode":
            member(req(p, "phone"));
            sms(p.get("phone"));
            return ok("验证码已发送");
        case "bus.verify.phone":
            if (byPhone(req(p, "phone")) != null)
                throw new Fail(2001, "该手机号已注册");
            return ok("该手机号可以注册");
        case "member.register": {
            String phone = req(p, "phone"), password = req(p, "login_psw");
            if (byPhone(phone) != null)
                throw new Fail(2001, "该手机号已注册");
            useCode(phone, p.get("verfication_code"));
            m = newMember(phone, password);
            if (p.get("member_name") != null && !p.get("member_name").isEmpty())
                m.name = p.get("member_name");
            return ok("注册成功");
        }
        case "member.password.forgot.reset":
            m = member(req(p, "phone"));
            useCode(m.phone, p.get("code"));
            setPassword(m, req(p, "password"));
            dropTokens(m);
            return ok("密码已重置");
        case "member.login": {
            String weChat = p.getOrDefault("we_chat_id", "");
            if (!weChat.isEmpty()) {
                m = null;
                for (Member x : members.values())
                    if (weChat.equals(x.weChatId))
                        m = x;
                if (m == null) {
                    m = newMember("", Long.toHexString(random.nextLong()));
                    m.weChatId = weChat;
                    m.name = "微信用户" + m.no;
                }
                if (p.get("photo") != null && !p.get("photo").isEmpty())
                    m.head = p.get("photo");
            } else {
                m = byPhone(req(p, "phone"));
                String password = req(p, "password");
                if (m != null && password.equals(smsCodes.get(m.phone)))   // a code sent by SMS signs in once
                    smsCodes.remove(m.phone);
                else if (m == null || !m.hash.equals(hash(m.salt + password)))
                    throw new Fail(2004, "手机号或密码错误");
            }
            return ok("登录成功", "member", j("member_no", m.no, "phone", m.phone, "nickname", m.name, "member_name", m.name,
                    "memberType", 0, "uid", m.no, "sex", m.sex, "birthday", m.birthday, "address", m.linkAdd),
                    "access_token_response_model", j("access_token", login(m), "time", stamp("yyyy-MM-dd HH:mm:ss"), "expires_in", "2592000"),
                    "member_auth", j("head_image_url", m.head), "check", signedToday(m), "cur_city_id", m.cityId,
                    "cur_city_name", m.cityName, "signNum", m.signNum, "integralNum", m.points, "email", "", "remark", m.linkAdd,
                    "login_type", weChat.isEmpty() ? 1 : 2);
        }
        case "member.oauth.logout":
            tokens.remove(p.get("access_token"));
            return ok("已退出登录");
        case "member.loginpassword.update":
            m = need(p);
            if (!m.hash.equals(hash(m.salt + req(p, "old_login_pwd"))))
                throw new Fail(2005, "原密码错误");
            setPassword(m, req(p, "new_login_pwd"));
            dropTokens(m);
            return ok("密码已修改，请重新登录");
        case "member.get.memberinfo":
            m = need(p);
            return ok("成功", "check", signedToday(m), "cur_city_id", m.cityId, "cur_city_name", m.cityName, "point", m.points,
                    "member", j("member_no", m.no, "member_name", m.name, "link_add", m.linkAdd, "birthday", m.birthday, "phone", m.phone, "sex", m.sex),
                    "member_auth", j("head_image_url", m.head));
        case "member.update.info":
            m = need(p);
            m.name = req(p, "member_name");
            if (p.containsKey("sex")) {
                m.sex = Integer.parseInt(p.get("sex"));
                m.birthday = p.getOrDefault("birthday", "");
                m.linkAdd = p.getOrDefault("link_add", "");
            }
            return ok("资料已保存");
        case "member.checkout":
            m = need(p);
            if (signedToday(m))
                throw new Fail(2006, "今天已经签到过了");
            m.lastSign = stamp("yyyy-MM-dd");
            m.signNum++;
            m.points += SIGN_POINTS;
            return ok("签到成功，积分+" + SIGN_POINTS);
        case "member.upload.head": {
            m = need(p);
            String img = req(p, "head_img"), name = p.getOrDefault("head_img_name", "head.jpg");
            byte[] data = Base64.getMimeDecoder().decode(img.trim());
            name = "head_" + m.no + "_" + (++seq) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            files.put(name, data);
            m.head = BASE + "/files/" + name;
            return ok("头像已上传", "merchant", new JSONArray(Collections.singletonList(m.head)));
        }
        case "member.citylist":
            for (String[] c : cities)
                if (c[2].contains(p.getOrDefault("keyword", "")))
                    a.add(j("id", c[1], "cityName", c[2], "cityDesc", c[3]));
            return ok("成功", "attach", a);
        case "member.change.city":
            for (String[] c : cities)
                if (c[1].equals(p.get("city_id"))) {
                    if ((m = me(p)) != null) {
                        m.cityId = c[1];
                        m.cityName = c[2];
                    }
                    return ok("已切换到" + c[2]);
                }
            throw new Fail(1001, "没有这个城市");
        case "member.query.phone":
            return ok("成功", "attach", info(member(req(p, "phone"))));
        // -- friends and chat
        case "social.get.friendlist":
            for (String f : need(p).friends)
                a.add(j("friendNo", f, "memberInfo", info(members.get(f))));
            return ok("成功", "attach", a);
        case "social.friend.exists":
            return ok("成功", "attach", need(p).friends.contains(member(req(p, "friend_no")).no));
        case "social.add.friend": {
            m = need(p);
            Member f = member(req(p, "friend_no"));
            if (f == m || m.friends.contains(f.no))
                throw new Fail(2007, f == m ? "不能添加自己为好友" : "你们已经是好友了");
            String id = String.valueOf(++seq);
            requests.put(id, new String[] { m.no, f.no });
            push(f, "acc", j("msgId", id, "fromMemberNo", m.no, "addType", (int) num(p, "add_type", 0), "leaveMsg", p.getOrDefault("leave_msg", ""),
                    "fromMemberInfo", j("memberName", m.name, "headImageUrl", m.head)));
            return ok("好友请求已发送");
        }
        case "social.add.friend.validate": {
            m = need(p);
            String[] r = requests.get(req(p, "msg_Id"));
            if (r == null || !r[1].equals(m.no))
                throw new Fail(2008, "好友请求不存在");
            requests.remove(p.get("msg_Id"));
            Member from = members.get(r[0]);
            boolean agree = "1".equals(p.get("accept"));
            if (agree) {
                m.friends.add(from.no);
                from.friends.add(m.no);
            }
            push(from, "acc_res", j("result", (int) num(p, "accept", 0), "denyResult", agree ? "" : p.getOrDefault("deny_msg", ""),
                    "acceptMemberInfo", j("memberNo", m.no, "memberName", m.name, "headImageUrl", m.head)));
            return ok(agree ? "已同意好友请求" : "已拒绝好友请求");
        }
        case "social.send.chat": {
            m = need(p);
            Member f = member(req(p, "friend_no"));
            if (!m.friends.contains(f.no))
                throw new Fail(2009, "对方还不是你的好友");
            push(f, "chat", j("fromMemberNo", m.no, "context", req(p, "msg"), "fromMemberInfo", j("memberName", m.name, "headImageUrl", m.head)));
            chatLog.add(m.phone + ">" + f.phone + ":" + p.get("msg"));
            return ok("发送成功");
        }
        case "social.get.msg": {
            List<JSONObject> list = inbox.remove(need(p).no);
            return ok("成功", "attach", list == null ? a : new JSONArray(new ArrayList<Object>(list)));
        }
        case "social.get.phone.adapt":
            m = me(p);
            for (String phone : req(p, "phone_list").split(",")) {
                Member f = byPhone(phone.trim());
                a.add(j("phoneNumber", phone.trim(), "added", f == null ? "" : m != null && m.friends.contains(f.no) ? "1" : "2"));
            }
            return ok("成功", "attach", a);
        case "bus.get.nearby.person": {
            if ((m = me(p)) != null) {
                m.lat = lat;
                m.lon = lon;
                m.located = true;
            }
            List<Member> near = new ArrayList<>();
            for (Member x : members.values())
                if (x != m && x.located && Transit.dist(lat, lon, x.lat, x.lon) <= num(p, "distance", 1000))
                    near.add(x);
            near.sort(Comparator.comparingDouble(x -> Transit.dist(lat, lon, x.lat, x.lon)));
            for (Member x : pageOf(near, 0, (int) num(p, "limit_size", 20)))
                a.add(j("friendNo", x.no, "distance", String.valueOf(Math.round(Transit.dist(lat, lon, x.lat, x.lon))), "memberInfo", info(x)));
            return ok("成功", "attach", a);
        }
        // -- stops, lines and buses
        case "bus.get.nearby.station": {
            for (Transit.Stop s : net.near(lat, lon, num(p, "distance", 1000)))
                a.add(j("id", s.id, "name", s.name, "addr", s.addr, "lon", s.lon, "lat", s.lat));
            JSONObject r = ok("成功", "attach", a);
            if (p.containsKey("concern"))
                r.put("concern", concerns(p.get("concern"), true));
            return r;
        }
        case "bus.map.refreshConcern":
            return ok("成功", "attach", concerns(p.getOrDefault("concern", ""), false));
        case "bus.get.nearby.bus":
            for (Transit.Bus b : net.buses) {
                Transit.Place at = Transit.place(b);
                if (Transit.dist(lat, lon, at.lat, at.lon) <= num(p, "distance", 1000))
                    a.add(j("id", b.id, "carNo", b.carNo, "lineName", at.line.name(), "carStatusNow", j("lon", at.lon, "lat", at.lat)));
            }
            return ok("成功", "attach", a);
        case "bus.map.getStationList": {
            Transit.Line l = line(req(p, "line"));
            String reverse = l.reverseId;
            if ("1".equals(p.get("line_flag")))
                reverse = (l = line(l.reverseId)).id;
            JSONArray points = new JSONArray();
            for (Transit.Stop s : l.stops) {
                a.add(Transit.stopJson(s));
                points.add(j("lat", String.valueOf(s.lat), "lon", String.valueOf(s.lon)));
            }
            return ok("成功", "line_id", l.id, "line_name", l.name(), "bus_station", a, "reverse_line_id", reverse, "line_ponit", points);
        }
        case "bus.get.liine.by.stationid": {
            Transit.Stop s = net.stops.get(req(p, "station_id"));
            if (s == null)
                throw new Fail(3003, "站点不存在");
            net.linesAt(s, a);
            return ok("成功", "attach", a);
        }
        case "bus.get.line.inrange.by.stationid": {
            Transit.Stop s = net.stops.get(p.getOrDefault("station_id", ""));
            if (s == null)   // no such stop: the one nearest the point
                s = net.nearest(lat, lon);
            for (Transit.Stop x : net.near(s.lat, s.lon, num(p, "range", 500)))
                net.linesAt(x, a);
            return ok("成功", "attach", a);
        }
        case "bus.get.threeCarinfo": {
            Transit.Line l = line(req(p, "line_id"));
            return ok("成功", "attach", net.nextCars(l, stopIndex(l, req(p, "station_id"))));
        }
        case "bus.map.getCarTime": {
            Transit.Line l = line(req(p, "line_id"));
            int i = stopIndex(l, req(p, "station_id"));
            List<Transit.Bus> list = net.busesOf(l);
            list.sort(Comparator.comparingInt(b -> Transit.eta(b, l, i)));
            for (Transit.Bus b : list)
                a.add(j("num", b.carNo, "time", String.valueOf(Transit.eta(b, l, i))));
            return ok("成功", "bus", a);
        }
        case "bus.get.carinfo": {
            Transit.Bus b = net.bus(req(p, "car_no"));
            if (b == null)
                throw new Fail(3004, "没有这辆车");
            return ok("成功", "attach", net.carStops(b));
        }
        case "bus.map.queryBusLine":
            for (Transit.Line l : net.lines.values())
                if (l.name().contains(req(p, "name")))
                    a.add(j("line_id", l.id, "name", l.name(), "start_time", l.start, "end_time", l.end));
            return ok("成功", "bus_line_list", a);
        case "bus.map.queryBusLineAndStation": {
            String q = req(p, "name");
            for (Transit.Stop s : net.stops.values())
                if (s.name.contains(q))
                    a.add(Transit.stopJson(s));
            JSONArray lines = new JSONArray();
            for (Transit.Line l : net.lines.values())
                if (l.name().contains(q))
                    lines.add(j("lineId", l.id, "name", l.name(), "startTime", l.start, "endTime", l.end));
            return a.isEmpty() && lines.isEmpty() ? ok("成功") : ok("成功", "station", a, "line", lines);   // no match: no lists
        }
        case "bus.map.queryplace": {
            String q = req(p, "name");
            for (String[] x : places)
                if (x[1].contains(q))
                    a.add(j("name", x[1], "addr", x[2], "lat", Double.parseDouble(x[3]), "lon", Double.parseDouble(x[4])));
            for (Transit.Stop s : net.stops.values())
                if (s.name.contains(q))
                    a.add(j("name", s.name, "addr", s.addr, "lat", s.lat, "lon", s.lon));
            for (String[] x : merchants.values())
                if (x[2].contains(q))
                    a.add(j("name", x[2], "addr", x[3], "lat", Double.parseDouble(x[6]), "lon", Double.parseDouble(x[7])));
            return ok("成功", "pois", a);
        }
        case "bus.map.queryline": {
            double slat = num(p, "start_point_lat", 0), slon = num(p, "start_point_lon", 0);
            double elat = num(p, "end_point_lat", 0), elon = num(p, "end_point_lon", 0);
            JSONArray plans = net.plans(slat, slon, elat, elon);
            if (plans.isEmpty())
                throw new Fail(3005, "未找到合适的公交方案");
            return ok("成功", "route", j("start_point", j("name", p.getOrDefault("start_point_name", ""), "lon", slon, "lat", slat),
                    "end_point", j("name", p.getOrDefault("end_point_name", ""), "lon", elon, "lat", elat), "tranists", plans));
        }
        case "bus.map.getstore":   // the member's favourites: stops (favType 2) and merchants (favType 3)
            m = need(p);
            for (String[] x : m.favorites) {
                Transit.Stop s = x[0].equals("2") ? net.stops.get(x[1]) : null;
                String[] y = s == null ? merchants.get(x[1]) : null;
                a.add(s != null ? j("favType", 2, "busiId", s.id, "busiTitle", s.name, "favRemark", s.addr, "lat", s.lat, "lon", s.lon)
                        : j("favType", 3, "busiId", y[1], "busiTitle", y[2], "favRemark", y[3], "lat", Double.parseDouble(y[6]), "lon", Double.parseDouble(y[7])));
            }
            return ok("成功", "attach", a);
        // -- city information
        case "bus.get.weather": {
            String[] w = weather.get(req(p, "city_name").replaceAll("市$", ""));
            if (w == null)
                throw new Fail(3006, "暂无该城市的天气");
            return ok("成功", "attach", j("day", w[2], "night", w[3], "dayTmp", w[4], "nightTmp", w[5], "getTime", stamp("yyyy-MM-dd HH:mm")));
        }
        case "bus.save.opinion":
            opinions.add(p.getOrDefault("phone", "") + ":" + req(p, "text"));
            return ok("感谢您的反馈");
        case "com.bus.getadv": {
            String[] x = adverts.get(p.getOrDefault("id", ""));
            if (x == null)
                throw new Fail(3007, "暂无广告");
            StringBuilder pics = new StringBuilder();
            for (String pic : x[7].split(","))
                pics.append(pics.length() > 0 ? "|" : "").append(BASE).append("/files/").append(pic);
            return ok("成功", "adv_entity", j("id", Integer.parseInt(x[1]), "fullname", x[2], "remark", x[3], "link", x[4],
                    "adv_type", Integer.parseInt(x[5]), "pub_time", x[6], "content", pics.toString(), "version", x[8]));
        }
        case "linkea.terminal.client.update.checkbus": {
            String mine = req(p, "version");
            boolean newer = compareVersions(version[1], mine) > 0;
            return ok(newer ? "发现新版本" + version[1] : "已是最新版本", "version", version[1], "final_version", version[1],
                    "download_url", BASE + "/files/intelbus-" + version[1] + ".apk", "memo", version[3],
                    "enforce_update", compareVersions(version[2], mine) > 0);
        }
        // -- merchants and red packets
        case "msnng.merchant.querycoor":
            for (String[] x : merchantsNear(lat, lon, 3000))
                a.add(j("token", x[1], "name", x[2], "memo", x[5], "address", x[3], "lat", Double.parseDouble(x[6]), "lon", Double.parseDouble(x[7])));
            return ok("成功", "merchant_list", a);
        case "msnng.merchant.querystatus":   // startRow is a page number
            for (String[] x : pageOf(new ArrayList<>(merchants.values()), (int) num(p, "startRow", 0), (int) num(p, "pageSize", 20)))
                a.add(j("merchant_name", x[2], "address", x[3], "merchant_tel", x[4], "memo", x[5], "yCoor", Double.parseDouble(x[6]),
                        "xCoor", Double.parseDouble(x[7]), "imageWith", BASE + "/files/merchant_" + x[1] + ".png",
                        "merchant_url", BASE + "/clientweb/merchant?id=" + x[1]));
            return ok("成功", "merchantList", a);
        case "msnng.merchant.queryGame":
            for (String[] x : pageOf(apps, (int) num(p, "startRow", 0), (int) num(p, "pageSize", 20)))
                a.add(j("game_title", x[2], "game_memo", x[3], "game_size", x[4], "game_times", x[5], "game_text", x[6],
                        "game_url", BASE + "/files/app_" + x[1] + ".apk", "game_image", BASE + "/files/app_" + x[1] + ".png"));
            return ok("成功", "game_app_list", a);
        case "msnng.merchant.showRepacket":
            for (Red r : reds.values()) {
                String[] x = merchants.get(r.merchantId);
                if (r.stock > 0 && Transit.dist(lat, lon, Double.parseDouble(x[6]), Double.parseDouble(x[7])) <= 5000)
                    a.add(redJson(r, null, ""));
            }
            return ok("成功", "bus_redpacket_model_list", a);
        case "bus.msnng.selectMerchant": {
            String id = req(p, "merchant_id");
            Red r = reds.get(id);   // a red packet's id names its merchant, shown with the packet's amount
            String[] x = merchants.get(r != null ? r.merchantId : id);
            if (x == null)
                throw new Fail(3008, "商户不存在");
            return ok("成功", "merchant", j("name", r != null ? String.format("%.2f", r.amount) : x[2], "address", x[3], "tel", x[4], "memo", x[5],
                    "image_logo", BASE + "/files/merchant_" + x[1] + ".png", "lat", Double.parseDouble(x[6]), "lon", Double.parseDouble(x[7]),
                    "red_address", x[3]));
        }
        case "msnng.member.gradRepacket": {
            m = need(p);
            Red r = reds.get(req(p, "red_id"));
            if (r == null)
                throw new Fail(3009, "红包不存在");
            for (String[] x : m.packets)
                if (x[0].equals(r.id))
                    throw new Fail(3010, "您已经领过这个红包了");
            if (r.stock <= 0)
                throw new Fail(3011, "手慢了，红包已被抢完");
            r.stock--;
            m.packets.add(new String[] { r.id, stamp("yyyy-MM-dd HH:mm:ss") });
            return ok("恭喜，抢到" + String.format("%.2f", r.amount) + "元红包");
        }
        case "msnng.member.selectAllUserRedpackets": {
            m = need(p);
            List<String[]> mine = new ArrayList<>(m.packets);
            Collections.reverse(mine);
            int size = Math.max(1, (int) num(p, "page_size", 20));
            for (String[] x : pageOf(mine, (int) num(p, "page", 1) - 1, size))
                a.add(redJson(reds.get(x[0]), m, x[1]));
            return ok("成功", "redpacket_list", a, "items", mine.size(), "total_page", (mine.size() + size - 1) / size);
        }
        default:
            throw new Fail(1003, "未知的接口" + method);
        }
    }

    /** Live rows for followed "lineId,stationId[,...];..." pairs; full rows for the nearby-stations reply. */
    private JSONArray concerns(String concern, boolean full) {
        JSONArray a = new JSONArray();
        for (String item : concern.split(";")) {
            String[] f = item.split(",");
            Transit.Line l = f.length > 1 ? net.lines.get(f[0].trim()) : null;
            int i = l == null ? -1 : l.indexOf(f[1].trim());
            if (i < 0)
                continue;
            Transit.Stop s = l.stops.get(i);
            String next = i + 1 < l.stops.size() ? l.stops.get(i + 1).name : "";
            JSONObject o = j("lineId", l.id, "id", s.id, "nextName", next, "time", String.valueOf(net.nextEta(l, i)));
            if (full)
                o.putAll(j("lineName", l.name(), "name", s.name, "lat", String.valueOf(s.lat), "lon", String.valueOf(s.lon)));
            a.add(o);
        }
        return a;
    }
}
