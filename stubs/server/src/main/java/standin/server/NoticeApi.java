// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * The notifications area: each user's copy of the system notices (seeded from
 * standin-notice.json), listed newest first and paged, marked read all at once, deleted by id,
 * and counted while unread; and the plain pages the settings screen opens (online service,
 * disclaimer). A notice's status is 2 while unread and 1 once read.
 */
final class NoticeApi {
    private NoticeApi() {
    }

    static final String RESOURCE = "/standin-notice.json";
    static final int UNREAD = 2;
    static final int READ = 1;

    /** The notices of every user who has asked for them, by user id. */
    static final class Notices {
        final JsonObject seed;
        final Map<Integer, List<JsonObject>> byUser = new HashMap<>();

        Notices(JsonObject seed) {
            this.seed = seed;
        }

        /** A user's notices, newest first; a user's first request gets every seed notice unread. */
        List<JsonObject> of(State s, User u) {
            return byUser.computeIfAbsent(u.id, id -> {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : J.objects(seed, "notices")) {
                    JsonObject n = new JsonObject();
                    n.addProperty("id", J.integer(o, "id", 0));
                    n.addProperty("title", J.str(o, "title", ""));
                    n.addProperty("content", J.str(o, "content", ""));
                    n.addProperty("ctime", s.daysAgo(J.integer(o, "days_ago", 0)));
                    n.addProperty("status", UNREAD);
                    n.addProperty("jump_type", J.integer(o, "jump_type", 0));
                    JsonObject params = new JsonObject();
                    params.addProperty("book_id", J.integer(o, "book_id", 0));
                    n.add("jump_params", params);
                    list.add(n);
                }
                list.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
                return list;
            });
        }

        int unread(State s, User u) {
            int n = 0;
            for (JsonObject o : of(s, u)) if (o.get("status").getAsInt() == UNREAD) n++;
            return n;
        }
    }

    static void register(Router r, State s) {
        Notices notices = new Notices(load());
        s.notices = notices;

        // OkApi.noticeList(page, limit): NoticeBean, one page of the user's notices.
        r.api("GET", "/api/notice-list", req -> {
            List<JsonObject> all = notices.of(s, req.requireUser());
            int page = Math.max(1, req.integer("page", 1));
            int limit = Math.max(1, req.integer("limit", 20));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) list.add(all.get(i).deepCopy());
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        // OkApi.noticeSetRead: every notice of the user read.
        r.api("GET,POST", "/api/notice-setRead", req -> {
            for (JsonObject o : notices.of(s, req.requireUser())) o.addProperty("status", READ);
            return new JsonObject();
        });

        // OkApi.noticeDelete(ids): the user's notices of the comma-separated ids removed.
        r.api("POST", "/api/notice-delete", req -> {
            List<JsonObject> all = notices.of(s, req.requireUser());
            List<Integer> ids = new ArrayList<>();
            for (String id : req.str("ids", "").split(",")) {
                try {
                    ids.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw ApiError.failed("参数错误");
                }
            }
            all.removeIf(o -> ids.contains(o.get("id").getAsInt()));
            return new JsonObject();
        });

        // OkApi.unreadNum: UnReadNumBean, the count of the user's unread notices.
        r.api("GET,POST", "/api/notice-unreadNum", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("num", notices.unread(s, req.requireUser()));
            return o;
        });

        for (Map.Entry<String, JsonElement> page : J.obj(notices.seed, "pages").entrySet()) {
            JsonObject p = page.getValue().getAsJsonObject();
            r.raw("GET", page.getKey(), (req, ex) -> {
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(J.str(p, "title", "")).append("</title></head><body><h2>")
                        .append(J.str(p, "title", "")).append("</h2>");
                for (JsonElement para : J.arr(p, "paragraphs")) html.append("<p>").append(para.getAsString()).append("</p>");
                html.append("</body></html>");
                StandInServer.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
            });
        }
    }

    private static JsonObject load() {
        return J.load(RESOURCE);
    }
}
