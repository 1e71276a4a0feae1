// Stand-in for the app's backend (the real backend can't be had): balances and their ledger, withdrawals,
// recharges, point transfers, team and invitation poster, tasks, the daily sign-in, and the salesman programme.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.MEMBER;
import static backend.State.dec;
import static backend.State.money;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.str;

final class WalletRoutes {
    private static final List<String> MODES = Arrays.asList("day", "week", "month", "quarter", "year");
    /** Claim type and bucket, in the task screen's button order: its second button shows extend_extra and claims ssn_ext_tow. */
    private static final String[][] BUCKETS = {{"ssn_extend", "extend"}, {"ssn_ext_tow", "extend_extra"},
            {"ssn_ext_extra", "extend_tow"}, {"ssn_ext_extra_tow", "extend_extra_tow"}};

    private WalletRoutes() {
    }

    static void register(Backend b) {
        b.route("api/member.account/money_log", MEMBER, r -> log(r, r.p("field").isEmpty() ? "money" : r.p("field"), null));
        b.route("api/member.agent/award_log", MEMBER, r -> log(r, "reward", r.s.config.getAsJsonObject("award_types")));
        b.route("api/member.account/cash_list", MEMBER, r -> State.page(r, mine(r, r.s.cashes)));
        b.route("api/member.account/recharge_list", MEMBER, r -> State.page(r, mine(r, r.s.recharges)));
        b.route("api/member.account/cash_config", MEMBER, r -> r.s.config.getAsJsonObject("cash"));
        b.route("api/member.account/cash", MEMBER, WalletRoutes::cash);
        b.route("api/member.account/recharge", MEMBER, WalletRoutes::recharge);
        b.route("api/member.account/transfer", MEMBER, WalletRoutes::transfer);
        b.route("api/member.agent/team", MEMBER, WalletRoutes::team);
        b.route("api/member.agent/poster", MEMBER, WalletRoutes::poster);
        b.route("api/task/list", MEMBER, WalletRoutes::tasks);
        b.route("api/task/receivePrize", MEMBER, WalletRoutes::claimTask);
        b.route("api/member.sign/doSign", MEMBER, WalletRoutes::sign);
        b.route("api/salesman/getExtPieInfo", MEMBER, WalletRoutes::pie);
        b.route("api/salesman/getExtendPrize", MEMBER, WalletRoutes::claimExtend);
        b.route("api/salesman/ranks", MEMBER, WalletRoutes::ranks);
        b.route("api/salesman/receive", MEMBER, WalletRoutes::claimRank);
        b.route("api/salesman/getContractDetail", MEMBER, WalletRoutes::salesmanDetail);
        b.route("api/salesman/uploadImage", MEMBER, r -> obj("url", r.upload("file")));
        b.route("api/salesman/applyToSaleMan", MEMBER, WalletRoutes::applySalesman);
        b.route("api/salesman/pay", MEMBER, WalletRoutes::salesmanPay);
    }

