// Stand-in for the app's backend (the real backend can't be had): the community feed ("trends"), its likes,
// stars, comments and block list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.MEMBER;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.str;

final class TrendRoutes {
    /** Replies that come with their comment; the app pages through the rest ("more", rootId) from page 1. */
    private static final int PREVIEW = 5;

    private TrendRoutes() {
    }

    static void register(Backend b) {
        b.route("api/member.trends/uploadImage", MEMBER, r -> obj("url", r.upload("file")));
        b.route("api/member.trends/create", MEMBER, TrendRoutes::create);
        b.route("api/member.trends/list", MEMBER, TrendRoutes::list);
        b.route("api/member.trends/detail", MEMBER, r -> item(r.s, trend(r, r.p("id")), r.user));
        b.route("api/member.trends/like", MEMBER, r -> toggle(r, r.s.likes, true, "点赞成功"));
        b.route("api/member.trends/cancelLike", MEMBER, r -> toggle(r, r.s.likes, false, "已取消点赞"));
        b.route("api/member.trends/collect", MEMBER, r -> toggle(r, r.s.collects, true, "收藏成功"));
        b.route("api/member.trends/cancelCollect", MEMBER, r -> toggle(r, r.s.collects, false, "已取消收藏"));
        b.route("api/member.trends/comment", MEMBER, TrendRoutes::comment);
        b.route("api/member.trends/getComment", MEMBER, TrendRoutes::comments);
        b.route("api/member.trends/getData", MEMBER, TrendRoutes::counts);
        b.route("api/member.trends/getLikeForMe", MEMBER, r -> State.page(r, received(r, r.s.likes)));
        b.route("api/member.trends/getCollectForMe", MEMBER, r -> State.page(r, received(r, r.s.collects)));
        b.route("api/member.trends/getCmtForMe", MEMBER, TrendRoutes::commentsForMe);
        b.route("api/member.trends/getCollect", MEMBER, TrendRoutes::myCollects);
        b.route("api/member.trends/delete", MEMBER, TrendRoutes::delete);
    }

    private static JsonObject trend(Req r, String id) {
        JsonObject t = State.byId(r.s.trends, id);
        if (t == null || "1".equals(str(t, "deleted"))) throw new Backend.Fail(400, "动态不存在或已删除");
        return t;
    }

