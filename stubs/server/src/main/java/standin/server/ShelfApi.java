// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;


/**
 * The cloud bookshelf: each signed-in user's novel shelf and comic shelf, as the app uploads them
 * (SjSyncManager), kept as sent and given back on download; the last upload wins. A user who never
 * uploaded downloads an empty json. The shelf's update check (book-info, ComicBook-Info) is
 * BookApi's.
 */
final class ShelfApi {
    private ShelfApi() {
    }

    /** The uploaded shelves by user id. */
    static final class Shelves {
        final Map<Integer, String> novels = new HashMap<>();
        final Map<Integer, String> comics = new HashMap<>();
    }

    static void register(Router r, State s) {
        Shelves shelves = new Shelves();
        s.shelves = shelves;

        // OkApi.bookShelfUpload: the TBNovelBook list as the JSON body (upJson).
        r.api("POST", "/api/bookShelf-upload", req -> {
            User u = req.requireUser();
            JsonElement list = req.json();
            if (list == null || !list.isJsonArray()) throw ApiError.failed("书架数据错误");
            shelves.novels.put(u.id, list.toString());
            return new JsonObject();
        });

        // OkApi.bookShelfDownload: RespJson, the last uploaded novel list.
        r.api("GET", "/api/bookShelf-download", req -> json(shelves.novels.get(req.requireUser().id)));

        // OkApi.comicBookShelfUpload: the ComicBookShelfUploadBean as the form field json.
        r.api("POST", "/api/ComicBookShelf-Upload", req -> {
            User u = req.requireUser();
            String json = req.text("json");
            if (json.isEmpty()) throw ApiError.failed("书架数据错误");
            shelves.comics.put(u.id, json);
            return new JsonObject();
        });

        // OkApi.comicBookShelfDownload: RespJson, the last uploaded comic shelf.
        r.api("GET", "/api/ComicBookShelf-Download", req -> json(shelves.comics.get(req.requireUser().id)));
    }

    private static JsonObject json(String shelf) {
        JsonObject o = new JsonObject();
        o.addProperty("json", shelf == null ? "" : shelf);
        return o;
    }
}
