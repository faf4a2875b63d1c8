// Part of the stand-in for the app's remote API server: the post bar (posts, comments, praise, reports).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.o;

final class ForumRoutes {

    /** Posts with at least this many praises make the 精华 (type 2) list. */
    private static final int BEST_PRAISES = 2;

    private ForumRoutes() {
    }

    static void register(ApiServer s) {
        s.api("Forum/index", 'L', false, ForumRoutes::index);
        s.api("Forum/getOneForum", 'L', false, ForumRoutes::topComments);
        s.api("Forum/getTwoForum", 'L', false, ForumRoutes::replies);
        s.api("Forum/addForum", '-', true, ForumRoutes::addForum);
        s.api("Forum/addComment", 'O', true, ForumRoutes::addComment);
        s.api("Forum/delForm", 'N', true, ForumRoutes::delForm);
        s.api("Forum/delComment", 'N', true, ForumRoutes::delComment);
        s.api("User/praise", '-', true, ForumRoutes::praise);
        s.api("User/report", '-', true, ForumRoutes::report);
    }

    private static int praises(Call c, int type, int id) {
        int n = 0;
        String suffix = ":" + type + ":" + id;
        for (String p : c.st.praises) if (p.endsWith(suffix)) n++;
        return n;
    }

    private static boolean praised(Call c, int type, int id) {
        return c.user != null && c.st.praises.contains(c.user.uid + ":" + type + ":" + id);
    }

    private static Object index(Call c) {
        boolean best = "2".equals(c.str("type"));
        List<State.Post> list = new ArrayList<>();
        for (int i = c.st.posts.size() - 1; i >= 0; i--) {
            State.Post p = c.st.posts.get(i);
            if (!best || praises(c, 2, p.id) >= BEST_PRAISES) list.add(p);
        }
        return Json.map(c.page(list), p -> post(c, p));
    }

    /** HomeEntity.DataBean. */
    static Map<String, Object> post(Call c, State.Post p) {
        State.User u = c.st.users.get(p.uid);
        int comments = 0;
        for (State.Comment k : c.st.comments) if (k.postId == p.id) comments++;
        return o("forum_id", p.id, "uid", p.uid, "username", u.username, "avatar", u.avatar, "title", p.title,
                "content", p.content, "img_url", p.imgs, "share_url", c.base + "page/post?id=" + p.id,
                "share_num", p.shareNum, "comment_num", comments, "praise_num", praises(c, 2, p.id),
                "is_praise", praised(c, 2, p.id) ? 1 : 0, "create_time", (int) p.created);
    }

    /** ForumEntity.DataBean (with comment_num and the first replies when withReplies). */
    private static Map<String, Object> comment(Call c, State.Comment k, boolean withReplies) {
        State.User u = c.st.users.get(k.uid);
        State.Comment target = k.cid == 0 ? null : c.st.comment(k.cid);
        State.User tu = target == null ? null : c.st.users.get(target.uid);
        Map<String, Object> m = o("comment_id", k.id, "forum_id", k.postId, "content", k.content,
                "comment_uid", k.uid, "comment_uname", u.username, "comment_uavatar", u.avatar,
                "comment_cid", k.cid, "comment_cuid", tu == null ? 0 : tu.uid,
                "comment_cuname", tu == null ? "" : tu.username, "comment_cuavatar", tu == null ? "" : tu.avatar,
                "praise_num", praises(c, 1, k.id), "create_time", (int) k.created);
        if (withReplies) {
            List<State.Comment> replies = repliesOf(c, k.id);
            m.put("comment_num", replies.size());
            m.put("comment", Json.map(replies.subList(0, Math.min(3, replies.size())), r -> comment(c, r, false)));
        }
        return m;
    }

    private static List<State.Comment> repliesOf(Call c, int root) {
        List<State.Comment> out = new ArrayList<>();
        for (State.Comment k : c.st.comments) if (k.root == root && k.id != root) out.add(k);
        return out;
    }

    private static Object topComments(Call c) {
        int postId = c.num("forum_id");
        List<State.Comment> top = new ArrayList<>();
        for (State.Comment k : c.st.comments) if (k.postId == postId && k.cid == 0) top.add(k);
        return Json.map(c.page(top), k -> comment(c, k, true));
    }

