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
    private enum Kind { FORM, VOLLEY, MULTIPART }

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
        multipart("/api/imgadd.do", ShopServer::imgAdd);
        volley("/api/decorationJohnston.do", ShopServer::decorationJohnston);
        volley("/api/myJohnston.do", ShopServer::myJohnston);
        volley("/api/memberQueryDistri.do", p -> agents(p, true));
        volley("/api/memberQueryMyDistri.do", p -> agents(p, false));
        volley("/api/memberProfitDetails.do", ShopServer::profitDetails);
        volley("/api/memberAddAgent.do", ShopServer::addAgent);
        form("/api/getType.do", p -> list(ShopServer.SHOP_TYPES));
        form("/api/getGoodsType.do", p -> list(ShopServer.GOODS_TYPES));
        form("/api/getProperty.do", ShopServer::getProperty);
        volley("/api/freeCreateJohnston.do", ShopServer::freeCreateJohnston);
        volley("/api/releaseGoods.do", ShopServer::releaseGoods);
        volley("/api/goodsInfo.do", ShopServer::goodsInfo);
        volley("/api/myGoodsList.do", ShopServer::myGoodsList);
        volley("/api/onOrUnShelve.do", ShopServer::onOrUnShelve);
        volley("/api/deleteGoods.do", ShopServer::deleteGoods);
    }

    /** Adds a path whose parameters come as a ServiceJson form POST (values XOR-encoded). */
    private static void form(String path, Handler h) {
        ROUTES.put(path, new Route(Kind.FORM, h));
    }

    /** Adds a path whose parameters come as a multipart form (xUtils): a file part's value holds its bytes as ISO-8859-1 chars. */
    private static void multipart(String path, Handler h) {
        ROUTES.put(path, new Route(Kind.MULTIPART, h));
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
    /** Uploaded pictures by the photoName imgadd.do answered with. */
    private static final Map<String, byte[]> PICTURES = new LinkedHashMap<String, byte[]>();
    /** Shops with their decoration ("data": [{type, content}]) by shop id: id, memberId, name, ico, data. */
    private static final Map<String, Map<String, Object>> SHOP_DECORATIONS = new LinkedHashMap<String, Map<String, Object>>();
    /** Agents: memberName, mobile, password, parentId (the memberId, or the mobile of the agent, who added them). */
    private static final List<Map<String, Object>> AGENTS = new ArrayList<Map<String, Object>>();
    /** Profit records, each with the memberId it is paid to and the ProfitDetailItem fields. */
    private static final List<Map<String, Object>> PROFITS = new ArrayList<Map<String, Object>>();
    /** Shop categories {johnTypeId, typeName}; goods types {goodsTypeId, goodsTypeName, properties [{goodsPropertyId, propertyName}]}. */
    private static final List<Map<String, Object>> SHOP_TYPES = new ArrayList<Map<String, Object>>();
    private static final List<Map<String, Object>> GOODS_TYPES = new ArrayList<Map<String, Object>>();
    private static int goodsCounter;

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
            PICTURES.clear();
            SHOP_DECORATIONS.clear();
            AGENTS.clear();
            PROFITS.clear();
            JSONArray shops = seed.getJSONArray("shopDecorations");
            for (int i = 0; i < shops.size(); i++) {
                SHOP_DECORATIONS.put(shops.getJSONObject(i).getString("id"), new LinkedHashMap<String, Object>(shops.getJSONObject(i)));
            }
            for (Object a : seed.getJSONArray("agents")) {
                AGENTS.add(new LinkedHashMap<String, Object>((JSONObject) a));
            }
            for (Object a : seed.getJSONArray("profits")) {
                PROFITS.add(new LinkedHashMap<String, Object>((JSONObject) a));
            }
            JSONArray goods = seed.getJSONArray("goods");
            for (int i = 0; i < goods.size(); i++) {
                JSONObject g = goods.getJSONObject(i);
                GOODS.put(g.getString("id"), new LinkedHashMap<String, Object>(g));
            }
            SHOP_TYPES.clear();
            GOODS_TYPES.clear();
            goodsCounter = 0;
            for (Object t : seed.getJSONArray("shopTypes")) {
                SHOP_TYPES.add(new LinkedHashMap<String, Object>((JSONObject) t));
            }
            for (Object t : seed.getJSONArray("goodsTypes")) {
                GOODS_TYPES.add(new LinkedHashMap<String, Object>((JSONObject) t));
            }
            for (Object t : seed.getJSONArray("shopGoods")) {
                GOODS.put(((JSONObject) t).getString("id"), new LinkedHashMap<String, Object>((JSONObject) t));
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

    /** The bytes of the uploaded picture of that photoName, or null. */
    public static byte[] picture(String photoName) {
        synchronized (STATE) {
            return PICTURES.get(photoName);
        }
    }

    /** The decoration of that shop as stored: [{type, content}, ...], or null. */
    public static List<Map<String, Object>> decoration(String shopId) {
        synchronized (STATE) {
            Map<String, Object> shop = SHOP_DECORATIONS.get(shopId);
            return shop == null ? null : JSON.parseObject(JSON.toJSONString(shop.get("data")), new com.alibaba.fastjson.TypeReference<List<Map<String, Object>>>() {});
        }
    }

    /** The agent with that mobile (a copy), or null. */
    public static Map<String, Object> agent(String mobile) {
        synchronized (STATE) {
            for (Map<String, Object> a : AGENTS) {
                if (mobile.equals(a.get("mobile"))) {
                    return new LinkedHashMap<String, Object>(a);
                }
            }
            return null;
        }
    }

    /** The shop with that id (a copy), or null. */
    public static Map<String, Object> shop(String shopId) {
        synchronized (STATE) {
            Map<String, Object> m = SHOP_DECORATIONS.get(shopId);
            return m == null ? null : new LinkedHashMap<String, Object>(m);
        }
    }

    // ---- handlers (called holding STATE) ----

    /** Stores the uploaded "file" part and answers its photoName (names start with "v", as the app expects). */
    private static Object imgAdd(Map<String, String> p) {
        String file = p.get("file");
        if (file == null || file.isEmpty()) {
            return reply("false", "请选择图片");
        }
        String name = "v" + (PICTURES.size() + 1) + ".jpg";
        PICTURES.put(name, file.getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Object> r = reply("true", "上传成功");
        r.put("photoName", name);
        return r;
    }

    /** decorationS is the IF_Net.Encode'd JSON array of {type, content}; a picture must be one uploaded here. */
    private static Object decorationJohnston(Map<String, String> p) {
        Map<String, Object> shop = SHOP_DECORATIONS.get(p.get("shopId"));
        if (shop == null) {
            return reply(false, "店铺不存在");
        }
        JSONArray items;
        try {
            items = JSON.parseArray(xor(String.valueOf(p.get("decorationS"))));
        } catch (RuntimeException e) {
            return reply(false, "装修内容格式不正确");
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if ("2".equals(item.getString("type")) && !PICTURES.containsKey(item.getString("content"))) {
                return reply(false, "图片不存在");
            }
        }
        shop.put("data", items);
        return reply(true, "装修成功");
    }

    private static Object myJohnston(Map<String, String> p) {
        for (Map<String, Object> shop : SHOP_DECORATIONS.values()) {
            if (shop.get("memberId").equals(p.get("memberId"))) {
                Map<String, Object> r = reply(true, "");
                r.putAll(shop);
                r.remove("memberId");
                return r;
            }
        }
        Map<String, Object> r = reply(false, "您还没有店铺");
        r.put("data", new ArrayList<Object>());
        return r;
    }

    /** The member's direct agents (level 1) and, when all, also theirs (level 2). */
    private static Object agents(Map<String, String> p, boolean all) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : AGENTS) {
            if (a.get("parentId").equals(p.get("memberId"))) {
                list.add(agentRow(a, "1"));
                for (Map<String, Object> b : all ? AGENTS : new ArrayList<Map<String, Object>>()) {
                    if (b.get("parentId").equals(a.get("mobile"))) {
                        list.add(agentRow(b, "2"));
                    }
                }
            }
        }
        Map<String, Object> r = reply(true, "");
        r.put("list", list);
        return r;
    }

    private static Map<String, Object> agentRow(Map<String, Object> a, String level) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("memberName", a.get("memberName"));
        row.put("mobile", a.get("mobile"));
        row.put("level", level);
        return row;
    }

    private static Object profitDetails(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> pr : PROFITS) {
            if (pr.get("memberId").equals(p.get("memberId"))) {
                list.add(pr);
            }
        }
        Map<String, Object> r = reply(true, list.isEmpty() ? "暂无收益明细" : "");
        r.put("list", list);
        return r;
    }

    /** Adds the phone's owner as an agent of the member once the SMS code sent to that phone matches. */
    private static Object addAgent(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!MEMBERS.containsKey(p.get("memberId"))) {
            return reply(false, "用户不存在");
        }
        if (mobile == null || SMS_CODES.get(mobile) == null || !SMS_CODES.get(mobile).equals(p.get("noteCheck"))) {
            return reply(false, "验证码错误");
        }
        if (p.get("password") == null || p.get("password").length() < 6) {
            return reply(false, "密码不能少于6位");
        }
        for (Map<String, Object> a : AGENTS) {
            if (mobile.equals(a.get("mobile"))) {
                return reply(false, "该手机号已是代理");
            }
        }
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("memberName", p.get("memberName"));
        a.put("mobile", mobile);
        a.put("password", p.get("password"));
        a.put("parentId", p.get("memberId"));
        AGENTS.add(a);
        SMS_CODES.remove(mobile);
        return reply(true, "申请成功");
    }

    private static Map<String, Object> list(List<?> data) {
        Map<String, Object> r = reply(true, "");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> goodsType(String goodsTypeId) {
        for (Map<String, Object> t : GOODS_TYPES) {
            if (t.get("goodsTypeId").equals(goodsTypeId)) {
                return t;
            }
        }
        return null;
    }

    private static Object getProperty(Map<String, String> p) {
        Map<String, Object> t = goodsType(p.get("goodsTypeId"));
        return t == null ? reply(false, "商品类别不存在") : list((List<?>) t.get("properties"));
    }

    /** Records the new shop, under review (checkStatus "0"), with the shops of SHOP_DECORATIONS and marks it on the member. */
    private static Object freeCreateJohnston(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply(false, "用户不存在");
        }
        if ("1".equals(m.get("isOpenShop"))) {
            return reply(false, "您已经申请过店铺");
        }
        if (isBlank(p.get("johnstonName"))) {
            return reply(false, "请填写店铺名称");
        }
        boolean typeFound = false;
        for (Map<String, Object> t : SHOP_TYPES) {
            typeFound |= t.get("johnTypeId").equals(p.get("johnstonCid"));
        }
        if (!typeFound) {
            return reply(false, "请选择店铺类目");
        }
        if (isBlank(p.get("logoPic")) || isBlank(p.get("bannerPic"))) {
            return reply(false, "请上传店铺logo和招牌图");
        }
        Map<String, Object> shop = new LinkedHashMap<String, Object>();
        shop.put("id", String.valueOf(3001 + SHOP_DECORATIONS.size()));
        shop.put("memberId", p.get("memberId"));
        shop.put("name", p.get("johnstonName"));
        shop.put("ico", "http://www.shop.example/down/img/" + p.get("logoPic"));
        shop.put("data", new ArrayList<Object>());
        for (String k : new String[] {"johnstonDesc", "johnstonCid", "bannerPic"}) {
            shop.put(k, p.get(k));
        }
        shop.put("checkStatus", "0");
        SHOP_DECORATIONS.put((String) shop.get("id"), shop);
        m.put("isOpenShop", "1");
        m.put("johnCheckStatus", "0");
        return reply(true, "提交成功，请等待审核");
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Releases new goods into shop johnId (on sale), or with goodsId saves the change to those goods. */
    private static Object releaseGoods(Map<String, String> p) {
        Map<String, Object> g;
        if (!isBlank(p.get("goodsId"))) {
            g = GOODS.get(p.get("goodsId"));
            if (g == null) {
                return reply(false, "商品不存在");
            }
        } else if (!SHOP_DECORATIONS.containsKey(p.get("johnId"))) {
            return reply(false, "店铺不存在");
        } else {
            g = new LinkedHashMap<String, Object>();
            g.put("id", "g" + (++goodsCounter));
            g.put("shopId", p.get("johnId"));
            g.put("soldout", "0");
            g.put("shelf", "1");
            g.put("goodsOrigin", "1");
            g.put("distriPrice", "");
            g.put("distriRate", "");
        }
        if (isBlank(p.get("goodsTitle"))) {
            return reply(false, "请填写商品名称");
        }
        if (!isNumber(p.get("price")) || p.get("stock") == null || !p.get("stock").matches("\\d+")) {
            return reply(false, "请正确填写价格和库存");
        }
        if (goodsType(p.get("goodsTypeId")) == null) {
            return reply(false, "请选择商品类别");
        }
        boolean added = !GOODS.containsKey(g.get("id"));
        g.put("title", p.get("goodsTitle"));
        for (String k : new String[] {"goodsDesc", "price", "stock", "goodsNo", "keyWord", "goodsTypeId", "goodsProperty", "imagetext"}) {
            g.put(k, p.get(k));
        }
        g.put("goodsPics", isBlank(p.get("goodsPics")) ? new ArrayList<String>() : java.util.Arrays.asList(p.get("goodsPics").split(",")));
        GOODS.put((String) g.get("id"), g);
        return reply(true, added ? "发布成功" : "修改成功");
    }

    private static Object goodsInfo(Map<String, String> p) {
        Map<String, Object> g = GOODS.get(p.get("goodsId"));
        if (g == null) {
            return reply(false, "商品不存在");
        }
        Map<String, Object> r = reply(true, "");
        r.put("johnId", g.get("shopId"));
        r.put("goodsTitle", g.get("title"));
        for (String k : new String[] {"goodsDesc", "price", "stock", "goodsNo", "keyWord", "goodsTypeId", "imagetext", "goodsPics"}) {
            r.put(k, g.get(k));
        }
        r.put("goodsTypeName", goodsType((String) g.get("goodsTypeId")).get("goodsTypeName"));
        r.put("goodsProperty", JSON.parse((String) g.get("goodsProperty")));
        return r;
    }

    /** The goods of shop shopId on sale (type "1" or "") or in the warehouse (type "2"), with both counts. */
    private static Object myGoodsList(Map<String, String> p) {
        String shelf = "2".equals(p.get("type")) ? "2" : "1";
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        int onSale = 0;
        int warehouse = 0;
        for (Map<String, Object> g : GOODS.values()) {
            if (!p.get("shopId").equals(g.get("shopId"))) {
                continue;
            }
            if ("1".equals(g.get("shelf"))) {
                onSale++;
            } else {
                warehouse++;
            }
            if (shelf.equals(g.get("shelf"))) {
                Map<String, Object> d = new LinkedHashMap<String, Object>(g);
                d.put("goodsId", g.get("id"));
                List<?> pics = (List<?>) g.get("goodsPics");
                d.put("pic", pics.isEmpty() ? "" : "http://www.shop.example/down/img/" + pics.get(0));
                data.add(d);
            }
        }
        Map<String, Object> r = list(data);
        r.put("onSale", onSale);
        r.put("warehouse", warehouse);
        return r;
    }

    /** The app sends no shelf value it can tell apart, so the goods move to the other side. */
    private static Object onOrUnShelve(Map<String, String> p) {
        Map<String, Object> g = GOODS.get(p.get("goodsId"));
        if (g == null || g.get("shelf") == null) {
            return reply(false, "商品不存在");
        }
        g.put("shelf", "1".equals(g.get("shelf")) ? "2" : "1");
        return reply(true, "1".equals(g.get("shelf")) ? "上架成功" : "下架成功");
    }

    private static Object deleteGoods(Map<String, String> p) {
        return GOODS.remove(p.get("goodsId")) == null ? reply(false, "商品不存在") : reply(true, "删除成功");
    }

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
            byte[] raw = readAll(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            Route route = ROUTES.get(ex.getRequestURI().getPath());
            if (route == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params;
            try {
                params = route.kind == Kind.FORM
                        ? formParams(body)
                        : route.kind == Kind.MULTIPART
                        ? multipartParams(raw, ex.getRequestHeaders().getFirst("Content-Type"))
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

    /** Splits a multipart/form-data body into its parts: text parts as UTF-8, file parts as their bytes in ISO-8859-1 chars. */
    static Map<String, String> multipartParams(byte[] raw, String contentType) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new IllegalArgumentException("no boundary");
        }
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + contentType.substring(b + 9))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.length() - 2);
            boolean file = part.substring(0, head).contains("filename=");
            p.put(key, file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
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
