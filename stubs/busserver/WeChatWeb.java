// Stand-in for WeChat's web API (https://api.weixin.qq.com/sns/...), part of the bus server stand-in:
// a small HTTPS listener on port 443 of the address the hosts file gives api.weixin.qq.com, with the
// self-signed certificate in stubs/api.weixin.qq.com.p12 (the test JVM trusts it by
// -Djavax.net.ssl.trustStore). oauth2/access_token exchanges the sign-in code of a WeChat user in the
// seed for an access_token and that user's openid; userinfo answers the user's profile for a
// token and openid it issued.
package busserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

final class WeChatWeb {
    static final String HOST = "api.weixin.qq.com";
    private static final String KEY = "busserver.https";   // the running HttpsServer, seen by every class loader
    private static final char[] PASSWORD = "standin".toCharArray();

    private final Random random = new Random();
    private final Map<String, String[]> users = new HashMap<>();    // sign-in code -> seed row
    private final Map<String, String> openIds = new HashMap<>();    // appid|code -> openid
    private final Map<String, String[]> tokens = new HashMap<>();   // access_token -> {openid, code}

    synchronized void clear() {
        users.clear();
        openIds.clear();
        tokens.clear();
    }

    /** A seed row: wechat|sign-in code|nickname|sex|province|city|head picture. */
    synchronized void add(String[] row) {
        users.put(row[1], row);
    }

    /**
     * Starts the listener, stopping a copy started under another class loader; none when the hosts
     * file doesn't name api.weixin.qq.com.
     */
    void start() {
        Object other = System.getProperties().get(KEY);
        if (other instanceof HttpsServer)
            ((HttpsServer) other).stop(0);
        try (InputStream in = WeChatWeb.class.getResourceAsStream("/" + HOST + ".p12")) {
            InetAddress address;
            try {
                address = InetAddress.getByName(HOST);
            } catch (UnknownHostException e) {
                return;
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(keys.getKeyManagers(), null, null);
            if (!address.isLoopbackAddress())
                throw new IOException(HOST + " must point at a loopback address");
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/sns/", this::handle);
            https.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "busserver-wechat");
                t.setDaemon(true);
                return t;
            }));
            https.start();
            System.getProperties().put(KEY, https);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            for (String pair : q == null ? new String[0] : q.split("&")) {
                int e = pair.indexOf('=');
                if (e > 0)
                    p.put(pair.substring(0, e), URLDecoder.decode(pair.substring(e + 1), UTF_8));
            }
            String path = ex.getRequestURI().getPath();
            JSONObject reply = path.equals("/sns/oauth2/access_token") ? accessToken(p)
                    : path.equals("/sns/userinfo") ? userInfo(p) : null;
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = reply.toJSONString().getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; encoding=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /**
     * Only code is read, and secret, grant_type and appid are not checked, unlike WeChat's API,
     * which rejects a wrong appid or secret; a seeded code also stays valid for any number of
     * exchanges, where WeChat accepts each code once.
     */
    private synchronized JSONObject accessToken(Map<String, String> p) {
        String code = p.getOrDefault("code", "");
        if (!users.containsKey(code))
            return error(40029, "invalid code");
        String openId = openIds.computeIfAbsent(p.get("appid") + "|" + code, k -> "o" + hex() + hex());
        String token = hex() + hex();
        // Tokens are kept until clear, so the expires_in of 7200 seconds is never enforced, unlike
        // WeChat, where the access_token lapses after that time.
        tokens.put(token, new String[] {openId, code});
        // The refresh_token handed out cannot be used: no oauth2/refresh_token path is served
        // here, so such a request gets 404, unlike WeChat, which exchanges it for a new
        // access_token.
        return BusServer.j("access_token", token, "expires_in", 7200, "refresh_token", hex() + hex(),
                "openid", openId, "scope", "snsapi_userinfo", "unionid", "u" + openId.substring(1));
    }

    private synchronized JSONObject userInfo(Map<String, String> p) {
        String[] t = tokens.get(p.get("access_token"));
        if (t == null || !t[0].equals(p.get("openid")))
            return error(40001, "invalid credential, access_token is invalid or not latest");
        String[] u = users.get(t[1]);
        return BusServer.j("openid", t[0], "nickname", u[2], "sex", Integer.parseInt(u[3]), "province", u[4],
                "city", u[5], "country", "CN", "headimgurl", BusServer.BASE + "/files/" + u[6],
                "privilege", new JSONArray(), "unionid", "u" + t[0].substring(1));
    }

    private String hex() {
        return Long.toHexString(random.nextLong());
    }

    private static JSONObject error(int code, String msg) {
        return BusServer.j("errcode", code, "errmsg", msg);
    }
}