    private static List<JsonObject> mine(Req r, List<JsonObject> rows) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : ShopRoutes.newestFirst(rows)) if (str(o, "uid").equals(r.uid())) l.add(o);
        return l;
    }

    // ---- ledger

    private static Object log(Req r, String field, JsonObject types) {
        List<JsonObject> l = new ArrayList<>();
        long count = 0;
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject row : mine(r, r.s.ledger)) {
            if (!str(row, "field").equals(field) || types != null && !types.has(str(row, "type"))) continue;
            if (!r.p("type").isEmpty() && !r.p("type").equals(str(row, "type"))) continue;
            if (!r.p("daterange").isEmpty() && !State.fmt(num(row, "create_time"), "yyyy-MM").equals(r.p("daterange"))) continue;
            JsonObject o = row.deepCopy();
            JsonObject from = r.s.user(str(row, "from_uid").isEmpty() ? r.uid() : str(row, "from_uid"));
            o.addProperty("nickname", str(from, "nickname"));
            o.addProperty("username", str(from, "username"));
            o.addProperty("remark2", types != null && types.has(str(row, "type")) ? str(types, str(row, "type")) : str(row, "remark"));
            l.add(o);
            count++;
            if ("1".equals(str(row, "change_type"))) income = income.add(BigDecimal.valueOf(num(row, "amount")).movePointLeft(2));
        }
        JsonObject out = State.page(r, l);
        out.add("static_data", obj("order_count", String.valueOf(count), "total_amount", money(income)));
        if (types != null) out.add("types", types);
        return out;
    }

    // ---- withdrawals, recharges, transfers

    private static Object cash(Req r) {
        JsonObject cfg = r.s.config.getAsJsonObject("cash");
        BigDecimal amount = State.decimal(r.p("amount"));
        String field = "reward".equals(r.p("cashfield")) ? "reward" : "money", type = r.p("cashtype");
        if (amount.signum() <= 0) throw new Backend.Fail(400, "请输入提现金额");
        if (amount.compareTo(dec(cfg, "limit")) < 0) throw new Backend.Fail(400, "提现金额不能少于" + str(cfg, "limit") + "元");
        if (amount.compareTo(dec(cfg, "max")) > 0) throw new Backend.Fail(400, "单笔提现不能超过" + str(cfg, "max") + "元");
        if (!Arrays.asList("alipay", "money", "unioncard").contains(type)) throw new Backend.Fail(400, "请选择提现方式");
        if ("money".equals(type) && "money".equals(field)) throw new Backend.Fail(400, "余额不能提现到余额");
        if ("alipay".equals(type) && r.p("alipay").isEmpty()) throw new Backend.Fail(400, "请先绑定支付宝账号");
        State.needFunds(r.user, field, amount);
        BigDecimal fee = amount.multiply(dec(cfg, "fee")).movePointLeft(2);
        if (dec(cfg, "fee").signum() > 0) fee = fee.max(dec(cfg, "fee_min")).min(dec(cfg, "fee_max")).min(amount);
        String id = r.s.nextId("cashes");
        r.s.book(r.user, field, amount.negate(), "cash", "提现", null, id);
        boolean toBalance = "money".equals(type);
        if (toBalance) r.s.book(r.user, "money", amount.subtract(fee), "system", "佣金转入余额", null, id);
        r.s.cashes.add(obj("id", id, "uid", r.uid(), "amount", money(amount), "fee", money(fee), "cashtype", type, "cashfield", field,
                "alipay", r.p("alipay"), "alipay_user", r.p("alipay_user"), "status", toBalance ? "1" : "0", "create_time", State.now()));
        return Backend.msg(toBalance ? "已转入余额" : "提现申请已提交，请等待审核");
    }

    private static Object recharge(Req r) {
        BigDecimal amount = State.decimal(r.p("amount"));
        if (amount.signum() <= 0) throw new Backend.Fail(400, "请输入充值金额");
        if (!"1".equals(r.p("type_id")) && !"2".equals(r.p("type_id"))) throw new Backend.Fail(400, "请选择支付方式");
        r.s.recharges.add(obj("id", r.s.nextId("recharges"), "uid", r.uid(), "amount", amount.movePointRight(2).longValue(),
                "type_id", r.p("type_id"), "remark", "1".equals(r.p("type_id")) ? "微信充值" : "支付宝充值", "status", "0",
                "create_time", State.now()));
        throw new Backend.Fail(400, ShopRoutes.UNPAID);
    }

    private static Object transfer(Req r) {
        String field = r.p("field").isEmpty() ? "gpoints" : r.p("field");
        if (!"gpoints".equals(field) && !"money".equals(field)) throw new Backend.Fail(400, "不支持的转赠类型");
        if (!r.p("action").isEmpty() && !"transout".equals(r.p("action"))) throw new Backend.Fail(400, "不支持的操作");
        BigDecimal amount = State.decimal(r.p("amount"));
        if (amount.signum() <= 0) throw new Backend.Fail(400, "请输入转赠数量");
        JsonObject to = r.s.user(r.p("member_id"));
        if (to == null) throw new Backend.Fail(400, "接收人不存在");
        if (to == r.user) throw new Backend.Fail(400, "不能转赠给自己");
        r.s.checkPayPassword(r.user, r.p("secpassword"));
        BigDecimal fee = amount.multiply(dec(r.s.config.getAsJsonObject("member"), "transter_fee")).movePointLeft(2)
                .setScale(2, java.math.RoundingMode.HALF_UP);
        State.needFunds(r.user, field, amount.add(fee));
        String ref = r.s.nextId("transfers");
        r.s.book(r.user, field, amount.add(fee).negate(), "transfer", "转赠给" + name(to) + (fee.signum() > 0 ? "（含手续费" + money(fee) + "）" : ""),
                str(to, "id"), ref);
        r.s.book(to, field, amount, "transfer", "收到" + name(r.user) + "的转赠", r.uid(), ref);
        return Backend.msg("转赠成功");
    }

    private static String name(JsonObject u) {
        return str(u, "nickname").isEmpty() ? str(u, "username") : str(u, "nickname");
    }

    // ---- team and poster

    private static BigDecimal consumed(State s, String uid) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject o : s.orders) if (str(o, "uid").equals(uid) && paid(o)) t = t.add(dec(o, "payamount"));
        return t;
    }

    private static boolean paid(JsonObject o) {
        long st = num(o, "status");
        return st == 1 || st == 2 || st == 4 || st == 5;
    }

    private static Object team(Req r) {
        List<JsonObject> agents = new ArrayList<>(), users = new ArrayList<>();
        for (JsonObject u : r.s.users) {
            if (!str(u, "referrer_id").equals(r.uid())) continue;
            JsonObject o = obj("id", str(u, "id"), "username", str(u, "username"), "nickname", str(u, "nickname"),
                    "avatar", str(u, "avatar"), "is_agent", str(u, "is_agent"),
                    "recom_total", String.valueOf(State.count(r.s.users, "referrer_id", str(u, "id"))),
                    "total_consume", money(consumed(r.s, str(u, "id"))), "rebate_area", str(u, "rebate_area"),
                    "rebate_city", str(u, "rebate_city"), "rebate_province", str(u, "rebate_province"));
            (Arrays.asList("2", "3", "4").contains(str(u, "is_agent")) ? agents : users).add(o);
        }
        int page = (int) Math.max(1, State.decimal(r.p("page")).longValue()), from = Math.min(users.size(), (page - 1) * 10);
        return obj("agents", page == 1 ? agents : new ArrayList<>(), "users", users.subList(from, Math.min(users.size(), from + 10)),
                "total", users.size(), "page", page, "pagesize", 10);
    }

    private static Object poster(Req r) {
        String link = r.p("page").isEmpty() ? str(r.s.config.getAsJsonObject("advance"), "share_domain") + "/?agent=" + str(r.user, "agentcode")
                : r.p("page");
        String base = "uploads/poster/" + r.uid() + "-" + State.hash(link).substring(0, 8);
        if (!r.s.uploads.containsKey(base + "-qr.png")) {
            BufferedImage qr = qr(link);
            r.s.uploads.put(base + "-qr.png", new State.Upload("image/png", png(qr)));
            r.s.uploads.put(base + ".png", new State.Upload("image/png", png(poster(qr))));
        }
        return obj("poster_url", base + ".png", "qr_url", base + "-qr.png", "link", link);
    }

    /** The link as a QR code, black on white with a quiet zone. */
    private static BufferedImage qr(String link) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240, hints);
        } catch (WriterException e) {
            throw new Backend.Fail(400, "邀请链接过长，无法生成二维码");
        }
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        return img;
    }

    /** The poster: a coloured band over white, with the QR code centred in the lower part. */
    private static BufferedImage poster(BufferedImage qr) {
        int w = 480, h = 720, qw = qr.getWidth(), qh = qr.getHeight();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, y < 360 ? 0x2E8B57 : 0xFFFFFF);
        img.setRGB((w - qw) / 2, 420, qw, qh, qr.getRGB(0, 0, qw, qh, null, 0, qw), 0, qw);
        return img;
    }

    private static byte[] png(BufferedImage img) {
        return State.image(img, "png");
    }

    // ---- tasks

    private static JsonObject taskItem(Req r, JsonObject t, String period) {
        boolean buy = "1".equals(str(t, "status"));
        long progress = 0;
        if (buy) {
            for (JsonObject o : r.s.orders) {
                if (!str(o, "uid").equals(r.uid()) || !paid(o) || !State.fmt(num(o, "create_time"), "yyyy-MM").equals(period)) continue;
                for (JsonElement e : o.getAsJsonArray("items")) progress += num(e.getAsJsonObject(), "count");
            }
        }
        boolean claimed = State.find(r.s.claims, r.uid(), "key", "task:" + str(t, "id") + ":" + period) != null;
        String status = claimed ? "2" : progress >= num(t, "numbers") ? "1" : "0";
        JsonObject o = State.pick(t, "id", "name", "numbers", "status", "kind", "prize");
        o.add("user_task", obj("status", status, "progress", String.valueOf(progress),
                "progress_txt", buy ? "本月已购买" + progress + "件" : "本月已缴纳" + progress + "GEM"));
        return o;
    }

    private static Object tasks(Req r) {
        String period = State.fmt(State.now(), "yyyy-MM");
        List<JsonObject> all = new ArrayList<>(), auto = new ArrayList<>(), personal = new ArrayList<>();
        BigDecimal prizes = BigDecimal.ZERO, got = BigDecimal.ZERO;
        for (JsonObject t : r.s.tasks) {
            JsonObject o = taskItem(r, t, period);
            all.add(o);
            ("personal".equals(str(t, "kind")) ? personal : auto).add(o);
            prizes = prizes.add(dec(t, "prize"));
        }
        for (JsonObject c : r.s.claims) if (str(c, "uid").equals(r.uid()) && str(c, "key").startsWith("task:")) got = got.add(dec(c, "amount"));
        return obj("rule", str(r.s.config.getAsJsonObject("task"), "rule"), "total_prize", money(prizes), "total", all.size(),
                "total_get_prize", money(got), "lists", all, "auto_task", obj("lists", auto), "personal_task", obj("lists", personal));
    }

    private static void claim(Req r, String key, String field, BigDecimal amount, String type, String remark) {
        r.s.claims.add(obj("uid", r.uid(), "key", key, "amount", money(amount), "create_time", State.now()));
        if (amount.signum() > 0) r.s.book(r.user, field, amount, type, remark, null, key);
    }

    private static Object claimTask(Req r) {
        JsonObject t = r.s.need(r.s.tasks, r.p("id"), "任务不存在");
        String period = State.fmt(State.now(), "yyyy-MM");
        String status = str(taskItem(r, t, period).getAsJsonObject("user_task"), "status");
        if ("2".equals(status)) throw new Backend.Fail(400, "奖励已领取");
        if (!"1".equals(status)) throw new Backend.Fail(400, "任务未完成");
        claim(r, "task:" + str(t, "id") + ":" + period, "reward", dec(t, "prize"), "task", "任务奖励：" + str(t, "name"));
        return Backend.msg("领取成功");
    }

    // ---- daily sign-in

    /** One sign-in a day per user; it earns the configured points (credit), booked in the ledger. */
    private static Object sign(Req r) {
        String key = "sign:" + State.fmt(State.now(), "yyyy-MM-dd");
        if (State.find(r.s.claims, r.uid(), "key", key) != null) throw new Backend.Fail(400, "今天已经签到过了，明天再来吧");
        BigDecimal credit = dec(r.s.config.getAsJsonObject("sign"), "credit");
        claim(r, key, "credit", credit, "sign", "每日签到");
        return Backend.msg(credit.signum() > 0 ? "签到成功，获得" + credit.stripTrailingZeros().toPlainString() + "积分" : "签到成功");
    }

    // ---- salesman

    private static Object pie(Req r) {
        JsonObject cfg = r.s.config.getAsJsonObject("salesman");
        JsonObject out = obj("extend_desc", str(cfg, "extend_desc"), "extra_desc", str(cfg, "extra_desc"));
        String[] labels = {"推广奖励", "额外推广奖励", "二级推广奖励", "二级额外推广奖励"};
        for (int i = 0; i < BUCKETS.length; i++) {
            out.addProperty(BUCKETS[i][1], dec(r.user, BUCKETS[i][1]).doubleValue());
            out.addProperty(BUCKETS[i][1] + "_txt", labels[i] + "：" + str(r.user, BUCKETS[i][1]) + "元");
        }
        return out;
    }

    private static Object claimExtend(Req r) {
        for (String[] b : BUCKETS) {
            if (!b[0].equals(r.p("type"))) continue;
            BigDecimal v = dec(r.user, b[1]);
            if (v.signum() <= 0) throw new Backend.Fail(400, "暂无可领取的奖励");
            r.user.addProperty(b[1], "0.00");
            r.s.book(r.user, "reward", v, "extend", "推广奖励领取", null, b[0]);
            return Backend.msg("领取成功");
        }
        throw new Backend.Fail(400, "奖励类型不正确");
    }

    private static Calendar cal(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        return c;
    }

    static String periodKey(String mode, long seconds) {
        Calendar c = cal(seconds);
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH), d = c.get(Calendar.DAY_OF_MONTH);
        switch (mode) {
            case "week": return String.format("%d-%02d-%d", y, m + 1, (d - 1) / 7 + 1);
            case "month": return String.format("%d-%02d", y, m + 1);
            case "quarter": return y + "-" + (m / 3 + 1);
            case "year": return String.valueOf(y);
            default: return String.format("%d-%02d-%02d", y, m + 1, d);
        }
    }

    private static long periodStart(String mode, long seconds) {
        Calendar c = cal(seconds);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        int d = c.get(Calendar.DAY_OF_MONTH);
        if ("week".equals(mode)) c.set(Calendar.DAY_OF_MONTH, (d - 1) / 7 * 7 + 1);
        if ("month".equals(mode) || "quarter".equals(mode) || "year".equals(mode)) c.set(Calendar.DAY_OF_MONTH, 1);
        if ("quarter".equals(mode)) c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        if ("year".equals(mode)) c.set(Calendar.MONTH, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Salesmen ranked by what they and the users they invited bought (paid orders) in one period. */
    private static List<JsonObject> rank(State s, String mode, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : s.users) {
            if (!u.has("salesman") || !"2".equals(str(u.getAsJsonObject("salesman"), "status"))) continue;
            long items = 0;
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject o : s.orders) {
                JsonObject buyer = s.user(str(o, "uid"));
                boolean ours = str(o, "uid").equals(str(u, "id")) || str(buyer, "referrer_id").equals(str(u, "id"));
                if (!ours || !paid(o) || !periodKey(mode, num(o, "create_time")).equals(key)) continue;
                amount = amount.add(dec(o, "payamount"));
                for (JsonElement e : o.getAsJsonArray("items")) items += num(e.getAsJsonObject(), "count");
            }
            if (items > 0) l.add(obj("uid", str(u, "id"), "total_num", items, "total_amount", money(amount),
                    "user", obj("nickname", str(u, "nickname"), "username", str(u, "username"), "avatar", str(u, "avatar"))));
        }
        l.sort((a, b) -> dec(b, "total_amount").compareTo(dec(a, "total_amount")));
        for (int i = 0; i < l.size(); i++) l.get(i).addProperty("rankid", i + 1);
        return l;
    }

    private static BigDecimal rankReward(Req r, String mode, String key) {
        JsonArray rewards = r.s.config.getAsJsonObject("salesman").getAsJsonArray("rank_rewards");
        for (JsonObject row : rank(r.s, mode, key)) {
            int pos = (int) num(row, "rankid");
            if (str(row, "uid").equals(r.uid()) && pos <= rewards.size()) return State.decimal(rewards.get(pos - 1).getAsString());
        }
        return BigDecimal.ZERO;
    }

    private static Object ranks(Req r) {
        String mode = MODES.contains(r.p("mode")) ? r.p("mode") : "day";
        String key = r.p("date").isEmpty() ? periodKey(mode, State.now()) : r.p("date");
        List<JsonObject> ranks = rank(r.s, mode, key);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : ranks) total = total.add(dec(row, "total_amount"));
        JsonObject out = obj("ranks", ranks, "amount", total.doubleValue(), "period", key);
        if (r.p("date").isEmpty()) {
            String prev = periodKey(mode, periodStart(mode, State.now()) - 1), id = mode + "_" + prev;
            BigDecimal reward = rankReward(r, mode, prev);
            if (reward.signum() > 0 && State.find(r.s.claims, r.uid(), "key", "rank:" + id) == null) {
                out.add("award", obj("id", id, "amount", money(reward)));
            }
        }
        return out;
    }

    private static Object claimRank(Req r) {
        String[] parts = r.p("id").split("_", 2);
        if (parts.length != 2 || !MODES.contains(parts[0]) || parts[1].equals(periodKey(parts[0], State.now()))) {
            throw new Backend.Fail(400, "未到领奖时间");
        }
        if (State.find(r.s.claims, r.uid(), "key", "rank:" + r.p("id")) != null) throw new Backend.Fail(400, "奖励已领取");
        BigDecimal reward = rankReward(r, parts[0], parts[1]);
        if (reward.signum() <= 0) throw new Backend.Fail(400, "未上榜，无可领取的奖励");
        claim(r, "rank:" + r.p("id"), "reward", reward, "rank", "排行榜奖励");
        return Backend.msg("领取成功");
    }

    private static Object salesmanDetail(Req r) {
        if (!r.user.has("salesman")) {
            return obj("status", "-1", "pay_type", "", "name", "", "id_number", "", "id_card_front", "", "id_card_side", "",
                    "mobile", "", "address", "", "shop_name", "", "shop_id", "", "money", str(r.s.config.getAsJsonObject("salesman"), "fee"));
        }
        JsonObject a = r.user.getAsJsonObject("salesman");
        JsonObject out = State.pick(a, "status", "pay_type", "name", "id_number", "id_card_front", "id_card_side", "mobile",
                "address", "shop_id", "money", "paid");
        out.addProperty("shop_name", str(State.byId(r.s.stores, str(a, "shop_id")), "shop_name"));
        return out;
    }

    private static Object applySalesman(Req r) {
        JsonObject a = r.user.has("salesman") ? r.user.getAsJsonObject("salesman") : null;
        if (a != null && "2".equals(str(a, "status"))) throw new Backend.Fail(400, "您已经是业务员");
        if (r.p("name").isEmpty()) throw new Backend.Fail(400, "请输入姓名");
        if (!r.p("mobile").matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
        if (r.p("id_number").isEmpty()) throw new Backend.Fail(400, "请输入身份证号");
        if (r.p("id_card_front").isEmpty() || r.p("id_card_side").isEmpty()) throw new Backend.Fail(400, "请上传身份证照片");
        if (r.p("signature").isEmpty()) throw new Backend.Fail(400, "请签名");
        String shop = Arrays.asList("", "0", "null").contains(r.p("shop_id")) ? "" : r.p("shop_id");
        if (!shop.isEmpty()) {
            JsonObject st = State.byId(r.s.stores, shop);
            if (st == null || !"1".equals(str(st, "audit_status"))) throw new Backend.Fail(400, "所选店铺不存在");
        }
        if (a == null) {
            a = obj("id", r.s.nextId("salesmen"), "paid", "0", "pay_type", "", "money", str(r.s.config.getAsJsonObject("salesman"), "fee"));
            r.user.add("salesman", a);
        }
        for (String k : new String[]{"name", "mobile", "id_number", "id_card_front", "id_card_side", "signature", "address"}) a.addProperty(k, r.p(k));
        a.addProperty("shop_id", shop);
        a.addProperty("status", "1".equals(str(a, "paid")) || "unioncard".equals(str(a, "pay_type")) ? "1" : "0");
        a.addProperty("create_time", State.now());
        return Backend.msg("申请已提交", obj("money", str(a, "money")));
    }

    private static boolean awaitingFee(JsonObject app) {
        return app != null && !"1".equals(str(app, "paid")) && !"unioncard".equals(str(app, "pay_type"));
    }

    /**
     * Pays the salesman application's fee. The offline proof (type 3) also comes here from the store contract's
     * PayDialog, so without a salesman fee waiting it goes to the contract's.
     */
    private static Object salesmanPay(Req r) {
        JsonObject a = r.user.has("salesman") ? r.user.getAsJsonObject("salesman") : null;
        JsonObject c = r.user.has("contract") ? r.user.getAsJsonObject("contract") : null;
        if (awaitingFee(a)) return StoreRoutes.payFee(r, a, "业务员申请费用");
        if ("3".equals(r.p("type_id")) && awaitingFee(c)) return StoreRoutes.payFee(r, c, "开店合同费用");
        throw new Backend.Fail(400, "没有待支付的费用");
    }
}
