// Stand-in for the app's backend (the real backend can't be had): stores, store contracts, picking up orders at a
// store, store events and reservations.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.MEMBER;
import static backend.Backend.PUBLIC;
import static backend.State.dec;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.str;

final class StoreRoutes {
    private StoreRoutes() {
    }

    static void register(Backend b) {
        b.route("api/store/apply", MEMBER, StoreRoutes::apply);
        b.route("api/store/info", PUBLIC, StoreRoutes::info);
        b.route("api/store/uploadImage", MEMBER, r -> obj("url", r.upload("file")));
        b.route("api/store/updateInfo", MEMBER, StoreRoutes::update);
        b.route("api/store/getList", PUBLIC, StoreRoutes::list);
        b.route("api/store/search", PUBLIC, StoreRoutes::search);
        b.route("api/store/approval", MEMBER, StoreRoutes::approval);
        b.route("api/store/submitContract", MEMBER, StoreRoutes::submitContract);
        b.route("api/store/getContractDetail", MEMBER, StoreRoutes::contractDetail);
        b.route("api/store/pay", MEMBER, StoreRoutes::pay);
        b.route("api/store/getContract", MEMBER, r -> obj("path", str(contract(r), "contract")));
        b.route("api/store/viewUserOrder", MEMBER, StoreRoutes::viewUserOrder);
        b.route("api/store/disOrder", MEMBER, StoreRoutes::disOrder);
        b.route("api/store_activity/uploadImage", MEMBER, r -> obj("url", r.upload("cover")));
        b.route("api/store_activity/createActivity", MEMBER, StoreRoutes::saveEvent);
        b.route("api/store_activity/updateActivity", MEMBER, StoreRoutes::saveEvent);
        b.route("api/store_activity/list", MEMBER, StoreRoutes::storeEvents);
        b.route("api/store_activity/detail", MEMBER, r -> eventDetail(r, ownEvent(r)));
        b.route("api/store_activity/getJoinUser", MEMBER, StoreRoutes::participants);
        b.route("api/store_activity/delete", MEMBER, StoreRoutes::deleteEvent);
        b.route("api/activity/get_list", PUBLIC, StoreRoutes::events);
        b.route("api/activity/get_detail", PUBLIC, r -> eventDetail(r, r.s.need(r.s.activities, r.p("id"), "活动不存在或已删除")));
        b.route("api/activity/joinActivity", MEMBER, StoreRoutes::join);
        b.route("api/activity/my_list", MEMBER, StoreRoutes::myEvents);
        b.route("api/appointment/apply", MEMBER, StoreRoutes::reserve);
        b.route("api/appointment/getList", MEMBER, StoreRoutes::reservations);
        b.route("api/appointment/cancelApply", MEMBER, StoreRoutes::cancelReservation);
    }

    // ---- stores

    private static JsonObject storeItem(JsonObject st) {
        return State.pick(st, "id", "name", "shop_name", "shop_address", "capita", "cover", "lat", "lng", "mobile", "province", "city", "area");
    }

    private static JsonObject approved(State s, String id) {
        JsonObject st = State.byId(s.stores, id);
        if (st == null || !"1".equals(str(st, "audit_status"))) throw new Backend.Fail(400, "店铺不存在");
        return st;
    }

    private static void setPlace(Req r, JsonObject st) {
        for (String k : new String[]{"lat", "lng"}) if (r.params.containsKey(k)) st.addProperty(k, State.decimal(r.p(k)));
        for (String k : new String[]{"province", "city", "area"}) if (r.params.containsKey(k)) st.addProperty(k, r.p(k));
    }

