// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


/**
 * The bookstore (书城) and category (分类) endpoints, computed from the catalogue with the rows and
 * rank types of standin-store.json: the feed of a channel and "see more" of its rows, the novel
 * categories and tags with their rank lists, and the comic tags (the comic categories), comic
 * ranks and a comic tag's books. Ranks are ordered by the counters the catalogue keeps.
 */
final class StoreApi {
    private StoreApi() {
    }

    static void register(Router r, State s) {
        JsonObject store = J.load("/standin-store.json");
        int size = J.integer(store, "page_size", 10);

        // OkApi.library_channel(channel, page): TabjinxuanModel. Page 1 holds every row of the
        // channel; a later page holds only the next books of its last row. top_tabs are the
        // channel's header entries as seeded.
        r.api("GET", "/api/library-channel", req -> {
            JsonObject channel = channel(store, req.str("channel", ""));
            int page = Math.max(1, req.integer("page", 1));
            List<JsonObject> rows = J.objects(channel, "rows");
            JsonArray rankList = new JsonArray();
            for (int i = page == 1 ? 0 : rows.size() - 1; i < rows.size(); i++) {
                JsonObject row = rows.get(i);
                JsonObject g = new JsonObject();
                String key = J.str(row, "key", "");
                g.addProperty("key", key);
                if (key.equals("ad")) {
                    g.addProperty("position", J.integer(row, "position", 0));
                    g.add("list", new JsonArray());
                    rankList.add(g);
                    continue;
                }
                List<JsonElement> books = rowBooks(s, store, channel, row);
                int rowSize = J.integer(row, "size", 4);
                g.addProperty("rank_name", J.str(row, "rank_name", ""));
                g.addProperty("name", J.str(row, "rank_name", ""));
                g.addProperty("row_size", J.integer(row, "row_size", 1));
                g.addProperty("has_more", books.size() > rowSize ? 1 : 0);
                g.add("list", s.page(books, page, rowSize).get("list"));
                rankList.add(g);
            }
            JsonObject o = new JsonObject();
            o.add("rank_list", rankList);
            o.add("top_tabs", J.arr(channel, "top_tabs"));
            return o;
        });

        // OkApi.library_channelRankList: "see more" of a novel row or header entry, LibraryRankListModel.
        r.api("GET", "/cdn/library/channelRankList/{channel}/{key}/{page}.html", req -> {
            JsonObject channel = channel(store, req.vars.get("channel"));
            String key = req.vars.get("key");
            List<JsonObject> rows = J.objects(channel, "rows");
            rows.addAll(J.objects(channel, "top_tabs"));
            for (JsonObject row : rows) {
                if (!J.str(row, "key", "").equals(key) || !row.has("rank")) continue;
                JsonObject o = s.page(rowBooks(s, store, channel, row), Math.max(1, req.intVar("page")), size);
                o.addProperty("key", key);
                return o;
            }
            throw ApiError.notFound("榜单不存在");
        });

        // OkApi.libraryChannelComicBookRankList(rank_type, page): "see more" of a comic row.
        r.api("GET", "/api/library-ChannelComicBookRankList", req -> {
            JsonObject rank = comicRank(store, req.integer("rank_type", 0));
            JsonObject o = s.page(comics(s, rank, 0, -1), Math.max(1, req.integer("page", 1)), size);
            o.addProperty("key", J.integer(rank, "type", 0));
            o.addProperty("rank_name", J.str(rank, "name", ""));
            return o;
        });

        // OkApi.category_tags(sex): CategoryListBean, the categories of the sex (status 1) and the
        // tags (status 0), each with the number of the sex's books in it.
        r.api("GET", "/cdn/category/tags/{sex}.html", req -> {
            int sex = req.intVar("sex");
            JsonArray categories = new JsonArray();
            for (JsonObject c : J.objects(s.data, "categories")) {
                if (J.integer(c, "sex", 0) != sex) continue;
                int id = J.integer(c, "id", 0);
                int count = 0;
                for (Novel n : s.novels.values()) if (n.categoryId == id) count++;
                categories.add(categoryItem(id, sex, J.str(c, "name", ""), J.integer(c, "status", 1), J.str(c, "icon", ""), count));
            }
            JsonArray tags = new JsonArray();
            for (JsonObject t : J.objects(s.data, "tags")) {
                int id = J.integer(t, "id", 0);
                int count = 0;
                for (Novel n : s.novels.values()) if (n.sex == sex && n.tagIds.contains(id)) count++;
                if (count > 0) tags.add(categoryItem(id, sex, J.str(t, "name", ""), 0, "", count));
            }
            JsonArray list = new JsonArray();
            list.add(group(1, "分类", categories));
            list.add(group(2, "标签", tags));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        // OkApi.category_rankList: a rank of the sex's novels (0 both), of one category (0 all),
        // over a period (week, month, all).
        r.api("GET", "/cdn/category/rankList/{sex}/{category}/{rank}/{period}/{page}.html", req -> {
            JsonObject rank = categoryRank(s, store, req.vars.get("rank"));
            JsonObject periods = J.obj(s.data, "rank_periods");
            String period = req.vars.get("period");
            if (!periods.has(period)) throw ApiError.failed("参数错误：date_type");
            int category = req.intVar("category");
            List<JsonElement> books = new ArrayList<>();
            for (Novel n : s.rankNovels(rank, J.integer(periods, period, 0), req.intVar("sex"))) {
                if (category == 0 || n.categoryId == category) books.add(n.toBook(s));
            }
            return s.page(books, Math.max(1, req.intVar("page")), size);
        });

        // OkApi.tagsRankList: a rank of the novels with a tag.
        r.api("GET", "/cdn/category/tagsRankList/{tag}/{rank}/{page}.html", req -> {
            JsonObject rank = categoryRank(s, store, req.vars.get("rank"));
            int tag = req.intVar("tag");
            List<JsonElement> books = new ArrayList<>();
            for (Novel n : s.rankNovels(rank, 0, 0)) if (n.tagIds.contains(tag)) books.add(n.toBook(s));
            return s.page(books, Math.max(1, req.intVar("page")), size);
        });

        // OkApi.comicBookSearchTags: ComicCategoryListBean, one group of the comic categories.
        r.api("GET", "/api/ComicBookSearch-Tags", req -> {
            JsonArray items = new JsonArray();
            for (JsonObject c : J.objects(s.data, "comic_categories")) {
                int id = J.integer(c, "id", 0);
                int count = 0;
                for (Comic b : s.comics.values()) if (b.categoryId == id) count++;
                JsonObject i = new JsonObject();
                i.addProperty("id", id);
                i.addProperty("name", J.str(c, "name", ""));
                i.addProperty("icon", J.str(c, "icon", ""));
                i.addProperty("book_count", count);
                items.add(i);
            }
            JsonArray list = new JsonArray();
            list.add(group(1, "全部", items));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        // OkApi.comicBookSearchRankList(rank_type, page): ComicBookList.
        r.api("GET", "/api/ComicBookSearch-RankList", req ->
                s.page(comics(s, comicRank(store, req.integer("rank_type", 0)), 0, -1), Math.max(1, req.integer("page", 1)), size));

        // OkApi.comicBookSearchTagsRankList / ...Finish: the comics of a tag, by rank_type or,
        // given is_finish, the finished (1) or running (0) ones by popularity.
        r.api("GET", "/api/ComicBookSearch-TagsRankList", req -> {
            int tag = req.integer("tag_id", 0);
            int finish = req.integer("is_finish", -1);
            JsonObject rank = finish >= 0 ? comicRank(store, 4) : comicRank(store, req.integer("rank_type", 0));
            return s.page(comics(s, rank, tag, finish), Math.max(1, req.integer("page", 1)), size);
        });
    }

    private static JsonObject channel(JsonObject store, String channel) throws ApiError {
        JsonObject channels = J.obj(store, "channels");
        if (!channels.has(channel)) throw ApiError.failed("参数错误：channel");
        return channels.getAsJsonObject(channel);
    }

    /** The books of a feed row: the novels of its rank for the channel's sex, or the comics of its comic rank. */
    private static List<JsonElement> rowBooks(State s, JsonObject store, JsonObject channel, JsonObject row) throws ApiError {
        if (row.has("comic_rank")) return comics(s, comicRank(store, J.integer(row, "comic_rank", 0)), 0, -1);
        JsonObject rank = s.rank(J.str(row, "rank", ""));
        if (rank == null) throw ApiError.notFound("榜单不存在");
        List<JsonElement> books = new ArrayList<>();
        for (Novel n : s.rankNovels(rank, 0, J.integer(channel, "sex", 0))) books.add(n.toBook(s));
        return books;
    }

    /** A rank of the category paths, whose keys may name a rank of the library otherwise. */
    private static JsonObject categoryRank(State s, JsonObject store, String key) throws ApiError {
        JsonObject rank = s.rank(J.str(J.obj(store, "category_rank_keys"), key, key));
        if (rank == null) throw ApiError.notFound("排行榜不存在");
        return rank;
    }

    private static JsonObject comicRank(JsonObject store, int type) throws ApiError {
        for (JsonObject r : J.objects(store, "comic_ranks")) if (J.integer(r, "type", 0) == type) return r;
        throw ApiError.failed("参数错误：rank_type");
    }

    /**
     * The comics of a comic rank (of its sex, updated within its days), of one category (0 any)
     * and finish state (-1 any), in descending order of its counter (hot, score or ctime).
     */
    private static List<JsonElement> comics(State s, JsonObject rank, int category, int finish) {
        int sex = J.integer(rank, "sex", 0);
        int days = J.integer(rank, "days", 0);
        long since = days > 0 ? s.now() - days * 86400L : Long.MIN_VALUE;
        List<Comic> found = new ArrayList<>();
        for (Comic c : s.comics.values()) {
            if (sex != 0 && c.sex != sex) continue;
            if (c.mtime < since) continue;
            if (category != 0 && c.categoryId != category) continue;
            if (finish >= 0 && c.isFinish != finish) continue;
            found.add(c);
        }
        Comparator<Comic> by = switch (J.str(rank, "order", "hot")) {
            case "score" -> Comparator.comparingDouble(c -> number(c.originScore));
            case "ctime" -> Comparator.comparingDouble(c -> c.ctime);
            default -> Comparator.comparingDouble(c -> number(c.hot));
        };
        found.sort(by.reversed().thenComparingInt(c -> c.id));
        List<JsonElement> out = new ArrayList<>();
        for (Comic c : found) out.add(c.toBook(s));
        return out;
    }

    private static double number(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject categoryItem(int id, int sex, String name, int status, String icon, int count) {
        JsonObject i = new JsonObject();
        i.addProperty("id", id);
        i.addProperty("sex", sex);
        i.addProperty("name", name);
        i.addProperty("status", status);
        i.addProperty("icon", icon);
        i.addProperty("book_count", count);
        return i;
    }

    private static JsonObject group(int id, String name, JsonArray list) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.add("list", list);
        return g;
    }
}
