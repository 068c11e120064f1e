// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.server.Envelope.DesKey.CALLBACK;

/**
 * The public book lists (书单, OkApi.bookDiyList_*), seeded from standin-shudan.json. Channels:
 * "new" newest first, "week" those of the last seven days by collections, "collect" by
 * collections, "admin" the editors' lists; each for the reader's sex and paged.
 */
final class ShudanApi {
    private ShudanApi() {
    }

    static final class BookList {
        int id, sex, status, collects, books;
        String title, des;
        boolean admin;
        long ctime;
    }

    static void register(Router r, State s) {
        List<BookList> lists = load(s);

        r.api("GET", "/api/bookDiyList-list", CALLBACK, req -> {
            String channel = req.str("channel", "new");
            int status = req.integer("status", 0);
            int sex = req.integer("sex", 1);
            int page = Math.max(1, req.integer("page", 1));
            int limit = Math.max(1, req.integer("limit", 30));
            List<BookList> found = new ArrayList<>();
            for (BookList l : lists) {
                if (l.status != status || l.sex != sex) continue;
                if (channel.equals("admin") && !l.admin) continue;
                if (channel.equals("week") && l.ctime < s.now() - 7 * 86400L) continue;
                found.add(l);
            }
            found.sort(channel.equals("new") ? Comparator.comparingLong((BookList l) -> -l.ctime)
                    : Comparator.comparingInt((BookList l) -> -l.collects));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                BookList l = found.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", l.id);
                o.addProperty("title", l.title);
                o.addProperty("des", l.des);
                o.addProperty("avatar", req.base + "/img/shudan/" + l.id + ".png");
                o.addProperty("avatar_admin", l.admin ? req.base + "/img/shudan/admin.png" : "");
                o.addProperty("book_count", l.books);
                o.addProperty("status", l.status);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
    }

    private static List<BookList> load(State s) {
        List<BookList> lists = new ArrayList<>();
        try (Reader in = new InputStreamReader(ShudanApi.class.getResourceAsStream("/standin-shudan.json"), StandardCharsets.UTF_8)) {
            for (JsonObject o : J.objects(JsonParser.parseReader(in).getAsJsonObject(), "book_lists")) {
                BookList l = new BookList();
                l.id = J.integer(o, "id", 0);
                l.title = J.str(o, "title", "");
                l.des = J.str(o, "des", "");
                l.sex = J.integer(o, "sex", 1);
                l.admin = o.has("admin") && o.get("admin").getAsBoolean();
                l.status = J.integer(o, "status", 0);
                l.collects = J.integer(o, "collects", 0);
                l.books = J.arr(o, "books").size();
                l.ctime = s.daysAgo(J.integer(o, "days_ago", 0));
                lists.add(l);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("standin-shudan.json", e);
        }
        return lists;
    }
}
