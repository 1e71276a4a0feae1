// Stand-in for the app's backend (the real backend can't be had): the in-memory state and its helpers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class State {
    static final long TOKEN_TTL = 7200;

    static final class Token {
        final String uid;
        final long expires;
        boolean revoked;

        Token(String uid, long expires) {
            this.uid = uid;
            this.expires = expires;
        }
    }

    static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final Random rnd = new SecureRandom();
    final String secret = Long.toHexString(rnd.nextLong());
    final JsonObject config;
    final List<JsonObject> users, categories, products, stores, articles, notices, adverts, tasks, activities, trends;
    final JsonObject booths;
    final List<JsonObject> addresses = new ArrayList<>(), orders = new ArrayList<>(), favourites = new ArrayList<>(),
            diggs = new ArrayList<>(), likes = new ArrayList<>(), collects = new ArrayList<>(), comments = new ArrayList<>(),
            joins = new ArrayList<>(), appointments = new ArrayList<>(), ledger = new ArrayList<>(), cashes = new ArrayList<>(),
            recharges = new ArrayList<>(), claims = new ArrayList<>(), storeLog = new ArrayList<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, String> guestTokens = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Long> seq = new HashMap<>();

    State(String dataPath) {
        JsonObject d;
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataPath)), StandardCharsets.UTF_8)) {
            d = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend data file not readable: " + dataPath, e);
        }
        config = d.getAsJsonObject("config");
        users = seed(d, "users");
        categories = seed(d, "categories");
        products = seed(d, "products");
        stores = seed(d, "stores");
        articles = seed(d, "articles");
        notices = seed(d, "notices");
        adverts = seed(d, "adverts");
        tasks = seed(d, "tasks");
        activities = seed(d, "activities");
        trends = seed(d, "trends");
        booths = d.has("booths") ? d.getAsJsonObject("booths") : new JsonObject();
        for (JsonObject u : users) {
            u.addProperty("password", hash(str(u, "password")));
            u.addProperty("pay_password", str(u, "pay_password").isEmpty() ? "" : hash(str(u, "pay_password")));
            defaults(u);
        }
        for (JsonObject s : stores) {
            if (!s.has("audit_status")) s.addProperty("audit_status", "1");
            if (!s.has("create_time")) s.addProperty("create_time", now());
        }
        for (List<JsonObject> l : java.util.Arrays.asList(articles, notices, activities, trends)) {
            for (JsonObject o : l) {
                for (String k : new String[]{"create_time", "start_time", "end_time", "add_time"}) {
                    if (o.has(k) && !o.get(k).getAsString().matches("\\d+")) o.addProperty(k, parseTime(str(o, k)));
                }
                if (!o.has("create_time")) o.addProperty("create_time", now());
            }
        }
        for (JsonObject a : articles) {
            if (str(a, "content_type").isEmpty()) a.addProperty("content_type", str(a, "video_url").isEmpty() ? "1" : "2");
            if (str(a, "description").isEmpty()) a.addProperty("description", "");
        }
        for (JsonObject p : products) {
            if (p.has("saleTime") && !str(p, "saleTime").matches("\\d+")) p.addProperty("saleTime", parseTime(str(p, "saleTime")));
        }
        for (JsonObject t : trends) if (!t.has("add_time")) t.addProperty("add_time", now());
        // The images that the catalogue names under static/: one solid colour each, its hue well apart
        // from the one named before it, in the format of its name.
        Matcher m = Pattern.compile("\"(static/[^\"]+\\.(jpg|png))\"").matcher(d.toString());
        while (m.find()) {
            if (uploads.containsKey(m.group(1))) continue;
            BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor(uploads.size() * 0.618f, 0.5f, 0.85f));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            uploads.put(m.group(1), new Upload("jpg".equals(m.group(2)) ? "image/jpeg" : "image/png", image(img, m.group(2))));
        }
    }

    static byte[] image(BufferedImage img, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private List<JsonObject> seed(JsonObject d, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (d.has(key)) for (JsonElement e : d.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        long max = 0;
        for (JsonObject o : l) if (str(o, "id").matches("\\d+")) max = Math.max(max, Long.parseLong(str(o, "id")));
        seq.put(key, max);
        return l;
    }

    void defaults(JsonObject u) {
        String[][] defs = {{"nickname", ""}, {"realname", ""}, {"avatar", ""}, {"alipay", ""}, {"referrer_id", ""},
                {"is_agent", "0"}, {"level_name", "普通会员"}, {"is_partner", "0"}, {"money", "0.00"}, {"reward", "0.00"},
                {"credit", "0.00"}, {"gpoints", "0.00"}, {"bs_bind_id", "0"}, {"bs_bind_mobile", ""}, {"theme", "1"},
                {"rebate_province", ""}, {"rebate_city", ""}, {"rebate_area", ""}, {"extend", "0.00"},
                {"extend_extra", "0.00"}, {"extend_tow", "0.00"}, {"extend_extra_tow", "0.00"}};
        for (String[] kv : defs) if (!u.has(kv[0])) u.addProperty(kv[0], kv[1]);
        if (!u.has("agentcode")) u.addProperty("agentcode", "YL" + (100000 + rnd.nextInt(900000)));
        if (!u.has("blacklist")) u.add("blacklist", new JsonArray());
        if (!u.has("create_time")) u.addProperty("create_time", now());
    }

    String nextId(String table) {
        long n = seq.containsKey(table) ? seq.get(table) + 1 : 1;
        seq.put(table, n);
        return String.valueOf(n);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- lookups

    static JsonObject byId(List<JsonObject> l, String id) {
        for (JsonObject o : l) if (str(o, "id").equals(id)) return o;
        return null;
    }

    JsonObject user(String id) {
        return byId(users, id);
    }

    JsonObject need(List<JsonObject> l, String id, String msg) {
        JsonObject o = id.isEmpty() ? null : byId(l, id);
        if (o == null) throw new Backend.Fail(400, msg);
        return o;
    }

    JsonObject ownStore(String uid) {
        for (JsonObject s : stores) if (str(s, "owner_uid").equals(uid)) return s;
        return null;
    }

    JsonObject approvedStore(String uid) {
        JsonObject s = ownStore(uid);
        if (s == null || !"1".equals(str(s, "audit_status"))) throw new Backend.Fail(400, "您还没有开通店铺");
        return s;
    }

    JsonObject sku(String skuId) {
        for (JsonObject p : products) {
            for (JsonElement e : p.getAsJsonArray("skus")) {
                if (str(e.getAsJsonObject(), "sku_id").equals(skuId)) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.add("product", p);
                    return r;
                }
            }
        }
        return null;
    }

    static boolean has(List<JsonObject> l, String uid, String key, String id) {
        return find(l, uid, key, id) != null;
    }

    static JsonObject find(List<JsonObject> l, String uid, String key, String id) {
        for (JsonObject o : l) if (str(o, "uid").equals(uid) && str(o, key).equals(id)) return o;
        return null;
    }

    static int count(List<JsonObject> l, String key, String id) {
        int n = 0;
        for (JsonObject o : l) if (str(o, key).equals(id)) n++;
        return n;
    }

    // ---- money, ledger and pay password

    void checkPayPassword(JsonObject u, String pass) {
        if (str(u, "pay_password").isEmpty()) throw new Backend.Fail(400, "请先设置支付密码");
        if (!hash(pass).equals(str(u, "pay_password"))) throw new Backend.Fail(400, "支付密码错误");
    }

    static void needFunds(JsonObject u, String field, BigDecimal amount) {
        if (dec(u, field).compareTo(amount) < 0) {
            throw new Backend.Fail(400, "gpoints".equals(field) ? "积分不足" : "reward".equals(field) ? "佣金不足" : "余额不足");
        }
    }

    /** Changes one balance of a user by a signed amount and writes the ledger row (amount in cents, unsigned). */
    JsonObject book(JsonObject u, String field, BigDecimal delta, String type, String remark, String fromUid, String ref) {
        u.addProperty(field, money(dec(u, field).add(delta)));
        JsonObject row = obj("id", nextId("ledger"), "uid", str(u, "id"), "field", field,
                "amount", delta.abs().movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue(),
                "change_type", delta.signum() >= 0 ? "1" : "2", "type", type, "remark", remark, "reson", remark,
                "status", "1", "create_time", now(), "from_uid", fromUid == null ? "" : fromUid, "ref", ref == null ? "" : ref);
        ledger.add(row);
        return row;
    }

    // ---- json helpers

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            return new BigDecimal(str(o, k)).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal dec(JsonObject o, String k) {
        return decimal(str(o, k));
    }

    static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(el(o));
        return a;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.has(k) ? o.get(k) : new JsonPrimitive(""));
        return r;
    }

    /** The standard paged list: the page under both lists and data, plus total, page and pagesize. No pagesize: all. */
    static JsonObject page(Req r, List<?> items) {
        int size = (int) Math.max(0, decimal(r.p("pagesize")).longValue());
        int page = (int) Math.max(1, decimal(r.p("page")).longValue());
        List<?> part = items;
        if (size > 0) {
            int from = Math.min(items.size(), (page - 1) * size);
            part = items.subList(from, Math.min(items.size(), from + size));
        }
        JsonArray a = arr(part);
        return obj("lists", a, "data", a, "total", items.size(), "page", page, "pagesize", size > 0 ? size : items.size());
    }

    // ---- time and hashing

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date(seconds * 1000));
    }

    static long parseTime(String s) {
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(s.trim()).getTime() / 1000;
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new Backend.Fail(400, "时间格式错误");
    }

    static String hash(String s) {
        return sign("", s);
    }

    static String sign(String key, String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] h = md.digest((key + "|" + s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
