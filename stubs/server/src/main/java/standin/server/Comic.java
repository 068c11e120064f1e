// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A comic of the state: its book fields and chapters of page images. Page images are served by
 * this server at {@link #pagePath}; paths are relative, as the client completes comic image paths
 * with its current host (getCompleteComicIcon).
 */
public final class Comic {

    public static final class Chapter {
        public int id;
        public String name;
        public int pages;
        public long mtime;
    }

    public int id;
    public String name;
    public String author;
    public int authorId;
    public int sex;
    public int categoryId;
    public String description;
    public String icon;
    public int isFinish;
    public String hot;
    public String originScore;
    public long ctime;
    public long mtime;
    public final List<Chapter> chapters = new ArrayList<>();

    static Comic fromData(JsonObject o, State state) {
        Comic c = new Comic();
        c.id = J.integer(o, "id", 0);
        c.name = J.str(o, "name", "");
        c.author = J.str(o, "author", "");
        c.authorId = J.integer(o, "author_id", 0);
        c.sex = J.integer(o, "sex", 1);
        c.categoryId = J.integer(o, "category_id", 0);
        c.description = J.str(o, "description", "");
        c.icon = J.str(o, "icon", "");
        c.isFinish = J.integer(o, "is_finish", 0);
        c.hot = J.str(o, "hot", "0");
        c.originScore = J.str(o, "origin_score", "");
        c.ctime = state.daysAgo(J.integer(o, "created_days_ago", 0));
        c.mtime = state.daysAgo(J.integer(o, "updated_days_ago", 0));
        List<JsonObject> list = J.objects(o, "chapters");
        for (int i = 0; i < list.size(); i++) {
            Chapter ch = new Chapter();
            ch.id = J.integer(list.get(i), "id", 0);
            ch.name = J.str(list.get(i), "name", "");
            ch.pages = J.integer(list.get(i), "pages", 1);
            ch.mtime = list.size() == 1 ? c.mtime : c.ctime + (c.mtime - c.ctime) * i / (list.size() - 1);
            c.chapters.add(ch);
        }
        return c;
    }

    public Chapter chapter(int chapterId) {
        for (Chapter ch : chapters) if (ch.id == chapterId) return ch;
        return null;
    }

    /** The server path of page n (1-based) of a chapter. */
    public String pagePath(Chapter ch, int n) {
        return "/img/comic/" + id + "/" + ch.id + "/" + n + ".png";
    }

    /** The book as the client's ComicBook reads it. */
    public JsonObject toBook(State state) {
        Chapter first = chapters.isEmpty() ? null : chapters.get(0);
        Chapter last = chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("sex", sex);
        o.addProperty("category_id", categoryId);
        o.addProperty("category", state.comicCategoryName(categoryId));
        o.addProperty("name", name);
        o.addProperty("author", author);
        o.addProperty("author_id", authorId);
        o.addProperty("is_finish", isFinish);
        o.addProperty("finished", isFinish);
        o.addProperty("first_time", ctime);
        o.addProperty("ctime", ctime);
        o.addProperty("mtime", mtime);
        o.addProperty("origin_update_time", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(mtime * 1000)));
        o.addProperty("first_chapter_id", first == null ? 0 : first.id);
        o.addProperty("last_chapter_id", last == null ? 0 : last.id);
        o.addProperty("last_chapter_name", last == null ? "" : last.name);
        o.addProperty("origin_score", originScore);
        o.addProperty("description", description);
        o.addProperty("icon", icon);
        o.addProperty("chapter_count", chapters.size());
        o.addProperty("source_id", 1);
        o.addProperty("open_status", 1);
        o.addProperty("hot", hot);
        return o;
    }
}
