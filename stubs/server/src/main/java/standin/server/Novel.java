// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** A novel of the state: its book fields, counters and volumes of chapters. */
public final class Novel {

    public static final class Volume {
        public int id;
        public String name;
        public final List<Chapter> chapters = new ArrayList<>();
    }

    public static final class Chapter {
        public int id;
        public String name;
        public String content;
        public Volume volume;
        public long ctime;
        public long mtime;
    }

    public int id;
    public String name;
    public String author;
    public int authorId;
    public int sex;
    public int categoryId;
    public List<Integer> tagIds = new ArrayList<>();
    public String description;
    public String icon;
    public int isFinish;
    public int status;
    public int star;
    public int hot;
    public int amway;
    public int collect;
    public String label;
    public String rType;
    public long ctime;
    public long mtime;
    public final List<Volume> volumes = new ArrayList<>();

    static Novel fromData(JsonObject o, State state) {
        Novel n = new Novel();
        n.id = J.integer(o, "id", 0);
        n.name = J.str(o, "name", "");
        n.author = J.str(o, "author", "");
        n.authorId = J.integer(o, "author_id", 0);
        n.sex = J.integer(o, "sex", 1);
        n.categoryId = J.integer(o, "category_id", 0);
        n.tagIds = J.ints(o, "tag_ids");
        n.description = J.str(o, "description", "");
        n.icon = J.str(o, "icon", "");
        n.isFinish = J.integer(o, "is_finish", 0);
        n.status = J.integer(o, "status", 1);
        n.star = J.integer(o, "star", 0);
        n.hot = J.integer(o, "hot", 0);
        n.amway = J.integer(o, "amway", 0);
        n.collect = J.integer(o, "collect", 0);
        n.label = J.str(o, "label", "");
        n.rType = J.str(o, "r_type", "");
        n.ctime = state.daysAgo(J.integer(o, "created_days_ago", 0));
        n.mtime = state.daysAgo(J.integer(o, "updated_days_ago", 0));
        for (JsonObject vo : J.objects(o, "volumes")) {
            Volume v = new Volume();
            v.id = J.integer(vo, "id", 0);
            v.name = J.str(vo, "name", "");
            for (JsonObject co : J.objects(vo, "chapters")) {
                Chapter c = new Chapter();
                c.id = J.integer(co, "id", 0);
                c.name = J.str(co, "name", "");
                c.content = J.str(co, "content", "");
                c.volume = v;
                v.chapters.add(c);
            }
            n.volumes.add(v);
        }
        // Chapters appeared one after another between the book's creation and its last update.
        List<Chapter> all = n.chapters();
        for (int i = 0; i < all.size(); i++) {
            long t = all.size() == 1 ? n.mtime : n.ctime + (n.mtime - n.ctime) * i / (all.size() - 1);
            all.get(i).ctime = t;
            all.get(i).mtime = t;
        }
        return n;
    }

    public List<Chapter> chapters() {
        List<Chapter> out = new ArrayList<>();
        for (Volume v : volumes) out.addAll(v.chapters);
        return out;
    }

    public Chapter chapter(int chapterId) {
        for (Volume v : volumes) for (Chapter c : v.chapters) if (c.id == chapterId) return c;
        return null;
    }

    public int wordCount() {
        int n = 0;
        for (Chapter c : chapters()) n += c.content.replace("\n", "").length();
        return n;
    }

    /** The book as the client's NovelBook reads it. */
    public JsonObject toBook(State state) {
        List<Chapter> all = chapters();
        Chapter first = all.isEmpty() ? null : all.get(0);
        Chapter last = all.isEmpty() ? null : all.get(all.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("author", author);
        o.addProperty("author_id", authorId);
        o.addProperty("description", description);
        o.addProperty("icon", icon);
        o.addProperty("sex", sex);
        o.addProperty("channel", sex);
        o.addProperty("category_id", categoryId);
        o.addProperty("category", state.categoryName(categoryId));
        JsonArray tags = new JsonArray();
        for (int t : tagIds) tags.add(state.tagName(t));
        o.add("tags", tags);
        o.addProperty("is_finish", isFinish);
        o.addProperty("finished", isFinish);
        o.addProperty("status", status);
        o.addProperty("star", star);
        o.addProperty("hot", String.valueOf(hot));
        o.addProperty("label", label);
        o.addProperty("r_type", rType);
        o.addProperty("ctime", ctime);
        o.addProperty("first_time", ctime);
        o.addProperty("mtime", mtime);
        o.addProperty("first_chapter_id", first == null ? 0 : first.id);
        o.addProperty("new_title", last == null ? "" : last.name);
        o.addProperty("new_title_id", last == null ? 0 : last.id);
        o.addProperty("new_title_time", last == null ? 0 : last.mtime);
        o.addProperty("chapter_num", all.size());
        o.addProperty("book_count", String.valueOf(wordCount()));
        o.addProperty("source_id", 1);
        return o;
    }
}
