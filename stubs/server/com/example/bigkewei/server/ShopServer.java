// Stand-in for the shop server the app talks to (not the real server): a small in-memory shop on the JDK's HTTP server at 127.0.0.1:80, seeded from /shop-data.json.
package com.example.bigkewei.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {

    /** The app's IF_Net.Encode key: form values of ServiceJson calls are XORed with it. */
    static final String KEY = "shopkey";

    /** A handler gets the decoded request parameters and returns the reply object (written as JSON). */
    interface Handler {
        Object handle(Map<String, String> params);
    }

    /** How a path's parameters are sent by the app. */
    private enum Kind { FORM, VOLLEY }

    private static final class Route {
        final Kind kind;
        final Handler handler;

        Route(Kind kind, Handler handler) {
            this.kind = kind;
            this.handler = handler;
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<String, Route>();

    static {
        form("/api/ideareturn.do", ShopServer::ideaReturn);
        volley("/api/goodsSetUpRate.do", ShopServer::goodsSetUpRate);
        form("/api/getYzm.do", ShopServer::getYzm);
        form("/api/GetPeopleCenterDate.do", ShopServer::getPeopleCenterDate);
        volley("/api/getToken.do", ShopServer::getToken);
        volley("/api/giftRankingList.do", ShopServer::giftRankingList);
        form("/api/getliveclassify.do", ShopServer::getliveclassify);
    }

    /** Adds a path whose parameters come as a ServiceJson form POST (values XOR-encoded). */
    private static void form(String path, Handler h) {
        ROUTES.put(path, new Route(Kind.FORM, h));
    }

    /** Adds a path whose parameters come in the query string of a Volley request. */
    private static void volley(String path, Handler h) {
        ROUTES.put(path, new Route(Kind.VOLLEY, h));
    }

    // ---- state (guarded by STATE) ----

    private static final Object STATE = new Object();
    private static final Map<String, Map<String, Object>> GOODS = new LinkedHashMap<String, Map<String, Object>>();
    private static final List<Map<String, String>> FEEDBACK = new ArrayList<Map<String, String>>();
    /** Members by memberId: phone, password, payPwd, role and the profile fields GetPeopleCenterDate answers with. */
    private static final Map<String, Map<String, Object>> MEMBERS = new LinkedHashMap<String, Map<String, Object>>();
    /** The last SMS code sent to each phone. */
    private static final Map<String, String> SMS_CODES = new HashMap<String, String>();
    private static int smsCounter;
    /** Gifts given in live rooms: liveId, memberId, memberName, memberPic, amount, time (millis). */
    private static final List<Map<String, Object>> LIVE_GIFTS = new ArrayList<Map<String, Object>>();
    /** Live categories: liveTypeId, typeName. */
    private static final List<Map<String, Object>> LIVE_TYPES = new ArrayList<Map<String, Object>>();

    private static HttpServer server;
    private static ExecutorService executor;

    private ShopServer() {
    }

    // ---- lifecycle ----

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        reset();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            s.createContext("/", ShopServer::dispatch);
            executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.start();
            server = s;
        } catch (IOException e) {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** Throws away all changes and reloads the seed data. */
    public static synchronized void reset() {
        JSONObject seed = loadSeed();
        synchronized (STATE) {
            GOODS.clear();
            FEEDBACK.clear();
            MEMBERS.clear();
            SMS_CODES.clear();
            smsCounter = 0;
            JSONArray members = seed.getJSONArray("members");
            for (int i = 0; i < members.size(); i++) {
                JSONObject m = members.getJSONObject(i);
                MEMBERS.put(m.getString("memberId"), new LinkedHashMap<String, Object>(m));
            }
            JSONArray goods = seed.getJSONArray("goods");
            for (int i = 0; i < goods.size(); i++) {
                JSONObject g = goods.getJSONObject(i);
                GOODS.put(g.getString("id"), new LinkedHashMap<String, Object>(g));
            }
            LIVE_GIFTS.clear();
            JSONArray gifts = seed.getJSONArray("liveGifts");
            for (int i = 0; i < gifts.size(); i++) {
                Map<String, Object> g = new LinkedHashMap<String, Object>(gifts.getJSONObject(i));
                g.put("time", System.currentTimeMillis() - gifts.getJSONObject(i).getLongValue("daysAgo") * 86400000L);
                LIVE_GIFTS.add(g);
            }
            LIVE_TYPES.clear();
            JSONArray types = seed.getJSONArray("liveTypes");
            for (int i = 0; i < types.size(); i++) {
                LIVE_TYPES.add(new LinkedHashMap<String, Object>(types.getJSONObject(i)));
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("shop server listening on 127.0.0.1:80");
        while (true) {
            Thread.sleep(Long.MAX_VALUE);
        }
    }

    // ---- accessors for tests (copies) ----

    /** The feedback recorded so far, each {memberId, content, type}. */
    public static List<Map<String, String>> feedback() {
        synchronized (STATE) {
            List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
            for (Map<String, String> f : FEEDBACK) {
                copy.add(new LinkedHashMap<String, String>(f));
            }
            return copy;
        }
    }

    /** The goods with that id (id, title, price, distriPrice, distriRate, ...), or null. */
    public static Map<String, Object> goods(String goodsId) {
        synchronized (STATE) {
            Map<String, Object> g = GOODS.get(goodsId);
            return g == null ? null : new LinkedHashMap<String, Object>(g);
        }
    }

    /** The member with that id (a copy), or null. */
    public static Map<String, Object> member(String memberId) {
        synchronized (STATE) {
            Map<String, Object> m = MEMBERS.get(memberId);
            return m == null ? null : new LinkedHashMap<String, Object>(m);
        }
    }

    /** The last SMS code sent to that phone, or null: SMS is a device service, so tests read the code here. */
    public static String smsCode(String phone) {
        synchronized (STATE) {
            return SMS_CODES.get(phone);
        }
    }

    // ---- handlers (called holding STATE) ----

    /** The member whose phone that is, or null. */
    private static Map<String, Object> memberByPhone(String phone) {
        for (Map<String, Object> m : MEMBERS.values()) {
            if (String.valueOf(m.get("phone")).equals(phone)) {
                return m;
            }
        }
        return null;
    }

    private static Object getYzm(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply("false", "手机号码格式不正确");
        }
        smsCounter++;
        SMS_CODES.put(phone, String.format("%06d", Math.floorMod(phone.hashCode() * 31 + smsCounter * 7919, 1000000)));
        return reply("true", "验证码已发送");
    }

    private static Object getPeopleCenterDate(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply("false", "用户不存在");
        }
        Map<String, Object> r = reply("true", "");
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("payPwd")) {
                r.put(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    /** A chat token for a user: the chat service stand-in reads the user id back from it. */
    private static Object getToken(Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        String userId = p.get("userId");
        if (userId == null || userId.isEmpty()) {
            r.put("code", 400);
            r.put("errorMessage", "userId 不能为空");
            return r;
        }
        r.put("code", 200);
        r.put("userId", userId);
        r.put("token", java.util.Base64.getEncoder().encodeToString(userId.getBytes(StandardCharsets.UTF_8)));
        return r;
    }

    private static Object getliveclassify(Map<String, String> p) {
        Map<String, Object> r = reply(true, "获取成功");
        r.put("data", new ArrayList<Map<String, Object>>(LIVE_TYPES));
        return r;
    }

    /** The givers of a live room ranked by the sum of their gifts: flag 1 the last day, 2 the last 7 days, 3 all. */
    private static Object giftRankingList(Map<String, String> p) {
        String flag = p.get("flag");
        long days = "1".equals(flag) ? 1 : "2".equals(flag) ? 7 : "3".equals(flag) ? -1 : 0;
        if (days == 0) {
            return reply(false, "排行类型不正确");
        }
        Map<String, Map<String, Object>> byMember = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> g : LIVE_GIFTS) {
            if (!String.valueOf(g.get("liveId")).equals(p.get("liveId"))
                    || (days > 0 && (Long) g.get("time") < System.currentTimeMillis() - days * 86400000L)) {
                continue;
            }
            Map<String, Object> row = byMember.get(String.valueOf(g.get("memberId")));
            if (row == null) {
                row = new LinkedHashMap<String, Object>();
                row.put("memberName", g.get("memberName"));
                row.put("memberPic", g.get("memberPic"));
                row.put("totalAmount", BigDecimal.ZERO);
                byMember.put(String.valueOf(g.get("memberId")), row);
            }
            row.put("totalAmount", ((BigDecimal) row.get("totalAmount")).add(new BigDecimal(String.valueOf(g.get("amount")))));
        }
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>(byMember.values());
        data.sort((a, b) -> ((BigDecimal) b.get("totalAmount")).compareTo((BigDecimal) a.get("totalAmount")));
        for (Map<String, Object> row : data) {
            row.put("totalAmount", row.get("totalAmount").toString());
        }
        Map<String, Object> r = reply(true, "获取成功");
        r.put("data", data);
        return r;
    }

    private static Object ideaReturn(Map<String, String> p) {
        String content = p.get("content");
        int len = content == null ? 0 : content.length();
        if (len < 10) {
            return reply("false", "反馈内容不能少于10个字");
        }
        if (len > 100) {
            return reply("false", "反馈内容不能超过100个字");
        }
        Map<String, String> f = new LinkedHashMap<String, String>();
        f.put("memberId", p.get("memberId"));
        f.put("content", content);
        f.put("type", p.get("type"));
        FEEDBACK.add(f);
        return reply("true", "感谢您的反馈");
    }

    private static Object goodsSetUpRate(Map<String, String> p) {
        Map<String, Object> g = GOODS.get(p.get("goodsId"));
        if (g == null) {
            return reply(false, "商品不存在");
        }
        String price = p.get("distriPrice");
        if (!isNumber(price)) {
            return reply(false, "分销价格不是数字");
        }
        String rate = p.get("distriRate");
        String rateError = checkRate(rate);
        if (rateError != null) {
            return reply(false, rateError);
        }
        g.put("distriPrice", price);
        g.put("distriRate", rate);
        return reply(true, "设置成功");
    }

    private static boolean isNumber(String s) {
        if (s == null) {
            return false;
        }
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A rate is "a,b|c,d,e": a two-level group and a three-level group, each summing to 10. Returns an error message or null. */
    private static String checkRate(String rate) {
        String format = "分销比例格式不正确";
        if (rate == null) {
            return format;
        }
        String[] groups = rate.split("\\|", -1);
        if (groups.length != 2) {
            return format;
        }
        for (int i = 0; i < 2; i++) {
            String[] parts = groups[i].split(",", -1);
            if (parts.length != i + 2) {
                return format;
            }
            int sum = 0;
            for (String part : parts) {
                int n;
                try {
                    n = Integer.parseInt(part.trim());
                } catch (NumberFormatException e) {
                    return format;
                }
                if (n < 0) {
                    return format;
                }
                sum += n;
            }
            if (sum != 10) {
                return "分销比例每组之和必须为10";
            }
        }
        return null;
    }

    private static Map<String, Object> reply(Object status, String message) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("status", status);
        r.put("message", message);
        return r;
    }

    // ---- HTTP plumbing ----

    private static void dispatch(HttpExchange ex) throws IOException {
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Route route = ROUTES.get(ex.getRequestURI().getPath());
            if (route == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params;
            try {
                params = route.kind == Kind.FORM
                        ? formParams(body)
                        : queryParams(ex.getRequestURI().getRawQuery());
            } catch (IllegalArgumentException e) {
                ex.sendResponseHeaders(400, -1);
                return;
            }
            Object result;
            synchronized (STATE) {
                result = route.handler.handle(params);
            }
            byte[] out = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Decodes a ServiceJson form body: each value was sent as URLEncoder(Encode(v)) with '%' turned into '-'. */
    static Map<String, String> formParams(String body) {
        Map<String, String> p = splitParams(body);
        for (Map.Entry<String, String> e : p.entrySet()) {
            e.setValue(xor(urlDecode(e.getValue().replace("-", "%"))));
        }
        return p;
    }

    /** Decodes a Volley query string: each value was sent as URLEncoder(v) with '%' turned into '-'. */
    static Map<String, String> queryParams(String rawQuery) {
        Map<String, String> p = splitParams(rawQuery);
        for (Map.Entry<String, String> e : p.entrySet()) {
            e.setValue(urlDecode(e.getValue().replace("-", "%")));
        }
        return p;
    }

    /** Splits "k1=v1&k2=v2" and undoes the outer (form/query) encoding of keys and values. */
    private static Map<String, String> splitParams(String s) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        if (s == null || s.isEmpty()) {
            return p;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(urlDecode(k), urlDecode(v));
        }
        return p;
    }

    /** The inverse of IF_Net.Encode: char i XOR KEY[min(i, KEY.length-1)]. */
    static String xor(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            sb.append((char) (s.charAt(i) ^ KEY.charAt(Math.min(i, KEY.length() - 1))));
        }
        return sb.toString();
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject loadSeed() {
        InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json");
        if (in == null) {
            throw new IllegalStateException("shop-data.json not on the class path");
        }
        try {
            try {
                return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
}
