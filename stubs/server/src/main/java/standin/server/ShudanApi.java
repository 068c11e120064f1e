// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * The book lists (书单, OkApi.bookDiyList_*), seeded from standin-shudan.json. A list is a draft
 * (status 0) or published; the stand-in passes each published list's review at once (status 3,
 * 审核成功). Public channels (published lists, shown without a review state): "new" newest first, "week" those of the last seven days by collections,
 * "collect" by collections, "admin" the editors' lists; each for the reader's sex and paged. A
 * reader's own lists (mine: 1 published, 0 drafts, 99 collected), a list's detail with its books,
 * collecting (once per reader, cancel undoes it), recommending (once per reader), saving a draft or
 * publishing it. Reports on a list (bookAttr-error) are BookApi's.
 */
final class ShudanApi {
    private ShudanApi() {
    }

    /** The status of a published list that passed its review. */
    static final int PUBLISHED = 3;

    static final class BookList {
        int id, sex, status, uid, collects, amways;
        String title, des, avatar = "";
        boolean admin;
        long ctime, mtime;
        /** book id → the owner's reason, in the list's order. */
        final Map<Integer, String> books = new LinkedHashMap<>();
        final Set<Integer> collectors = new LinkedHashSet<>();
        final Set<Integer> amwayers = new LinkedHashSet<>();

        int collectCount() {
            return collects + collectors.size();
        }
    }

    /** The lists; one per server. */
    static final class Store {
        final List<BookList> lists = new ArrayList<>();
        int nextId = 1;

        BookList get(int id) {
            for (BookList l : lists) if (l.id == id) return l;
            return null;
        }
    }

