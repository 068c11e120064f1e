// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


/**
 * Search (hot words, suggestions while typing, results matching a title or an author) for novels
 * and comics, and the requests for books the site lacks (我要找书), kept in memory.
 */
final class SearchApi {
    private SearchApi() {
    }

    /** A reader's request for a book the site lacks. */
    static final class LackBook {
        String name, author;
        int type, userId;
        long time;
    }

    static void register(Router r, State s) {
        List<LackBook> lackBooks = new ArrayList<>();

        // Hot words: the hottest titles.
        r.api("GET", "/api/index-CategorySearch", req -> {
            List<Novel> novels = new ArrayList<>(s.novels.values());
            novels.sort(Comparator.comparingInt((Novel n) -> -n.hot));
            List<String> names = new ArrayList<>();
            for (Novel n : novels) names.add(n.name);
            return words(names);
        });
        r.api("GET", "/api/index-ComicBookSearch", req -> {
            List<Comic> comics = new ArrayList<>(s.comics.values());
            comics.sort(Comparator.comparingLong((Comic c) -> -parseLong(c.hot)));
            List<String> names = new ArrayList<>();
            for (Comic c : comics) names.add(c.name);
            return words(names);
        });

        // Suggestions: titles, then authors, that contain what has been typed.
        r.api("GET,POST", "/api/category-searchTips", req -> {
            List<String[]> found = new ArrayList<>();
            for (Novel n : s.novels.values()) found.add(new String[]{n.name, n.author});
            return tips(found, req.text("name"));
        });
        r.api("GET,POST", "/api/ComicBookSearch-SearchTips", req -> {
            List<String[]> found = new ArrayList<>();
            for (Comic c : s.comics.values()) found.add(new String[]{c.name, c.author});
            return tips(found, req.text("name"));
        });

        // Results: the books whose title or author contains the keyword.
        r.api("POST", "/api/book-search", req -> {
            String kw = keyword(req);
            List<JsonElement> books = new ArrayList<>();
            for (Novel n : s.novels.values()) if (n.name.contains(kw) || n.author.contains(kw)) books.add(n.toBook(s));
            return s.page(books, 1, Math.max(books.size(), 1));
        });
        r.api("POST", "/api/comicBook-search", req -> {
            String kw = keyword(req);
            JsonArray list = new JsonArray();
            for (Comic c : s.comics.values()) if (c.name.contains(kw) || c.author.contains(kw)) list.add(c.toBook(s));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        // 我要找书: the request is kept; book_name is required.
        r.api("POST", "/api/index-lackBook", req -> {
            LackBook b = new LackBook();
            b.name = req.text("book_name").trim();
            if (b.name.isEmpty()) throw ApiError.failed("请输入书名");
            b.author = req.text("author").trim();
            b.type = req.integer("type", 1);
            User u = req.user();
            b.userId = u == null ? 0 : u.id;
            b.time = s.now();
            lackBooks.add(b);
            return new JsonObject();
        });

        // This week's requests, the readers who asked, and the requested books the site now has.
        r.api("POST", "/api/index-lackBookInfo", req -> {
            int week = 0;
            Set<Integer> people = new HashSet<>();
            JsonArray found = new JsonArray();
            Set<String> names = new HashSet<>();
            for (Novel n : s.novels.values()) names.add(n.name);
            for (LackBook b : lackBooks) {
                if (b.time > s.now() - 7 * 86400L) week++;
                people.add(b.userId);
                if (names.contains(b.name)) found.add(b.name);
            }
            JsonObject o = new JsonObject();
            o.addProperty("lack_book_week_find_num", found.size());
            o.addProperty("lack_book_week_help_num", week);
            o.addProperty("lack_book_help_people", people.size());
            o.add("success_list", found);
            return o;
        });
    }

    private static String keyword(ApiRequest req) throws ApiError {
        String kw = req.text("kw").trim();
        if (kw.isEmpty()) throw ApiError.failed("请输入关键字");
        return kw;
    }

    private static JsonObject words(List<String> names) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(10, names.size()); i++) list.add(names.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static JsonObject tips(List<String[]> books, String typed) {
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        String t = typed.trim();
        for (int field = 0; field < 2 && !t.isEmpty(); field++) {
            for (String[] b : books) {
                if (!b[field].contains(t) || !seen.add(b[field])) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", field == 0 ? "book" : "author");
                o.addProperty("word", b[field]);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