    private static Object replies(Call c) {
        State.Comment k = c.st.comment(c.num("comment_id"));
        if (k == null) return new ArrayList<>();
        return Json.map(c.page(repliesOf(c, k.root)), r -> comment(c, r, true));
    }

    private static Object addForum(Call c) {
        if (c.str("title").isEmpty() && c.str("content").isEmpty()) return Call.Reply.fail(400, "请输入内容");
        State.Post p = new State.Post();
        String imgs = c.str("img_url");
        if (!imgs.isEmpty()) {
            try {
                for (JsonElement e : new JsonParser().parse(imgs).getAsJsonArray()) {
                    JsonObject img = e.getAsJsonObject();
                    p.imgs.add(o("url", Json.s(img, "url"), "width", Json.n(img, "width"), "height", Json.n(img, "height")));
                }
            } catch (RuntimeException e) {
                return Call.Reply.fail(400, "图片格式错误");
            }
        }
        p.id = c.st.next("post");
        p.uid = c.user.uid;
        p.title = c.str("title");
        p.content = c.str("content");
        p.created = c.now;
        c.st.posts.add(p);
        return new Call.Reply(200, "发布成功", null);
    }

    private static Object addComment(Call c) {
        State.Post p = c.st.post(c.num("forum_id"));
        if (p == null) return Call.Reply.fail(400, "帖子不存在");
        if (c.str("content").isEmpty()) return Call.Reply.fail(400, "请输入评论内容");
        State.Comment k = new State.Comment();
        int cid = c.num("comment_cid");
        if (cid != 0) {
            State.Comment target = c.st.comment(cid);
            if (target == null || target.postId != p.id) return Call.Reply.fail(400, "评论不存在");
            k.cid = target.id;
            k.root = target.root;
        }
        k.id = c.st.next("comment");
        if (cid == 0) k.root = k.id;
        k.postId = p.id;
        k.uid = c.user.uid;
        k.content = c.str("content");
        k.created = c.now;
        c.st.comments.add(k);
        return new Call.Reply(200, "评论成功", comment(c, k, true));
    }

    private static Object delForm(Call c) {
        State.Post p = c.st.post(c.num("forum_id"));
        if (p == null) return Call.Reply.fail(400, "帖子不存在");
        if (p.uid != c.user.uid) return Call.Reply.fail(400, "只能删除自己的帖子");
        c.st.posts.remove(p);
        c.st.comments.removeIf(k -> k.postId == p.id);
        return new Call.Reply(200, "删除成功", 1);
    }

    private static Object delComment(Call c) {
        State.Comment k = c.st.comment(c.num("comment_id"));
        if (k == null) return Call.Reply.fail(400, "评论不存在");
        if (k.uid != c.user.uid) return Call.Reply.fail(400, "只能删除自己的评论");
        int before = c.st.comments.size();
        c.st.comments.removeIf(x -> x == k || (k.cid == 0 && x.root == k.id));
        return new Call.Reply(200, "删除成功", before - c.st.comments.size());
    }

    /** Toggles a praise: type 2 a post, type 1 a comment. -200 when the target does not exist. */
    private static Object praise(Call c) {
        int type = c.num("type");
        int id = c.num("praise_id");
        boolean exists = type == 2 ? c.st.post(id) != null : type == 1 && c.st.comment(id) != null;
        if (!exists) return Call.Reply.fail(-200, "内容不存在");
        String key = c.user.uid + ":" + type + ":" + id;
        if (c.st.praises.remove(key)) return new Call.Reply(200, "已取消点赞", null);
        c.st.praises.add(key);
        return new Call.Reply(200, "点赞成功", null);
    }

    /** Stores a report: type 2 a post or comment, type 1 a speaking answer. */
    private static Object report(Call c) {
        if (c.str("report_id").isEmpty()) return Call.Reply.fail(400, "举报对象不存在");
        c.st.reports.add(o("uid", c.user.uid, "type", c.num("type"), "report_id", c.str("report_id"),
                "content", c.str("content"), "create_time", c.now));
        return new Call.Reply(200, "举报成功", null);
    }
}
