// Stand-in for the app's backend (the real backend can't be had): catalogue, articles, notices, adverts,
// configuration, shop orders and product favourites.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static backend.Backend.MEMBER;
import static backend.Backend.PUBLIC;
import static backend.State.dec;
import static backend.State.money;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.str;

final class ShopRoutes {
    static final String UNPAID = "支付通道未接入，订单未支付";

    private ShopRoutes() {
    }

    static void register(Backend b) {
        b.route("api/product/get_cates", PUBLIC, ShopRoutes::categories);
        b.route("api/product/get_list", PUBLIC, ShopRoutes::productList);
        b.route("api/product/view", PUBLIC, ShopRoutes::productView);
        b.route("api/common/showDetail", PUBLIC, ShopRoutes::showDetail);
        b.route("api/common/advs", PUBLIC, ShopRoutes::adverts);
        b.route("api/common/booth", PUBLIC, ShopRoutes::booth);
        b.route("api/article/get_list", PUBLIC, ShopRoutes::articleList);
        b.route("api/article/view", PUBLIC, ShopRoutes::articleView);
        b.route("api/article/digg", MEMBER, ShopRoutes::digg);
        b.route("api/common/search", PUBLIC, ShopRoutes::search);
        b.route("api/common/config", PUBLIC, ShopRoutes::config);
        b.route("api/common/getAppVersion", PUBLIC, r -> obj("Android", r.s.config.getAsJsonObject("app")));
        b.route("api/common/notices", PUBLIC, ShopRoutes::notices);
        b.route("api/common/notice", PUBLIC, ShopRoutes::notice);
        b.route("api/order/prepare", MEMBER, ShopRoutes::prepare);
        b.route("api/order/confirm", MEMBER, ShopRoutes::confirm);
        b.route("api/order/aliPay", MEMBER, ShopRoutes::onlinePay);
        b.route("api/order/weChatPay", MEMBER, ShopRoutes::onlinePay);
        b.route("api/member/orders", MEMBER, ShopRoutes::orders);
        b.route("api/member/order_view", MEMBER, ShopRoutes::orderView);
        b.route("api/order/uploadPaidCert", MEMBER, ShopRoutes::paidCert);
        b.route("api/order/getCollectInfo", MEMBER, r -> r.s.config.getAsJsonObject("collect"));
        b.route("api/member.order/cancel", MEMBER, ShopRoutes::cancel);
        b.route("api/member.order/confirm", MEMBER, ShopRoutes::received);
        b.route("api/member.order/express", MEMBER, r -> obj("traces", ownOrder(r, r.p("id")).get("traces")));
        b.route("admin/order/ship", PUBLIC, ShopRoutes::ship);
        b.route("api/member/favourite", MEMBER, ShopRoutes::favourites);
        b.route("api/member/add_favourite", MEMBER, ShopRoutes::addFavourite);
        b.route("api/member/del_favourite", MEMBER, ShopRoutes::delFavourite);
    }

    // ---- catalogue and content

