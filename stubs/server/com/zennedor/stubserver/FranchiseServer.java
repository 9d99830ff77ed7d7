// Stands for the franchise API server, the OSS object store and the update server: one in-memory replacement
// (JDK HttpServer + Gson) on 127.0.0.1, its state loaded from stubs/server/seed.json (or a file a run gives).
package com.zennedor.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.IntFunction;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replies use the app's envelope {"code", "message", "data"}: 200 success, 401 stale or unknown token,
 * 403 bad apiSecret, 500 any other refusal (message says why). Every reply is computed from {@link #state()}.
 */
public class FranchiseServer {
    static final String API_SALT = "YOUR_API_SALT", SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    static final int OPEN = 0, SIGNED = 1, TOKEN = 2;

    /** A refused call, answered as {"code": code, "message": message}. */
    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(500, msg); }

    /** One API call: query and form parameters, raw body, headers. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] body;
        Headers h;
        String get(String k) { return p.get(k); }
        String need(String k) {
            String v = p.get(k);
            if (empty(v)) throw fail("缺少参数" + k);
            return v.trim();
        }
        int intOr(String k, int def) { return empty(p.get(k)) ? def : toInt(p.get(k)); }
    }

    interface Handler { JsonElement handle(Req r); }

    record Route(String method, int auth, Handler h) {}

    private final JsonObject st;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> stamps = new HashMap<>(), codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Random rnd = new Random();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    // ------------------------------------------------------------------ lifecycle

    public static FranchiseServer start(String seedFileOrNull) {
        try {
            FranchiseServer s = new FranchiseServer(JsonParser.parseString(readSeed(seedFileOrNull)).getAsJsonObject());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 0)), 0);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last SMS code issued for the phone (also printed to stdout), or null. */
    public synchronized String lastSmsCode(String phone) { return lastCodes.get(phone); }

    /** The live state (not a copy); see seed.json for its layout. */
    public JsonObject state() { return st; }

    public static void main(String[] args) throws InterruptedException {
        FranchiseServer s = start(args.length > 0 ? args[0] : null);
        System.out.println("[stub-server] serving at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private static String readSeed(String file) throws IOException {
        if (file != null) return Files.readString(Path.of(file));
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/seed.json");
            if (Files.exists(f)) return Files.readString(f);
        }
        throw new IOException("stubs/server/seed.json not found");
    }

    // ------------------------------------------------------------------ seed expansion

    FranchiseServer(JsonObject seed) {
        st = seed;
        routes();
        long base = st.has("baseTime") ? st.get("baseTime").getAsLong() : now();
        JsonObject gen = obj(st, "generate");
        JsonObject acct = account();
        fill(arr("goods"), gen, "goods", i -> o("id", String.format("G%02d", i), "number", "SP" + (1000 + i),
                "name", "家常小炒" + i, "coverImg", "https://images.example/goods/G" + i + ".jpg",
                "constantName", i % 2 == 0 ? "快餐" : "小吃", "price", new BigDecimal(10 + i % 7 + ".90"),
                "franchiseePrice", new BigDecimal(6 + i % 5 + ".50"), "promotionMaxNum", 0));
        fill(arr("packages"), gen, "packages", i -> o("id", String.format("P%02d", i), "name", "笼屉套餐" + i,
                "coverImg", "https://images.example/package/P" + i + ".jpg", "price", new BigDecimal(20 + i % 9 + ".00"),
                "franchiseePrice", new BigDecimal(15 + i % 6 + ".00"), "maxNum", 10));
        for (String c : new String[]{"goods", "tableware"}) {
            for (JsonObject g : list(arr(c))) g.addProperty("regionAgentGoodsId", "RAG-" + s(g, "id"));
        }
        JsonObject defs = obj(st, "kitchenDefaults");
        fill(arr("kitchens"), gen, "kitchens", i -> o("id", String.format("K%03d", i), "name", "智能厨房" + i,
                "state", String.valueOf(i % 6), "number", "CF" + (10000 + i), "macNumber", String.format("AC:1F:6B:00:00:%02d", i),
                "address", "成都市高新区天府大道" + i + "号", "offlineTime", base - i * DAY,
                "lanes", arrOf(o("id", "1"), o("id", "2"))));
        for (JsonObject k : list(arr("kitchens"))) {
            defs.entrySet().forEach(e -> { if (!k.has(e.getKey())) k.add(e.getKey(), e.getValue().deepCopy()); });
            if (!k.has("franchiseeId") && acct != null) k.add("franchiseeId", acct.get("id"));
            if (!k.has("packages")) k.add("packages", new JsonArray());
            for (JsonObject l : list(arr(k, "lanes"))) {
                for (String f : new String[]{"type", "state"}) if (!l.has(f)) l.addProperty(f, 0);
                if (!l.has("warningNum")) l.addProperty("warningNum", 2);
                if (!l.has("maxNum")) l.addProperty("maxNum", 10);
                if (!l.has("price") && item(s(l, "goodsId")) != null) l.add("price", item(s(l, "goodsId")).get("price"));
                JsonArray items = stockFrom(k, l, s(l, "goodsId"), l.remove("stock"));
                l.add("list", items);
            }
        }
        for (JsonObject spec : list(arr("stockOrderSeed"))) {
            JsonObject k = find(arr("kitchens"), "id", s(spec, "cookMachineId"));
            List<JsonObject> lines = list(arr(spec, "lines"));
            buildOrder(k, lines, s(spec, "payType"), toInt(s(spec, "type")), spec.get("createTimeUtc").getAsLong(),
                    spec.get("state").getAsInt());
        }
        st.remove("stockOrderSeed");
        for (JsonObject spec : list(arr("downOrderSeed"))) {
            JsonObject k = find(arr("kitchens"), "id", s(spec, "cookMachineId"));
            JsonObject l = find(arr(k, "lanes"), "id", s(spec, "laneId"));
            downOrder(k, l, item(s(spec, "goodsId")), list(stockFrom(k, l, s(spec, "goodsId"), spec.get("stock"))),
                    s(spec, "description"), s(spec, "img"), spec.get("createTimeUtc").getAsLong());
        }
        st.remove("downOrderSeed");
        String[] billNames = {"商品销售收入", "进货单支付", "商品销售收入", "余额提现"};
        fill(arr("bills"), gen, "bills", i -> o("id", "B" + (1000 + i), "name", billNames[i % 4],
                "type", i % 2 == 0 ? 0 : 1, "money", new BigDecimal(10 + i * 37 % 90 + ".50"),
                "createTimeUtc", base - i * 3 * DAY - i * HOUR));
        String[] titles = {"商品价格审核失败", "套餐价格审核失败", "提现审核失败", "智能厨房报警", "库存预警", "活动审核失败", "智能厨房故障"};
        List<JsonObject> faults = list(arr("faults")), kitchens = list(arr("kitchens"));
        fill(arr("messages"), gen, "messages", i -> {
            int t = (i - 1) % 7;
            String fk = t == 6 && !faults.isEmpty() ? s(faults.get(i % faults.size()), "id")
                    : (t == 3 || t == 4) && !kitchens.isEmpty() ? s(kitchens.get(0), "id") : "X" + i;
            return o("id", String.format("M%03d", i), "title", titles[t], "content", titles[t] + "：第" + i + "条通知，请及时处理。",
                    "type", t, "isRead", i % 3 == 0 ? 1 : 0, "fkId", fk, "createTimeUtc", base - i * 7 * HOUR);
        });
    }

    /** Appends generated rows until the array holds generate[key] rows (ids numbered from size+1). */
    private static void fill(JsonArray a, JsonObject gen, String key, IntFunction<JsonObject> row) {
        int n = gen.has(key) ? gen.get(key).getAsInt() : 0;
        for (int i = a.size() + 1; i <= n; i++) a.add(row.apply(i));
    }

    /** Stock items from a spec of expiry offsets in hours from now. */
    private JsonArray stockFrom(JsonObject k, JsonObject l, String goodsId, JsonElement hours) {
        JsonArray out = new JsonArray();
        if (hours == null || !hours.isJsonArray()) return out;
        long now = now();
        for (JsonElement h : hours.getAsJsonArray()) {
            String id = next("S");
            out.add(o("id", id, "number", "HW" + id.substring(1), "cookMachineId", s(k, "id"), "cookMachineCargoLaneId", s(l, "id"),
                    "expireTime", now + h.getAsLong() * HOUR, "regionAgentGoodsId", "RAG-" + goodsId));
        }
        return out;
    }

    // ------------------------------------------------------------------ routes

    private void api(String method, String path, int auth, Handler h) { routes.put(path, new Route(method, auth, h)); }

    private void routes() {
        String D = "/distribution/common/", M = "/franchisee/franchisee/machine/", H = "/franchisee/franchisee/home/";

        // sign-in, texts, update (no token)
        api("GET", D + "getTimestamp", SIGNED, r -> {
            String phone = phone(r.need("phone")), t = String.valueOf(now());
            stamps.put(phone, t);
            return new JsonPrimitive(t);
        });
        api("GET", D + "getMsgCode", SIGNED, r -> {
            String phone = phone(r.need("account")), t = stamps.get(phone);
            if (t == null) throw fail("请先获取时间戳");
            if (!md5(phone + t + SIGN_SALT).equalsIgnoreCase(r.need("secret"))) throw fail("签名错误");
            stamps.remove(phone);
            String code = String.format("%06d", rnd.nextInt(1_000_000));
            codes.put(phone, code);
            lastCodes.put(phone, code);
            System.out.println("[stub-server] SMS code for " + phone + ": " + code);
            return o("msgType", r.get("msgType") == null ? "0" : r.get("msgType"));
        });
        api("POST", "/distribution/userApi/login", SIGNED, r -> {
            String phone = r.need("account");
            if (!r.need("msgCode").equals(codes.get(phone))) throw fail("验证码错误");
            JsonObject a = account();
            if (a == null || !phone.equals(s(a, "linkPhone"))) throw fail("账号不存在");
            codes.remove(phone);
            a.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return copy(a);
        });
        api("GET", D + "getCode", SIGNED, r -> {
            JsonObject c = obj(st, "sysCodes").getAsJsonObject(r.need("key"));
            if (c == null) throw fail("未找到该内容");
            return c;
        });
        api("GET", D + "checkUpdate", OPEN, r -> obj(st, "appVersion"));

        // account, home
        api("GET", H + "findDetail", TOKEN, r -> copy(account()));
        api("GET", H + "statistics", TOKEN, r -> {
            List<JsonObject> ks = mine(), sales = mineRows("sales"), orders = mineRows("stockOrders");
            int stock = 0, packages = 0;
            for (JsonObject k : ks) {
                for (JsonObject l : list(arr(k, "lanes"))) stock += arr(l, "list").size();
                packages += arr(k, "packages").size();
            }
            return o("orderNum", sales.size(), "orderGoodsNum", sum(sales, "goodsNum").intValue(), "incomeMoney", sum(sales, "money"),
                    "stockNum", orders.size(), "stockGoodsNum", sum(orders, "goodsNum").intValue(),
                    "consumeMoney", sum(orders, "totalPrice"), "machineNum", ks.size(), "packageNum", packages, "totalNum", stock);
        });
        api("GET", H + "findFlowLogList", TOKEN, r -> {
            String month = r.get("logTime");
            List<JsonObject> rows = newest(list(arr("bills")));
            if (!empty(month)) rows.removeIf(b -> !month.equals(monthOf(b.get("createTimeUtc").getAsLong())));
            return page(rows, r);
        });
        api("POST", "/admin/cook/pcHome/reflect", TOKEN, r -> {
            JsonObject a = account();
            BigDecimal m = money(r.need("money")), bal = dec(a, "balance");
            if (m.compareTo(BigDecimal.ONE) < 0) throw fail("提现金额不能小于1");
            if (m.compareTo(bal) > 0) throw fail("可提现金额不足");
            String type = r.need("type");
            if ("0".equals(type)) { r.need("zfbAccount"); r.need("name"); }
            else if (!"1".equals(type)) throw fail("提现方式错误");
            else if (empty(s(a, "openIdApp"))) throw fail("请先绑定微信");
            a.add("balance", new JsonPrimitive(bal.subtract(m)));
            bill("余额提现", 1, m);
            JsonObject w = o("id", next("W"), "money", m, "type", type, "name", r.get("name"), "zfbAccount", r.get("zfbAccount"),
                    "openIdApp", "1".equals(type) ? s(a, "openIdApp") : null, "createTimeUtc", now());
            arr("withdrawals").add(w);
            return w;
        });
        api("POST", "/app/userApi/bindWechatOpenId", TOKEN, r -> {
            JsonObject a = account();
            String id = r.get("openIdApp"), cur = s(a, "openIdApp");
            String bound = empty(id) || id.equals(cur) ? "" : id; // the bound id (or none) unbinds, another binds
            a.addProperty("openIdApp", bound);
            return new JsonPrimitive(bound);
        });
        api("POST", H + "del", TOKEN, r -> {
            JsonObject a = account();
            a.remove("token");
            arr("deletedAccounts").add(a);
            st.add("account", JsonNull.INSTANCE);
            return new JsonPrimitive(s(a, "id"));
        });
        api("GET", "/app/customerServiceApi/getCustomerServiceList", TOKEN, r -> page(list(arr("customerService")), r));
        api("GET", D + "getOssInfo", TOKEN, r -> copy(obj(st, "oss"), "objects"));

        // messages
        api("GET", H + "findMsgList", TOKEN, r -> page(newest(list(arr("messages"))), r));
        api("POST", H + "readAllMsg", TOKEN, r -> {
            String id = r.get("id");
            int n = 0;
            for (JsonObject m : list(arr("messages"))) {
                if (empty(id) || id.equals(s(m, "id"))) { m.addProperty("isRead", 1); n++; }
            }
            if (!empty(id) && n == 0) throw fail("消息不存在");
            return new JsonPrimitive(n);
        });
        api("GET", H + "machineDetail", TOKEN, r -> {
            JsonObject f = find(arr("faults"), "id", r.need("fkId"));
            if (f == null) throw fail("故障信息不存在");
            JsonObject k = kitchen(s(f, "cookMachineId")), v = copy(f);
            v.add("name", k.get("name"));
            v.add("address", k.get("address"));
            v.add("coverImg", k.get("coverImg"));
            return v;
        });

        // kitchens
        api("GET", M + "findList", TOKEN, r -> page(map(mine(), this::cabinet), r));
        api("GET", H + "findMachineByFkId", TOKEN, r -> cabinet(kitchen(r.need("fkId"))));
        api("GET", D + "openLock", TOKEN, r -> {
            JsonObject k = kitchen(r);
            k.addProperty("lastUnlockTime", now());
            arr("unlocks").add(o("cookMachineId", s(k, "id"), "time", now()));
            return new JsonPrimitive("开锁成功");
        });
        api("PUT", M + "updateCookMachineDemisting", TOKEN, r -> {
            JsonObject k = kitchen(r.need("id"));
            k.add("demistingRunTimeLengths", new JsonPrimitive(positive(r.need("demistingRunTimeLength"))));
            k.add("demistingSpaceTimeLengths", new JsonPrimitive(positive(r.need("demistingSpaceTimeLength"))));
            return cabinet(k);
        });

        // lanes and their goods
        api("GET", M + "findLaneList", TOKEN, r -> {
            JsonObject k = kitchen(r.need("id"));
            int n = r.intOr("pageSize", 0);
            JsonArray out = new JsonArray();
            for (JsonObject l : list(arr(k, "lanes"))) if (n <= 0 || out.size() < n) out.add(laneView(k, l));
            return out;
        });
        api("GET", M + "goodsList", TOKEN, r -> {
            String name = r.get("name");
            List<JsonObject> rows = list(arr("goods"));
            if (!empty(name)) rows.removeIf(g -> !s(g, "name").contains(name.trim()));
            return page(rows, r);
        });
        api("GET", M + "goodsDetail", TOKEN, r -> {
            JsonObject k = kitchen(r), l = lane(k, r.need("cookMachineCargoLaneId")), g = goodsOn(l);
            JsonObject v = laneView(k, l);
            v.add("name", g.get("name"));
            v.add("coverImg", g.get("coverImg"));
            JsonArray items = new JsonArray();
            long now = now();
            for (JsonObject it : list(arr(l, "list"))) {
                JsonObject c = copy(it);
                c.addProperty("isExpireime", it.get("expireTime").getAsLong() <= now ? 1 : 0);
                items.add(c);
            }
            v.add("list", items);
            return v;
        });
        api("POST", M + "goodsUp", TOKEN, r -> {
            JsonObject k = kitchen(r), l = lane(k, r.need("id"));
            if (!empty(s(l, "goodsId"))) throw fail("该货道已有商品");
            if (l.get("type").getAsInt() != 0) throw fail("该货道不能上架商品");
            JsonObject g = find(arr("goods"), "id", r.need("goodsId"));
            if (g == null) throw fail("商品不存在");
            clearLane(l);
            l.add("goodsId", g.get("id"));
            l.add("price", g.get("price"));
            return laneView(k, l);
        });
        api("POST", M + "goodsDown", TOKEN, r -> {
            JsonObject k = kitchen(r), l = lane(k, r.need("id")), g = goodsOn(l);
            List<JsonObject> items = list(arr(l, "list"));
            JsonElement out = new JsonPrimitive(s(l, "id"));
            if (!items.isEmpty()) {
                out = downOrder(k, l, g, items, r.need("description"), r.need("img"), now()).get("id");
                l.add("list", new JsonArray());
            }
            clearLane(l);
            l.remove("goodsId");
            return out;
        });
        api("POST", M + "goodsDownProduct", TOKEN, r -> {
            JsonObject k = kitchen(r), l = lane(k, r.need("id")), g = goodsOn(l);
            String desc = r.need("description"), img = r.need("img");
            Set<String> ids = new HashSet<>(List.of(r.need("ids").split(",")));
            List<JsonObject> taken = new ArrayList<>();
            JsonArray left = new JsonArray();
            for (JsonObject it : list(arr(l, "list"))) {
                if (ids.contains(s(it, "id"))) taken.add(it); else left.add(it);
            }
            if (taken.size() != ids.size()) throw fail("所选货物不存在");
            l.add("list", left);
            return downOrder(k, l, g, taken, desc, img, now()).get("id");
        });
        api("POST", M + "saveWarningNum", TOKEN, r -> {
            JsonObject k = kitchen(r), l = lane(k, r.need("id"));
            int w = toInt(r.need("warningNum"));
            if (w <= 0) throw fail("预警值需大于0");
            l.addProperty("warningNum", w);
            return laneView(k, l);
        });
        api("POST", M + "savePrice", TOKEN, r -> {
            JsonObject k = kitchen(r), l = lane(k, r.need("id"));
            goodsOn(l);
            l.add("updatePrice", new JsonPrimitive(priceOf(r.need("updatePrice"))));
            return laneView(k, l);
        });
        api("POST", M + "saveAct", TOKEN, r -> {
            JsonObject k = kitchen(r), l = lane(k, r.need("cookMachineCargoLaneId"));
            goodsOn(l);
            if (!empty(r.get("objId")) && !r.get("objId").equals(s(l, "goodsId"))) throw fail("商品与货道不符");
            if (l.get("state").getAsInt() != 0) throw fail("该商品已有进行中的活动");
            BigDecimal price = dec(l, "price");
            if ("0".equals(r.get("type"))) {
                l.add("promotionPrice", new JsonPrimitive(priceOf(r.need("updatePrice"))));
                l.addProperty("state", 1);
            } else if ("1".equals(r.get("type"))) {
                BigDecimal d = positive(r.need("discount"));
                if (d.compareTo(BigDecimal.ONE) < 0 || d.compareTo(BigDecimal.valueOf(9)) > 0) throw fail("折扣区间1-9");
                l.add("discount", new JsonPrimitive(d));
                l.add("promotionPrice", new JsonPrimitive(price.multiply(d).divide(BigDecimal.TEN, 2, RoundingMode.DOWN)));
                l.addProperty("state", 2);
            } else throw fail("活动类型错误");
            return laneView(k, l);
        });
        api("POST", M + "cancelAct", TOKEN, r -> {
            JsonObject k = kitchen(r), l = lane(k, r.need("id"));
            if (l.get("state").getAsInt() == 0) throw fail("当前没有进行中的活动");
            l.addProperty("state", 0);
            l.remove("promotionPrice");
            l.remove("discount");
            return laneView(k, l);
        });

        // packages of a kitchen
        api("GET", M + "findGoodsPackage", TOKEN, r -> {
            JsonObject k = kitchen(r.need("id"));
            List<JsonObject> rows = map(list(arr(k, "packages")), e -> packageView(k, e));
            rows.sort(Comparator.comparingInt(e -> toInt(s(e, "sort"))));
            return page(rows, r);
        });
        api("GET", M + "findPackageList", TOKEN, r -> page(list(arr("packages")), r));
        api("GET", M + "findRecommendList", TOKEN, r -> {
            JsonObject k = kitchen(r);
            JsonArray out = new JsonArray();
            for (JsonObject p : list(arr("packages"))) {
                if (p.has("recommend") && p.get("recommend").getAsBoolean() && find(arr(k, "packages"), "packageId", s(p, "id")) == null) out.add(p);
            }
            return out;
        });
        api("POST", M + "saveMachinePackage", TOKEN, r -> {
            JsonObject k = kitchen(r), p = find(arr("packages"), "id", r.need("goodsPackageId"));
            if (p == null) throw fail("套餐不存在");
            if (find(arr(k, "packages"), "packageId", s(p, "id")) != null) throw fail("该套餐已添加");
            int sort = 0;
            for (JsonObject e : list(arr(k, "packages"))) sort = Math.max(sort, toInt(s(e, "sort")));
            JsonObject e = o("id", next("MP"), "packageId", s(p, "id"), "sort", String.valueOf(sort + 1), "currentPrice", dec(p, "price"),
                    "num", 0, "maxNum", p.has("maxNum") ? p.get("maxNum").getAsInt() : 10);
            arr(k, "packages").add(e);
            return packageView(k, e);
        });
        api("POST", M + "savePackagePrice", TOKEN, r -> {
            JsonObject k = kitchen(r), e = machinePackage(k, r.need("id"));
            e.add("updatePrice", new JsonPrimitive(priceOf(r.need("updatePrice"))));
            return packageView(k, e);
        });
        api("POST", M + "savePackageSort", TOKEN, r -> {
            JsonObject k = kitchen(r), e = machinePackage(k, r.need("id"));
            int sort = toInt(r.need("sort"));
            if (sort < 1) throw fail("序号不能小于1");
            e.addProperty("sort", String.valueOf(sort));
            return packageView(k, e);
        });
        api("DELETE", M + "delPackage", TOKEN, r -> {
            String id = r.need("id");
            for (JsonObject k : mine()) {
                JsonArray ps = arr(k, "packages");
                for (int i = 0; i < ps.size(); i++) {
                    if (id.equals(s(ps.get(i).getAsJsonObject(), "id"))) return ps.remove(i);
                }
            }
            throw fail("套餐不存在");
        });

        // purchase: choice lists, cart, pay, stock orders, down orders
        api("GET", M + "selectChooseGoods", TOKEN, r -> choose(kitchen(r), 0));
        api("GET", M + "selectChooseTableware", TOKEN, r -> choose(kitchen(r), 1));
        api("POST", M + "saveShoppingCar", TOKEN, r -> saveCart(r));
        api("GET", M + "shoppingCarList", TOKEN, r -> {
            JsonObject k = kitchen(r);
            JsonArray out = new JsonArray();
            for (JsonObject c : cartOf(k, toInt(r.get("type")))) {
                JsonObject v = copy(item(s(c, "goodsId")));
                c.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
                v.addProperty("goodsInNum", room(k, s(c, "goodsId")));
                out.add(v);
            }
            return out;
        });
        api("POST", M + "pay", TOKEN, r -> pay(r));
        api("GET", M + "findManifestList", TOKEN, r -> {
            String state = r.get("state");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newest(mineRows("stockOrders"))) {
                if (empty(state) || state.equals(s(o, "state"))) rows.add(copy(o, "list"));
            }
            return page(rows, r);
        });
        api("GET", M + "findManifestNum", TOKEN, r -> {
            int all = 0, out = 0, send = 0;
            for (JsonObject o : mineRows("stockOrders")) {
                all++;
                if (o.get("state").getAsInt() == 0) out++;
                if (o.get("state").getAsInt() == 1) send++;
            }
            return o("allNum", all, "outNum", out, "sendNum", send);
        });
        api("GET", M + "findManifestDetail", TOKEN, r -> {
            JsonObject o = mineRow("stockOrders", r.need("id"));
            return o("id", s(o, "id"), "list", o.get("list"), "regionAgentFranchiseeGoodsIndent", copy(o, "list"));
        });
        api("GET", M + "findDownList", TOKEN, r -> page(map(newest(mineRows("downOrders")), d -> copy(d, "list")), r));
        api("GET", M + "findDownDetail", TOKEN, r -> {
            JsonObject d = mineRow("downOrders", r.need("id"));
            return o("id", s(d, "id"), "cookMachineDownIndentVO", copy(d, "list"), "cookMachineDownIndentSonList", d.get("list"));
        });
    }

    // ------------------------------------------------------------------ handlers with more steps

    /** The cart is sent whole for each (kitchen, type): those lines replace the ones held. */
    private JsonElement saveCart(Req r) {
        JsonElement body = JsonParser.parseString(new String(r.body, UTF_8));
        JsonArray lines = body.isJsonObject() ? arr(body.getAsJsonObject(), "list") : new JsonArray();
        if (lines.size() == 0) throw fail("请先添加商品");
        Map<String, JsonObject> merged = new LinkedHashMap<>();
        Map<String, Integer> perGoods = new HashMap<>();
        for (JsonObject p : list(lines)) {
            JsonObject k = kitchen(s(p, "cookMachineId"));
            int type = toInt(s(p, "type")), state = toInt(s(p, "state")), num = toInt(s(p, "num"));
            JsonObject g = find(arr(type == 1 ? "tableware" : "goods"), "id", s(p, "goodsId"));
            if (g == null) throw fail("商品不存在");
            if (num < 1) throw fail("数量需大于0");
            if (state == 1 && (dec(g, "promotionPrice") == null || dec(g, "promotionPrice").signum() < 0)) throw fail(s(g, "name") + "没有促销价");
            String key = s(k, "id") + "|" + type + "|" + s(g, "id") + "|" + state;
            JsonObject line = merged.computeIfAbsent(key, x -> o("cookMachineId", s(k, "id"), "type", type, "goodsId", s(g, "id"),
                    "regionAgentGoodsId", s(g, "regionAgentGoodsId"), "num", 0, "state", state));
            line.addProperty("num", line.get("num").getAsInt() + num);
            if (state == 1 && line.get("num").getAsInt() > i(g, "promotionMaxNum")) throw fail("促销商品数量上限为" + i(g, "promotionMaxNum"));
            int total = perGoods.merge(s(k, "id") + "|" + s(g, "id"), num, Integer::sum);
            if (type == 1 && total > room(k, s(g, "id"))) throw fail("可进货数量上限为" + room(k, s(g, "id")));
        }
        Set<String> groups = new HashSet<>();
        for (JsonObject l : merged.values()) groups.add(s(l, "cookMachineId") + "|" + s(l, "type"));
        JsonArray cart = new JsonArray();
        for (JsonObject c : list(arr("cart"))) if (!groups.contains(s(c, "cookMachineId") + "|" + s(c, "type"))) cart.add(c);
        merged.values().forEach(cart::add);
        st.add("cart", cart);
        return new JsonPrimitive(merged.size());
    }

    /** payType 2 pays from the balance into a stock order; 0 (Alipay) and 1 (WeChat) only hand out pay parameters. */
    private JsonElement pay(Req r) {
        JsonObject a = account(), k = kitchen(r);
        int type = toInt(r.get("type"));
        String payType = r.need("payType");
        List<JsonObject> lines = cartOf(k, type);
        if (lines.isEmpty()) throw fail("进货单为空，请先添加商品");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject c : lines) total = total.add(unitPrice(c).multiply(BigDecimal.valueOf(c.get("num").getAsInt())));
        long now = now();
        if ("2".equals(payType)) {
            BigDecimal bal = dec(a, "balance");
            if (bal.compareTo(total) < 0) throw fail("余额不足,请选择其他支付方式");
            a.add("balance", new JsonPrimitive(bal.subtract(total)));
            JsonObject order = buildOrder(k, lines, "2", type, now, 0);
            bill("进货单支付", 1, total);
            JsonArray cart = new JsonArray();
            for (JsonObject c : list(arr("cart"))) if (!lines.contains(c)) cart.add(c);
            st.add("cart", cart);
            return o("id", s(order, "id"));
        }
        if (!"0".equals(payType) && !"1".equals(payType)) throw fail("支付方式错误");
        String trade = next("PAY");
        arr("payments").add(o("tradeNum", trade, "payType", payType, "cookMachineId", s(k, "id"), "type", type,
                "money", total, "state", "unpaid", "createTimeUtc", now));
        JsonObject params;
        if ("0".equals(payType)) {
            // Alipay's app-pay order strings carry out_trade_no, total_amount and subject inside a
            // biz_content JSON and are signed with RSA or RSA2 named in sign_type; here those
            // fields are plain parameters and the sign is an MD5 of the string.
            String order = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + trade
                    + "&total_amount=" + total + "&subject=进货单";
            params = o("alipay", order + "&sign=" + md5(order));
        } else {
            // WeChat Pay's app parameters also include package=Sign=WXPay, and their sign covers
            // all of the sorted fields with the merchant key appended; here package is left out
            // and the MD5 covers only appid, noncestr, prepayid and timestamp.
            String ts = String.valueOf(now / 1000), nonce = md5(trade).substring(0, 16);
            params = o("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + trade, "noncestr", nonce, "timestamp", ts,
                    "sign", md5("appid=wx0000000000000000&noncestr=" + nonce + "&prepayid=wx" + trade + "&timestamp=" + ts).toUpperCase());
        }
        return o("id", trade, "payParams", params);
    }

    private JsonObject buildOrder(JsonObject k, List<JsonObject> lines, String payType, int type, long time, int state) {
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int n = 0;
        for (JsonObject c : lines) {
            JsonObject g = item(s(c, "goodsId"));
            BigDecimal price = unitPrice(c);
            int num = c.get("num").getAsInt();
            items.add(o("goodsId", s(g, "id"), "name", s(g, "name"), "coverImg", s(g, "coverImg"), "goodsCoverImg", s(g, "coverImg"),
                    "number", s(g, "number"), "constantName", s(g, "constantName"), "num", num, "state", c.get("state").getAsInt(), "price", price));
            n += num;
            total = total.add(price.multiply(BigDecimal.valueOf(num)));
        }
        JsonObject a = account(), o = withKitchen(k, "id", next("O"), "indentNum", "JH" + time,
                "cookMachineMac", s(k, "macNumber"), "cookMachineImg", s(k, "coverImg"), "regionAgentName", s(k, "regionAgentName"),
                "userIdRegionAgent", s(k, "userIdRegionAgent"), "franchiseeName", s(a, "name"), "franchiseePhone", s(a, "linkPhone"),
                "totalPrice", total, "payPrice", total, "payType", payType, "payState", 1, "state", state, "goodsNum", n,
                "type", String.valueOf(type), "createTimeUtc", time, "list", items);
        arr("stockOrders").add(o);
        return o;
    }

    private JsonObject downOrder(JsonObject k, JsonObject l, JsonObject g, List<JsonObject> items, String desc, String img, long time) {
        JsonArray sons = new JsonArray();
        for (JsonObject it : items) {
            sons.add(o("id", s(it, "id"), "productNumber", s(it, "number"), "expireTime", it.get("expireTime").getAsLong(),
                    "cookMachineCargoLaneId", s(l, "id"), "name", s(g, "name")));
        }
        JsonObject d = withKitchen(k, "id", next("D"), "indentNum", "XH" + time, "cookMachineCargoLaneId", s(l, "id"),
                "goodsId", s(g, "id"), "goodsName", s(g, "name"), "goodsCoverImg", s(g, "coverImg"), "goodsNum", items.size(),
                "description", desc, "img", img, "createTimeUtc", time, "list", sons);
        arr("downOrders").add(d);
        return d;
    }

    /** o(kv) plus the kitchen's id, name, number and address as order fields. */
    private static JsonObject withKitchen(JsonObject k, Object... kv) {
        JsonObject o = o(kv);
        o.add("cookMachineId", k.get("id"));
        o.add("cookMachineName", k.get("name"));
        o.add("cookMachineNumber", k.get("number"));
        o.add("cookMachineAddress", k.get("address"));
        return o;
    }

    private JsonArray choose(JsonObject k, int type) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject l : list(arr(k, "lanes"))) {
            String gid = s(l, "goodsId");
            if (l.get("type").getAsInt() == type && !empty(gid) && seen.add(gid)) {
                JsonObject v = copy(item(gid));
                v.addProperty("goodsInNum", room(k, gid));
                out.add(v);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ views and lookups

    private JsonObject cabinet(JsonObject k) {
        JsonObject v = copy(k, "lanes", "packages", "franchiseeId");
        int stock = 0;
        for (JsonObject l : list(arr(k, "lanes"))) stock += arr(l, "list").size();
        v.addProperty("totalStock", String.valueOf(stock));
        return v;
    }

    private JsonObject laneView(JsonObject k, JsonObject l) {
        JsonObject v = copy(l, "list", "maxNum");
        v.add("cookMachineId", k.get("id"));
        JsonObject g = item(s(l, "goodsId"));
        if (g != null) {
            v.add("goodsName", g.get("name"));
            v.add("goodsCoverImg", g.get("coverImg"));
            v.add("regionAgentGoodsId", g.get("regionAgentGoodsId"));
        }
        long now = now();
        int expired = 0, soon = 0;
        List<JsonObject> items = list(arr(l, "list"));
        for (JsonObject it : items) {
            long t = it.get("expireTime").getAsLong();
            if (t <= now) expired++; else if (t - now <= DAY) soon++;
        }
        v.addProperty("num", items.size());
        v.addProperty("numExpire", expired);
        v.addProperty("numPrepareExpire", soon);
        return v;
    }

    private JsonObject packageView(JsonObject k, JsonObject e) {
        JsonObject v = copy(find(arr("packages"), "id", s(e, "packageId")), "id", "recommend", "maxNum", "price");
        e.entrySet().forEach(x -> v.add(x.getKey(), x.getValue()));
        v.add("cookMachineId", k.get("id"));
        v.addProperty("numIsFull", i(e, "maxNum") > 0 && i(e, "num") >= i(e, "maxNum") ? 1 : 0);
        v.remove("num");
        v.remove("maxNum");
        return v;
    }

    private JsonObject account() {
        JsonElement a = st.get("account");
        return a != null && a.isJsonObject() ? a.getAsJsonObject() : null;
    }

    /** Kitchens of the signed-in franchisee. */
    private List<JsonObject> mine() {
        JsonObject a = account();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : list(arr("kitchens"))) if (a != null && s(a, "id").equals(s(k, "franchiseeId"))) out.add(k);
        return out;
    }

    private JsonObject kitchen(Req r) { return kitchen(r.need("cookMachineId")); }

    private JsonObject kitchen(String id) {
        for (JsonObject k : mine()) if (k.get("id").getAsString().equals(id)) return k;
        throw fail("设备不存在或不属于当前账号");
    }

    private JsonObject lane(JsonObject k, String id) {
        JsonObject l = find(arr(k, "lanes"), "id", id);
        if (l == null) throw fail("货道不存在");
        return l;
    }

    private JsonObject goodsOn(JsonObject l) {
        JsonObject g = item(s(l, "goodsId"));
        if (g == null) throw fail("该货道未上架商品");
        return g;
    }

    private JsonObject machinePackage(JsonObject k, String packageId) {
        JsonObject e = find(arr(k, "packages"), "packageId", packageId);
        if (e == null) throw fail("套餐不存在");
        return e;
    }

    /** A goods or tableware catalogue item by id. */
    private JsonObject item(String id) {
        if (empty(id)) return null;
        JsonObject g = find(arr("goods"), "id", id);
        return g != null ? g : find(arr("tableware"), "id", id);
    }

    /** Free places for the item on the kitchen's lanes that hold it (the stockable count). */
    private int room(JsonObject k, String goodsId) {
        int n = 0;
        for (JsonObject l : list(arr(k, "lanes"))) {
            if (goodsId.equals(s(l, "goodsId"))) n += Math.max(0, l.get("maxNum").getAsInt() - arr(l, "list").size());
        }
        return n;
    }

    private List<JsonObject> cartOf(JsonObject k, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(arr("cart"))) {
            if (s(k, "id").equals(s(c, "cookMachineId")) && c.get("type").getAsInt() == type) out.add(c);
        }
        return out;
    }

    private BigDecimal unitPrice(JsonObject cartLine) {
        JsonObject g = item(s(cartLine, "goodsId"));
        return cartLine.get("state").getAsInt() == 1 ? dec(g, "promotionPrice") : dec(g, "franchiseePrice");
    }

    private static void clearLane(JsonObject l) {
        for (String f : new String[]{"price", "updatePrice", "promotionPrice", "discount"}) l.remove(f);
        l.addProperty("state", 0);
    }

    /** Rows of st[key] that belong to this franchisee's kitchens. */
    private List<JsonObject> mineRows(String key) {
        Set<String> ids = new HashSet<>();
        for (JsonObject k : mine()) ids.add(s(k, "id"));
        List<JsonObject> out = list(arr(key));
        out.removeIf(o -> !ids.contains(s(o, "cookMachineId")));
        return out;
    }

    private JsonObject mineRow(String key, String id) {
        for (JsonObject o : mineRows(key)) if (id.equals(s(o, "id"))) return o;
        throw fail("订单不存在");
    }

    private void bill(String name, int type, BigDecimal money) {
        arr("bills").add(o("id", next("B"), "name", name, "type", type, "money", money, "createTimeUtc", now()));
    }

    private String next(String prefix) {
        int n = st.has("seq") ? st.get("seq").getAsInt() + 1 : 1;
        st.addProperty("seq", n);
        return prefix + (100000 + n);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (!oss(ex, path, body)) api(ex, path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Route rt = routes.get(path);
        for (Map.Entry<String, Route> e : routes.entrySet()) { // a base URL with a path part still reaches the routes
            if (rt == null && path.endsWith(e.getKey())) rt = e.getValue();
        }
        JsonObject env = new JsonObject();
        int status = 200;
        if (rt == null || !rt.method().equals(ex.getRequestMethod())) {
            status = rt == null ? 404 : 405;
            env.addProperty("code", status);
            env.addProperty("message", rt == null ? "接口不存在" : "请求方式错误");
        } else {
            Req r = new Req();
            r.body = body;
            r.h = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            String ct = r.h.getFirst("Content-Type");
            if (ct != null && ct.contains("x-www-form-urlencoded")) parseForm(new String(body, UTF_8), r.p);
            try {
                check(rt.auth(), r);
                JsonElement data = rt.h().handle(r);
                env.addProperty("code", 200);
                env.addProperty("message", "success");
                env.add("data", data);
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("message", f.getMessage());
            }
        }
        send(ex, status, "application/json;charset=UTF-8", gson.toJson(env).getBytes(UTF_8));
    }

    /** The signature headers RetrofitUtils sends, then (for TOKEN routes) the current token of the account. */
    private void check(int auth, Req r) {
        if (auth == OPEN) return;
        String ts = r.h.getFirst("timestamp"), rand = r.h.getFirst("rand"), secret = r.h.getFirst("apiSecret");
        if (ts == null || rand == null || secret == null || !md5(md5(ts + API_SALT + rand)).equalsIgnoreCase(secret)) {
            throw new Fail(403, "签名校验失败");
        }
        if (auth == TOKEN) {
            JsonObject a = account();
            String token = r.h.getFirst("token");
            if (a == null || empty(token) || !token.equals(s(a, "token"))) throw new Fail(401, "登录已失效");
        }
    }

    /** OSS (path style): PUT /bucket/key stores, HEAD answers 200/404, GET reads back. False if not an OSS path. */
    private boolean oss(HttpExchange ex, String path, byte[] body) throws IOException {
        JsonObject oss = obj(st, "oss");
        String bucket = s(oss, "bucket");
        if (bucket == null || !path.startsWith("/" + bucket + "/")) return false;
        // Only path-style /bucket/key requests reach this store, and the query string is dropped,
        // whereas OSS also serves virtual-hosted bucket addresses and acts on subresources such as
        // ?uploads or partNumber/uploadId.
        String name = path.substring(1), method = ex.getRequestMethod();
        Headers in = ex.getRequestHeaders(), out = ex.getResponseHeaders();
        out.set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        out.set("Server", "AliyunOSS");
        byte[] data = objects.get(name);
        JsonObject meta = obj(oss, "objects").getAsJsonObject(name);
        if ("PUT".equals(method)) {
            // The signed resource is the path alone, while OSS V1 adds subresources such as ?acl
            // or uploadId to the canonicalized resource, so a signed multipart part upload fails
            // here with SignatureDoesNotMatch.
            String err = ossAuth(in, method, "/" + name);
            byte[] digest = digest("MD5", body);
            String md5 = in.getFirst("Content-MD5");
            if (err == null && md5 != null && !md5.trim().equals(Base64.getEncoder().encodeToString(digest))) err = "InvalidDigest";
            if (err != null) {
                ossError(ex, err.equals("InvalidDigest") ? 400 : 403, err, method);
                return true;
            }
            String etag = hex(digest).toUpperCase();
            objects.put(name, body);
            obj(oss, "objects").add(name, o("size", body.length, "etag", etag, "contentType", in.getFirst("Content-Type"),
                    "lastModified", now()));
            out.set("ETag", "\"" + etag + "\"");
            ex.sendResponseHeaders(200, -1);
        } else if (("HEAD".equals(method) || "GET".equals(method)) && data != null) {
            // Reads skip the signature check, which OSS does only for public-read or
            // public-read-write buckets. Range headers are ignored, so a GET always returns the
            // whole object with 200 where OSS would answer 206.
            out.set("ETag", "\"" + s(meta, "etag") + "\"");
            // No Last-Modified header is sent even though the time is stored in the metadata,
            // while OSS returns it on HEAD and GET.
            out.set("Content-Type", s(meta, "contentType") == null ? "application/octet-stream" : s(meta, "contentType"));
            if ("HEAD".equals(method)) {
                out.set("Content-Length", String.valueOf(data.length));
                ex.sendResponseHeaders(200, -1);
            } else send(ex, 200, null, data);
        } else {
            // DELETE, which OSS answers by removing the object with 204, gets MethodNotAllowed
            // here, as do POST and other verbs.
            boolean read = "HEAD".equals(method) || "GET".equals(method);
            ossError(ex, read ? 404 : 405, read ? "NoSuchKey" : "MethodNotAllowed", method);
        }
        return true;
    }

    /** OSS V1 header signature: "OSS ak:" + base64(HMAC-SHA1(secret, verb, md5, type, date, x-oss-*, /bucket/key)). */
    private String ossAuth(Headers h, String method, String resource) {
        JsonObject oss = obj(st, "oss");
        String auth = h.getFirst("Authorization"), ak = s(oss, "accessKeyId"), token = s(oss, "securityToken");
        // Only V1 header signatures pass. An OSS4-HMAC-SHA256 header, or a signed URL carrying
        // OSSAccessKeyId, Expires and Signature in the query (both of which OSS accepts), comes
        // back InvalidAccessKeyId.
        if (auth == null || !auth.startsWith("OSS " + ak + ":")) return "InvalidAccessKeyId";
        if (!empty(token) && !token.equals(h.getFirst("x-oss-security-token"))) return "InvalidSecurityToken";
        StringBuilder sb = new StringBuilder(method).append('\n');
        // The Date header is signed but never compared with the clock, whereas OSS refuses a
        // request whose time differs from its own by more than 15 minutes, with
        // RequestTimeTooSkewed.
        for (String k : new String[]{"Content-MD5", "Content-Type", "Date"}) sb.append(nz(h.getFirst(k)).trim()).append('\n');
        TreeMap<String, String> x = new TreeMap<>();
        h.forEach((k, v) -> { if (k.toLowerCase().startsWith("x-oss-")) x.put(k.toLowerCase(), v.get(0).trim()); });
        x.forEach((k, v) -> sb.append(k).append(':').append(v).append('\n'));
        sb.append(resource);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(s(oss, "accessKeySecret").getBytes(UTF_8), "HmacSHA1"));
            String sig = Base64.getEncoder().encodeToString(mac.doFinal(sb.toString().getBytes(UTF_8)));
            if (auth.equals("OSS " + ak + ":" + sig)) return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[stub-oss] signature mismatch, string to sign:\n" + sb);
        return "SignatureDoesNotMatch";
    }

    private void ossError(HttpExchange ex, int status, String code, String method) throws IOException {
        if ("HEAD".equals(method)) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        // The Message repeats the code and there is no HostId, while OSS puts a readable message
        // and the host into its error XML.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId></Error>";
        send(ex, status, "application/xml", xml.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (empty(s)) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    // ------------------------------------------------------------------ small helpers

    private JsonObject page(List<JsonObject> rows, Req r) {
        int off = Math.max(0, r.intOr("offset", 0)), lim = r.intOr("limit", 20);
        if (lim <= 0) lim = rows.size();
        JsonArray out = new JsonArray();
        for (int i = off; i < Math.min(rows.size(), off + lim); i++) out.add(rows.get(i));
        return o("list", out, "total", rows.size());
    }

    private static List<JsonObject> map(List<JsonObject> rows, java.util.function.UnaryOperator<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(f.apply(o));
        return out;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTimeUtc").getAsLong()).reversed());
        return rows;
    }

    private static String monthOf(long t) {
        return DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(t));
    }

    private static BigDecimal sum(List<JsonObject> rows, String k) {
        BigDecimal n = BigDecimal.ZERO;
        for (JsonObject o : rows) if (dec(o, k) != null) n = n.add(dec(o, k));
        return n;
    }

    private static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return p;
    }

    private static BigDecimal number(String v, String msg) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw fail(msg);
        }
    }

    private static BigDecimal positive(String v) {
        BigDecimal d = number(v, "请输入大于0的数字");
        if (d.signum() <= 0) throw fail("请输入大于0的数字");
        return d;
    }

    /** A price: above 0, at most two decimals. */
    private static BigDecimal priceOf(String v) {
        BigDecimal d = positive(v);
        if (d.scale() > 2) throw fail("金额最多两位小数");
        return d;
    }

    private static BigDecimal money(String v) {
        BigDecimal d = number(v, "金额格式错误");
        if (d.scale() > 2) throw fail("金额格式错误");
        return d;
    }

    private static int toInt(String v) {
        BigDecimal d = empty(v) ? BigDecimal.ZERO : number(v, "请输入整数");
        if (d.stripTrailingZeros().scale() > 0) throw fail("请输入整数");
        return d.intValue();
    }

    private static long now() { return System.currentTimeMillis(); }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static String nz(String s) { return s == null ? "" : s; }

    static String md5(String s) { return hex(digest("MD5", s.getBytes(UTF_8))); }

    private static byte[] digest(String alg, byte[] data) {
        try {
            return MessageDigest.getInstance(alg).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private JsonArray arr(String k) { return arr(st, k); }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(JsonArray a, String k, String v) {
        for (JsonObject o : list(a)) if (v != null && v.equals(s(o, k))) return o;
        return null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static BigDecimal dec(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsBigDecimal();
    }

    private static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    private static JsonArray arrOf(JsonElement... es) {
        JsonArray a = new JsonArray();
        for (JsonElement e : es) a.add(e);
        return a;
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }
}