    private static Object apply(Req r) {
        JsonObject st = r.s.ownStore(r.uid());
        if (st != null && "1".equals(str(st, "audit_status"))) throw new Backend.Fail(400, "店铺已开通");
        if (r.p("shop_name").isEmpty() || r.p("name").isEmpty()) throw new Backend.Fail(400, "请输入店铺名称和联系人");
        if (!r.p("mobile").matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
        if (r.p("shop_address").isEmpty()) throw new Backend.Fail(400, "请输入店铺地址");
        if (st == null) {
            st = obj("id", r.s.nextId("stores"), "owner_uid", r.uid(), "capita", "", "shop_intro", "", "cover", "", "slide_img", new JsonArray());
            r.s.stores.add(st);
        }
        for (String k : new String[]{"name", "shop_name", "mobile", "shop_address"}) st.addProperty(k, r.p(k));
        setPlace(r, st);
        st.addProperty("audit_status", "0");
        st.addProperty("create_time", State.now());
        log(r, "apply", "提交开店申请");
        return Backend.msg("开店申请已提交，请等待审核");
    }

    private static void log(Req r, String type, String remark) {
        r.s.storeLog.add(obj("uid", r.uid(), "type", type, "status", "0", "remark", remark, "create_time", State.now()));
    }

    private static Object info(Req r) {
        JsonObject st;
        if (!r.p("id").isEmpty()) {
            st = approved(r.s, r.p("id"));
        } else {
            if (r.user == null) throw new Backend.Fail(99, "请先登录");
            st = r.s.ownStore(r.uid());
            if (st == null) throw new Backend.Fail(400, "您还没有申请开店");
        }
        JsonObject out = storeItem(st);
        out.add("lon", st.get("lng"));
        out.addProperty("shop_intro", str(st, "shop_intro"));
        out.addProperty("audit_status", str(st, "audit_status"));
        out.addProperty("slide_img", State.arr(State.strings(st, "slide_img")).toString());
        return out;
    }

    private static Object update(Req r) {
        JsonObject st = r.s.ownStore(r.uid());
        if (st == null || (!r.p("id").isEmpty() && !r.p("id").equals(str(st, "id")))) throw new Backend.Fail(400, "店铺不存在");
        if (r.p("shop_name").isEmpty()) throw new Backend.Fail(400, "请输入店铺名称");
        for (String k : new String[]{"shop_name", "name", "shop_address", "shop_intro", "mobile", "capita", "cover"}) {
            if (r.params.containsKey(k)) st.addProperty(k, r.p(k));
        }
        setPlace(r, st);
        st.add("slide_img", State.arr(r.list("slide_img")));
        return Backend.msg("修改成功");
    }

    private static List<JsonObject> approvedStores(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : r.s.stores) if ("1".equals(str(st, "audit_status"))) l.add(st);
        return l;
    }

