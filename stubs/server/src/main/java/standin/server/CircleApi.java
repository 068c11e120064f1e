// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * The circle (community) endpoints: the Forum.* calls OkApi posts as JSON to the bare circle host
 * (feed, comments and replies of a content, replying), liking, posting with pictures, the daily
 * tasks (rewards, state, reporting, claiming), and the wallet (rewards, daily share, phone binding
 * reward, exchange mall and its records, invitation red envelopes). Every one is read by a
 * suspend OkApi call. State lives in {@link CircleState}.
 */
final class CircleApi {
    private CircleApi() {
    }

    static void register(Router r, State s) {
        CircleState c = s.circle;
        try {
            c.seed(s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // OkApi.circlePostList / circleContentTalkList / circleContentReply: a JSON body
        // {"key": "Forum.…", "params": {…}} posted to the circle host itself; replying needs a user.
        r.api("POST", "/", req -> {
            JsonElement body = req.json();
            JsonObject p = body != null && body.isJsonObject() ? J.obj(body.getAsJsonObject(), "params") : new JsonObject();
            User u = req.user();
            switch (req.text("key")) {
                case "Forum.ForumPostsList": {
                    List<CircleState.Content> posts = c.children(0);
                    posts.sort((a, b) -> Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.id - a.id);
                    List<JsonElement> items = new ArrayList<>();
                    for (CircleState.Content post : posts) items.add(post(s, c, post, u));
                    return s.page(items, Math.max(1, J.integer(p, "page", 1)), pageSize(c));
                }
                case "Forum.ForumContentTalkList":
                    return talkList(s, c, J.integer(p, "pid", 0), J.integer(p, "all", 0), J.integer(p, "page", 1), u);
                case "Forum.ForumReplyPost": {
                    int pid = J.integer(p, "pid", 0);
                    return reply(s, c, pid == 0 ? J.integer(p, "postId", 0) : pid, J.str(p, "content", ""), req.requireUser());
                }
                default:
                    throw ApiError.failed("未知的操作：" + req.text("key"));
            }
        });

        // OkApi.circleReplyList: the replies under one comment, as the Forum list gives them.
        r.api("POST", "/api/CircleContent-TalkList", req -> talkList(s, c, req.integer("pid", 0), req.integer("all", 0), req.integer("page", 1), req.user()));

        // OkApi.circleContentLike / likeArrows: a post, comment or reply, liked once per user.
        r.api("POST", "/api/Circle-Like", req -> {
            User u = req.requireUser();
            CircleState.Content content = content(c, req.integer("id", 0));
            if (!content.likes.add(u.id)) throw ApiError.failed("已经点过赞了");
            return new JsonObject();
        });

        // OkApi.unLikeArrows: takes back the user's like.
        r.api("POST", "/api/Circle-UnLike", req -> {
            User u = req.requireUser();
            CircleState.Content content = content(c, req.integer("id", 0));
            if (!content.likes.remove(u.id)) throw ApiError.failed("还没有点赞");
            return new JsonObject();
        });

        // OkApi.circlePost: tag (1 novel, 2 comic), content and the pictures as image[] parts.
        r.api("POST", "/api/Circle-Post", req -> {
            User u = req.requireUser();
            Map<String, String> fields = new LinkedHashMap<>(req.params);
            List<byte[]> images = new ArrayList<>();
            List<String> names = new ArrayList<>();
            multipart(req, fields, images, names);
            int tag;
            try {
                tag = Integer.parseInt(fields.getOrDefault("tag", "0").trim());
            } catch (NumberFormatException e) {
                tag = 0;
            }
            if (tag != 1 && tag != 2) throw ApiError.failed("请选择贴文类型");
            String text = fields.getOrDefault("content", "").trim();
            if (text.isEmpty()) throw ApiError.failed("请输入贴文内容");
            if (text.length() > 200) throw ApiError.failed("贴文字数上限(200)");
            if (images.size() > 9) throw ApiError.failed("超过上传上限(9张)");
            CircleState.Content post = new CircleState.Content();
            post.id = c.nextContentId++;
            post.uid = u.id;
            post.tag = tag;
            post.text = text;
            post.time = s.now();
            for (int i = 0; i < images.size(); i++) {
                String name = post.id + "-" + (i + 1) + extension(names.get(i));
                c.uploads.put(name, images.get(i));
                post.images.add("{base}/upload/circle/" + name);
            }
            c.contents.put(post.id, post);
            return new JsonObject();
        });

        // The pictures uploaded with posts.
        r.raw("GET", "/upload/circle/{name}", (req, ex) -> {
            String name = req.vars.get("name");
            byte[] image = c.uploads.get(name);
            if (image == null) throw ApiError.notFound("no such image: " + req.path);
            String type = java.net.URLConnection.guessContentTypeFromName(name);
            StandInServer.send(ex, 200, type == null ? "application/octet-stream" : type, image);
        });

        // OkApi.fetchCircleDailyTaskBonusList: the coins of each daily task.
        r.api("POST", "/api/CircleDailyTask-Bonus", req -> J.obj(c.data, "task_bonus").deepCopy());

        // OkApi.circleDailyTaskMission(type): finish 1 once done today, bonus 1 once claimed today.
        r.api("POST", "/api/CircleDailyTask-Mission", req -> {
            User u = req.requireUser();
            int type = taskType(req);
            JsonObject o = new JsonObject();
            o.addProperty("finish", c.tasksDone.contains(CircleState.key(u, type)) ? 1 : 0);
            o.addProperty("bonus", c.rewardsClaimed.contains(CircleState.key(u, type)) ? 1 : 0);
            o.addProperty("coin", taskCoin(c, type));
            return o;
        });

        // OkApi.circleDailyTaskDoMission(type): the client reports the reading time it measured;
        // signing in and commenting on books are done by those actions themselves.
        r.api("POST", "/api/CircleDailyTask-DoMission", req -> {
            User u = req.requireUser();
            int type = taskType(req);
            if (type != CircleState.TASK_READING_30_MINUTE) throw ApiError.failed("任务未完成");
            c.taskDone(u, type);
            return new JsonObject();
        });

        // OkApi.circleDailyTaskGetBonus(type): the task's coins, once a day after it is done.
        r.api("POST", "/api/CircleDailyTask-GetBonus", req -> {
            User u = req.requireUser();
            int type = taskType(req);
            String key = CircleState.key(u, type);
            if (!c.tasksDone.contains(key)) throw ApiError.failed("任务未完成");
            if (!c.rewardsClaimed.add(key)) throw ApiError.failed("今日奖励已领取");
            u.gold += taskCoin(c, type);
            return new JsonObject();
        });

        // OkApi.circleWalletBonus: the wallet's rewards and the user's coins (0 when signed out).
        r.api("POST", "/api/CircleWallet-Bonus", req -> {
            User u = req.user();
            JsonObject o = J.obj(c.data, "wallet_bonus").deepCopy();
            o.addProperty("coin", u == null ? 0 : u.gold);
            return o;
        });

        // OkApi.circleWalletCheckDayShare: whether the user shared today and took its reward.
        r.api("POST", "/api/CircleWallet-CheckDayShare", req -> {
            User u = req.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("isShare", c.shares.contains(CircleState.key(u, null)) ? 1 : 0);
            o.addProperty("get_bonus", c.rewardsClaimed.contains(CircleState.key(u, "share")) ? 1 : 0);
            return o;
        });

        // OkApi.circleWalletDayShare(bid, type): records today's share of a book.
        r.api("POST", "/api/CircleWallet-DayShare", req -> {
            User u = req.requireUser();
            c.shares.add(CircleState.key(u, null));
            return new JsonObject();
        });

        // OkApi.circleWalletGetBonus(coin, type): type 1 the daily share's reward (once a day),
        // type 2 the phone binding's (once, with a bound phone); the amount is the server's.
        r.api("POST", "/api/CircleWallet-GetBonus", req -> {
            User u = req.requireUser();
            JsonObject bonus = J.obj(c.data, "wallet_bonus");
            int type = req.integer("type", 0);
            if (type == 1) {
                if (!c.rewardsClaimed.add(CircleState.key(u, "share"))) throw ApiError.failed("今日分享奖励已领取");
                c.shares.add(CircleState.key(u, null));
                u.gold += J.integer(bonus, "day_share", 0);
            } else if (type == 2) {
                if (u.phone.isEmpty()) throw ApiError.failed("请先绑定手机号");
                if (!c.rewardsClaimed.add(u.id + "/phone")) throw ApiError.failed("绑定奖励已领取");
                u.gold += J.integer(bonus, "bind_phone", 0);
            } else {
                throw ApiError.failed("参数错误：type");
            }
            return new JsonObject();
        });

        // OkApi.circleWalletCheckBindPhone: whether a phone is bound and its reward taken.
        r.api("POST", "/api/CircleWallet-CheckBindPhone", req -> {
            User u = req.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("isBind", u.phone.isEmpty() ? 0 : 1);
            o.addProperty("get_bonus", c.rewardsClaimed.contains(u.id + "/phone") ? 1 : 0);
            return o;
        });

        // OkApi.circleWalletList: the exchange mall's offers.
        r.api("POST", "/api/CircleWallet-List", req -> {
            JsonObject o = new JsonObject();
            o.add("data", J.arr(c.data, "exchange").deepCopy());
            return o;
        });

        // OkApi.circleWalletChange(money, coin): one of the offers, paid with the user's coins;
        // refused when the coins do not cover it.
        r.api("POST", "/api/CircleWallet-Change", req -> {
            User u = req.requireUser();
            int money = req.integer("money", 0);
            int coin = req.integer("coin", 0);
            boolean offered = false;
            for (JsonObject offer : J.objects(c.data, "exchange")) {
                offered |= J.integer(offer, "money", -1) == money && J.integer(offer, "coin", -1) == coin;
            }
            if (!offered) throw ApiError.failed("没有这个兑换项");
            if (u.gold < coin) throw ApiError.failed("金币不足");
            u.gold -= coin;
            c.cash.put(u.id, c.cashOf(u) + money);
            CircleState.Exchange e = new CircleState.Exchange();
            e.id = c.exchanges.size() + 1;
            e.uid = u.id;
            e.coin = coin;
            e.money = money;
            e.time = s.now();
            c.exchanges.add(e);
            JsonObject o = new JsonObject();
            o.addProperty("new_money", c.cashOf(u));
            return o;
        });

        // OkApi.circleWalletLog(page): the user's exchanges, newest first.
        r.api("POST", "/api/CircleWallet-Log", req -> {
            User u = req.requireUser();
            List<JsonElement> items = new ArrayList<>();
            for (int i = c.exchanges.size() - 1; i >= 0; i--) {
                CircleState.Exchange e = c.exchanges.get(i);
                if (e.uid != u.id) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", e.id);
                o.addProperty("uid", String.valueOf(e.uid));
                o.addProperty("coin", e.coin);
                o.addProperty("money", e.money);
                o.addProperty("ctime", e.time);
                items.add(o);
            }
            int page = Math.max(1, req.integer("page", 1));
            JsonObject data = s.page(items, page, pageSize(c));
            data.addProperty("count", items.size());
            data.addProperty("limit", pageSize(c));
            data.addProperty("start", (page - 1) * pageSize(c));
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        // OkApi.circleWalletInvite(money, uid): a red envelope from the user's cash to a friend.
        r.api("POST", "/api/CircleWallet-Invite", req -> {
            User u = req.requireUser();
            int money = req.integer("money", 0);
            User friend = s.users.get(req.integer("uid", 0));
            if (friend == null || friend.id == u.id) throw ApiError.failed("好友不存在");
            if (money <= 0) throw ApiError.failed("参数错误：money");
            if (c.cashOf(u) < money) throw ApiError.failed("彩金不足");
            c.cash.put(u.id, c.cashOf(u) - money);
            c.cash.put(friend.id, c.cashOf(friend) + money);
            CircleState.Invitation i = new CircleState.Invitation();
            i.from = u.id;
            i.to = friend.id;
            i.money = money;
            i.time = s.now();
            c.invitations.add(i);
            return new JsonObject();
        });
    }

    private static int pageSize(CircleState c) {
        return J.integer(c.data, "page_size", 10);
    }

    private static CircleState.Content content(CircleState c, int id) throws ApiError {
        CircleState.Content content = c.contents.get(id);
        if (content == null) throw ApiError.notFound("内容不存在");
        return content;
    }

    private static int taskType(ApiRequest req) throws ApiError {
        int type = req.integer("type", 0);
        if (type != CircleState.TASK_SIGN_IN && type != CircleState.TASK_COMMENT_ONE_BOOK
                && type != CircleState.TASK_COMMENT_THREE_BOOK && type != CircleState.TASK_READING_30_MINUTE) {
            throw ApiError.failed("参数错误：type");
        }
        return type;
    }

    private static int taskCoin(CircleState c, int type) {
        JsonObject bonus = J.obj(c.data, "task_bonus");
        switch (type) {
            case CircleState.TASK_SIGN_IN: return J.integer(bonus, "daily_sign", 0);
            case CircleState.TASK_COMMENT_ONE_BOOK: return J.integer(bonus, "daily_reply_one_book", 0);
            case CircleState.TASK_COMMENT_THREE_BOOK: return J.integer(bonus, "daily_reply_three_book", 0);
            default: return J.integer(bonus, "daily_read_thirty_min", 0);
        }
    }

    /** One page of the comments of a post or the replies of a comment, oldest first. */
    private static JsonObject talkList(State s, CircleState c, int pid, int all, int page, User u) throws ApiError {
        content(c, pid);
        List<JsonElement> items = new ArrayList<>();
        for (CircleState.Content child : c.children(pid)) items.add(talk(s, c, child, u, all == 1 ? Integer.MAX_VALUE : 2));
        JsonObject o = s.page(items, Math.max(1, page), pageSize(c));
        o.addProperty("count", items.size());
        return o;
    }

    /** A comment on a post or a reply to a comment. */
    private static JsonObject reply(State s, CircleState c, int parent, String text, User u) throws ApiError {
        content(c, parent);
        if (text.trim().isEmpty()) throw ApiError.failed("评论内容不能为空");
        CircleState.Content reply = new CircleState.Content();
        reply.id = c.nextContentId++;
        reply.parent = parent;
        reply.uid = u.id;
        reply.text = text.trim();
        reply.time = s.now();
        c.contents.put(reply.id, reply);
        JsonObject o = new JsonObject();
        o.add("info", talk(s, c, reply, u, 0));
        return o;
    }

    private static JsonObject post(State s, CircleState c, CircleState.Content post, User u) {
        JsonObject o = new JsonObject();
        author(s, o, post);
        o.addProperty("content", post.text);
        o.addProperty("image", String.join(",", post.images));
        o.addProperty("tag", post.tag);
        o.addProperty("date_des", dateDes(s, post.time));
        o.addProperty("like_num", post.likes.size());
        o.addProperty("is_like", u != null && post.likes.contains(u.id) ? 1 : 0);
        List<CircleState.Content> comments = c.children(post.id);
        o.addProperty("message_num", comments.size());
        if (!comments.isEmpty()) o.add("reply", talk(s, c, comments.get(comments.size() - 1), u, 0));
        return o;
    }

    /** A comment or reply with up to {@code previews} of its newest replies. */
    private static JsonObject talk(State s, CircleState c, CircleState.Content t, User u, int previews) {
        JsonObject o = new JsonObject();
        author(s, o, t);
        o.addProperty("content", t.text);
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t.time * 1000)));
        o.addProperty("date_des", dateDes(s, t.time));
        o.addProperty("like_num", t.likes.size());
        o.addProperty("islike", u != null && t.likes.contains(u.id) ? 1 : 0);
        List<CircleState.Content> replies = c.children(t.id);
        o.addProperty("message_num", replies.size());
        JsonArray newest = new JsonArray();
        for (int i = Math.max(0, replies.size() - previews); i < replies.size(); i++) {
            newest.add(talk(s, c, replies.get(i), u, 0));
        }
        o.add("reply", newest);
        return o;
    }

    private static void author(State s, JsonObject o, CircleState.Content t) {
        User author = s.users.get(t.uid);
        o.addProperty("id", t.id);
        o.addProperty("uid", t.uid);
        o.addProperty("user_name", author == null ? "" : author.name);
        o.addProperty("icon", author == null ? "" : author.avatar);
    }

    private static String dateDes(State s, long time) {
        long ago = Math.max(0, s.now() - time);
        if (ago < 60) return "刚刚";
        if (ago < 3600) return ago / 60 + "分钟前";
        if (ago < 86400) return ago / 3600 + "小时前";
        return ago / 86400 + "天前";
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? ".png" : name.substring(dot).toLowerCase();
    }

    /**
     * The parts of a multipart/form-data body: text parts into fields, file parts (with a
     * filename) into images and their names.
     */
    private static void multipart(ApiRequest req, Map<String, String> fields, List<byte[]> images, List<String> names) {
        String type = req.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (!type.toLowerCase().startsWith("multipart/") || at < 0) return;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps every byte to one char and back, so the parts' bytes survive the split
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attribute(head, "name");
            if (name == null) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            String filename = attribute(head, "filename");
            if (filename != null) {
                images.add(bytes);
                names.add(filename);
            } else {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
