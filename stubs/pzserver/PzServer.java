// Stand-in for the Pz server (sign-in, billing, SMS, account) of one app, on loopback. Billing is unpaid
// unless a test sets paid. A "sent" SMS is printed and kept in sms, standing in for the phone.
package pzserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PzServer implements HttpHandler {
    private final String appId;
    private final String loginKey;
    private final String payKey;
    private HttpServer server;
    private int users;
    public volatile boolean paid;
    /** By session token: user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** By phone: user id. */
    public final Map<String, String> bound = new HashMap<>();
    /** By user id: the role's fields. */
    public final Map<String, Map<String, String>> roles = new HashMap<>();
    /** By "phone/purpose": code, token, country code. */
    public final Map<String, String[]> sms = new HashMap<>();

    public PzServer(String appId, String loginKey, String payKey) {
        this.appId = appId;
        this.loginKey = loginKey;
        this.payKey = payKey;
    }

    /** Returns the address for SdkConfig.serverUrl. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        byte[] out;
        try {
            JSONObject data = new JSONObject();
            String refusal = answer(exchange.getRequestURI().getPath(), form, data);
            out = new JSONObject().put("code", refusal == null ? 0 : 1).put("msg", refusal)
                    .put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Null when done, else why not: code 1 with it as msg. */
    private String answer(String path, Map<String, String> form, JSONObject data) throws JSONException {
        if (!appId.equals(form.get("app_id"))) {
            return "应用不存在";
        }
        String user = sessions.get(form.get("session"));
        String phone = form.get("phone");
        boolean loginKeyOk = loginKey.equals(form.get("login_key"));
        switch (path) {
            case "/app/check":
                return loginKeyOk && payKey.equals(form.get("pay_key")) ? null : "应用校验失败";
            case "/user/login":
                if (!loginKeyOk) {
                    return "应用校验失败";
                }
                String session = UUID.randomUUID().toString();
                sessions.put(session, String.valueOf(10000 + ++users));
                data.put("token", session).put("user_id", sessions.get(session));
                return null;
            case "/user/logout":
                return sessions.remove(form.get("session")) == null ? "会话无效" : null;
            case "/role/push":
                if (user == null) {
                    return "请先登录";
                }
                roles.put(user, form);
                return null;
            case "/pay":
                if (user == null || !payKey.equals(form.get("pay_key"))) {
                    return "支付校验失败";
                }
                if (!paid) {
                    return "未支付";
                }
                data.put("order_id", UUID.randomUUID().toString());
                return null;
            case "/sms/send":
                if (phone.isEmpty()) {
                    return "请输入手机号";
                }
                String[] sent = {String.format("%06d", new SecureRandom().nextInt(1000000)), UUID.randomUUID().toString(), form.get("country")};
                sms.put(phone + "/" + form.get("type"), sent);
                System.out.println("PzServer SMS to " + sent[2] + " " + phone + ": " + sent[0]);
                data.put("token", sent[1]);
                return null;
            case "/phone/bind":
                if (user == null) {
                    return "请先登录";
                }
                if (!codeMatches(phone + "/1", form)) {
                    return "验证码错误";
                }
                if (!user.equals(bound.getOrDefault(phone, user))) {
                    return "已绑定其他账号";
                }
                bound.put(phone, user);
                return null;
            case "/phone/unbind":
                if (user == null || !user.equals(bound.get(phone))) {
                    return "未绑定当前账号";
                }
                if (!codeMatches(phone + "/2", form)) {
                    return "验证码错误";
                }
                bound.remove(phone);
                return null;
            case "/country/list":
                data.put("list", new JSONArray().put(row("+86", "中国大陆")).put(row("+852", "中国香港")).put(row("+1", "美国")));
                return null;
            default:
                return "未知接口";
        }
    }

    private boolean codeMatches(String key, Map<String, String> form) {
        String[] sent = sms.get(key);
        return sent != null && sent[0].equals(form.get("code")) && sent[1].equals(form.get("token"));
    }

    private static JSONObject row(String code, String name) throws JSONException {
        return new JSONObject().put("code", code).put("name", name);
    }
}
