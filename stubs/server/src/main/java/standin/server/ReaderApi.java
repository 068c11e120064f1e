// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * The novel reader's area: a book's sources (the main source, whose chapters and text CoreApi
 * serves, and the other sites that carry the book), the log of readers switching to a source,
 * the scraping rules of those sites, and the sites' own pages (chapter list and chapter text, in
 * HTML that the client scrapes with Jsoup by the rules; a chapter also as the JSON getUrlContent
 * reads), and the read-aloud voice package. Seeded from standin-reader.json; the readers per
 * source change with book-sourceLog.
 */
final class ReaderApi {
    private ReaderApi() {
    }

    static final String RESOURCE = "/standin-reader.json";

    /** A site carrying some books, with the rule its pages are scraped by. */
    static final class Site {
        int sourceId;
        String name;
        JsonObject rule;
        final Map<Integer, SiteBook> books = new LinkedHashMap<>();
    }

    static final class SiteBook {
        int bookId;
        int peopleNum;
        final List<String> names = new ArrayList<>();
        final List<List<String>> contents = new ArrayList<>();
    }

    static void register(Router r, State s) {
        JsonObject data = load();
        JsonObject main = J.obj(data, "main_source");
        int mainSource = J.integer(main, "source_id", 1);
        Map<Integer, Integer> mainPeople = new LinkedHashMap<>();
        Map<Integer, Site> sites = new LinkedHashMap<>();
        for (JsonObject so : J.objects(data, "sites")) {
            Site site = new Site();
            site.sourceId = J.integer(so, "source_id", 0);
            site.name = J.str(so, "name", "");
            site.rule = J.obj(so, "rule");
            for (JsonObject bo : J.objects(so, "books")) {
                SiteBook b = new SiteBook();
                b.bookId = J.integer(bo, "book_id", 0);
                b.peopleNum = J.integer(bo, "people_num", 0);
                for (JsonObject co : J.objects(bo, "chapters")) {
                    b.names.add(J.str(co, "name", ""));
                    List<String> paragraphs = new ArrayList<>();
                    for (JsonElement p : J.arr(co, "content")) paragraphs.add(p.getAsString());
                    b.contents.add(paragraphs);
                }
                site.books.put(b.bookId, b);
            }
            sites.put(site.sourceId, site);
        }

        // OkApi.book_source (the source drawers of the detail page, the shelf and the reader):
        // BookSourceModel, the main source first, then every site that carries the book.
        r.api("GET", "/cdn/book/source/{id}.html", req -> {
            Novel n = s.novels.get(req.intVar("id"));
            if (n == null) throw ApiError.notFound("书籍不存在");
            JsonArray list = new JsonArray();
            String last = "";
            for (Novel.Volume v : n.volumes) for (Novel.Chapter c : v.chapters) last = c.name;
            int people = mainPeople.getOrDefault(n.id, J.integer(main, "people_num", 0));
            list.add(source(mainSource, J.str(main, "name", ""), "", last, people));
            for (Site site : sites.values()) {
                SiteBook b = site.books.get(n.id);
                if (b == null) continue;
                list.add(source(site.sourceId, site.name, "{base}/site/" + site.sourceId + "/book/" + n.id + "/",
                        b.names.isEmpty() ? "" : b.names.get(b.names.size() - 1), b.peopleNum));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        // OkApi.bookSourceLog(book_id, source_id): a reader switched the book to that source.
        r.api("POST", "/api/book-sourceLog", req -> {
            int bookId = req.integer("book_id", 0);
            int sourceId = req.integer("source_id", 0);
            if (!s.novels.containsKey(bookId)) throw ApiError.notFound("书籍不存在");
            if (sourceId == mainSource) {
                mainPeople.put(bookId, mainPeople.getOrDefault(bookId, J.integer(main, "people_num", 0)) + 1);
            } else {
                Site site = sites.get(sourceId);
                SiteBook b = site == null ? null : site.books.get(bookId);
                if (b == null) throw ApiError.notFound("书源不存在");
                b.peopleNum++;
            }
            return new JsonObject();
        });

        // The sites' scraping rules, read by two client paths in two shapes:
        // OkApi.bookSource_Rule (OkGo, with the app's common headers such as SYS) decodes
        // BookSourceRules (Rule: list_rule / content_rule cuts);
        // OkApi.book_AppSourceRules (a bare OkHttp request) decodes BookAppSourceRules (RuleNew:
        // content_rules applied in order).
        r.raw("GET", "/api/book-sourceRules", (req, ex) -> {
            boolean okGo = !req.header("SYS").isEmpty();
            JsonArray rules = new JsonArray();
            for (Site site : sites.values()) {
                JsonObject rule = new JsonObject();
                rule.addProperty("source_id", site.sourceId);
                if (okGo) {
                    rule.addProperty("use_host", J.integer(site.rule, "use_host", 0));
                    rule.addProperty("host", "{base}");
                    rule.add("list_rule", J.obj(site.rule, "list_rule").deepCopy());
                    rule.add("content_rule", J.obj(site.rule, "content_rule").deepCopy());
                } else {
                    JsonObject contentRule = J.obj(site.rule, "content_rule");
                    JsonObject cut = new JsonObject();
                    cut.addProperty("left", J.str(contentRule, "start", "").replace('\'', '"'));
                    cut.addProperty("right", J.str(contentRule, "right", "").replace('\'', '"'));
                    JsonObject step = new JsonObject();
                    step.add("cut", cut);
                    JsonArray steps = new JsonArray();
                    steps.add(step);
                    rule.addProperty("name", site.name);
                    rule.addProperty("charset", "utf-8");
                    rule.addProperty("host", "{base}");
                    rule.add("content_rules", steps);
                }
                rules.add(rule);
            }
            JsonObject result = new JsonObject();
            result.add("rules", rules);
            JsonElement envelope = Envelope.withBase(Envelope.of(Envelope.OK, "success", result), req.base);
            String body = Envelope.encode(envelope.getAsJsonObject());
            StandInServer.send(ex, 200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });

        // A site's chapter list page of a book.
        r.raw("GET", "/site/{source}/book/{book}/", (req, ex) -> {
            Site site = sites.get(req.intVar("source"));
            SiteBook b = site == null ? null : site.books.get(req.intVar("book"));
            if (b == null) throw ApiError.notFound("no such page: " + req.path);
            StringBuilder html = page(site.name).append("<h1>").append(escape(s.novels.get(b.bookId).name))
                    .append("</h1><ul id=\"chapters\">");
            for (int i = 0; i < b.names.size(); i++) {
                html.append("<li><a href=\"/site/").append(site.sourceId).append("/book/").append(b.bookId)
                        .append('/').append(i + 1).append(".html\">").append(escape(b.names.get(i))).append("</a></li>");
            }
            html.append("</ul></body></html>");
            StandInServer.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });

        // A site's chapter page (n = the chapter's 1-based place in the list).
        r.raw("GET", "/site/{source}/book/{book}/{n}.html", (req, ex) -> {
            Site site = sites.get(req.intVar("source"));
            SiteBook b = site == null ? null : site.books.get(req.intVar("book"));
            int n = req.intVar("n");
            if (b == null || n < 1 || n > b.names.size()) throw ApiError.notFound("no such page: " + req.path);
            StringBuilder html = page(site.name).append("<h1>").append(escape(b.names.get(n - 1)))
                    .append("</h1><div class=\"txt\">");
            for (String p : b.contents.get(n - 1)) html.append("<p>").append(escape(p)).append("</p>");
            html.append("</div><div class=\"foot\">").append(escape(site.name)).append("</div></body></html>");
            StandInServer.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });

        // DownloadSpeechDialog's voice package: a zip of the speech model files, which the dialog
        // unpacks where OfflineResource / OnlineResource look for them (placeholder contents).
        r.raw("GET", "/speech.zip", (req, ex) -> {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (JsonElement name : J.arr(data, "voice_package")) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(name.getAsString()));
                    zip.write(("placeholder speech model " + name.getAsString()).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            StandInServer.send(ex, 200, "application/zip", bytes.toByteArray());
        });

        // OkApi.getUrlContent(url): a chapter as plain JSON (SiteBookModel), for chapters whose
        // text the main source does not hold.
        r.raw("GET", "/site/{source}/json/{book}/{n}.json", (req, ex) -> {
            Site site = sites.get(req.intVar("source"));
            SiteBook b = site == null ? null : site.books.get(req.intVar("book"));
            int n = req.intVar("n");
            if (b == null || n < 1 || n > b.names.size()) throw ApiError.notFound("no such page: " + req.path);
            JsonObject info = new JsonObject();
            info.addProperty("name", b.names.get(n - 1));
            info.addProperty("content", String.join("\n", b.contents.get(n - 1)));
            JsonObject o = new JsonObject();
            o.add("data", info);
            StandInServer.send(ex, 200, "application/json; charset=utf-8",
                    Envelope.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonObject source(int sourceId, String name, String listUrl, String last, int people) {
        JsonObject o = new JsonObject();
        o.addProperty("source_id", sourceId);
        o.addProperty("name", name);
        o.addProperty("chapter_list_url", listUrl);
        o.addProperty("internal_book_id", 0);
        o.addProperty("internal_book_id_v2", 0);
        o.addProperty("use_rules", false);
        o.addProperty("people_num", people);
        o.addProperty("new_title", last);
        o.addProperty("show_text", people + "人在读");
        return o;
    }

    private static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject load() {
        return J.load(RESOURCE);
    }
}
