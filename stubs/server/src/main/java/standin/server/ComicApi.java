// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;


/**
 * The comic reader's area: a chapter's pages (ComicBook-Content) with their images, and a comic's
 * sources (ComicBook-Source). A comic's chapter list and its danmu (ComicBookTalk-List,
 * comictalk/new) are BookApi's.
 * <p>
 * Page images are AES/ECB/PKCS5Padding-encrypted PNGs, as the reader (ComicContentAdapter.decrypt)
 * and the download cache expect, under the key {@code page_key} of standin-comic.json, the app's
 * ComicConstant.DECRYPT_IMAGE_KEY (CoreApi encrypts the comic covers with it too). A chapter whose
 * pages are not up yet (0 pages in the state) is answered as not updated.
 */
final class ComicApi {
    private ComicApi() {
    }

    static final String RESOURCE = "/standin-comic.json";

    static void register(Router r, State s) {
        JsonObject seed = load();
        s.comicPageKey = J.str(seed, "page_key", "");
        byte[] key = s.comicPageKey.getBytes(StandardCharsets.UTF_8);
        List<JsonObject> sources = J.objects(seed, "sources");

        // OkApi.comicBookContent(bookId, chapterId) and the downloads: ComicBookContentResp, the
        // chapter's pages in order, each page's key being the path of its image.
        r.api("GET", "/api/ComicBook-Content", req -> {
            Comic c = s.comics.get(req.integer("bookId", req.integer("book_id", 0)));
            if (c == null) throw ApiError.notFound("漫画不存在");
            Comic.Chapter ch = c.chapter(req.integer("chapterId", req.integer("chapter_id", 0)));
            if (ch == null) throw ApiError.notFound("章节不存在");
            if (ch.pages < 1) throw ApiError.notFound("本章节尚未更新");
            int index = c.chapters.indexOf(ch);
            JsonArray content = new JsonArray();
            int[] size = Png.sizeFor("comic");
            for (int n = 1; n <= ch.pages; n++) {
                JsonObject p = new JsonObject();
                p.addProperty("content_id", ch.id * 100 + n);
                p.addProperty("content_key", pagePath(c, ch, n));
                p.addProperty("content_width", size[0]);
                p.addProperty("content_height", size[1]);
                content.add(p);
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", ch.id);
            info.addProperty("book_id", c.id);
            info.addProperty("pid", index > 0 ? c.chapters.get(index - 1).id : 0);
            info.addProperty("nid", index + 1 < c.chapters.size() ? c.chapters.get(index + 1).id : 0);
            info.addProperty("name", ch.name);
            info.addProperty("hasContent", 1);
            info.add("content", content);
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });

        // A page image of ComicBook-Content, encrypted with the page key.
        r.raw("GET", "/comic-page/{book}/{chapter}/{n}", (req, ex) -> {
            Comic c = s.comics.get(req.intVar("book"));
            Comic.Chapter ch = c == null ? null : c.chapter(req.intVar("chapter"));
            int n = req.intVar("n");
            if (ch == null || n < 1 || n > ch.pages) throw ApiError.notFound("no such page: " + req.path);
            byte[] png = Png.forPath("comic/" + c.id + "/" + ch.id + "/" + n + ".png");
            StandInServer.send(ex, 200, "application/octet-stream", encrypt(key, png));
        });

        // OkApi.comicBookSource: ComicBookSourceModel, the sources a comic can be read from, each
        // up to the comic's last chapter.
        r.api("GET", "/api/ComicBook-Source", req -> {
            Comic c = s.comics.get(req.integer("book_id", 0));
            if (c == null) throw ApiError.notFound("漫画不存在");
            Comic.Chapter last = c.chapters.isEmpty() ? null : c.chapters.get(c.chapters.size() - 1);
            JsonArray list = new JsonArray();
            for (JsonObject src : sources) {
                JsonObject i = new JsonObject();
                i.addProperty("name", J.str(src, "name", ""));
                i.addProperty("source_id", J.integer(src, "source_id", 1));
                i.addProperty("internal_book_id", c.id);
                i.addProperty("people_num", J.integer(src, "people_num", 0));
                i.addProperty("new_title", last == null ? "" : last.name);
                i.addProperty("show_text", "共" + c.chapters.size() + "话");
                i.addProperty("chapter_list_url", "/api/ComicBook-ChapterList?book_id=" + c.id);
                list.add(i);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
    }

    /** The image path (the page's content_key) of page n (1-based) of a chapter. */
    static String pagePath(Comic c, Comic.Chapter ch, int n) {
        return "/comic-page/" + c.id + "/" + ch.id + "/" + n;
    }

    static byte[] encrypt(byte[] key, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("page_key of " + RESOURCE + " is no AES key", e);
        }
    }

    private static JsonObject load() {
        return J.load(RESOURCE);
    }
}
