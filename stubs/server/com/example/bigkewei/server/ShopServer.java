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
        volley("/webactivity/mall/duobao.html", p -> page("一元抢宝"));
        volley("/webactivity/mall/diy.html", p -> page("抢宝商品"));
        volley("/api/giftOrdersSubmit.do", ShopServer::giftOrdersSubmit);
        form("/api/zfbgetwxresult.do", ShopServer::zfbgetwxresult);
        form("/api/gethylist.do", ShopServer::gethylist);
        form("/api/pj.do", ShopServer::pj);
        form("/api/Login.do", ShopServer::login);
        form("/api/bandLogin.do", ShopServer::bandLogin);
        form("/api/register.do", ShopServer::register);
        form("/api/findpwd.do", p -> resetPwd(p, "password", ".{6,}", "密码不能少于6位"));
        form("/api/findpaypwd.do", p -> resetPwd(p, "payPwd", "\\d{6}", "支付密码须为6位数字"));
        form("/api/getMygiftCertificateDate.do", ShopServer::getMygiftCertificateDate);
        form("/api/sendGiftCertificate.do", ShopServer::sendGiftCertificate);
        form("/api/snedliquan.do", ShopServer::snedliquan);
        form("/api/looklpintro.do", ShopServer::looklpintro);
        form("/api/giftcard.do", ShopServer::giftcard);
        form("/api/getYeList.do", ShopServer::getYeList);
        form("/api/getIntegralShoppingDate.do", ShopServer::getIntegralShoppingDate);
        form("/api/inteShopConvert.do", ShopServer::inteShopConvert);
        form("/api/getShareGiftData.do", ShopServer::getShareGiftData);
        form("/api/GetMyAdminDate.do", ShopServer::getMyAdminDate);
        form("/api/SetTakeMoneyPwd.do", ShopServer::setTakeMoneyPwd);
        form("/api/bxphone.do", ShopServer::bxphone);
        form("/api/updatePwd.do", ShopServer::updatePwd);
        form("/api/updatePhone.do", ShopServer::updatePhone);
        volley("/api/helpcenterDetail.do", p -> helpPage("helpcenterDetail"));
        volley("/api/aboutprepDetail.do", p -> helpPage("aboutprepDetail"));
        form("/api/selectAddress.do", ShopServer::selectAddress);
        form("/api/AddAddress.do", ShopServer::addAddress);
        form("/api/editAddress.do", ShopServer::editAddress);
        form("/api/getCity.do", ShopServer::getCity);
        form("/api/getSureListDate.do", ShopServer::getSureListDate);
        form("/api/getsendtime.do", ShopServer::getSendTime);
        form("/api/logios.do", ShopServer::logios);
        form("/api/orderSubmit.do", ShopServer::orderSubmit);
        form("/api/adminPay.do", ShopServer::adminPay);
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
        volley("/api/getToken.do", ShopServer::getToken);
        volley("/api/giftRankingList.do", ShopServer::giftRankingList);
        form("/api/getliveclassify.do", ShopServer::getliveclassify);
        form("/api/getShoppingCartContentDate.do", ShopServer::getShoppingCartContentDate);
        form("/api/ShopCartNumberEdit.do", ShopServer::shopCartNumberEdit);
        form("/api/ShopCartState.do", ShopServer::shopCartState);
        form("/api/deleteShopCartGoods.do", ShopServer::deleteShopCartGoods);
        form("/api/getMyOrderListDetailDate.do", ShopServer::getMyOrderListDetailDate);
        form("/api/getMyOrderList.do", p -> ordersList(p, false));
        volley("/api/johnstonOrdersList.do", p -> ordersList(p, true));
        volley("/api/upadateOrdersState.do", ShopServer::updateOrdersState);
        form("/api/getLivingData.do", ShopServer::getLivingData);
        form("/api/getContent.do", ShopServer::getContent);
        form("/api/getLiveGoodsData.do", ShopServer::getLiveGoodsData);
        form("/api/getStr.do", ShopServer::getStr);
        form("/api/streamStatus.do", ShopServer::streamStatus);
        form("/api/getmemberPic.do", ShopServer::getmemberPic);
        volley("/api/isAbleEntryLiveInfo.do", ShopServer::isAbleEntryLiveInfo);
        volley("/api/giftList.do", ShopServer::giftList);
        volley("/api/getLiveCheck.do", ShopServer::getLiveCheck);
        volley("/api/getStreamStatus.do", ShopServer::streamStatus);
        volley("/api/changePlayType.do", ShopServer::changePlayType);
        volley("/api/liveChangeStatus.do", ShopServer::liveChangeStatus);
        volley("/api/liveSuppleInfo.do", ShopServer::liveSuppleInfo);
        volley("/api/streamReport.do", ShopServer::streamReport);
        form("/api/getFirstPageInterface.do", ShopServer::getFirstPageInterface);
        form("/api/xsqg.do", ShopServer::xsqg);
        form("/api/getmoredate.do", p -> todayPicks(p.get("max"), p.get("page")));
        form("/api/getmzlist.do", ShopServer::getmzlist);
        form("/api/getmzdetail.do", ShopServer::getmzdetail);
        form("/api/getMDdata.do", ShopServer::getMDdata);
        form("/api/CheckUpdate.do", ShopServer::checkUpdate);
        form("/api/getGoodsTypeitem.do", ShopServer::getGoodsTypeitem);
        form("/api/getProductListDate.do", ShopServer::getProductListDate);
        form("/api/getgoodstype.do", ShopServer::getgoodstype);
        form("/api/getHotSearchDate.do", p -> hotWords());
        form("/api/ShopCartNumber.do", p -> cartCount(reply("true", ""), p.get("memberId")));
        form("/api/getGoodsFollow.do", p -> follow(p, false));
        form("/api/getGoodsFollowNo.do", p -> follow(p, true));
        form("/api/getGoodsStore.do", ShopServer::getGoodsStore);
        form("/api/goodsShare.do", ShopServer::goodsShare);
        form("/api/ShopCartAdd.do", ShopServer::shopCartAdd);
        form("/api/getStoreGoods.do", ShopServer::getStoreGoods);
        form("/api/getMyAttentionDate.do", ShopServer::getMyAttentionDate);
        volley("/api/johnstonBasicInfor.do", ShopServer::johnstonBasicInfor);
        volley("/mall/goods.html", ShopServer::goodsPage);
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
    /** Gifts given in live rooms: liveId, memberId, memberName, memberPic, amount, time (millis). */
    private static final List<Map<String, Object>> LIVE_GIFTS = new ArrayList<Map<String, Object>>();
    /** Live categories: liveTypeId, typeName. */
    private static final List<Map<String, Object>> LIVE_TYPES = new ArrayList<Map<String, Object>>();
    /** Uploaded pictures by the photoName imgadd.do answered with. */
    private static final Map<String, byte[]> PICTURES = new LinkedHashMap<String, byte[]>();
    /** The shops by shop id: id, memberId, name, ico (logo), pic (banner), depict, johnstonVedioJsonList, data (decoration [{type, content}]);
     *  a reviewed one also johnTypeId, address, tel, longitude, latitude (seed "home".stores). */
    private static final Map<String, Map<String, Object>> SHOP_DECORATIONS = new LinkedHashMap<String, Map<String, Object>>();
    /** Agents: memberName, mobile, password, parentId (the memberId, or the mobile of the agent, who added them). */
    private static final List<Map<String, Object>> AGENTS = new ArrayList<Map<String, Object>>();
    /** Profit records, each with the memberId it is paid to and the ProfitDetailItem fields. */
    private static final List<Map<String, Object>> PROFITS = new ArrayList<Map<String, Object>>();
    /** Shop categories {johnTypeId, typeName}; goods types {goodsTypeId, goodsTypeName, properties [{goodsPropertyId, propertyName}]}. */
    private static final List<Map<String, Object>> SHOP_TYPES = new ArrayList<Map<String, Object>>();
    private static final List<Map<String, Object>> GOODS_TYPES = new ArrayList<Map<String, Object>>();
    private static int goodsCounter;
    /** Receiving addresses: memberId, receiptsiteId and the SelectAddessMode fields. */
    private static final List<Map<String, Object>> ADDRESSES = new ArrayList<Map<String, Object>>();
    /** Cart lines: memberId, goodsId, goodsNum, isSelect ("1" = goes into the next order). */
    private static final List<Map<String, Object>> CART = new ArrayList<Map<String, Object>>();
    /** Orders made by orderSubmit: ordersId, memberId, siteId, goods, total, dec, freight, payTotals, isPay ... */
    private static final List<Map<String, Object>> ORDERS = new ArrayList<Map<String, Object>>();
    /** The delivery type (isSpecialCar) each member last asked logios about; the next orderSubmit without a delivery time takes it to tell collecting in store from express. */
    private static final Map<String, String> DELIVERY = new HashMap<String, String>();
    /** Province/city/district tree served by getCity. */
    private static JSONArray cities;
    private static int siteCounter, orderCounter;
    /** Gift prices by giftId (seed "giftPrices"); gift orders by giftOrdersId, each with state "0" unpaid or "1" paid. */
    private static final Map<String, Integer> GIFT_PRICES = new HashMap<String, Integer>();
    private static final Map<String, Map<String, Object>> GIFT_ORDERS = new LinkedHashMap<String, Map<String, Object>>();
    private static int giftOrderCounter;
    /** Rating tags (seed "evaluateTags": clauseId, content) and the ratings stored by pj. */
    private static final List<Map<String, Object>> EVALUATE_TAGS = new ArrayList<Map<String, Object>>();
    private static final List<Map<String, String>> RATINGS = new ArrayList<Map<String, String>>();
    /** The profile fields a newly registered member starts with (seed "newMember"). */
    private static JSONObject newMember;
    /** Coupon kinds by bonusTypeId: title, bonusPay, criteriaType, criteria, indate, remark, pic, buyingInte (points price), sendable, shareGift. */
    private static final Map<String, Map<String, Object>> BONUS_TYPES = new LinkedHashMap<String, Map<String, Object>>();
    /** The members' coupons, each {bonusId, memberId, bonusTypeId, state "1" valid / "2" expired / "3" used}. */
    private static final List<Map<String, Object>> COUPONS = new ArrayList<Map<String, Object>>();
    private static int bonusCounter;
    /** Gift cards by 16-digit number: pwd, value, used "0"/"1". */
    private static final Map<String, Map<String, Object>> GIFT_CARDS = new LinkedHashMap<String, Map<String, Object>>();
    /** Every member's balance changes, oldest first (YeMode's fields). */
    private static final List<Map<String, Object>> BALANCE_LOG = new ArrayList<Map<String, Object>>();
    private static final List<String> LP_INTRO = new ArrayList<String>();
    /** Help and about pages by name: {title, body}. */
    private static final Map<String, Map<String, Object>> HELP_PAGES = new LinkedHashMap<String, Map<String, Object>>();
    /** Browse data (seed "browse"): categories {goodsTypeId, typeName, parentId}, goods {id: {goodsTypeId, newPrice, pic, depict, rdpType,
     *  tagType, moods, storeId, johnTypeId, activityId, activityEndTime, discount, recommend}}, hotWords.
     *  A member's followed goods ids are the member field "follows". */
    private static JSONObject browse;

    /** The home page: banners, sections, flash-sale and case-sale activities (each with its end time endAt), today's picks, app version. */
    private static JSONObject home;
    private static final List<Map<String, Object>> HOME_ACTIVITIES = new ArrayList<Map<String, Object>>();
    /** Live rooms by liveId (seed "lives"): the LiveItemDataBean fields, liveTypeId, memberId (the anchor),
     *  playType, streams {"0": phone, "1": camera} ("connected"/"disconnected"), goods (goods ids), maxMembers. */
    private static final Map<String, Map<String, Object>> LIVES = new LinkedHashMap<String, Map<String, Object>>();
    /** Gift kinds (seed "giftKinds": giftId, giftName, pic); their prices are GIFT_PRICES. */
    private static final List<Map<String, Object>> GIFT_KINDS = new ArrayList<Map<String, Object>>();
    /** Seed "liveShare" (title, desc, imgUrl) and "chatFilterWords". */
    private static JSONObject liveShare;
    private static final List<String> CHAT_FILTER_WORDS = new ArrayList<String>();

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
            s.createContext("/down/img/", ShopServer::image);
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
            GIFT_PRICES.clear();
            GIFT_ORDERS.clear();
            giftOrderCounter = 0;
            JSONObject prices = seed.getJSONObject("giftPrices");
            for (String id : prices.keySet()) {
                GIFT_PRICES.put(id, prices.getInteger(id));
            }
            EVALUATE_TAGS.clear();
            RATINGS.clear();
            JSONArray tags = seed.getJSONArray("evaluateTags");
            for (int i = 0; i < tags.size(); i++) {
                EVALUATE_TAGS.add(new LinkedHashMap<String, Object>(tags.getJSONObject(i)));
            }
            newMember = seed.getJSONObject("newMember");
            ADDRESSES.clear();
            CART.clear();
            ORDERS.clear();
            DELIVERY.clear();
            siteCounter = 3000;
            orderCounter = 5000;
            cities = seed.getJSONArray("cities");
            for (Object a : seed.getJSONArray("addresses")) {
                Map<String, Object> m = new LinkedHashMap<String, Object>((JSONObject) a);
                m.put("receiptsiteId", String.valueOf(++siteCounter));
                ADDRESSES.add(m);
            }
            for (Object c : seed.getJSONArray("cart")) {
                CART.add(new LinkedHashMap<String, Object>((JSONObject) c));
            }
            BONUS_TYPES.clear();
            for (Object t : seed.getJSONArray("bonusTypes")) {
                BONUS_TYPES.put(((JSONObject) t).getString("bonusTypeId"), new LinkedHashMap<String, Object>((JSONObject) t));
            }
            COUPONS.clear();
            for (Object c : seed.getJSONArray("coupons")) {
                COUPONS.add(new LinkedHashMap<String, Object>((JSONObject) c));
            }
            bonusCounter = 9100;
            GIFT_CARDS.clear();
            for (Object c : seed.getJSONArray("giftCards")) {
                GIFT_CARDS.put(((JSONObject) c).getString("cardNum"), new LinkedHashMap<String, Object>((JSONObject) c));
            }
            BALANCE_LOG.clear();
            for (Object l : seed.getJSONArray("balanceLog")) {
                BALANCE_LOG.add(new LinkedHashMap<String, Object>((JSONObject) l));
            }
            LP_INTRO.clear();
            LP_INTRO.addAll(seed.getJSONArray("lpIntro").toJavaList(String.class));
            HELP_PAGES.clear();
            JSONObject pages = seed.getJSONObject("helpPages");
            for (String name : pages.keySet()) {
                HELP_PAGES.put(name, new LinkedHashMap<String, Object>(pages.getJSONObject(name)));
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
            LIVES.clear();
            for (Object l : seed.getJSONArray("lives")) {
                Map<String, Object> m = new LinkedHashMap<String, Object>((JSONObject) l);
                m.put("streams", new LinkedHashMap<String, Object>(((JSONObject) l).getJSONObject("streams")));
                LIVES.put(((JSONObject) l).getString("liveId"), m);
            }
            GIFT_KINDS.clear();
            for (Object g : seed.getJSONArray("giftKinds")) {
                GIFT_KINDS.add(new LinkedHashMap<String, Object>((JSONObject) g));
            }
            liveShare = seed.getJSONObject("liveShare");
            CHAT_FILTER_WORDS.clear();
            CHAT_FILTER_WORDS.addAll(seed.getJSONArray("chatFilterWords").toJavaList(String.class));
            home = seed.getJSONObject("home");
            HOME_ACTIVITIES.clear();
            for (Object a : home.getJSONArray("activities")) {
                Map<String, Object> m = new LinkedHashMap<String, Object>((JSONObject) a);
                m.put("endAt", System.currentTimeMillis() + ((JSONObject) a).getLongValue("endsIn") * 1000);
                HOME_ACTIVITIES.add(m);
            }
            for (Object o : home.getJSONArray("stores")) {
                JSONObject st = (JSONObject) o;
                SHOP_DECORATIONS.get(st.getString("id")).putAll(st);
            }
            browse = seed.getJSONObject("browse");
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

    /** Sets one field of a shop (e.g. its store type johnTypeId), as the shop owner's screens would. */
    public static void setShopField(String shopId, String key, Object value) {
        synchronized (STATE) {
            SHOP_DECORATIONS.get(shopId).put(key, value);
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
        shop.put("depict", p.get("johnstonDesc"));
        shop.put("address", p.getOrDefault("address", ""));
        shop.put("tel", p.getOrDefault("tel", ""));
        shop.put("johnstonCid", p.get("johnstonCid"));
        shop.put("pic", IMG + p.get("bannerPic"));
        shop.put("johnstonVedioJsonList", new ArrayList<Object>());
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

    /** The address of the goods' first picture, "" if it has none; seeded goods without goodsPics have the one named by their id. */
    private static String firstPic(Map<String, Object> g) {
        List<?> pics = (List<?>) g.getOrDefault("goodsPics", java.util.Arrays.asList(g.get("id") + ".png"));
        return pics.isEmpty() ? "" : IMG + pics.get(0);
    }

    /** Whether the goods exists and its shop has not deleted it (deleted goods stay for their orders). */
    private static boolean listed(Object goodsId) {
        return GOODS.containsKey(goodsId) && !GOODS.get(goodsId).containsKey("deleted");
    }

    /** The goods of shop shopId on sale (type "1" or "") or in the warehouse (type "2"), with both counts. */
    private static Object myGoodsList(Map<String, String> p) {
        String shelf = "2".equals(p.get("type")) ? "2" : "1";
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        int onSale = 0;
        int warehouse = 0;
        for (Map<String, Object> g : GOODS.values()) {
            if (!p.get("shopId").equals(g.get("shopId")) || !listed(g.get("id"))) {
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
                d.put("pic", firstPic(g));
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

    /** Marks the goods deleted: it leaves the shop's lists and the carts, its orders keep it. */
    private static Object deleteGoods(Map<String, String> p) {
        if (!listed(p.get("goodsId"))) {
            return reply(false, "商品不存在");
        }
        GOODS.get(p.get("goodsId")).put("deleted", "1");
        CART.removeIf(c -> c.get("goodsId").equals(p.get("goodsId")));
        return reply(true, "删除成功");
    }

    /** The member's addresses (copies), in the order they were added. */
    public static List<Map<String, Object>> addresses(String memberId) {
        synchronized (STATE) {
            return copies(ADDRESSES, memberId);
        }
    }

    /** The member's orders (copies). */
    public static List<Map<String, Object>> orders(String memberId) {
        synchronized (STATE) {
            return copies(ORDERS, memberId);
        }
    }

    /** The member's cart lines (copies). */
    public static List<Map<String, Object>> cart(String memberId) {
        synchronized (STATE) {
            return copies(CART, memberId);
        }
    }

    /** Sets one field of a member record, as the member's own screens would (e.g. payPwd). */
    public static void setMemberField(String memberId, String key, Object value) {
        synchronized (STATE) {
            MEMBERS.get(memberId).put(key, value);
        }
    }

    /** Sets one field of an order (e.g. isPay, ordersState), for tests. */
    public static void setOrderField(String ordersId, String key, Object value) {
        synchronized (STATE) {
            order(ordersId).put(key, value);
        }
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows, String memberId) {
        List<Map<String, Object>> copy = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : rows) {
            if (memberId.equals(r.get("memberId"))) {
                copy.add(new LinkedHashMap<String, Object>(r));
            }
        }
        return copy;
    }

    /** The gift orders so far (copies), each {giftOrdersId, ordersNum, memberId, giftId, giftNum, liveId, payWay, payAmount, state}. */
    public static List<Map<String, Object>> giftOrders() {
        synchronized (STATE) {
            List<Map<String, Object>> copy = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> o : GIFT_ORDERS.values()) {
                copy.add(new LinkedHashMap<String, Object>(o));
            }
            return copy;
        }
    }

    /** The ratings stored by pj (copies), each {memberId, goodsId, ordersId, content, clauseIds, fw, wl, stars}. */
    public static List<Map<String, String>> ratings() {
        synchronized (STATE) {
            List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
            for (Map<String, String> r : RATINGS) {
                copy.add(new LinkedHashMap<String, String>(r));
            }
            return copy;
        }
    }

    /** The coupons of that member (copies), each {bonusId, memberId, bonusTypeId, state}. */
    public static List<Map<String, Object>> coupons(String memberId) {
        synchronized (STATE) {
            List<Map<String, Object>> copy = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : COUPONS) {
                if (c.get("memberId").equals(memberId)) {
                    copy.add(new LinkedHashMap<String, Object>(c));
                }
            }
            return copy;
        }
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
        // The code is worked out from the phone's hash and the running smsCounter, so it is the
        // same every time the same requests follow a reset. It is only kept in SMS_CODES, where
        // smsCode and the checks in register, resetPwd, addAgent and updatePhone read it. Nothing
        // is sent to the phone, whereas a verification-code service sends the code to that number
        // by SMS.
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
        BigDecimal profit = new BigDecimal("0.00");
        for (Map<String, Object> pr : copies(PROFITS, p.get("memberId"))) {
            profit = profit.add(new BigDecimal(String.valueOf(pr.get("profile"))));
        }
        r.put("profit", profit.toString());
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
        // The token is just the user id in Base64, and RongIMClient.connect as shown here decodes
        // it back into that user. A RongCloud token is issued by RongCloud's server for the app's
        // key and cannot be read back this way.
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

    /** A copy of a live room as the list rows read it. */
    private static Map<String, Object> liveRow(Map<String, Object> l) {
        Map<String, Object> r = new LinkedHashMap<String, Object>(l);
        r.remove("streams");
        r.remove("goods");
        return r;
    }

    /** Live rooms of a category (all for a blank or "0" category), newest first, max per page. */
    private static Object getLivingData(Map<String, String> p) {
        String type = p.get("liveTypeId");
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : LIVES.values()) {
            if (isBlank(type) || "0".equals(type) || type.equals(String.valueOf(l.get("liveTypeId")))) {
                all.add(0, liveRow(l));
            }
        }
        int max = Integer.parseInt(isBlank(p.get("max")) ? "20" : p.get("max"));
        int page = Integer.parseInt(isBlank(p.get("page")) ? "1" : p.get("page"));
        List<Map<String, Object>> data = all.subList(Math.min(all.size(), (page - 1) * max), Math.min(all.size(), page * max));
        if (data.isEmpty()) {
            return reply(false, "暂无直播");
        }
        Map<String, Object> r = reply(true, "获取成功");
        r.put("data", new ArrayList<Map<String, Object>>(data));
        return r;
    }

    /** What a live share shows: the room named by key, else the shop's own share text. */
    private static Object getContent(Map<String, String> p) {
        Map<String, Object> l = LIVES.get(p.get("key"));
        Map<String, Object> r = reply(true, "直播信息获取成功!");
        r.put("title", l == null ? liveShare.getString("title") : l.get("liveTitle"));
        r.put("desc", l == null ? liveShare.getString("desc") : l.get("liveSubTitle"));
        r.put("imgUrl", l == null ? liveShare.getString("imgUrl") : l.get("livepic"));
        return r;
    }

    /** The goods of a live room, from GOODS. */
    private static Object getLiveGoodsData(Map<String, String> p) {
        Map<String, Object> l = LIVES.get(p.get("liveId"));
        if (l == null) {
            return reply(false, "直播间不存在");
        }
        List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
        for (Object id : (List<?>) l.get("goods")) {
            Map<String, Object> g = GOODS.get(String.valueOf(id));
            if (g != null) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("goodsId", g.get("id"));
                row.put("actiGoodsId", g.get("id"));
                row.put("title", g.get("title"));
                row.put("actigoodstitle", g.get("title"));
                row.put("goingprice", g.get("price"));
                row.put("oldprice", g.get("price"));
                row.put("actigoodsnum", String.valueOf(g.get("stock")));
                row.put("pic", "http://www.shop.example/down/img/goods" + g.get("id") + ".png");
                row.put("url", GOODS_URL);
                goods.add(row);
            }
        }
        Map<String, Object> r = reply(true, goods.isEmpty() ? "主播没有设置商品" : "获取成功");
        r.put("actigoodslist", goods);
        return r;
    }

    /** Chat filter: code 1 when the text holds a filtered word. */
    private static Object getStr(Map<String, String> p) {
        String str = String.valueOf(p.get("str"));
        int code = 0;
        for (String w : CHAT_FILTER_WORDS) {
            if (str.contains(w)) {
                code = 1;
            }
        }
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("code", code);
        r.put("message", code == 1 ? "含有敏感词" : "通过");
        return r;
    }

    /** The streams of a live room: [0] the phone (playType "0"), [1] the camera (playType "1"). */
    private static Object streamStatus(Map<String, String> p) {
        Map<String, Object> l = LIVES.get(p.get("liveId"));
        if (l == null) {
            return reply(false, "直播间不存在");
        }
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (String type : new String[] {"0", "1"}) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("playType", type);
            row.put("streamId", l.get("liveId") + "-" + type);
            row.put("streamStatus", ((Map<?, ?>) l.get("streams")).get(type));
            data.add(row);
        }
        Map<String, Object> r = reply(true, "获取成功");
        r.put("data", data);
        return r;
    }

    /** The avatars of the comma-separated members, in their order. */
    private static Object getmemberPic(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (String id : String.valueOf(p.get("memberIds")).split(",")) {
            Map<String, Object> m = MEMBERS.get(id.trim());
            if (m != null) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("memberId", m.get("memberId"));
                row.put("pic", m.get("pic"));
                data.add(row);
            }
        }
        if (data.isEmpty()) {
            return reply(false, "没有找到成员头像");
        }
        Map<String, Object> r = reply(true, "获取成功");
        r.put("data", data);
        return r;
    }

    private static Object isAbleEntryLiveInfo(Map<String, String> p) {
        Map<String, Object> l = LIVES.get(p.get("liveId"));
        if (l == null) {
            return reply(false, "直播间不存在");
        }
        if (!"7".equals(String.valueOf(l.get("liveStatus")))) {
            return reply(false, "直播未开始");
        }
        return reply(true, "可以进入直播间!");
    }

    /** The gift kinds with their prices (GIFT_PRICES), max per page. */
    private static Object giftList(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : GIFT_KINDS) {
            Map<String, Object> row = new LinkedHashMap<String, Object>(g);
            row.put("price", String.valueOf(GIFT_PRICES.get(String.valueOf(g.get("giftId")))));
            data.add(row);
        }
        if (!isBlank(p.get("max")) && !isBlank(p.get("page"))) {
            int max = Integer.parseInt(p.get("max")), page = Integer.parseInt(p.get("page"));
            data = new ArrayList<Map<String, Object>>(data.subList(Math.min(data.size(), (page - 1) * max), Math.min(data.size(), page * max)));
        }
        Map<String, Object> r = reply(true, "获取成功");
        r.put("data", data);
        return r;
    }

    /** The live room of an anchor, with the anchor's name and avatar. */
    private static Object getLiveCheck(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        for (Map<String, Object> l : LIVES.values()) {
            if (m != null && m.get("memberId").equals(l.get("memberId"))) {
                Map<String, Object> r = reply(true, "获取成功");
                r.putAll(liveRow(l));
                r.put("memberName", urlDecode(String.valueOf(m.get("memberName"))));
                r.put("pic", m.get("pic"));
                for (Map<String, Object> t : LIVE_TYPES) {
                    if (String.valueOf(t.get("liveTypeId")).equals(String.valueOf(l.get("liveTypeId")))) {
                        r.put("typeName", t.get("typeName"));
                    }
                }
                return r;
            }
        }
        return reply(false, "您还没有直播间");
    }

    private static Object changePlayType(Map<String, String> p) {
        Map<String, Object> l = LIVES.get(p.get("liveId"));
        if (l == null || !("0".equals(p.get("playType")) || "1".equals(p.get("playType")))) {
            return reply(false, "修改失败");
        }
        l.put("playType", p.get("playType"));
        return reply(true, "修改成功");
    }

    /** Sets a room's state: "0" ends the live (playback of its recording), "1" trailer, "7" live. */
    private static Object liveChangeStatus(Map<String, String> p) {
        Map<String, Object> l = LIVES.get(p.get("liveId"));
        String st = p.get("liveStatus");
        if (l == null || !("0".equals(st) || "1".equals(st) || "7".equals(st))) {
            return reply(false, "修改直播状态失败");
        }
        l.put("liveStatus", Integer.parseInt(st));
        if ("0".equals(st)) {
            l.put("playbackAddr", "http://www.playback.example/down/video/" + l.get("liveId") + ".mp4");
        }
        return reply(true, "修改直播状态成功");
    }

    /** The streaming service's report of a push to a room's publish url (liveUrl, the phone): its stream
     *  "connected" (the room is live, 7) or "disconnected". */
    private static Object streamReport(Map<String, String> p) {
        for (Map<String, Object> l : LIVES.values()) {
            if (String.valueOf(l.get("liveUrl")).equals(p.get("url"))) {
                boolean on = "connected".equals(p.get("status"));
                setLiveStream((String) l.get("liveId"), "0", on ? "connected" : "disconnected");
                if (on) {
                    setLiveStatus((String) l.get("liveId"), 7);
                }
                return reply(true, "已收到");
            }
        }
        return reply(false, "推流地址不存在");
    }

    /** The anchor's settings of a room (title, subtitle, memo, time, place, category, picture). */
    private static Object liveSuppleInfo(Map<String, String> p) {
        Map<String, Object> l = LIVES.get(p.get("liveId"));
        if (l == null) {
            return reply(false, "直播间不存在");
        }
        if (isBlank(p.get("liveTitle"))) {
            return reply(false, "请填写直播标题");
        }
        for (String k : new String[] {"liveTypeId", "liveAddress", "liveTime", "livepic", "liveTitle", "liveSubTitle", "liveMemo"}) {
            if (p.get(k) != null) {
                l.put(k, p.get(k));
            }
        }
        return reply(true, "设置成功");
    }

    /** A copy of a live room, for tests. */
    public static Map<String, Object> live(String liveId) {
        synchronized (STATE) {
            return LIVES.get(liveId) == null ? null : new LinkedHashMap<String, Object>(LIVES.get(liveId));
        }
    }

    /** For tests: what the streaming server reports for a room's phone ("0") or camera ("1") stream. */
    @SuppressWarnings("unchecked")
    public static void setLiveStream(String liveId, String playType, String status) {
        synchronized (STATE) {
            ((Map<String, Object>) LIVES.get(liveId).get("streams")).put(playType, status);
        }
    }

    /** For tests: the live categories are all removed. */
    public static void clearLiveTypes() {
        synchronized (STATE) {
            LIVE_TYPES.clear();
        }
    }

    /** For tests: a room's state changed elsewhere (0 playback, 1 trailer, 7 live). */
    public static void setLiveStatus(String liveId, int status) {
        synchronized (STATE) {
            LIVES.get(liveId).put("liveStatus", status);
        }
    }

    /** The member whose member number or phone that is, or null. */
    private static Map<String, Object> memberByNumOrPhone(String num) {
        for (Map<String, Object> m : MEMBERS.values()) {
            if (String.valueOf(m.get("memberNum")).equals(num)) {
                return m;
            }
        }
        return memberByPhone(num);
    }

    /** Gives the member a new valid coupon of that kind. */
    private static void addCoupon(Object memberId, String bonusTypeId) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("bonusId", String.valueOf(++bonusCounter));
        c.put("memberId", memberId);
        c.put("bonusTypeId", bonusTypeId);
        c.put("state", "1");
        COUPONS.add(c);
    }

    /** A list reply that is never empty: its elements carry status "true", or it is one element with status "false" and the message. */
    private static List<Map<String, Object>> listReply(List<Map<String, Object>> items, String emptyMessage) {
        if (items.isEmpty()) {
            items.add(reply("false", emptyMessage));
        }
        return items;
    }

    private static Object getMygiftCertificateDate(Map<String, String> p) {
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : COUPONS) {
            if (c.get("memberId").equals(p.get("memberId")) && c.get("state").equals(p.get("isIndate"))) {
                Map<String, Object> r = reply("true", "");
                r.putAll(BONUS_TYPES.get(c.get("bonusTypeId")));
                r.put("title", "¥" + r.get("bonusPay"));
                r.put("bonusId", c.get("bonusId"));
                mine.add(r);
            }
        }
        int max = Integer.parseInt(p.get("max"));
        int from = (Integer.parseInt(p.get("page")) - 1) * max;
        return listReply(new ArrayList<Map<String, Object>>(mine.subList(Math.min(from, mine.size()), Math.min(from + max, mine.size()))), "暂无礼券");
    }

    private static Object sendGiftCertificate(Map<String, String> p) {
        List<Map<String, Object>> kinds = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : BONUS_TYPES.values()) {
            if ("1".equals(t.get("sendable"))) {
                Map<String, Object> r = reply("true", "请选择要赠送的礼券");
                r.put("bonusTypeId", t.get("bonusTypeId"));
                r.put("pic", t.get("pic"));
                kinds.add(r);
            }
        }
        return listReply(kinds, "暂无可赠送的礼券");
    }

    private static Object snedliquan(Map<String, String> p) {
        Map<String, Object> t = BONUS_TYPES.get(p.get("bonusTypeId"));
        if (t == null || !"1".equals(t.get("sendable"))) {
            return reply("false", "该礼券不能赠送");
        }
        Map<String, Object> to = memberByNumOrPhone(p.get("memberNum"));
        if (to == null) {
            return reply("false", "会员不存在");
        }
        addCoupon(to.get("memberId"), (String) t.get("bonusTypeId"));
        return reply("true", "赠送成功");
    }

    private static Object looklpintro(Map<String, String> p) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (String c : LP_INTRO) {
            Map<String, Object> r = reply("true", "");
            r.put("content", c);
            items.add(r);
        }
        return listReply(items, "暂无说明");
    }

    private static Object giftcard(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        Map<String, Object> card = GIFT_CARDS.get(p.get("cardNum"));
        if (m == null) {
            return reply("false", "用户不存在");
        }
        if (card == null || !card.get("pwd").equals(p.get("pwd"))) {
            return reply("false", "卡号或密码错误");
        }
        if ("1".equals(card.get("used"))) {
            return reply("false", "该礼品卡已使用");
        }
        card.put("used", "1");
        String balance = new BigDecimal(String.valueOf(m.get("balance"))).add(new BigDecimal((String) card.get("value"))).setScale(2).toPlainString();
        m.put("balance", balance);
        Map<String, Object> log = new LinkedHashMap<String, Object>();
        log.put("memberBalanceLogId", String.valueOf(BALANCE_LOG.size() + 1));
        log.put("memberId", m.get("memberId"));
        log.put("logType", "1");
        log.put("title", "礼品卡充值");
        log.put("dtitle", "礼品卡" + p.get("cardNum"));
        log.put("payWay", "礼品卡");
        log.put("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        log.put("balancePay", card.get("value"));
        log.put("dealNum", p.get("cardNum"));
        log.put("balance", balance);
        BALANCE_LOG.add(log);
        return reply("true", "充值成功，" + card.get("value") + "元已存入余额");
    }

    private static Object getYeList(Map<String, String> p) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : BALANCE_LOG) {
            if (l.get("memberId").equals(p.get("memberId"))) {
                Map<String, Object> r = reply("true", "");
                r.putAll(l);
                items.add(0, r);
            }
        }
        return listReply(items, "暂无余额明细");
    }

    private static Object getIntegralShoppingDate(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return listReply(new ArrayList<Map<String, Object>>(), "用户不存在");
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : BONUS_TYPES.values()) {
            if (!"".equals(t.get("buyingInte"))) {
                Map<String, Object> r = reply("true", "");
                r.put("bonusTypeId", t.get("bonusTypeId"));
                r.put("title", t.get("title"));
                r.put("bonusPic", t.get("pic"));
                r.put("buyingInte", t.get("buyingInte"));
                r.put("indate", t.get("indate"));
                r.put("userInte", m.get("integral"));
                items.add(r);
            }
        }
        return listReply(items, "暂无可兑换的礼券");
    }

    private static Object inteShopConvert(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        Map<String, Object> t = BONUS_TYPES.get(p.get("bonusTypeId"));
        if (m == null || t == null || "".equals(t.get("buyingInte"))) {
            return reply("false", "该礼券不能兑换");
        }
        int left = Integer.parseInt(String.valueOf(m.get("integral"))) - Integer.parseInt((String) t.get("buyingInte"));
        if (left < 0) {
            return reply("false", "积分不足");
        }
        m.put("integral", String.valueOf(left));
        addCoupon(m.get("memberId"), (String) t.get("bonusTypeId"));
        Map<String, Object> r = reply("true", "兑换成功");
        r.put("userIntegral", String.valueOf(left));
        return r;
    }

    private static Object getShareGiftData(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply("false", "用户不存在");
        }
        for (Map<String, Object> t : BONUS_TYPES.values()) {
            if ("1".equals(t.get("shareGift"))) {
                Map<String, Object> r = reply("true", "");
                r.put("title", "¥" + t.get("bonusPay"));
                r.put("criteriaType", Integer.parseInt((String) t.get("criteriaType")));
                r.put("criteria", t.get("criteria"));
                r.put("memberCode", m.get("memberNum"));
                r.put("shareUrl", "http://www.shop.example/share.html?memberCode=" + m.get("memberNum"));
                return r;
            }
        }
        return reply("false", "暂无分享礼券");
    }

    /** The member with that phone and password, or null. */
    private static Map<String, Object> memberByPassword(Map<String, String> p) {
        Map<String, Object> m = memberByPhone(p.get("phone"));
        return m != null && m.get("password").equals(p.get("pwd")) ? m : null;
    }

    private static Map<String, Object> loggedIn(Map<String, Object> m, String message) {
        Map<String, Object> r = reply("true", message);
        r.put("memberId", m.get("memberId"));
        r.put("role", m.get("role"));
        return r;
    }

    /** By phone and password, or (phone "") by a bound openid or qqopenid. */
    private static Object login(Map<String, String> p) {
        if (!"".equals(p.get("phone"))) {
            Map<String, Object> m = memberByPassword(p);
            return m == null ? reply("false", "手机号或密码错误") : loggedIn(m, "登录成功");
        }
        for (Map<String, Object> m : MEMBERS.values()) {
            for (String key : new String[] {"openid", "qqopenid"}) {
                if (!"".equals(p.get(key)) && p.get(key).equals(m.get(key))) {
                    return loggedIn(m, "登录成功");
                }
            }
        }
        return reply("false", "该账号尚未绑定");
    }

    /** Binds the third-party ids sent to the member with that phone and password. */
    private static Object bandLogin(Map<String, String> p) {
        Map<String, Object> m = memberByPassword(p);
        if (m == null) {
            return reply("false", "手机号或密码错误");
        }
        for (String key : new String[] {"openid", "qqopenid"}) {
            if (!"".equals(p.get(key))) {
                m.put(key, p.get(key));
            }
        }
        return loggedIn(m, "绑定成功");
    }

    /** True if code is the last SMS code sent to that phone; a matching code is used up. */
    private static boolean useCode(String phone, String code) {
        return code != null && code.equals(SMS_CODES.get(phone)) && SMS_CODES.remove(phone) != null;
    }

    private static Object register(Map<String, String> p) {
        String phone = p.get("phone");
        String referrer = p.get("sharednum");
        if (memberByPhone(phone) != null) {
            return reply("false", "该手机号已注册");
        }
        if (p.get("pwd").length() < 6) {
            return reply("false", "密码不能少于6位");
        }
        if (!"".equals(referrer) && memberByNumOrPhone(referrer) == null) {
            return reply("false", "推荐人不存在");
        }
        if (!useCode(phone, p.get("code"))) {
            return reply("false", "验证码错误");
        }
        int id = 0;
        for (String k : MEMBERS.keySet()) {
            id = Math.max(id, Integer.parseInt(k));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>(newMember);
        m.put("memberId", String.valueOf(id + 1));
        m.put("phone", phone);
        m.put("password", p.get("pwd"));
        m.put("memberName", phone);
        m.put("memberNum", phone);
        m.put("referrer", referrer);
        Map<String, Object> sharer = "".equals(referrer) ? null : memberByNumOrPhone(referrer);
        for (Map<String, Object> t : BONUS_TYPES.values()) {
            if (sharer != null && "1".equals(t.get("shareGift"))) {
                addCoupon(sharer.get("memberId"), (String) t.get("bonusTypeId"));
                addCoupon(m.get("memberId"), (String) t.get("bonusTypeId"));
            }
        }
        MEMBERS.put(String.valueOf(id + 1), m);
        return reply("true", "注册成功");
    }

    /** findpwd / findpaypwd: sets field of the member with that phone to pwd once the SMS code matches. */
    private static Object resetPwd(Map<String, String> p, String field, String rule, String ruleMessage) {
        Map<String, Object> m = memberByPhone(p.get("phone"));
        if (m == null) {
            return reply("false", "该手机号未注册");
        }
        if (!p.get("pwd").matches(rule)) {
            return reply("false", ruleMessage);
        }
        if (!useCode(p.get("phone"), p.get("code"))) {
            return reply("false", "验证码错误");
        }
        m.put(field, p.get("pwd"));
        return reply("true", "设置成功");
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

    private static Map<String, Object> address(String memberId, String siteId) {
        for (Map<String, Object> a : ADDRESSES) {
            if (a.get("memberId").equals(memberId) && a.get("receiptsiteId").equals(siteId)) {
                return a;
            }
        }
        return null;
    }

    private static Object selectAddress(Map<String, String> p) {
        List<Map<String, Object>> list = copies(ADDRESSES, String.valueOf(p.get("memberId")));
        for (Map<String, Object> a : list) {
            a.putAll(reply("true", ""));
        }
        if (list.isEmpty()) {
            list.add(reply("0", "您还没有收货地址,请添加"));
        }
        return list;
    }

    private static final String[] ADDRESS_FIELDS = { "siteName", "province", "city", "district", "consignee", "phone", "isDefault",
            "latitude", "longitude", "title", "alternateMobile", "detailedAdds" };

    /** Checks and stores the address fields; a default address (or a member's first one) clears the others' flag. Answers "true" or why not. */
    private static Object saveAddress(Map<String, Object> a, Map<String, String> p) {
        String phone = p.get("phone");
        if (!MEMBERS.containsKey(p.get("memberId")) || isEmpty(p.get("consignee")) || isEmpty(p.get("province"))
                || isEmpty(p.get("siteName")) || phone == null || phone.length() != 11) {
            return "收货地址信息不完整";
        }
        for (String k : ADDRESS_FIELDS) {
            a.put(k, p.get(k) == null ? "" : p.get(k));
        }
        if (!ADDRESSES.contains(a)) {
            a.put("memberId", p.get("memberId"));
            a.put("receiptsiteId", String.valueOf(++siteCounter));
            ADDRESSES.add(a);
        }
        if (a.get("isDefault").equals("1") || copies(ADDRESSES, p.get("memberId")).size() == 1) {
            for (Map<String, Object> o : ADDRESSES) {
                if (o.get("memberId").equals(p.get("memberId"))) {
                    o.put("isDefault", o == a ? "1" : "0");
                }
            }
        }
        return "true";
    }

    private static Object addAddress(Map<String, String> p) {
        return saveAddress(new LinkedHashMap<String, Object>(), p);
    }

    private static Object editAddress(Map<String, String> p) {
        Map<String, Object> a = address(p.get("memberId"), p.get("receiptsiteId"));
        return a == null ? "收货地址不存在" : saveAddress(a, p);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Object getCity(Map<String, String> p) {
        Map<String, Object> r = reply("true", "");
        r.put("jsonString", cities.toJSONString());
        return r;
    }

    private static BigDecimal money(Object v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** The member's ticked cart lines. */
    private static List<Map<String, Object>> chosenLines(String memberId) {
        List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : CART) {
            if (c.get("memberId").equals(memberId) && "1".equals(c.get("isSelect"))) {
                lines.add(c);
            }
        }
        return lines;
    }

    private static BigDecimal goodsTotal(List<Map<String, Object>> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> c : lines) {
            total = total.add(money(GOODS.get(c.get("goodsId")).get("price")).multiply(new BigDecimal(String.valueOf(c.get("goodsNum")))));
        }
        return money(total);
    }

    /** The member's valid coupon with that id, or null. */
    private static Map<String, Object> coupon(String memberId, String bonusId) {
        for (Map<String, Object> c : COUPONS) {
            if (c.get("bonusId").equals(bonusId) && c.get("memberId").equals(memberId) && c.get("state").equals("1")) {
                return c;
            }
        }
        return null;
    }

    /** What the coupon takes off the goods total, or null when it does not apply: below its minimum, or (kind "1") without its goods. */
    private static BigDecimal couponPay(Map<String, Object> c, List<Map<String, Object>> lines) {
        Map<String, Object> t = c == null ? null : BONUS_TYPES.get(c.get("bonusTypeId"));
        if (t == null || goodsTotal(lines).compareTo(money(t.get("criteria"))) < 0) {
            return null;
        }
        for (Map<String, Object> l : lines) {
            if (!"1".equals(t.get("criteriaType")) || GOODS.get(l.get("goodsId")).get("title").equals(t.get("goodsName"))) {
                return money(t.get("bonusPay"));
            }
        }
        return null;
    }

    /** Special car costs 20; express and collecting in store are free, as SureList shows before any choice. */
    private static BigDecimal freight(String isSpecialCar) {
        return money(isSpecialCar.equals("2") ? 20 : 0);
    }

    private static Object getSureListDate(Map<String, String> p) {
        String memberId = p.get("memberId");
        List<Map<String, Object>> lines = chosenLines(memberId);
        if (!MEMBERS.containsKey(memberId) || lines.isEmpty()) {
            return reply("false", "请选择要结算的商品");
        }
        Map<String, Object> r = reply("true", "");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : lines) {
            Map<String, Object> g = GOODS.get(c.get("goodsId"));
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("pic", "http://www.shop.example/down/img/" + g.get("id") + ".png");
            item.put("title", g.get("title"));
            item.put("price", g.get("price"));
            item.put("goodsNum", String.valueOf(c.get("goodsNum")));
            list.add(item);
        }
        r.put("list", list);
        r.put("total", goodsTotal(lines).toPlainString());
        r.put("invoiceBalance", MEMBERS.get(memberId).get("balance"));
        Map<String, Object> site = null;
        for (Map<String, Object> a : copies(ADDRESSES, memberId)) {
            if (site == null || "1".equals(a.get("isDefault"))) {
                site = a;
            }
        }
        r.put("siteId", site == null ? "" : site.get("receiptsiteId"));
        r.put("receiptName", site == null ? "" : site.get("consignee"));
        r.put("phoneNum", site == null ? "" : site.get("phone"));
        r.put("receiptSite", site == null ? "" : site.get("detailedAdds"));
        return r;
    }

    /** Special-car slots: two-hour windows from 9:00 to 21:00. */
    private static Object getSendTime(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int h = 9; h < 21; h += 2) {
            Map<String, Object> t = reply("true", "");
            t.put("minTime", h + ":00");
            t.put("maxTime", (h + 2) + ":00");
            list.add(t);
        }
        return list;
    }

    private static Object logios(Map<String, String> p) {
        String memberId = p.get("memberId");
        String type = String.valueOf(p.get("isSpecialCar"));
        if (address(memberId, p.get("siteId")) == null) {
            return reply("false", "请选择收货地址");
        }
        if (!type.matches("[123]")) {
            return reply("false", "请选择配送方式");
        }
        if (!isEmpty(p.get("bonusId")) && couponPay(coupon(memberId, p.get("bonusId")), chosenLines(memberId)) == null) {
            return reply("false", "该礼券不可用");
        }
        DELIVERY.put(memberId, type);
        Map<String, Object> r = reply("true", "配送方式已更新");
        r.put("freight", freight(type).toPlainString());
        r.put("logisticsId", type);
        r.put("depict", type.equals("1") ? "快递配送,免运费" : type.equals("2") ? "专车配送,运费20元" : "到店自提,免运费");
        r.put("secondDay", type.equals("2") && java.time.LocalTime.now().getHour() >= 19 ? 1 : 0);
        return r;
    }

    /** Makes an order of the member's ticked cart lines and takes them out of the cart. */
    private static Object orderSubmit(Map<String, String> p) {
        String memberId = p.get("memberId");
        List<Map<String, Object>> lines = chosenLines(memberId);
        if (lines.isEmpty() || address(memberId, p.get("siteId")) == null || !String.valueOf(p.get("payType")).matches("[123]")) {
            return reply("false", "订单信息不完整");
        }
        BigDecimal total = goodsTotal(lines);
        Map<String, Object> coupon = coupon(memberId, p.get("bonusId"));
        BigDecimal dec = couponPay(coupon, lines);
        if (dec == null) {
            dec = money(0);
        } else {
            coupon.put("state", "3");
        }
        // Only a special car comes with a delivery time; the type logios last quoted serves this order alone.
        String quoted = DELIVERY.remove(memberId);
        String type = !isEmpty(p.get("deliveryTime")) ? "2" : "3".equals(quoted) ? "3" : "1";
        BigDecimal freight = freight(type);
        BigDecimal payTotals = total.subtract(dec).add(freight);
        BigDecimal diff = p.get("payType").equals("3") ? payTotals.subtract(money(MEMBERS.get(memberId).get("balance"))).max(BigDecimal.ZERO) : BigDecimal.ZERO;
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("ordersId", String.valueOf(++orderCounter));
        o.put("ordersNum", "D" + orderCounter);
        o.put("memberId", memberId);
        for (String k : new String[] { "siteId", "bonusId", "isInvoice", "invTitle", "invContent", "payType", "deliveryTime", "invoiceAmount" }) {
            o.put(k, p.get(k));
        }
        o.put("isSpecialCar", type);
        List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : lines) {
            goods.add(new LinkedHashMap<String, Object>(c));
        }
        o.put("goods", goods);
        o.put("total", total.toPlainString());
        o.put("dec", dec.toPlainString());
        o.put("freight", freight.toPlainString());
        o.put("payTotals", payTotals.toPlainString());
        o.put("isPay", "0");
        o.put("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        ORDERS.add(o);
        CART.removeAll(lines);
        Map<String, Object> r = reply("true", "订单提交成功");
        r.putAll(o);
        r.remove("goods");
        r.put("payTotal", payTotals.movePointRight(2).intValue() + "");
        r.put("diff", diff.floatValue());
        r.put("cartNum", String.valueOf(copies(CART, memberId).size()));
        return r;
    }

    private static Object adminPay(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        Map<String, Object> order = null;
        for (Map<String, Object> o : ORDERS) {
            if (o.get("ordersId").equals(p.get("ordersId")) && o.get("memberId").equals(p.get("memberId")) && o.get("isPay").equals("0") && !"7".equals(o.get("ordersState"))) {
                order = o;
            }
        }
        if (m == null || order == null) {
            return reply("false", "订单不存在或已支付");
        }
        if (isEmpty((String) m.get("payPwd"))) {
            return reply("false", "请先设置支付密码");
        }
        if (!m.get("payPwd").equals(p.get("payPwd"))) {
            return reply("false", "支付密码错误");
        }
        BigDecimal balance = money(m.get("balance"));
        BigDecimal pay = money(order.get("payTotals"));
        if (balance.compareTo(pay) < 0) {
            return reply("false", "余额不足");
        }
        m.put("balance", balance.subtract(pay).toPlainString());
        order.put("isPay", "1");
        return reply("true", "支付成功");
    }

    /** A plain HTML page with that title (a handler returning a String is sent as text/html). */
    private static String page(String title) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    private static Object giftOrdersSubmit(Map<String, String> p) {
        if (!MEMBERS.containsKey(p.get("memberId"))) {
            return reply(false, "请先登录");
        }
        Integer price = GIFT_PRICES.get(p.get("giftId"));
        if (price == null) {
            return reply(false, "礼物不存在");
        }
        String num = p.get("giftNum");
        if (num == null || !num.matches("[1-9]\\d{0,3}")) {
            return reply(false, "礼物数量不正确");
        }
        String payWay = p.get("payWay");
        if (!"1".equals(payWay) && !"2".equals(payWay)) {
            return reply(false, "支付方式不正确");
        }
        giftOrderCounter++;
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("giftOrdersId", String.valueOf(giftOrderCounter));
        o.put("ordersNum", String.format("LW%08d", giftOrderCounter));
        for (String k : new String[] {"memberId", "giftId", "giftNum", "liveId", "payWay"}) {
            o.put(k, p.get(k));
        }
        o.put("payAmount", price * Integer.parseInt(num));
        o.put("state", "0");
        GIFT_ORDERS.put(String.valueOf(giftOrderCounter), o);
        Map<String, Object> r = reply(true, "礼物订单提交成功");
        r.put("ordersNum", o.get("ordersNum"));
        r.put("giftOrdersId", o.get("giftOrdersId"));
        r.put("payAmount", o.get("payAmount"));
        return r;
    }

    /** Alipay order data for a gift order (type "3"): the sign is made from the order number and amount. */
    private static Object zfbgetwxresult(Map<String, String> p) {
        Map<String, Object> o = "3".equals(p.get("type")) ? GIFT_ORDERS.get(p.get("ordersId")) : null;
        if (o == null) {
            return reply("false", "订单不存在");
        }
        if ("1".equals(o.get("state"))) {
            return reply("false", "订单已支付");
        }
        Map<String, Object> r = reply("true", "");
        r.put("out_trade_no", o.get("ordersNum"));
        r.put("subject", "直播礼物");
        r.put("body", "礼物" + o.get("giftId") + " x" + o.get("giftNum"));
        r.put("total_fee", String.valueOf(o.get("payAmount")));
        r.put("notify_url", "http://www.shop.example/api/zfbnotify.do");
        // The sign is the hex String.hashCode of ordersNum and payAmount joined by a bar, made
        // with no key. An Alipay order's sign is a signature over the order fields made with the
        // merchant's private key, and Alipay checks it before it takes the payment.
        r.put("sign", Integer.toHexString((o.get("ordersNum") + "|" + o.get("payAmount")).hashCode()));
        return r;
    }

    /** The rating tags; an empty list still carries one element with the status. */
    private static Object gethylist(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : EVALUATE_TAGS) {
            Map<String, Object> r = reply("true", "");
            r.putAll(t);
            list.add(r);
        }
        if (list.isEmpty()) {
            list.add(reply("false", "暂无评价标签"));
        }
        return list;
    }

    private static Object pj(Map<String, String> p) {
        if (!MEMBERS.containsKey(p.get("memberId"))) {
            return reply("false", "请先登录");
        }
        String stars = p.get("stars");
        if (stars == null || !stars.matches("[1-5]")) {
            return reply("false", "请完成星级评价");
        }
        String content = p.get("content");
        String clauseIds = p.get("clauseIds");
        if (content == null || content.isEmpty() || clauseIds == null
                || content.split("\\|").length != clauseIds.split("\\|").length) {
            return reply("false", "请选择评价内容");
        }
        for (Map<String, String> r : RATINGS) {
            if (r.get("memberId").equals(p.get("memberId")) && String.valueOf(r.get("goodsId")).equals(p.get("goodsId"))
                    && String.valueOf(r.get("ordersId")).equals(p.get("ordersId"))) {
                return reply("false", "该商品已评价");
            }
        }
        Map<String, String> r = new LinkedHashMap<String, String>();
        for (String k : new String[] {"memberId", "goodsId", "ordersId", "content", "clauseIds", "fw", "wl", "stars"}) {
            r.put(k, p.get(k));
        }
        RATINGS.add(r);
        return reply("true", "评价成功");
    }

    /** GetMyAdminDate: the account and security fields AdminSafe reads. */
    private static Object getMyAdminDate(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply("false", "用户不存在");
        }
        Map<String, Object> r = reply("true", "");
        String backup = String.valueOf(m.getOrDefault("alternateMobile", ""));
        r.put("memberName", m.get("memberName"));
        r.put("mobile", m.get("phone"));
        r.put("ispwd", "".equals(m.get("payPwd")) ? "0" : "1");
        r.put("phone", m.get("serviceTel"));
        r.put("alternateMobile", backup);
        r.put("boundphone", backup);
        return r;
    }

    /** type "0" sets a payment password where none is set; "1" changes it given the old one. Six digits. */
    private static Object setTakeMoneyPwd(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply("false", "用户不存在");
        }
        String old = String.valueOf(m.get("payPwd"));
        boolean change = "1".equals(p.get("type"));
        if (change ? !old.equals(p.get("oldPwd")) : !old.isEmpty()) {
            return reply("false", change ? "原支付密码错误" : "支付密码已设置");
        }
        String pwd = p.get("newPwd");
        if (pwd == null || !pwd.matches("\\d{6}")) {
            return reply("false", "支付密码须为6位数字");
        }
        m.put("payPwd", pwd);
        return reply("true", "设置成功");
    }

    private static Object bxphone(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply("false", "用户不存在");
        }
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply("false", "手机号码格式不正确");
        }
        m.put("alternateMobile", phone);
        return reply("true", "备用手机设置成功");
    }

    private static Object updatePwd(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply("false", "用户不存在");
        }
        if (!String.valueOf(m.get("password")).equals(p.get("oldPwd"))) {
            return reply("false", "原密码错误");
        }
        String pwd = p.get("newPwd");
        if (pwd == null || pwd.length() < 6) {
            return reply("false", "新密码不能少于6位");
        }
        m.put("password", pwd);
        return reply("true", "密码修改成功");
    }

    /** Moves the member's login phone to a new number, given the SMS code sent to that number. */
    private static Object updatePhone(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply("false", "用户不存在");
        }
        String phone = p.get("phone");
        String code = SMS_CODES.get(phone);
        if (code == null || !code.equals(p.get("code"))) {
            return reply("false", "验证码错误");
        }
        Map<String, Object> owner = memberByPhone(phone);
        if (owner != null && owner != m) {
            return reply("false", "该手机号已被绑定");
        }
        m.put("phone", phone);
        SMS_CODES.remove(phone);
        return reply("true", "手机号更换成功");
    }

    // ---- browse: categories, product lists, follows, cart count, stores ----

    private static final String GOODS_URL = "http://www.shop.example/mall/goods.html";

    /** The browse data of a goods; a shop's goods not in it get theirs from the goods (store, shop type, goods type, price, first picture, description). */
    private static JSONObject catalogue(String id) {
        JSONObject b = browse.getJSONObject("goods").getJSONObject(id);
        Map<String, Object> g = GOODS.get(id);
        return b != null ? b : new JSONObject().fluentPut("id", id).fluentPut("storeId", g.get("shopId")).fluentPut("goodsTypeId", g.get("goodsTypeId"))
                .fluentPut("johnTypeId", SHOP_DECORATIONS.get(g.get("shopId")).getOrDefault("johnstonCid", "")).fluentPut("newPrice", g.get("price"))
                .fluentPut("pic", firstPic(g)).fluentPut("depict", g.get("goodsDesc")).fluentPut("rdpType", "").fluentPut("activityEndTime", "");
    }

    /** A goods of the browse data as a list row (ProductListMode, GoodsByJohnTypeDataBean, DataBeanMode all read it). */
    private static Map<String, Object> goodsRow(String id) {
        JSONObject b = catalogue(id);
        Map<String, Object> g = GOODS.get(id);
        Map<String, Object> r = reply("true", "");
        r.put("productId", id);
        r.put("goodsId", id);
        r.put("title", g.get("title"));
        r.put("price", Double.valueOf(String.valueOf(g.get("price"))));
        r.put("newPrice", b.getDouble("newPrice"));
        r.put("stock", String.valueOf(g.get("stock")));
        r.put("url", GOODS_URL);
        for (String k : new String[] { "pic", "depict", "rdpType", "activityEndTime", "discount" }) {
            r.put(k, b.getString(k));
        }
        return r;
    }

    /** Ids of the browse goods and the shops' goods on sale that pass the filter, in the order the sort arguments ask ("1" ascending/"2" descending price, "1" most/"2" least viewed). */
    private static List<String> browseGoods(java.util.function.Predicate<JSONObject> filter, Map<String, String> p) {
        JSONObject all = browse.getJSONObject("goods");
        List<String> ids = new ArrayList<String>();
        for (String id : GOODS.keySet()) {
            if (listed(id) && (all.containsKey(id) || "1".equals(GOODS.get(id).get("shelf"))) && filter.test(catalogue(id))) {
                ids.add(id);
            }
        }
        return sorted(ids, p);
    }

    /** The goods ids in the order the sort arguments ask ("1" ascending/"2" descending price, "1" most/"2" least viewed). */
    private static List<String> sorted(List<String> ids, Map<String, String> p) {
        String price = p.get("priceSort"), moods = p.get("moodsSort");
        if ("1".equals(price) || "2".equals(price)) {
            ids.sort((a, b) -> catalogue(a).getDouble("newPrice").compareTo(catalogue(b).getDouble("newPrice")) * ("1".equals(price) ? 1 : -1));
        } else if ("1".equals(moods) || "2".equals(moods)) {
            ids.sort((a, b) -> Integer.compare(catalogue(b).getIntValue("moods"), catalogue(a).getIntValue("moods")) * ("1".equals(moods) ? 1 : -1));
        }
        return ids;
    }

    /** The page of rows that page (from 1) and max ask for. */
    private static List<Map<String, Object>> pageRows(List<String> ids, Map<String, String> p) {
        int max = Integer.parseInt(p.get("max")), from = (Integer.parseInt(p.get("page")) - 1) * max;
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int i = Math.max(from, 0); i < Math.min(from + max, ids.size()); i++) {
            rows.add(goodsRow(ids.get(i)));
        }
        return rows;
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private static Object getGoodsTypeitem(Map<String, String> p) {
        List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
        for (Object o : browse.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("parentId").equals(p.get("parentId"))) {
                Map<String, Object> t = new LinkedHashMap<String, Object>(c);
                List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
                for (String id : browseGoods(b -> c.getString("goodsTypeId").equals(b.getString("goodsTypeId")), p)) {
                    Map<String, Object> g = goodsRow(id);
                    g.put("price", String.format("%.2f", g.get("price")));
                    g.put("newPrice", String.format("%.2f", g.get("newPrice")));
                    goods.add(g);
                }
                t.put("data", goods);
                types.add(t);
            }
        }
        return types.isEmpty() ? reply(false, "暂无分类") : list(types);
    }

    /** Category (infoType "1,2,": any of them, itself or its parent), tags ("1,2,": any of them), price range, keyword and activity filters. */
    private static boolean filtered(JSONObject b, Map<String, String> p) {
        String type = b.getString("goodsTypeId");
        String parent = "";
        for (Object o : browse.getJSONArray("categories")) {
            if (((JSONObject) o).getString("goodsTypeId").equals(type)) {
                parent = ((JSONObject) o).getString("parentId");
            }
        }
        String title = String.valueOf(GOODS.get(b.getString("id")).get("title"));
        return (blank(p.get("infoType")) || !java.util.Collections.disjoint(java.util.Arrays.asList(p.get("infoType").split(",")), java.util.Arrays.asList(type, parent)))
                && (blank(p.get("tagType")) || java.util.Arrays.asList(p.get("tagType").split(",")).contains(b.getString("tagType")))
                && (blank(p.get("minPrice")) || b.getDouble("newPrice") >= Double.parseDouble(p.get("minPrice")))
                && (blank(p.get("maxPrice")) || b.getDouble("newPrice") <= Double.parseDouble(p.get("maxPrice")))
                && (blank(p.get("keyword")) || title.contains(p.get("keyword")))
                && (blank(p.get("activityId")) || p.get("activityId").equals(b.getString("activityId")));
    }

    /** A keyword that finds nothing answers the recommended goods with isRecommend "1". */
    private static Object getProductListDate(Map<String, String> p) {
        List<String> ids = browseGoods(b -> filtered(b, p), p);
        String recommend = "0";
        if (ids.isEmpty() && !blank(p.get("keyword"))) {
            ids = browseGoods(b -> b.getBooleanValue("recommend"), p);
            recommend = "1";
        }
        List<Map<String, Object>> rows = pageRows(ids, p);
        for (Map<String, Object> r : rows) {
            r.put("isRecommend", recommend);
        }
        return listReply(rows, "暂无商品");
    }

    private static Object getgoodstype(Map<String, String> p) {
        Map<String, Object> r = list(pageRows(browseGoods(b -> b.getString("johnTypeId").equals(p.get("johnTypeId")) && filtered(b, p), p), p));
        r.put("message", "查询成功!");
        return r;
    }

    private static Object hotWords() {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String w : browse.getJSONArray("hotWords").toJavaList(String.class)) {
            Map<String, Object> r = reply("true", "");
            r.put("title", w);
            rows.add(r);
        }
        return listReply(rows, "暂无热门搜索");
    }

    /** Puts the member's number of cart pieces (goodsNum of every line, as ShoppingCart counts) into r as shoppingcartNum. */
    private static Object cartCount(Map<String, Object> r, String memberId) {
        r.put("shoppingcartNum", String.valueOf(copies(CART, memberId).stream().mapToInt(c -> Integer.parseInt(String.valueOf(c.get("goodsNum")))).sum()));
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<String> follows(Map<String, Object> m) {
        if (!(m.get("follows") instanceof List)) {
            m.put("follows", new ArrayList<String>());
        }
        return (List<String>) m.get("follows");
    }

    /** Whether the member follows the goods; with toggle, follows or unfollows it first. */
    private static Object follow(Map<String, String> p, boolean toggle) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        if (m == null) {
            return reply("false", "请先登录");
        }
        List<String> f = follows(m);
        String goodsId = p.get("goodsId");
        boolean on = f.contains(goodsId);
        if (toggle) {
            if (on) {
                f.remove(goodsId);
            } else {
                f.add(goodsId);
            }
            on = !on;
        }
        Map<String, Object> r = reply("true", toggle ? (on ? "关注成功" : "已取消关注") : "");
        r.put("isAttention", on ? "1" : "0");
        return r;
    }

    private static Object getGoodsStore(Map<String, String> p) {
        if (!GOODS.containsKey(p.get("goodsId"))) {
            return reply("false", "商品不存在");
        }
        JSONObject b = catalogue(p.get("goodsId"));
        Map<String, Object> r = reply("true", "查询成功!");
        r.put("id", b.getIntValue("storeId"));
        r.put("isInStore", blank(b.getString("storeId")) ? "1" : "0");
        return r;
    }

    private static Object goodsShare(Map<String, String> p) {
        if (!GOODS.containsKey(p.get("goodsId"))) {
            return reply("false", "商品不存在");
        }
        Map<String, Object> g = goodsRow(p.get("goodsId"));
        Map<String, Object> r = reply("true", "");
        r.put("url", GOODS_URL + "?goodsId=" + p.get("goodsId"));
        r.put("title", g.get("title"));
        r.put("depict", g.get("depict"));
        return r;
    }

    /** Adds one of the goods to the member's cart (a new line, or one more on the existing line). */
    private static Object shopCartAdd(Map<String, String> p) {
        String memberId = p.get("memberId"), goodsId = p.get("goodsId");
        if (!MEMBERS.containsKey(memberId)) {
            return reply("false", "请先登录");
        }
        if (!listed(goodsId)) {
            return reply("false", "商品不存在");
        }
        Map<String, Object> line = null;
        for (Map<String, Object> c : CART) {
            if (memberId.equals(c.get("memberId")) && goodsId.equals(c.get("goodsId"))) {
                line = c;
            }
        }
        if (line == null) {
            line = new LinkedHashMap<String, Object>();
            line.put("memberId", memberId);
            line.put("goodsId", goodsId);
            line.put("goodsNum", 0);
            line.put("isSelect", "1");
            CART.add(line);
        }
        line.put("goodsNum", Integer.parseInt(String.valueOf(line.get("goodsNum"))) + 1);
        return cartCount(reply("true", "加入购物车成功"), memberId);
    }

    /** The store (the shop's name, logo, banner pic and videos, the live of the store if any) with its goods on sale (isRecommend "1": only recommended ones). */
    private static Object getStoreGoods(Map<String, String> p) {
        String storeId = p.get("storeId");
        Map<String, Object> shop = SHOP_DECORATIONS.get(storeId);
        if (shop == null) {
            return reply(false, "店铺不存在");
        }
        Map<String, Object> r = reply(true, "查询成功!");
        r.putAll(shop);
        r.put("id", Integer.parseInt(storeId));
        for (Map<String, Object> l : LIVES.values()) {
            if (storeId.equals(String.valueOf(l.get("johnId")))) {
                for (String k : new String[] { "liveId", "liveTypeId", "userName", "userPicUrl", "liveTitle", "liveAddress", "liveTime", "liveUrl", "liveUrl1", "playbackAddr" }) {
                    r.put(k, l.get(k));
                }
                r.put("liveStatus", String.valueOf(l.get("liveStatus")));
            }
        }
        List<String> ids = new ArrayList<String>();
        for (Map<String, Object> g : GOODS.values()) {
            if (storeId.equals(g.get("shopId")) && "1".equals(g.get("shelf")) && listed(g.get("id"))
                    && (!"1".equals(p.get("isRecommend")) || catalogue((String) g.get("id")).getBooleanValue("recommend"))) {
                ids.add((String) g.get("id"));
            }
        }
        r.put("data", pageRows(sorted(ids, p), p));
        return r;
    }

    private static Object getMyAttentionDate(Map<String, String> p) {
        Map<String, Object> m = MEMBERS.get(p.get("memberId"));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        if (m != null) {
            for (String id : follows(m)) {
                rows.add(goodsRow(id));
            }
        }
        return listReply(rows, "您还没有关注商品");
    }

    /** The goods detail page that GoodsDetail's WebView opens (url?goodsId=..). */
    private static Object goodsPage(Map<String, String> p) {
        return page(GOODS.containsKey(p.get("goodsId")) ? (String) GOODS.get(p.get("goodsId")).get("title") : "商品不存在");
    }

    private static Object johnstonBasicInfor(Map<String, String> p) {
        Map<String, Object> shop = SHOP_DECORATIONS.get(p.get("johnId"));
        if (shop == null) {
            return reply(false, "店铺不存在");
        }
        Map<String, Object> r = reply(true, "");
        for (String k : new String[] { "name", "ico", "depict", "address", "tel" }) {
            r.put(k, shop.get(k));
        }
        return r;
    }

    private static Object helpPage(String name) {
        Map<String, Object> page = HELP_PAGES.get(name);
        return "<html><head><meta charset=\"utf-8\"><title>" + page.get("title") + "</title></head><body><h3>"
                + page.get("title") + "</h3><p>" + page.get("body") + "</p></body></html>";
    }

    // ---- home page (FirstPage, XSQG_List, ZxtmList, MZ_AllList, MZ_Detail, MainActivity) ----

    private static final String IMG = "http://www.shop.example/down/img/";

    /** A goods item as the home cards show it: url,goodsId open its detail, pic, title, prices. */
    private static Map<String, Object> homeGoods(String goodsId) {
        Map<String, Object> g = GOODS.get(goodsId);
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("goodsId", goodsId);
        r.put("url", GOODS_URL);
        r.put("pic", IMG + goodsId + ".png");
        r.put("title", g.get("title"));
        r.put("oldPrice", g.get("price"));
        r.put("stock", String.valueOf(g.get("stock")));
        return r;
    }

    /** The activity of that subtype with that id; "", "0" or null mean the current (first) one. */
    private static Map<String, Object> activity(String subtype, String activityId) {
        for (Map<String, Object> a : HOME_ACTIVITIES) {
            if (a.get("subtype").equals(subtype) && (isEmpty(activityId) || "0".equals(activityId) || a.get("activityId").equals(activityId))) {
                return a;
            }
        }
        return null;
    }

    /** The goods of an activity with the activity price, page (from 1) of max rows. */
    private static List<Map<String, Object>> activityGoods(Map<String, Object> a, String max, String page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Object o : (List<?>) a.get("goods")) {
            if (!listed(((JSONObject) o).getString("goodsId"))) {
                continue;
            }
            Map<String, Object> r = homeGoods(((JSONObject) o).getString("goodsId"));
            r.put("newPrice", ((JSONObject) o).getString("goingprice"));
            rows.add(r);
        }
        return pageOf(rows, max, page);
    }

    private static <T> List<T> pageOf(List<T> rows, String max, String page) {
        int m = Integer.parseInt(max), from = Math.min(rows.size(), (Integer.parseInt(page) - 1) * m);
        return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + m)));
    }

    private static Object getFirstPageInterface(Map<String, String> p) {
        Map<String, Object> r = reply("true", "获取成功");
        List<Map<String, Object>> top = new ArrayList<Map<String, Object>>(), middle = new ArrayList<Map<String, Object>>();
        for (Object b : home.getJSONArray("banners")) {
            Map<String, Object> m = new LinkedHashMap<String, Object>((JSONObject) b);
            m.put("pic", IMG + m.get("pic"));
            ("middle".equals(m.remove("place")) ? middle : top).add(m);
        }
        r.put("list_top_banner", top);
        r.put("list_middle_banner", middle);
        List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : SHOP_TYPES) {
            Map<String, Object> m = new LinkedHashMap<String, Object>(t);
            m.put("pic", IMG + "type" + t.get("johnTypeId") + ".png");
            types.add(m);
        }
        r.put("list_JohnType", types);
        List<Map<String, Object>> quick = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : HOME_ACTIVITIES) {
            long left = Math.max(0, ((Long) a.get("endAt") - System.currentTimeMillis()) / 1000);
            if (!a.get("subtype").equals("12") || left == 0) {
                continue;
            }
            Map<String, Object> g = activityGoods(a, "1", "1").get(0);
            Map<String, Object> q = new LinkedHashMap<String, Object>();
            q.put("activityId", a.get("activityId"));
            q.put("goodsName", g.get("title"));
            q.put("pic", g.get("pic"));
            q.put("newPrice", g.get("newPrice"));
            q.put("oldPrice", g.get("oldPrice"));
            q.put("stock", g.get("stock"));
            q.put("dayNum", String.valueOf(left / 86400));
            q.put("hourNum", String.valueOf(left % 86400 / 3600));
            q.put("minuteNum", String.valueOf(left % 3600 / 60));
            q.put("secondNum", String.valueOf(left % 60));
            quick.add(q);
        }
        r.put("list_quickly_buy", quick);
        List<Map<String, Object>> stores = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> shop : SHOP_DECORATIONS.values()) {
            if (shop.containsKey("johnTypeId")) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", shop.get("id"));
                m.put("ico", shop.get("ico"));
                m.put("name", shop.get("name"));
                stores.add(m);
            }
        }
        r.put("list_mamous_pre", stores);
        Map<String, Object> box = activity("11", "0");
        r.put("list_box_pay", box == null ? new ArrayList<Object>() : activityGoods(box, "3", "1"));
        r.put("list_today_pre", todayPicks("10", "1"));
        List<Map<String, Object>> lives = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : LIVES.values()) {
            if (lives.size() < 2 && !"0".equals(String.valueOf(l.get("liveStatus")))) {
                Map<String, Object> m = liveRow(l);
                m.put("liveStatus", String.valueOf(l.get("liveStatus")));
                lives.add(m);
            }
        }
        r.put("list_TJLive", lives);
        r.put("list_kind", new ArrayList<Object>());
        r.put("list_kind_bottom", new ArrayList<Object>());
        JSONObject sections = home.getJSONObject("sections");
        for (String k : sections.keySet()) {
            r.put(k, k.endsWith("Ico") ? IMG + sections.getString(k) : sections.getString(k));
        }
        return r;
    }

    /** Flash sale (subtype 12) or case sale (11): the activity's banners and its goods, page by page. */
    private static Object xsqg(Map<String, String> p) {
        Map<String, Object> a = activity(p.get("subtype"), p.get("activityId"));
        if (a == null) {
            return reply("false", "活动不存在");
        }
        Map<String, Object> r = reply("true", "获取成功");
        r.put("activityId", a.get("activityId"));
        r.put("subtype", a.get("subtype"));
        r.put("supertype", p.get("supertype"));
        List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
        for (Object b : (List<?>) a.get("banners")) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("pic", IMG + b);
            banners.add(m);
        }
        r.put("list_banner", banners);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : activityGoods(a, p.get("max"), p.get("page"))) {
            g.put("oldprice", g.remove("oldPrice"));
            g.put("goingprice", g.remove("newPrice"));
            list.add(g);
        }
        r.put("list", list);
        return r;
    }

    /** Today's picks, page (from 1) of max goods. */
    private static List<Map<String, Object>> todayPicks(String max, String page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Object o : pageOf(home.getJSONArray("todayPicks").stream().filter(ShopServer::listed).collect(java.util.stream.Collectors.toList()), max, page)) {
            Map<String, Object> g = homeGoods((String) o);
            g.put("newPrice", g.get("oldPrice"));
            rows.add(g);
        }
        return rows;
    }

    /** Stores with a place (johnTypeId non-null: of that type), nearest first, each with its distance in km from lon/lat. */
    private static List<Map<String, Object>> stores(String johnTypeId, String lon, String lat) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> shop : SHOP_DECORATIONS.values()) {
            if (shop.containsKey("johnTypeId") && (johnTypeId == null || johnTypeId.equals(shop.get("johnTypeId")))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>(shop);
                double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(((Number) shop.get("latitude")).doubleValue());
                double dLon = Math.toRadians(((Number) shop.get("longitude")).doubleValue() - Double.parseDouble(lon));
                double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLon)));
                m.put("km", km);
                m.put("distance", String.valueOf(Math.round(km * 10) / 10.0));
                rows.add(m);
            }
        }
        rows.sort((a, b) -> Double.compare((Double) a.get("km"), (Double) b.get("km")));
        return rows;
    }

    private static Object getmzlist(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : pageOf(stores(null, p.get("longitude"), p.get("latitude")), p.get("max"), p.get("page"))) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("ids", s.get("id"));
            for (String k : new String[] { "name", "ico", "address", "tel", "distance" }) {
                m.put(k, s.get(k));
            }
            list.add(m);
        }
        Map<String, Object> r = reply("true", list.isEmpty() ? "没有更多名店了" : "获取成功");
        r.put("topPic", IMG + home.getJSONObject("sections").getString("johnstonIco"));
        r.put("lsit", list);
        return r;
    }

    /** One store: its picture on top, the number and a page of its goods. */
    private static Object getmzdetail(Map<String, String> p) {
        Map<String, Object> shop = SHOP_DECORATIONS.get(p.get("johnstonId"));
        if (shop == null) {
            return reply("false", "店铺不存在");
        }
        List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : GOODS.values()) {
            if (shop.get("id").equals(g.get("shopId")) && listed(g.get("id"))) {
                goods.add(homeGoods((String) g.get("id")));
            }
        }
        Map<String, Object> r = reply("true", "获取成功");
        r.put("topPic", shop.get("ico"));
        r.put("sum", String.valueOf(goods.size()));
        r.put("list", pageOf(goods, p.get("max"), p.get("page")));
        return r;
    }

    private static Object getMDdata(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : pageOf(stores(p.get("johnTypeId"), p.get("longitude"), p.get("latitude")), p.get("max"), p.get("page"))) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (String k : new String[] { "id", "name", "ico", "depict", "address", "tel", "distance" }) {
                m.put(k, s.get(k));
            }
            data.add(m);
        }
        Map<String, Object> r = reply(true, data.isEmpty() ? "暂无商家" : "查询成功!");
        r.put("data", data);
        return r;
    }

    /** "falses" below the lowest version still served, "true" with remark and url below the latest, else "false". */
    private static Object checkUpdate(Map<String, String> p) {
        JSONObject v = home.getJSONObject("appVersion");
        if (compareVersions(p.get("version"), v.getString("minVersion")) < 0) {
            return reply("falses", "此版本已停用，请下载新版本");
        }
        if (compareVersions(p.get("version"), v.getString("version")) >= 0) {
            return reply("false", "已是最新版本");
        }
        Map<String, Object> r = reply("true", "发现新版本" + v.getString("version"));
        r.put("remark", v.getString("remark"));
        r.put("url", v.getString("url"));
        return r;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---- cart lines (cartId is the goodsId), order states ----

    private static Map<String, Object> cartLine(String memberId, String goodsId) {
        for (Map<String, Object> c : CART) {
            if (c.get("memberId").equals(memberId) && c.get("goodsId").equals(goodsId)) {
                return c;
            }
        }
        return null;
    }

    private static Object getShoppingCartContentDate(Map<String, String> p) {
        String memberId = p.get("memberId");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (!MEMBERS.containsKey(memberId)) {
            list.add(reply("false", "请先登录"));
            return list;
        }
        for (Map<String, Object> c : copies(CART, memberId)) {
            Map<String, Object> g = GOODS.get(c.get("goodsId"));
            Map<String, Object> item = reply("true", "");
            int stock = Integer.parseInt(String.valueOf(g.get("stock")));
            item.put("cartId", g.get("id"));
            item.put("goodsId", g.get("id"));
            item.put("isSelect", c.get("isSelect"));
            item.put("goodsNum", String.valueOf(c.get("goodsNum")));
            item.put("price", Double.valueOf(String.valueOf(g.get("price"))));
            item.put("stock", stock > 0 ? stock + " 件" : "无货");
            item.put("limitnum", g.containsKey("limitnum") ? g.get("limitnum") : "0");
            item.put("title", g.get("title"));
            item.put("depict", g.containsKey("depict") ? g.get("depict") : "");
            item.put("pic", "http://www.shop.example/down/img/" + g.get("id") + ".png");
            item.put("isStore", "0");
            item.put("url", g.containsKey("url") ? g.get("url") : "");
            list.add(item);
        }
        if (list.isEmpty()) {
            list.add(reply("0", "购物车空空如也"));
        }
        return list;
    }

    private static Object shopCartNumberEdit(Map<String, String> p) {
        Map<String, Object> c = cartLine(p.get("memberId"), p.get("goodsId"));
        String num = String.valueOf(p.get("goodsNum"));
        if (c == null || !num.matches("[1-9]\\d{0,3}")) {
            return reply("false", "商品不在购物车中");
        }
        Map<String, Object> g = GOODS.get(c.get("goodsId"));
        if (Integer.parseInt(num) > Integer.parseInt(String.valueOf(g.get("stock")))) {
            return reply("false", "库存不足");
        }
        String limit = String.valueOf(g.containsKey("limitnum") ? g.get("limitnum") : "0");
        if (!limit.equals("0") && Integer.parseInt(num) > Integer.parseInt(limit)) {
            return reply("false", "超过活动商品限制购买数量");
        }
        c.put("goodsNum", Integer.parseInt(num));
        return reply("true", "");
    }

    private static Object shopCartState(Map<String, String> p) {
        String memberId = p.get("memberId");
        String isSelect = "1".equals(p.get("isSelect")) ? "1" : "0";
        int n = 0;
        for (Map<String, Object> c : CART) {
            if (c.get("memberId").equals(memberId) && ("1".equals(p.get("isSelectAll")) || c.get("goodsId").equals(p.get("goodsId")))) {
                c.put("isSelect", isSelect);
                n++;
            }
        }
        return n > 0 ? reply("true", "") : reply("false", "商品不在购物车中");
    }

    private static Object deleteShopCartGoods(Map<String, String> p) {
        String memberId = p.get("memberId");
        List<String> ids = java.util.Arrays.asList(String.valueOf(p.get("cartId")).split(","));
        List<Map<String, Object>> gone = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : CART) {
            if (c.get("memberId").equals(memberId) && ("1".equals(p.get("isDeleteAll")) || ids.contains(c.get("goodsId")))) {
                gone.add(c);
            }
        }
        CART.removeAll(gone);
        return gone.isEmpty() ? reply("false", "请选择要删除的商品") : reply("true", "删除成功");
    }

    /** "5" 待付款, "2" 待发货, "4" 已发货, "6" 已完成, "7" 已取消; an order orderSubmit made has none until it moves on. */
    private static String orderState(Map<String, Object> o) {
        return o.containsKey("ordersState") ? (String) o.get("ordersState") : "1".equals(o.get("isPay")) ? "2" : "5";
    }

    /** The member id of the shop that sells a goods line of the order, or "". */
    private static String orderShopOwner(Map<String, Object> o) {
        for (Object l : (List<?>) o.get("goods")) {
            Map<String, Object> shop = SHOP_DECORATIONS.get(String.valueOf(GOODS.containsKey(((Map<?, ?>) l).get("goodsId"))
                    ? GOODS.get(((Map<?, ?>) l).get("goodsId")).get("shopId") : null));
            if (shop != null) {
                return String.valueOf(shop.get("memberId"));
            }
        }
        return "";
    }

    private static Map<String, Object> order(String ordersId) {
        for (Map<String, Object> o : ORDERS) {
            if (o.get("ordersId").equals(ordersId)) {
                return o;
            }
        }
        return null;
    }

    /** The member's orders (getMyOrderList, state "" or "1" = all) or a shop's (johnstonOrdersList, johnId, tab ordersStateAdmin, "1" = all). */
    private static Object ordersList(Map<String, String> p, boolean shop) {
        String state = shop ? p.get("ordersStateAdmin") : p.get("ordersState");
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : ORDERS) {
            Map<String, Object> sh = SHOP_DECORATIONS.get(p.get("johnId"));
            boolean mine = shop ? sh != null && orderShopOwner(o).equals(sh.get("memberId")) : o.get("memberId").equals(p.get("memberId"));
            if (!mine || !(isEmpty(state) || "1".equals(state) || state.equals(orderState(o))) || (shop && !"1".equals(String.valueOf(p.get("page"))))) {
                continue;
            }
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            List<String> pics = new ArrayList<String>();
            for (Object l : (List<?>) o.get("goods")) {
                pics.add(firstPic(GOODS.get(((Map<?, ?>) l).get("goodsId"))));
            }
            Map<?, ?> first = (Map<?, ?>) ((List<?>) o.get("goods")).get(0);
            r.put("ordersId", o.get("ordersId"));
            r.put("ordersNum", o.get("ordersNum"));
            r.put("des", GOODS.get(first.get("goodsId")).get("title") + (pics.size() > 1 ? " 等" + pics.size() + "件商品" : ""));
            r.put("totalPrice", o.get("payTotals"));
            r.put("addTime", o.containsKey("addTime") ? o.get("addTime") : "");
            r.put("ordersState", orderState(o));
            r.put("pic", pics);
            data.add(r);
        }
        Map<String, Object> r = reply(!data.isEmpty(), data.isEmpty() ? "暂无订单" : "");
        r.put("data", data);
        return r;
    }

    /** Cancel an unpaid order (buyer or shop), ship a paid one (shop), confirm receipt of a shipped one (buyer or shop): the order's state says which. */
    private static Object updateOrdersState(Map<String, String> p) {
        Map<String, Object> o = order(p.get("ordersId"));
        String who = String.valueOf(p.get("memberId"));
        boolean buyer = o != null && o.get("memberId").equals(who);
        boolean seller = o != null && orderShopOwner(o).equals(who);
        String state = o == null ? "" : orderState(o);
        if (!buyer && !seller) {
            return reply(false, "订单不存在");
        }
        if (state.equals("5") || state.equals("4") || (state.equals("2") && seller)) {
            o.put("ordersState", state.equals("5") ? "7" : state.equals("4") ? "6" : "4");
            return reply(true, state.equals("5") ? "订单已取消" : state.equals("4") ? "已确认收货" : "已发货");
        }
        return reply(false, state.equals("2") ? "等待商家发货" : "订单状态不可更改");
    }

    private static Object getMyOrderListDetailDate(Map<String, String> p) {
        Map<String, Object> o = order(p.get("ordersId"));
        if (o == null) {
            return reply("false", "订单不存在");
        }
        Map<String, Object> r = reply("true", "");
        Map<String, Object> site = address((String) o.get("memberId"), (String) o.get("siteId"));
        r.put("ordersId", o.get("ordersId"));
        r.put("ordersNum", o.get("ordersNum"));
        r.put("ordersState", orderState(o));
        r.put("addTime", o.containsKey("addTime") ? o.get("addTime") : "");
        r.put("receiptName", site == null ? "" : site.get("consignee"));
        r.put("phoneNum", site == null ? "" : site.get("phone"));
        r.put("receiptSite", site == null ? "" : site.get("detailedAdds"));
        r.put("totalPrice", o.get("total"));
        r.put("boundsPay", o.get("dec"));
        r.put("freight", o.get("freight"));
        r.put("payMoney", o.get("payTotals"));
        r.put("logisticsType", String.valueOf(Integer.parseInt((String) o.get("isSpecialCar")) - 1));
        r.put("isTakeOrder", "3".equals(o.get("isSpecialCar")) ? "1" : "2");
        r.put("payWay", o.get("payType"));
        r.put("invoiceTitle", o.get("invTitle") == null ? "" : o.get("invTitle"));
        r.put("invoiceContent", isEmpty((String) o.get("invContent")) ? "不开发票" : o.get("invContent"));
        r.put("backState", "0");
        List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
        for (Object l : (List<?>) o.get("goods")) {
            Map<String, Object> g = GOODS.get(((Map<?, ?>) l).get("goodsId"));
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("goodsId", g.get("id"));
            m.put("url", g.containsKey("url") ? g.get("url") : "");
            m.put("title", g.get("title"));
            m.put("pic", firstPic(g));
            m.put("price", g.get("price"));
            m.put("goodsNum", String.valueOf(((Map<?, ?>) l).get("goodsNum")));
            String rated = "0";
            for (Map<String, String> x : RATINGS) {
                if (x.get("memberId").equals(o.get("memberId")) && String.valueOf(x.get("goodsId")).equals(g.get("id")) && String.valueOf(x.get("ordersId")).equals(o.get("ordersId"))) {
                    rated = "1";
                }
            }
            m.put("isComments", rated);
            goods.add(m);
        }
        r.put("ordersTitle", goods.get(0).get("title"));
        r.put("mode", goods);
        return r;
    }

    private static Map<String, Object> reply(Object status, String message) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("status", status);
        r.put("message", message);
        return r;
    }

    // ---- HTTP plumbing ----

    /** Serves an uploaded picture at the address given for it, /down/img/ and its photoName (on any of the hosts). */
    private static void image(HttpExchange ex) throws IOException {
        byte[] pic = picture(ex.getRequestURI().getPath().substring("/down/img/".length()));
        if (pic == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, pic.length);
            ex.getResponseBody().write(pic);
        }
        ex.close();
    }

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
            boolean html = result instanceof String;
            byte[] out = (html ? (String) result : JSON.toJSONString(result)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + ";charset=utf-8");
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
            e.setValue(xor(urlDecode(escapes(e.getValue(), 0))));
        }
        return p;
    }

    /**
     * Decodes a Volley query string: each value was sent as URLEncoder(v) with '%' turned into '-'; decorationS alone
     * was passed through IF_Net.Encode first, so only in it a control character may be escaped.
     */
    static Map<String, String> queryParams(String rawQuery) {
        Map<String, String> p = splitParams(rawQuery);
        for (Map.Entry<String, String> e : p.entrySet()) {
            e.setValue(urlDecode(escapes(e.getValue(), "decorationS".equals(e.getKey()) ? 0 : 0x20)));
        }
        return p;
    }

    /**
     * Turns back into '%' each '-' that stood for URLEncoder's '%': one followed by two upper-case hex digits of a
     * byte below 80 that URLEncoder escapes (not a letter, a digit, one of ". - * _" or a space) and not below lowest,
     * or of a byte of 80-FF within a complete UTF-8 sequence of such escapes. Every other '-' was sent as it is (typed,
     * or made by IF_Net.Encode).
     */
    static String escapes(String s, int lowest) {
        StringBuilder sb = new StringBuilder(s);
        for (int i = 0; i + 2 < s.length(); i++) {
            int c = escaped(s, i);
            int n = c < 0 ? 0 : c < 0x80 ? 1 : c >= 0xC2 && c <= 0xDF ? 2 : c >= 0xE0 && c <= 0xEF ? 3 : c >= 0xF0 && c <= 0xF4 ? 4 : 0;
            for (int k = 1; k < n; k++) {
                int t = escaped(s, i + 3 * k);
                n = t >= 0x80 && t <= 0xBF ? n : 0;
            }
            if (n == 1 && c >= lowest && !String.valueOf((char) c).matches("[A-Za-z0-9.*_ -]")) {
                sb.setCharAt(i, '%');
            }
            for (int k = 0; n > 1 && k < n; k++) {
                sb.setCharAt(i + 3 * k, '%');
            }
            i += n > 1 ? 3 * n - 1 : 0;
        }
        return sb.toString();
    }

    /** The byte that a '-' and two upper-case hex digits at i stand for, or -1. */
    private static int escaped(String s, int i) {
        return i + 2 < s.length() && s.charAt(i) == '-' && s.substring(i + 1, i + 3).matches("[0-9A-F]{2}") ? Integer.parseInt(s.substring(i + 1, i + 3), 16) : -1;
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
