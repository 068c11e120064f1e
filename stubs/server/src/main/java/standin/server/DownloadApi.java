// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.Envelope.DesKey.RESULT;

/**
 * The downloads area: what a comic download fetches besides the chapter lists (CoreApi, BookApi),
 * a novel's sources (ReaderApi) and the page images (CoreApi): a comic chapter's pages.
 */
final class DownloadApi {
    private DownloadApi() {
    }

    static void register(Router r, State s) {
        // OkApi.comicBookContent(bookId, chapterId): ComicBookContentResp, the chapter's pages in
        // order; content_key is the page image's path on this server.
        r.api("GET", "/api/ComicBook-Content", RESULT, req -> {
            Comic c = s.comics.get(req.integer("bookId", 0));
            if (c == null) throw ApiError.notFound("漫画不存在");
            Comic.Chapter ch = c.chapter(req.integer("chapterId", 0));
            if (ch == null) throw ApiError.notFound("章节不存在");
            JsonArray pages = new JsonArray();
            for (int i = 1; i <= ch.pages; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("content_id", ch.id * 1000 + i);
                p.addProperty("content_key", c.pagePath(ch, i));
                p.addProperty("content_width", 720);
                p.addProperty("content_height", 1080);
                pages.add(p);
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", ch.id);
            info.addProperty("book_id", c.id);
            info.addProperty("name", ch.name);
            info.addProperty("hasContent", 1);
            info.add("content", pages);
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
    }
}