    private static Object categories(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : r.s.categories) a.add(State.pick(c, "id", "title"));
        return a;
    }

    static BigDecimal minPrice(JsonObject p) {
        BigDecimal min = null;
        for (JsonElement e : p.getAsJsonArray("skus")) {
            BigDecimal v = dec(e.getAsJsonObject(), "price");
            if (min == null || v.compareTo(min) < 0) min = v;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    static JsonObject productItem(JsonObject p) {
        JsonArray skus = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) skus.add(State.pick(e.getAsJsonObject(), "sku_id", "price", "point_price"));
        String min = money(minPrice(p));
        return obj("id", str(p, "id"), "title", str(p, "title"), "vice_title", str(p, "vice_title"), "image", str(p, "image"),
                "minPrice", min, "marketPrice", str(p, "market_price"), "min_price", min, "market_price", str(p, "market_price"),
                "price", min, "skus", skus);
    }

    private static Object productList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : r.s.products) if (r.p("cate").isEmpty() || r.p("cate").equals(str(p, "cate"))) l.add(productItem(p));
        return State.page(r, l);
    }

    private static Object productView(Req r) {
        JsonObject p = r.s.need(r.s.products, r.p("id"), "商品不存在或已下架");
        JsonArray images = new JsonArray();
        for (String img : State.strings(p, "images")) images.add(obj("image", img));
        if (images.size() == 0) images.add(obj("image", str(p, "image")));
        JsonObject product = obj("id", str(p, "id"), "title", str(p, "title"), "content", str(p, "content"),
                "isBooking", (int) num(p, "isBooking"), "market_price", str(p, "market_price"), "min_price", money(minPrice(p)),
                "prop_data", !p.has("prop_data") ? "{}" : p.get("prop_data").isJsonPrimitive() ? str(p, "prop_data") : p.get("prop_data").toString(), "saleTime", num(p, "saleTime"));
        boolean fav = r.user != null && State.has(r.s.favourites, r.uid(), "product_id", str(p, "id"));
        return obj("product", product, "skus", productItem(p).get("skus"), "images", images, "isFavourite", fav ? 1 : 0);
    }

    private static Object showDetail(Req r) {
        String type = r.p("type"), id = r.p("id"), title, content;
        JsonObject o;
        if ("1".equals(type)) o = State.byId(r.s.articles, id);
        else if ("2".equals(type)) o = State.byId(r.s.products, id);
        else if ("3".equals(type)) o = State.byId(r.s.notices, id);
        else o = r.s.config.getAsJsonObject("pages").has(id) ? r.s.config.getAsJsonObject("pages").getAsJsonObject(id) : null;
        title = o == null ? "内容不存在" : str(o, "title");
        content = o == null ? "<p>内容不存在或已删除</p>" : str(o, "content");
        return Backend.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + escape(title) + "</title></head><body>"
                + content + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Object adverts(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject ad : r.s.adverts) if (str(ad, "flag").equals(r.p("flag"))) a.add(State.pick(ad, "image", "jump_type", "jump_id"));
        return a;
    }

    private static Object booth(Req r) {
        JsonArray a = new JsonArray();
        if (!r.s.booths.has(r.p("flag"))) return a;
        JsonObject booth = r.s.booths.getAsJsonObject(r.p("flag"));
        boolean articles = "article".equals(str(booth, "model"));
        for (String id : State.strings(booth, "ids")) {
            JsonObject o = State.byId(articles ? r.s.articles : r.s.products, id);
            if (o != null) a.add(articles ? articleItem(o) : productItem(o));
        }
        return a;
    }

    static JsonObject articleItem(JsonObject a) {
        return State.pick(a, "id", "title", "cover", "description", "content_type", "cate");
    }

    private static Object articleList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : newestFirst(r.s.articles)) {
            if (r.p("cate").isEmpty() || r.p("cate").equals(str(a, "cate"))) l.add(articleItem(a));
        }
        return State.page(r, l);
    }

    private static Object articleView(Req r) {
        JsonObject a = r.s.need(r.s.articles, r.p("id"), "文章不存在或已删除");
        a.addProperty("views", num(a, "views") + 1);
        JsonObject detail = State.pick(a, "id", "title", "cover", "description", "author_name", "author_avatar", "content_type", "video_url");
        detail.addProperty("create_time", num(a, "create_time"));
        detail.addProperty("views", num(a, "views"));
        detail.addProperty("v_views", num(a, "v_views"));
        boolean digged = r.user != null && State.has(r.s.diggs, r.uid(), "article_id", str(a, "id"));
        return obj("detail", detail, "data", detail, "digged", digged ? "1" : "0", "is_favourite", "0");
    }

    private static Object digg(Req r) {
        JsonObject a = r.s.need(r.s.articles, r.p("id"), "文章不存在或已删除");
        JsonObject mine = State.find(r.s.diggs, r.uid(), "article_id", str(a, "id"));
        if ("up".equals(r.p("type"))) {
            if (mine == null) r.s.diggs.add(obj("uid", r.uid(), "article_id", str(a, "id"), "add_time", State.now()));
            return Backend.msg("点赞成功");
        }
        if (mine != null) r.s.diggs.remove(mine);
        return Backend.msg("已取消点赞");
    }

    private static Object search(Req r) {
        String kw = r.p("keyword");
        List<JsonObject> l = new ArrayList<>();
        if ("article".equals(r.p("model"))) {
            for (JsonObject a : newestFirst(r.s.articles)) {
                if ((str(a, "title") + str(a, "description")).contains(kw)) l.add(articleItem(a));
            }
        } else {
            for (JsonObject p : r.s.products) if ((str(p, "title") + str(p, "vice_title")).contains(kw)) l.add(productItem(p));
        }
        return State.page(r, l);
    }

    private static Object config(Req r) {
        JsonObject out = new JsonObject();
        List<String> groups = new ArrayList<>(Arrays.asList(r.p("group").split(",")));
        groups.add("member");
        for (String g : groups) if (r.s.config.has(g.trim())) out.add(g.trim(), r.s.config.get(g.trim()));
        return out;
    }

    private static Object notices(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : newestFirst(r.s.notices)) l.add(noticeItem(n));
        return State.page(r, l).get("lists");
    }

    private static JsonObject noticeItem(JsonObject n) {
        JsonObject o = State.pick(n, "id", "title", "summary");
        o.addProperty("create_time", num(n, "create_time"));
        return o;
    }

    private static Object notice(Req r) {
        return noticeItem(r.s.need(r.s.notices, r.p("id"), "消息不存在或已删除"));
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        Collections.reverse(c);
        c.sort((a, b) -> Long.compare(num(b, "create_time"), num(a, "create_time")));
        return c;
    }

    // ---- orders

    private static List<JsonObject> lines(Req r) {
        JsonArray a = r.json != null && r.json.has("products") ? r.json.getAsJsonArray("products")
                : r.p("products").startsWith("[") ? JsonParser.parseString(r.p("products")).getAsJsonArray() : null;
        if (a == null || a.size() == 0) throw new Backend.Fail(400, "请选择商品");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject want = e.getAsJsonObject(), sku = r.s.sku(str(want, "sku_id"));
            long count = num(want, "count");
            if (sku == null) throw new Backend.Fail(400, "商品不存在或已下架");
            if (count < 1) throw new Backend.Fail(400, "购买数量不正确");
            JsonObject p = sku.getAsJsonObject("product");
            boolean booking = num(p, "isBooking") == 1;
            if (booking && num(p, "saleTime") < State.now()) throw new Backend.Fail(400, "预定时间已结束");
            l.add(obj("sku_id", str(sku, "sku_id"), "product_id", str(p, "id"), "product_title", str(p, "title"),
                    "product_image", str(p, "image"), "price", money(dec(sku, "price")), "product_price", money(dec(sku, "price")),
                    "point_price", money(dec(sku, "point_price")), "orig_point_price", money(dec(sku, "point_price")),
                    "count", count, "is_booking", booking ? 1 : 0, "sale_time", booking ? num(p, "saleTime") : 0));
        }
        return l;
    }

    private static BigDecimal total(List<JsonObject> lines, String field) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject l : lines) t = t.add(dec(l, field).multiply(BigDecimal.valueOf(num(l, "count"))));
        return t;
    }

    private static Object prepare(Req r) {
        List<JsonObject> l = lines(r);
        return obj("products", l, "payamount", money(total(l, "price")), "point_amount", money(total(l, "point_price")));
    }

    private static Object confirm(Req r) {
        State s = r.s;
        List<JsonObject> l = lines(r);
        if (r.p("address_id").isEmpty()) throw new Backend.Fail(400, "请选择收货地址");
        JsonObject addr = AccountRoutes.address(s, r.uid(), r.p("address_id"));
        String storeId = r.p("store_id").isEmpty() ? "0" : r.p("store_id");
        if (!"0".equals(storeId)) {
            JsonObject store = State.byId(s.stores, storeId);
            if (store == null || !"1".equals(str(store, "audit_status"))) throw new Backend.Fail(400, "发货店铺不存在");
        }
        String payType = r.p("pay_type");
        if (!Arrays.asList("alipay", "wechat", "unioncard", "balancepay").contains(payType)) throw new Backend.Fail(400, "请选择支付方式");
        BigDecimal amount = total(l, "price"), points = total(l, "point_price");
        long saleTime = 0;
        for (JsonObject line : l) saleTime = Math.max(saleTime, num(line, "sale_time"));
        // A pre-sale booking takes only its points; the price stays due (status 5) until the sale opens.
        BigDecimal paidNow = saleTime > 0 ? BigDecimal.ZERO : amount;
        if ("balancepay".equals(payType)) {
            // The points-only checkout sends no pay password.
            if (!r.p("secpassword").isEmpty()) s.checkPayPassword(r.user, r.p("secpassword"));
            State.needFunds(r.user, "money", paidNow);
            State.needFunds(r.user, "gpoints", points);
        }
        String id = s.nextId("orders");
        JsonObject o = obj("id", id, "order_no", State.fmt(State.now(), "yyyyMMddHHmmss") + id, "uid", r.uid(), "store_id", storeId,
                "status", 0, "pay_type", payType, "payamount", money(amount), "point_amount", money(points), "items", l,
                "recive_name", str(addr, "recive_name"), "mobile", str(addr, "mobile"),
                "address", str(addr, "province") + str(addr, "city") + str(addr, "area") + str(addr, "address"),
                "create_time", State.now(), "sale_time", saleTime, "cert", "", "traces", new JsonArray());
        if ("balancepay".equals(payType)) {
            if (paidNow.signum() > 0) s.book(r.user, "money", paidNow.negate(), "consume", "购物消费 订单" + str(o, "order_no"), null, id);
            if (points.signum() > 0) s.book(r.user, "gpoints", points.negate(), "consume", "积分抵扣 订单" + str(o, "order_no"), null, id);
            o.addProperty("status", saleTime > 0 ? 5 : 1);
            o.addProperty("pay_time", State.now());
        }
        s.orders.add(o);
        return Backend.msg("下单成功", obj("order_id", id, "order_no", str(o, "order_no"), "payamount", str(o, "payamount")));
    }

    static JsonObject ownOrder(Req r, String id) {
        JsonObject o = State.byId(r.s.orders, id);
        if (o == null || !str(o, "uid").equals(r.uid())) throw new Backend.Fail(400, "订单不存在");
        return o;
    }

    private static Object onlinePay(Req r) {
        JsonObject o = ownOrder(r, r.p("orderId"));
        long st = num(o, "status");
        if (st != 0 && st != 5) throw new Backend.Fail(400, "订单当前状态不可支付");
        throw new Backend.Fail(400, UNPAID);
    }

    static JsonObject orderItem(JsonObject o) {
        JsonObject out = State.pick(o, "id", "order_no", "payamount", "point_amount", "store_id", "pay_type");
        out.addProperty("order_id", str(o, "id"));
        out.addProperty("status", num(o, "status"));
        out.addProperty("create_time", num(o, "create_time"));
        out.addProperty("sale_time", num(o, "sale_time"));
        out.add("products", o.get("items"));
        return out;
    }

    static JsonObject orderDetail(State s, JsonObject o) {
        JsonObject out = orderItem(o);
        for (String k : new String[]{"recive_name", "mobile", "address"}) out.addProperty(k, str(o, k));
        JsonObject store = State.byId(s.stores, str(o, "store_id"));
        out.addProperty("sender_mobile", store != null ? str(store, "mobile") : str(s.config.getAsJsonObject("common"), "service_phone"));
        if (store != null) {
            long ts = State.now();
            out.addProperty("qrcode", obj("type", "order", "order_id", str(o, "id"), "timestamp", String.valueOf(ts),
                    "qrToken", qrToken(s, str(o, "id"), String.valueOf(ts))).toString());
        }
        return out;
    }

    static String qrToken(State s, String orderId, String timestamp) {
        return State.sign(s.secret, orderId + ":" + timestamp).substring(0, 32);
    }

    private static Object orders(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : newestFirst(r.s.orders)) {
            if (str(o, "uid").equals(r.uid()) && num(o, "status") != -1 && (r.p("status").isEmpty() || r.p("status").equals(str(o, "status")))) l.add(orderItem(o));
        }
        return State.page(r, l);
    }

    private static Object orderView(Req r) {
        return orderDetail(r.s, ownOrder(r, r.p("id")));
    }

    private static Object paidCert(Req r) {
        JsonObject o = ownOrder(r, r.p("orderId"));
        long st = num(o, "status");
        if (st != 0 && st != 5) throw new Backend.Fail(400, "订单当前状态不可上传付款凭证");
        o.addProperty("cert", r.upload("cert"));
        o.addProperty("pay_type", "unioncard");
        o.addProperty("status", 6);
        return Backend.msg("付款凭证已提交，请等待审核");
    }

    private static Object cancel(Req r) {
        JsonObject o = ownOrder(r, r.p("id"));
        long st = num(o, "status");
        if (st != 0 && st != 1 && st != 5 && st != 6) throw new Backend.Fail(400, "订单当前状态不可取消");
        if ((st == 1 || st == 5) && "balancepay".equals(str(o, "pay_type"))) {
            String no = str(o, "order_no");
            if (st == 1 && dec(o, "payamount").signum() > 0) r.s.book(r.user, "money", dec(o, "payamount"), "system", "订单取消退款 订单" + no, null, str(o, "id"));
            if (dec(o, "point_amount").signum() > 0) r.s.book(r.user, "gpoints", dec(o, "point_amount"), "system", "订单取消退还积分 订单" + no, null, str(o, "id"));
        }
        o.addProperty("status", -1);
        return Backend.msg("订单已取消");
    }

    private static Object received(Req r) {
        JsonObject o = ownOrder(r, r.p("id"));
        if (num(o, "status") != 2) throw new Backend.Fail(400, "订单当前状态不可确认收货");
        complete(r.s, o);
        return Backend.msg("确认收货成功");
    }

    /** The platform's back office, which the app doesn't reach: ships a paid order with its first trace. */
    private static Object ship(Req r) {
        JsonObject o = r.s.need(r.s.orders, r.p("id"), "订单不存在");
        if (num(o, "status") != 1) throw new Backend.Fail(400, "订单当前状态不可发货");
        o.addProperty("status", 2);
        o.getAsJsonArray("traces").add(obj("AcceptStation", "商家已发货", "AcceptTime", State.fmt(State.now(), "yyyy-MM-dd HH:mm:ss")));
        return Backend.msg("已发货");
    }

    /** Completes an order and pays the buyer's referrer the configured commission on it. */
    static void complete(State s, JsonObject o) {
        o.addProperty("status", 4);
        o.addProperty("finish_time", State.now());
        JsonObject buyer = s.user(str(o, "uid"));
        JsonObject ref = s.user(str(buyer, "referrer_id"));
        BigDecimal rate = dec(s.config.getAsJsonObject("member"), "commission_rate");
        BigDecimal amount = dec(o, "payamount").multiply(rate).movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP);
        if (ref != null && amount.signum() > 0) {
            s.book(ref, "reward", amount, "commission", "推荐用户消费佣金 订单" + str(o, "order_no"), str(buyer, "id"), str(o, "id"));
        }
    }

    // ---- favourites

    private static Object favourites(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : newestFirst(r.s.favourites)) {
            JsonObject p = State.byId(r.s.products, str(f, "product_id"));
            if (!str(f, "uid").equals(r.uid()) || p == null) continue;
            JsonObject sku = p.getAsJsonArray("skus").get(0).getAsJsonObject();
            l.add(obj("fav_id", str(p, "id"), "id", str(p, "id"), "title", str(p, "title"), "image", str(p, "image"),
                    "min_price", money(minPrice(p)), "count", String.valueOf(State.count(r.s.favourites, "product_id", str(p, "id"))),
                    "products", Collections.singletonList(obj("sku_id", str(sku, "sku_id"), "product_title", str(p, "title"),
                            "product_price", money(dec(sku, "price")), "product_image", str(p, "image"), "count", 1,
                            "is_booking", (int) num(p, "isBooking")))));
        }
        return State.page(r, l);
    }

    private static Object addFavourite(Req r) {
        JsonObject p = r.s.need(r.s.products, r.p("id"), "商品不存在或已下架");
        if (!State.has(r.s.favourites, r.uid(), "product_id", str(p, "id"))) {
            r.s.favourites.add(obj("uid", r.uid(), "product_id", str(p, "id"), "create_time", State.now()));
        }
        return Backend.msg("收藏成功");
    }

    private static Object delFavourite(Req r) {
        for (String id : r.p("ids").split(",")) {
            JsonObject f = State.find(r.s.favourites, r.uid(), "product_id", id.trim());
            if (f != null) r.s.favourites.remove(f);
        }
        return Backend.msg("已取消收藏");
    }
}