    private static Object list(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : approvedStores(r)) {
            boolean match = true;
            for (String k : new String[]{"province", "city", "area"}) match &= r.p(k).isEmpty() || r.p(k).equals(str(st, k));
            if (match) l.add(storeItem(st));
        }
        return State.page(r, l);
    }

    private static Object search(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : approvedStores(r)) {
            if ((str(st, "shop_name") + str(st, "shop_address")).contains(r.p("keyword"))) l.add(storeItem(st));
        }
        JsonObject page = State.page(r, l);
        JsonObject records = obj("records", page.get("lists"), "total", page.get("total"), "page", page.get("page"), "pagesize", page.get("pagesize"));
        return obj("lists", records, "total", page.get("total"), "page", page.get("page"), "pagesize", page.get("pagesize"));
    }

    private static Object approval(Req r) {
        JsonObject st = r.s.ownStore(r.uid()), c = r.user.has("contract") ? r.user.getAsJsonObject("contract") : null;
        if (st == null && c == null) throw new Backend.Fail(400, "暂无申请记录");
        JsonObject out = obj("info", st == null ? "" : State.pick(st, "id", "name", "shop_name", "mobile", "shop_address", "create_time", "audit_status").toString());
        if (c != null) out.add("contract", State.pick(c, "id", "referer_id", "id_number", "create_time", "status", "contract"));
        JsonArray status = new JsonArray();
        for (JsonObject l : ShopRoutes.newestFirst(r.s.storeLog)) {
            if (str(l, "uid").equals(r.uid())) status.add(State.pick(l, "type", "status", "remark", "create_time"));
        }
        out.add("status", status);
        return out;
    }

    static JsonObject contract(Req r) {
        if (!r.user.has("contract")) throw new Backend.Fail(400, "暂无合同信息");
        return r.user.getAsJsonObject("contract");
    }

    private static Object submitContract(Req r) {
        JsonObject c = r.user.has("contract") ? r.user.getAsJsonObject("contract") : null;
        if (c != null && "2".equals(str(c, "status"))) throw new Backend.Fail(400, "合同已审核通过");
        if (r.p("id_number").isEmpty()) throw new Backend.Fail(400, "请输入身份证号");
        if (r.p("id_card_front").isEmpty() || r.p("id_card_side").isEmpty()) throw new Backend.Fail(400, "请上传身份证照片");
        if (r.p("signature").isEmpty()) throw new Backend.Fail(400, "请签名");
        if (!r.p("referer_id").isEmpty() && r.s.user(r.p("referer_id")) == null) throw new Backend.Fail(400, "推荐人不存在");
        if (c == null) {
            c = obj("id", r.s.nextId("contracts"), "paid", "0", "pay_type", "", "money", State.str(r.s.config.getAsJsonObject("store"), "contract_fee"));
            r.user.add("contract", c);
        }
        for (String k : new String[]{"referer_id", "id_number", "id_card_front", "id_card_side", "signature"}) c.addProperty(k, r.p(k));
        c.addProperty("contract", r.p("signature"));
        c.addProperty("status", "1".equals(str(c, "paid")) || "unioncard".equals(str(c, "pay_type")) ? "1" : "0");
        c.addProperty("create_time", State.now());
        log(r, "contract", "提交开店合同");
        return Backend.msg("合同已提交", obj("money", str(c, "money")));
    }

    private static Object contractDetail(Req r) {
        return State.pick(contract(r), "id", "referer_id", "id_number", "id_card_front", "id_card_side", "status", "money", "paid", "pay_type");
    }

    /** Pays a fee: 1 WeChat and 2 Alipay answer unpaid, 3 takes a payment proof for review, 4 pays from the balance. */
    static Object payFee(Req r, JsonObject app, String what) {
        if ("1".equals(str(app, "paid"))) throw new Backend.Fail(400, "费用已支付");
        String type = r.p("type_id");
        if ("1".equals(type) || "2".equals(type)) throw new Backend.Fail(400, ShopRoutes.UNPAID);
        if ("3".equals(type)) {
            app.addProperty("cert", r.upload("order_cert"));
            app.addProperty("pay_type", "unioncard");
            app.addProperty("status", "1");
            return Backend.msg("付款凭证已提交，请等待审核");
        }
        if (!"4".equals(type)) throw new Backend.Fail(400, "请选择支付方式");
        BigDecimal fee = dec(app, "money");
        r.s.checkPayPassword(r.user, r.p("secpassword"));
        State.needFunds(r.user, "money", fee);
        r.s.book(r.user, "money", fee.negate(), "consume", what, null, str(app, "id"));
        app.addProperty("paid", "1");
        app.addProperty("pay_type", "balancepay");
        app.addProperty("status", "1");
        return Backend.msg("支付成功，请等待审核");
    }

    private static Object pay(Req r) {
        return payFee(r, contract(r), "开店合同费用");
    }

    private static JsonObject storeOrder(Req r, String orderId) {
        JsonObject st = r.s.approvedStore(r.uid());
        JsonObject o = State.byId(r.s.orders, orderId);
        if (o == null) throw new Backend.Fail(400, "未找到订单信息");
        if (!str(o, "store_id").equals(str(st, "id"))) throw new Backend.Fail(400, "该订单不属于本店");
        long status = num(o, "status");
        if (status != 1 && status != 2) throw new Backend.Fail(400, "订单当前状态不可核销");
        return o;
    }

    private static Object viewUserOrder(Req r) {
        JsonObject o = State.byId(r.s.orders, r.p("orderId"));
        if (o == null || !ShopRoutes.qrToken(r.s, r.p("orderId"), r.p("timeStamp")).equals(r.p("qrToken"))) {
            throw new Backend.Fail(400, "二维码无效");
        }
        JsonObject out = ShopRoutes.orderDetail(r.s, storeOrder(r, r.p("orderId")));
        out.remove("qrcode");
        return out;
    }

    private static Object disOrder(Req r) {
        ShopRoutes.complete(r.s, storeOrder(r, r.p("orderId")));
        return Backend.msg("核销成功");
    }

    // ---- store events

    private static long joined(State s, String eventId) {
        long n = 0;
        for (JsonObject j : s.joins) if (str(j, "activity_id").equals(eventId)) n += num(j, "people_num");
        return n;
    }

    private static JsonObject eventItem(State s, JsonObject e) {
        JsonObject o = State.pick(e, "id", "title", "image", "store_id", "people_num", "city", "area", "position");
        o.addProperty("start_time", State.fmt(num(e, "start_time"), "yyyy-MM-dd HH:mm"));
        o.addProperty("end_time", State.fmt(num(e, "end_time"), "yyyy-MM-dd HH:mm"));
        o.addProperty("day", Math.round((num(e, "start_time") - State.now()) / 864.0) / 100.0);
        o.addProperty("join_user_num", joined(s, str(e, "id")));
        return o;
    }

    private static Object eventDetail(Req r, JsonObject e) {
        JsonObject d = State.pick(e, "id", "title", "image", "province", "city", "area", "position", "people_num", "desc_text");
        d.addProperty("start_time", num(e, "start_time"));
        d.addProperty("end_time", num(e, "end_time"));
        d.addProperty("join_user_num", joined(r.s, str(e, "id")));
        d.addProperty("is_join", r.user != null && State.has(r.s.joins, r.uid(), "activity_id", str(e, "id")));
        d.addProperty("desc_img", State.arr(State.strings(e, "desc_img")).toString());
        JsonObject st = State.byId(r.s.stores, str(e, "store_id"));
        return obj("detail", d, "store", st == null ? obj("id", "", "shop_name", "") : State.pick(st, "id", "shop_name", "shop_address", "mobile"));
    }

    private static JsonObject ownEvent(Req r) {
        JsonObject st = r.s.approvedStore(r.uid());
        JsonObject e = r.s.need(r.s.activities, r.p("id"), "活动不存在或已删除");
        if (!str(e, "store_id").equals(str(st, "id"))) throw new Backend.Fail(400, "活动不存在或已删除");
        return e;
    }

    private static Object saveEvent(Req r) {
        JsonObject st = r.s.approvedStore(r.uid());
        boolean create = r.path.endsWith("createActivity");
        JsonObject e = create ? null : ownEvent(r);
        if (r.p("title").isEmpty()) throw new Backend.Fail(400, "请输入活动标题");
        if (r.p("image").isEmpty()) throw new Backend.Fail(400, "请上传活动封面");
        if (State.decimal(r.p("people_num")).longValue() < 1) throw new Backend.Fail(400, "请输入活动人数");
        long start = State.parseTime(r.p("start_time")), end = State.parseTime(r.p("end_time"));
        if (end <= start) throw new Backend.Fail(400, "结束时间必须晚于开始时间");
        if (create) {
            e = obj("id", r.s.nextId("activities"), "store_id", str(st, "id"), "create_time", State.now());
            r.s.activities.add(e);
        }
        for (String k : new String[]{"title", "image", "desc_text", "position"}) e.addProperty(k, r.p(k));
        // the edit screen shows the saved area but sends it only when picked again
        for (String k : new String[]{"province", "city", "area"}) if (create || !r.p(k).isEmpty()) e.addProperty(k, r.p(k));
        e.addProperty("people_num", State.decimal(r.p("people_num")).longValue());
        e.addProperty("start_time", start);
        e.addProperty("end_time", end);
        e.add("desc_img", State.arr(r.list("desc_img")));
        return Backend.msg(create ? "发布活动成功" : "修改活动成功", obj("id", str(e, "id")));
    }

    private static Object storeEvents(Req r) {
        JsonObject st = r.s.approvedStore(r.uid());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : ShopRoutes.newestFirst(r.s.activities)) if (str(e, "store_id").equals(str(st, "id"))) l.add(eventItem(r.s, e));
        return State.page(r, l);
    }

    private static Object participants(Req r) {
        JsonObject e = ownEvent(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject j : ShopRoutes.newestFirst(r.s.joins)) {
            if (!str(j, "activity_id").equals(str(e, "id"))) continue;
            JsonObject u = r.s.user(str(j, "uid"));
            JsonObject o = State.pick(j, "id", "name", "mobile", "people_num", "create_time");
            o.add("join_user", obj("avatar", str(u, "avatar"), "nickname", str(u, "nickname"), "username", str(u, "username")));
            l.add(o);
        }
        return State.page(r, l);
    }

    private static Object deleteEvent(Req r) {
        JsonObject e = ownEvent(r);
        r.s.activities.remove(e);
        r.s.joins.removeIf(j -> str(j, "activity_id").equals(str(e, "id")));
        return Backend.msg("删除成功");
    }

    private static Object events(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : ShopRoutes.newestFirst(r.s.activities)) l.add(eventItem(r.s, e));
        return State.page(r, l);
    }

    private static Object join(Req r) {
        JsonObject e = r.s.need(r.s.activities, r.p("id"), "活动不存在或已删除");
        if (State.has(r.s.joins, r.uid(), "activity_id", str(e, "id"))) throw new Backend.Fail(400, "您已经报名过此活动了");
        if (num(e, "start_time") <= State.now()) throw new Backend.Fail(400, "活动报名已截止");
        if (r.p("name").isEmpty()) throw new Backend.Fail(400, "请输入姓名");
        if (!r.p("mobile").matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
        long n = State.decimal(r.p("people_num")).longValue();
        if (n < 1) throw new Backend.Fail(400, "请输入报名人数");
        if (joined(r.s, str(e, "id")) + n > num(e, "people_num")) throw new Backend.Fail(400, "报名人数已满");
        r.s.joins.add(obj("id", r.s.nextId("joins"), "activity_id", str(e, "id"), "uid", r.uid(), "name", r.p("name"),
                "mobile", r.p("mobile"), "people_num", n, "create_time", State.now()));
        return Backend.msg("报名成功");
    }

    private static Object myEvents(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject j : ShopRoutes.newestFirst(r.s.joins)) {
            JsonObject e = State.byId(r.s.activities, str(j, "activity_id"));
            if (!str(j, "uid").equals(r.uid()) || e == null) continue;
            long now = State.now();
            JsonObject o = State.pick(e, "id", "title", "city", "area", "position");
            o.addProperty("join_id", str(j, "id"));
            o.addProperty("name", str(j, "name"));
            o.addProperty("mobile", str(j, "mobile"));
            o.addProperty("join_people_num", str(j, "people_num"));
            o.addProperty("start_time", State.fmt(num(e, "start_time"), "yyyy-MM-dd HH:mm"));
            o.addProperty("do_status", now < num(e, "start_time") ? "-1" : now <= num(e, "end_time") ? "1" : "-2");
            l.add(o);
        }
        return State.page(r, l);
    }

    // ---- reservations

    private static Object reserve(Req r) {
        JsonObject st = approved(r.s, r.p("store_id"));
        if (r.p("name").isEmpty()) throw new Backend.Fail(400, "请输入姓名");
        if (!r.p("mobile").matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
        if (State.decimal(r.p("people_num")).longValue() < 1) throw new Backend.Fail(400, "请输入预约人数");
        long time = State.parseTime(r.p("appoint_time"));
        if (time <= State.now()) throw new Backend.Fail(400, "预约时间不能早于当前时间");
        r.s.appointments.add(obj("id", r.s.nextId("appointments"), "uid", r.uid(), "store_id", str(st, "id"), "name", r.p("name"),
                "mobile", r.p("mobile"), "people_num", State.decimal(r.p("people_num")).longValue(), "appoint_time", time,
                "status", "0", "rej_because", "", "create_time", State.now()));
        return Backend.msg("预约成功，请等待商家确认");
    }

    private static Object reservations(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : ShopRoutes.newestFirst(r.s.appointments)) {
            if (!str(a, "uid").equals(r.uid())) continue;
            JsonObject o = a.deepCopy();
            JsonObject st = State.byId(r.s.stores, str(a, "store_id"));
            o.add("store", State.pick(st == null ? new JsonObject() : st, "id", "shop_name", "shop_address", "area", "cover"));
            l.add(o);
        }
        return State.page(r, l);
    }

    private static Object cancelReservation(Req r) {
        JsonObject a = r.s.need(r.s.appointments, r.p("id"), "预约不存在");
        if (!str(a, "uid").equals(r.uid())) throw new Backend.Fail(400, "预约不存在");
        if (!"0".equals(str(a, "status"))) throw new Backend.Fail(400, "当前状态不可取消");
        r.s.appointments.remove(a);
        return Backend.msg("已取消预约");
    }
}
