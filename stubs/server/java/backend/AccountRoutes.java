// Stand-in for the app's backend (the real backend can't be had): accounts, tokens, SMS codes, profile,
// settings and addresses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.MEMBER;
import static backend.Backend.PUBLIC;
import static backend.State.obj;
import static backend.State.str;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend b) {
        b.route("api/auth/login", PUBLIC, AccountRoutes::login);
        b.route("api/auth/token", PUBLIC, AccountRoutes::guestToken);
        b.route("api/auth/refresh", PUBLIC, AccountRoutes::refresh);
        b.route("api/auth/smscode", PUBLIC, AccountRoutes::smscode);
        b.route("api/auth/register", PUBLIC, AccountRoutes::register);
        b.route("api/auth/forget", PUBLIC, AccountRoutes::forget);
        b.route("api/member/profile", MEMBER, AccountRoutes::profile);
        b.route("api/member/avatar", MEMBER, AccountRoutes::avatar);
        b.route("api/member/update_profile", MEMBER, AccountRoutes::updateProfile);
        b.route("api/member/change_password", MEMBER, AccountRoutes::changePassword);
        b.route("api/member/sec_password", MEMBER, AccountRoutes::payPassword);
        b.route("api/member/addBlackList", MEMBER, AccountRoutes::block);
        b.route("api/gem/bind", MEMBER, AccountRoutes::gemBind);
        b.route("api/gem/unbind", MEMBER, AccountRoutes::gemUnbind);
        b.route("api/member/addresses", MEMBER, AccountRoutes::addresses);
        b.route("api/member/edit_address", MEMBER, AccountRoutes::editAddress);
        b.route("api/member/del_address", MEMBER, AccountRoutes::deleteAddress);
        b.route("api/member/set_default_address", MEMBER, AccountRoutes::defaultAddress);
    }

    // ---- auth

    private static JsonObject issue(State s, JsonObject u) {
        String token = s.randomHex(16), refresh = s.randomHex(16);
        s.tokens.put(token, new State.Token(str(u, "id"), State.now() + State.TOKEN_TTL));
        s.refreshTokens.put(refresh, token);
        return obj("userId", str(u, "id"), "token", token, "refresh_token", refresh, "expire_in", String.valueOf(State.TOKEN_TTL));
    }

    private static JsonObject byLogin(State s, String name) {
        for (JsonObject u : s.users) if (str(u, "username").equals(name) || str(u, "mobile").equals(name)) return u;
        return null;
    }

    private static Object login(Req r) {
        if (r.p("username").isEmpty() || r.p("password").isEmpty()) throw new Backend.Fail(400, "请输入账号和密码");
        JsonObject u = byLogin(r.s, r.p("username"));
        if (u == null || !State.hash(r.p("password")).equals(str(u, "password"))) throw new Backend.Fail(400, "账号或密码错误");
        return Backend.msg("登录成功", issue(r.s, u));
    }

    private static Object guestToken(Req r) {
        String t = r.s.randomHex(16);
        r.s.guestTokens.put(t, r.p("appid"));
        return new com.google.gson.JsonPrimitive(t);
    }

    private static Object refresh(Req r) {
        String old = r.s.refreshTokens.remove(r.p("refresh_token"));
        if (old == null) throw new Backend.Fail(99, "登录已失效，请重新登录");
        State.Token t = r.s.tokens.get(old);
        t.revoked = true;
        JsonObject pair = issue(r.s, r.s.user(t.uid));
        return obj("token", str(pair, "token"), "refresh_token", str(pair, "refresh_token"), "expire_in", str(pair, "expire_in"));
    }

    private static Object smscode(Req r) {
        String mobile = r.p("mobile"), type = r.p("type").isEmpty() ? "register" : r.p("type");
        if (!mobile.matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
        boolean known = byLogin(r.s, mobile) != null;
        if ("register".equals(type) && known) throw new Backend.Fail(400, "该手机号已注册");
        if (!"register".equals(type) && !known) throw new Backend.Fail(400, "该手机号未注册");
        String code = String.valueOf(100000 + r.s.rnd.nextInt(900000));
        r.s.smsCodes.put(type + ":" + mobile, new String[]{code, String.valueOf(State.now() + 300)});
        return Backend.msg("验证码已发送", new com.google.gson.JsonPrimitive(code));
    }

    static void checkSms(State s, String type, String mobile, String code) {
        String[] c = s.smsCodes.get(type + ":" + mobile);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < State.now()) throw new Backend.Fail(400, "验证码错误或已过期");
        s.smsCodes.remove(type + ":" + mobile);
    }

    private static Object register(Req r) {
        State s = r.s;
        String name = r.p("username"), mobile = r.p("mobile"), pass = r.p("password");
        if (name.length() < 6) throw new Backend.Fail(400, "用户名不能少于6位");
        if (pass.length() < 6) throw new Backend.Fail(400, "密码不能少于6位");
        if (!pass.equals(r.p("repassword"))) throw new Backend.Fail(400, "两次输入的密码不一致");
        if (!mobile.matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
        if (byLogin(s, name) != null) throw new Backend.Fail(400, "用户名已存在");
        if (byLogin(s, mobile) != null) throw new Backend.Fail(400, "该手机号已注册");
        JsonObject referrer = null;
        if (!r.p("agent").isEmpty()) {
            for (JsonObject u : s.users) if (str(u, "agentcode").equalsIgnoreCase(r.p("agent"))) referrer = u;
            if (referrer == null) throw new Backend.Fail(400, "邀请码不存在");
        }
        checkSms(s, "register", mobile, r.p("mobilecheck"));
        JsonObject u = obj("id", s.nextId("users"), "username", name, "mobile", mobile, "password", State.hash(pass),
                "pay_password", "", "referrer_id", referrer == null ? "" : str(referrer, "id"));
        s.defaults(u);
        s.users.add(u);
        return Backend.msg("注册成功", issue(s, u));
    }

    private static Object forget(Req r) {
        String pass = r.p("password");
        JsonObject u = byLogin(r.s, r.p("mobile"));
        if (u == null || !r.p("mobile").equals(str(u, "mobile"))) throw new Backend.Fail(400, "该手机号未注册");
        if (pass.length() < 6) throw new Backend.Fail(400, "密码不能少于6位");
        if (!pass.equals(r.p("rePassword"))) throw new Backend.Fail(400, "两次输入的密码不一致");
        checkSms(r.s, "forget", r.p("mobile"), r.p("code"));
        u.addProperty("password", State.hash(pass));
        return Backend.msg("密码重置成功");
    }

    // ---- profile and settings

    static JsonObject profileData(State s, JsonObject u) {
        String uid = str(u, "id");
        JsonObject store = s.ownStore(uid);
        JsonObject contract = u.has("contract") ? u.getAsJsonObject("contract") : null;
        JsonObject salesman = u.has("salesman") ? u.getAsJsonObject("salesman") : null;
        return obj("userId", uid, "name", str(u, "username"), "head", str(u, "avatar"), "phone", str(u, "mobile"),
                "nickname", str(u, "nickname"), "realname", str(u, "realname"), "is_agent", str(u, "is_agent"),
                "level", obj("level_name", str(u, "level_name")), "alipay", str(u, "alipay"), "agentcode", str(u, "agentcode"),
                "rebate_province", str(u, "rebate_province"), "rebate_city", str(u, "rebate_city"), "rebate_area", str(u, "rebate_area"),
                "has_pay_pass", str(u, "pay_password").isEmpty() ? "0" : "1",
                "store", store == null ? "-1" : "1".equals(str(store, "audit_status")) ? "1" : "0",
                "is_apply_store", store == null ? "0" : "1", "team_count", String.valueOf(State.count(s.users, "referrer_id", uid)),
                "money", str(u, "money"), "reward", str(u, "reward"), "credit", str(u, "credit"), "gpoints", str(u, "gpoints"),
                "transter_fee", str(s.config.getAsJsonObject("member"), "transter_fee"),
                "contract_status", contract == null ? "-1" : str(contract, "status"),
                "is_salesman", salesman != null && "2".equals(str(salesman, "status")) ? "1" : "0",
                "is_partner", str(u, "is_partner"), "bs_bind_id", str(u, "bs_bind_id"), "bs_bind_mobile", str(u, "bs_bind_mobile"));
    }

    private static Object profile(Req r) {
        return Backend.msg(str(r.user, "theme"), profileData(r.s, r.user));
    }

    private static Object avatar(Req r) {
        String path = r.upload("upload_avatar");
        r.user.addProperty("avatar", path);
        return Backend.msg("头像上传成功", obj("avatar_url", path));
    }

    private static Object updateProfile(Req r) {
        JsonObject u = r.user;
        boolean changed = false;
        for (String k : new String[]{"nickname", "realname", "alipay"}) {
            if (r.params.containsKey(k)) {
                u.addProperty(k, r.p(k));
                changed = true;
            }
        }
        if (r.params.containsKey("mobile")) {
            String m = r.p("mobile");
            if (!m.matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
            JsonObject other = byLogin(r.s, m);
            if (other != null && other != u) throw new Backend.Fail(400, "该手机号已被使用");
            checkSms(r.s, "register", m, r.p("mobilecheck"));
            u.addProperty("mobile", m);
            changed = true;
        }
        if (!changed) throw new Backend.Fail(400, "没有要修改的内容");
        return Backend.msg("修改成功");
    }

    private static Object changePassword(Req r) {
        String pass = r.p("password");
        if (!State.hash(r.p("oldpassword")).equals(str(r.user, "password"))) throw new Backend.Fail(400, "原密码错误");
        if (pass.length() < 6) throw new Backend.Fail(400, "密码不能少于6位");
        if (!pass.equals(r.p("repassword"))) throw new Backend.Fail(400, "两次输入的密码不一致");
        r.user.addProperty("password", State.hash(pass));
        return Backend.msg("密码修改成功");
    }

    private static Object payPassword(Req r) {
        String pass = r.p("newpassword");
        if (!pass.matches("\\d{6}")) throw new Backend.Fail(400, "支付密码为6位数字");
        if (!r.p("mobile").equals(str(r.user, "mobile"))) throw new Backend.Fail(400, "手机号与账号绑定的手机号不一致");
        checkSms(r.s, "forget", r.p("mobile"), r.p("mobileCode"));
        r.user.addProperty("pay_password", State.hash(pass));
        return Backend.msg("支付密码设置成功");
    }

    private static Object block(Req r) {
        String uid = r.p("uid");
        if (r.s.user(uid) == null) throw new Backend.Fail(400, "用户不存在");
        if (uid.equals(r.uid())) throw new Backend.Fail(400, "不能屏蔽自己");
        JsonArray list = r.user.getAsJsonArray("blacklist");
        if (!State.strings(r.user, "blacklist").contains(uid)) list.add(uid);
        return Backend.msg("已屏蔽该用户的动态");
    }

    private static Object gemBind(Req r) {
        if (r.p("account").isEmpty() || r.p("password").isEmpty()) throw new Backend.Fail(400, "请输入GEM账号和密码");
        if (!"0".equals(str(r.user, "bs_bind_id"))) throw new Backend.Fail(400, "已绑定GEM账号");
        r.user.addProperty("bs_bind_id", r.s.nextId("gem"));
        r.user.addProperty("bs_bind_mobile", r.p("account"));
        return Backend.msg("绑定成功");
    }

    private static Object gemUnbind(Req r) {
        if ("0".equals(str(r.user, "bs_bind_id"))) throw new Backend.Fail(400, "未绑定GEM账号");
        r.user.addProperty("bs_bind_id", "0");
        r.user.addProperty("bs_bind_mobile", "");
        return Backend.msg("解绑成功");
    }

    // ---- addresses

    static List<JsonObject> addressesOf(State s, String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.addresses) if (str(a, "uid").equals(uid)) l.add(a);
        return l;
    }

    static JsonObject address(State s, String uid, String id) {
        for (JsonObject a : addressesOf(s, uid)) if (str(a, "address_id").equals(id)) return a;
        throw new Backend.Fail(400, "收货地址不存在");
    }

    private static Object addresses(Req r) {
        List<JsonObject> l = addressesOf(r.s, r.uid());
        l.sort((a, b) -> str(b, "is_default").compareTo(str(a, "is_default")));
        JsonArray out = new JsonArray();
        for (JsonObject a : l) {
            JsonObject c = State.pick(a, "address_id", "recive_name", "mobile", "province", "city", "area", "address", "code", "is_default");
            c.addProperty("id", str(a, "address_id"));
            out.add(c);
        }
        return out;
    }

    private static void makeDefault(State s, String uid, JsonObject a) {
        for (JsonObject o : addressesOf(s, uid)) o.addProperty("is_default", o == a ? "1" : "0");
    }

    private static Object editAddress(Req r) {
        if (r.p("recive_name").isEmpty()) throw new Backend.Fail(400, "请输入收货人");
        if (!r.p("mobile").matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
        if (r.p("address").isEmpty()) throw new Backend.Fail(400, "请输入详细地址");
        JsonObject a;
        if (r.p("id").isEmpty()) {
            a = obj("address_id", r.s.nextId("addresses"), "uid", r.uid(), "is_default", "0");
            r.s.addresses.add(a);
        } else {
            a = address(r.s, r.uid(), r.p("id"));
        }
        for (String k : new String[]{"recive_name", "mobile", "province", "city", "area", "address", "code"}) {
            if (r.params.containsKey(k) || !a.has(k)) a.addProperty(k, r.p(k));
        }
        if ("1".equals(r.p("is_default")) || addressesOf(r.s, r.uid()).size() == 1) makeDefault(r.s, r.uid(), a);
        return Backend.msg("保存成功", obj("address_id", str(a, "address_id")));
    }

    private static Object deleteAddress(Req r) {
        JsonObject a = address(r.s, r.uid(), r.p("id"));
        r.s.addresses.remove(a);
        List<JsonObject> rest = addressesOf(r.s, r.uid());
        if ("1".equals(str(a, "is_default")) && !rest.isEmpty()) makeDefault(r.s, r.uid(), rest.get(0));
        return Backend.msg("删除成功");
    }

    private static Object defaultAddress(Req r) {
        makeDefault(r.s, r.uid(), address(r.s, r.uid(), r.p("id")));
        return Backend.msg("设置成功");
    }
}