    private static List<JsonObject> live(State s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : s.trends) if (!"1".equals(str(t, "deleted"))) l.add(t);
        return newestFirst(l);
    }

    /** Sorts rows gathered oldest first so that the newest comes first, the later-made first within a second. */
    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        Collections.reverse(l);
        l.sort((a, b) -> Long.compare(num(b, "add_time"), num(a, "add_time")));
        return l;
    }

    private static int approvedComments(State s, String trendId) {
        int n = 0;
        for (JsonObject c : s.comments) if (str(c, "trend_id").equals(trendId) && "1".equals(str(c, "approved"))) n++;
        return n;
    }

    static JsonObject item(State s, JsonObject t, JsonObject viewer) {
        JsonObject u = s.user(str(t, "uid"));
        String id = str(t, "id"), me = str(viewer, "id");
        return obj("id", id, "uid", str(t, "uid"), "userName", str(u, "username"), "userNickName", str(u, "nickname"),
                "userAvatar", str(u, "avatar"), "content", str(t, "content"), "type", num(t, "type"),
                "attachment", State.strings(t, "attachment"), "thumb", str(t, "thumb"),
                "add_time", State.fmt(num(t, "add_time"), "yyyy-MM-dd HH:mm"), "like_num", State.count(s.likes, "trend_id", id),
                "comment_num", approvedComments(s, id), "collect_num", State.count(s.collects, "trend_id", id),
                "is_like", State.has(s.likes, me, "trend_id", id), "is_collect", State.has(s.collects, me, "trend_id", id));
    }

    private static Object create(Req r) {
        List<String> files = r.list("attachment");
        if (r.p("content").isEmpty() && files.isEmpty()) throw new Backend.Fail(400, "请输入内容或选择图片");
        boolean video = !files.isEmpty() && files.get(0).toLowerCase().matches(".*\\.(mp4|mov|3gp|avi|m4v|mkv)");
        JsonObject t = obj("id", r.s.nextId("trends"), "uid", r.uid(), "content", r.p("content"),
                "type", files.isEmpty() ? 1 : video ? 3 : 2, "attachment", files, "thumb", "", "add_time", State.now());
        r.s.trends.add(t);
        return Backend.msg("发布成功", obj("id", str(t, "id")));
    }

    private static Object list(Req r) {
        List<String> blocked = State.strings(r.user, "blacklist");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : live(r.s)) {
            if (blocked.contains(str(t, "uid"))) continue;
            if (!r.p("uid").isEmpty() && !r.p("uid").equals(str(t, "uid"))) continue;
            JsonObject u = r.s.user(str(t, "uid"));
            if (!(str(t, "content") + "\n" + str(u, "nickname")).contains(r.p("word"))) continue;
            l.add(item(r.s, t, r.user));
        }
        return State.page(r, l);
    }

    private static Object toggle(Req r, List<JsonObject> rows, boolean on, String msg) {
        JsonObject t = trend(r, r.p("id"));
        JsonObject mine = State.find(rows, r.uid(), "trend_id", str(t, "id"));
        if (on && mine == null) rows.add(obj("uid", r.uid(), "trend_id", str(t, "id"), "add_time", State.now()));
        if (!on && mine != null) rows.remove(mine);
        return Backend.msg(msg);
    }

    private static Object comment(Req r) {
        JsonObject t = trend(r, r.p("trendId"));
        if (r.p("content").isEmpty()) throw new Backend.Fail(400, "请输入评论内容");
        String root = "";
        if (!r.p("replyId").isEmpty()) {
            JsonObject parent = State.byId(r.s.comments, r.p("replyId"));
            if (parent == null || !str(parent, "trend_id").equals(str(t, "id"))) throw new Backend.Fail(400, "评论不存在");
            root = str(parent, "root_id").isEmpty() ? str(parent, "id") : str(parent, "root_id");
        }
        r.s.comments.add(obj("id", r.s.nextId("comments"), "trend_id", str(t, "id"), "uid", r.uid(), "content", r.p("content"),
                "reply_id", r.p("replyId"), "root_id", root, "approved", "1", "add_time", State.now()));
        return Backend.msg("评论成功");
    }

    private static JsonObject userOf(State s, String uid) {
        JsonObject u = s.user(uid);
        return obj("id", uid, "avatar", str(u, "avatar"), "nickname", str(u, "nickname"), "username", str(u, "username"),
                "user_name", str(u, "username"));
    }

    private static JsonObject commentItem(State s, JsonObject c) {
        JsonObject o = State.pick(c, "id", "trend_id", "content", "reply_id", "root_id");
        o.addProperty("add_time", num(c, "add_time"));
        o.add("user", userOf(s, str(c, "uid")));
        JsonObject parent = State.byId(s.comments, str(c, "reply_id"));
        if (parent != null) o.add("reply_user", userOf(s, str(parent, "uid")));
        return o;
    }

    private static List<JsonObject> thread(State s, String trendId, String root) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.comments) {
            if (str(c, "trend_id").equals(trendId) && str(c, "root_id").equals(root) && "1".equals(str(c, "approved"))) l.add(c);
        }
        return l;
    }

    private static Object comments(Req r) {
        JsonObject t = trend(r, r.p("trendId"));
        List<JsonObject> out = new ArrayList<>();
        if (r.p("rootId").isEmpty()) {
            List<JsonObject> roots = thread(r.s, str(t, "id"), "");
            Collections.reverse(roots);
            for (JsonObject c : roots) {
                JsonObject o = commentItem(r.s, c);
                JsonArray replies = new JsonArray();
                List<JsonObject> all = thread(r.s, str(t, "id"), str(c, "id"));
                for (JsonObject rep : all.subList(0, Math.min(PREVIEW, all.size()))) replies.add(commentItem(r.s, rep));
                o.add("apply_list", replies);
                out.add(o);
            }
        } else {
            List<JsonObject> all = thread(r.s, str(t, "id"), r.p("rootId"));
            for (JsonObject c : all.subList(Math.min(PREVIEW, all.size()), all.size())) out.add(commentItem(r.s, c));
        }
        JsonObject page = State.page(r, out);
        Backend.Out o = Backend.msg("success", page);
        o.extra = obj("obj", page);
        return o;
    }

    private static Object counts(Req r) {
        int trends = 0, likes = 0, comments = 0, collects = 0;
        for (JsonObject t : live(r.s)) {
            if (!str(t, "uid").equals(r.uid())) continue;
            trends++;
            likes += State.count(r.s.likes, "trend_id", str(t, "id"));
            comments += approvedComments(r.s, str(t, "id"));
            collects += State.count(r.s.collects, "trend_id", str(t, "id"));
        }
        return obj("trend_num", trends, "like_num", likes, "comment_num", comments, "collect_num", collects);
    }

    private static JsonObject forMe(State s, JsonObject t, String fromUid, long time, String content, String replyType) {
        return obj("trend_id", str(t, "id"), "add_time", time, "content", content, "reply_type", replyType,
                "from_user", userOf(s, fromUid), "trend_info", obj("type", str(t, "type"), "attachment", State.strings(t, "attachment"),
                        "thumb", str(t, "thumb"), "content", str(t, "content")));
    }

    private static List<JsonObject> received(Req r, List<JsonObject> rows) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject t = State.byId(r.s.trends, str(row, "trend_id"));
            if (t == null || "1".equals(str(t, "deleted")) || !str(t, "uid").equals(r.uid()) || str(row, "uid").equals(r.uid())) continue;
            l.add(forMe(r.s, t, str(row, "uid"), num(row, "add_time"), "", ""));
        }
        return newestFirst(l);
    }

    private static Object commentsForMe(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : r.s.comments) {
            JsonObject t = State.byId(r.s.trends, str(c, "trend_id"));
            if (t == null || "1".equals(str(t, "deleted")) || str(c, "uid").equals(r.uid()) || !"1".equals(str(c, "approved"))) continue;
            JsonObject parent = State.byId(r.s.comments, str(c, "reply_id"));
            boolean onMyTrend = parent == null && str(t, "uid").equals(r.uid());
            boolean toMyComment = parent != null && str(parent, "uid").equals(r.uid());
            if (onMyTrend || toMyComment) l.add(forMe(r.s, t, str(c, "uid"), num(c, "add_time"), str(c, "content"), onMyTrend ? "1" : "2"));
        }
        return State.page(r, newestFirst(l));
    }

    private static Object myCollects(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject row : r.s.collects) {
            JsonObject t = State.byId(r.s.trends, str(row, "trend_id"));
            if (t == null || "1".equals(str(t, "deleted")) || !str(row, "uid").equals(r.uid())) continue;
            l.add(forMe(r.s, t, str(t, "uid"), num(row, "add_time"), str(t, "content"), ""));
        }
        return State.page(r, newestFirst(l));
    }

    private static Object delete(Req r) {
        JsonObject t = trend(r, r.p("id"));
        if (!str(t, "uid").equals(r.uid())) throw new Backend.Fail(400, "只能删除自己的动态");
        t.addProperty("deleted", "1");
        return Backend.msg("删除成功");
    }
}