    static void register(Router r, State s) {
        Store store = load(s);
        List<BookList> lists = store.lists;

        r.api("GET", "/api/bookDiyList-list", req -> {
            String channel = req.str("channel", "new");
            int sex = req.integer("sex", 1);
            int page = Math.max(1, req.integer("page", 1));
            int limit = Math.max(1, req.integer("limit", 30));
            List<BookList> found = new ArrayList<>();
            for (BookList l : lists) {
                if (l.status != PUBLISHED || l.sex != sex) continue;
                if (channel.equals("admin") && !l.admin) continue;
                if (channel.equals("week") && l.ctime < s.now() - 7 * 86400L) continue;
                found.add(l);
            }
            found.sort(channel.equals("new") ? Comparator.comparingLong((BookList l) -> -l.ctime)
                    : Comparator.comparingInt((BookList l) -> -l.collectCount()));
            return page(found, page, limit, req, false);
        });

        // OkApi.bookDiyList_mine(status): 1 the reader's published lists, 0 their drafts, 99 the
        // published lists they collected; newest change first.
        r.api("GET", "/api/bookDiyList-mine", req -> {
            User u = req.requireUser();
            int status = req.integer("status", 0);
            int page = Math.max(1, req.integer("page", 1));
            int limit = Math.max(1, req.integer("limit", 30));
            List<BookList> found = new ArrayList<>();
            for (BookList l : lists) {
                if (status == 99 ? l.status == PUBLISHED && l.collectors.contains(u.id)
                        : l.uid == u.id && (status == 0 ? l.status == 0 : l.status != 0)) found.add(l);
            }
            found.sort(Comparator.comparingLong((BookList l) -> -l.mtime));
            return page(found, page, limit, req, status != 99);
        });

        // OkApi.bookDiyList_detail(id): ShudanDetailList; a draft only for its owner.
        r.api("GET", "/api/bookDiyList-detail", req -> {
            BookList l = store.get(req.integer("id", 0));
            User u = req.user();
            if (l == null || l.status != PUBLISHED && (u == null || u.id != l.uid)) throw ApiError.notFound("书单不存在");
            JsonObject o = brief(l, req, true);
            User owner = s.users.get(l.uid);
            o.addProperty("sex", l.sex);
            o.addProperty("uid", l.uid);
            o.addProperty("is_admin", l.admin ? 1 : 0);
            o.addProperty("user_name", owner == null ? "编辑" : owner.name);
            o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(l.mtime * 1000)));
            o.addProperty("ctime", l.ctime);
            o.addProperty("mtime", l.mtime);
            o.addProperty("collect_count", l.collectCount());
            o.addProperty("amway_count", l.amways + l.amwayers.size());
            o.addProperty("collected", u != null && l.collectors.contains(u.id) ? 1 : 0);
            o.addProperty("talk_count", 0);
            JsonArray content = new JsonArray();
            for (Map.Entry<Integer, String> b : l.books.entrySet()) {
                Novel n = s.novels.get(b.getKey());
                if (n == null) continue;
                JsonObject c = new JsonObject();
                c.addProperty("book_id", n.id);
                c.addProperty("reason", b.getValue());
                c.add("book_info", n.toBook(s));
                content.add(c);
            }
            o.add("content", content);
            return o;
        });

        // OkApi.bookDiyList_collect(diy_list_id, opt): collects a published list, or with opt
        // "cancel" drops it from the reader's collection.
        r.api("POST", "/api/bookDiyList-collect", req -> {
            User u = req.requireUser();
            BookList l = store.get(req.integer("diy_list_id", 0));
            if (l == null || l.status != PUBLISHED) throw ApiError.notFound("书单不存在");
            if (req.text("opt").equals("cancel")) {
                if (!l.collectors.remove(u.id)) throw ApiError.failed("尚未收藏");
            } else if (!l.collectors.add(u.id)) {
                throw ApiError.failed("已经收藏过了");
            }
            return new JsonObject();
        });

        // OkApi.bookDiyList_amway(diy_list_id): one recommendation per reader and list.
        r.api("POST", "/api/bookDiyList-amway", req -> {
            User u = req.requireUser();
            BookList l = store.get(req.integer("diy_list_id", 0));
            if (l == null || l.status != PUBLISHED) throw ApiError.notFound("书单不存在");
            if (!l.amwayers.add(u.id)) throw ApiError.failed("已经推荐过了");
            return new JsonObject();
        });

        // OkApi.bookDiyList_save(id, title, des, sex, avatar, content, confirm): a new list (id 0)
        // or a change of one of the reader's own; confirm 1 publishes it, 0 keeps it a draft.
        r.api("POST", "/api/bookDiyList-save", req -> {
            User u = req.requireUser();
            int id = req.integer("id", 0);
            String title = req.text("title");
            if (title.isEmpty()) throw ApiError.failed("请输入书单名称");
            Map<Integer, String> books = new LinkedHashMap<>();
            JsonElement content;
            try {
                content = JsonParser.parseString(req.str("content", "[]"));
            } catch (RuntimeException e) {
                throw ApiError.failed("参数错误：content");
            }
            if (content.isJsonArray()) {
                for (JsonElement e : content.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    int book = J.integer(e.getAsJsonObject(), "book_id", 0);
                    if (!s.novels.containsKey(book)) throw ApiError.failed("书籍不存在");
                    books.put(book, J.str(e.getAsJsonObject(), "reason", ""));
                }
            }
            if (books.isEmpty()) throw ApiError.failed("请添加书籍");
            BookList l;
            if (id == 0) {
                l = new BookList();
                l.id = store.nextId++;
                l.uid = u.id;
                l.ctime = s.now();
                lists.add(l);
            } else {
                l = store.get(id);
                if (l == null || l.uid != u.id) throw ApiError.notFound("书单不存在");
            }
            l.title = title;
            l.des = req.text("des");
            l.sex = req.integer("sex", 1);
            l.avatar = req.text("avatar");
            l.books.clear();
            l.books.putAll(books);
            if (req.integer("confirm", 0) == 1) l.status = PUBLISHED;
            l.mtime = s.now();
            return new JsonObject();
        });
    }

    /** A page of lists as ShudanList: {list: [ShudanBean]}. */
    private static JsonObject page(List<BookList> found, int page, int limit, ApiRequest req, boolean review) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) list.add(brief(found.get(i), req, review));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** A list as ShudanBean; status only where the owner sees its review state. */
    private static JsonObject brief(BookList l, ApiRequest req, boolean review) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("title", l.title);
        o.addProperty("des", l.des);
        o.addProperty("avatar", l.avatar.isEmpty() ? req.base + "/img/shudan/" + l.id + ".png" : l.avatar);
        o.addProperty("avatar_admin", l.admin ? req.base + "/img/shudan/admin.png" : "");
        o.addProperty("book_count", l.books.size());
        o.addProperty("status", review ? l.status : 0);
        return o;
    }

    private static Store load(State s) {
        Store store = new Store();
        for (JsonObject o : J.objects(J.load("/standin-shudan.json"), "book_lists")) {
            BookList l = new BookList();
            l.id = J.integer(o, "id", 0);
            l.title = J.str(o, "title", "");
            l.des = J.str(o, "des", "");
            l.sex = J.integer(o, "sex", 1);
            l.admin = o.has("admin") && o.get("admin").getAsBoolean();
            l.status = J.integer(o, "status", PUBLISHED);
            l.uid = J.integer(o, "uid", 0);
            l.collects = J.integer(o, "collects", 0);
            l.amways = J.integer(o, "amways", 0);
            for (int b : J.ints(o, "books")) l.books.put(b, "");
            l.ctime = s.daysAgo(J.integer(o, "days_ago", 0));
            l.mtime = l.ctime;
            store.lists.add(l);
            store.nextId = Math.max(store.nextId, l.id + 1);
        }
        return store;
    }
}
