// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The mutable state of the book-detail area (BookApi): ratings, recommendations (amway), error
 * reports, and the comments on books with their replies, likes and reports. Seeded from
 * standin-book.json; book_type 1 = novel, 2 = comic.
 */
public final class BookState {

    public static final String RESOURCE = "/standin-book.json";

    /** The ratings of one book: those given before the start (count, sum) and one per user since. */
    public static final class Rating {
        public int seedCount;
        public int seedSum;
        public final Map<Integer, Integer> byUser = new LinkedHashMap<>();

        /** The average score (out of 10), 0 without ratings. */
        public double average() {
            int count = seedCount + byUser.size();
            int sum = seedSum;
            for (int v : byUser.values()) sum += v;
            return count == 0 ? 0 : (double) sum / count;
        }
    }

    /** A comment on a book (pid 0) or a reply to one (pid = the comment's id). */
    public static final class Comment {
        public int id;
        public int bookType;
        public int type;
        public int bid;
        public int chapter;
        public int pid;
        /** The reply this one answers (0 = the comment itself). */
        public int tagId;
        public int uid;
        public String nick = "";
        public String avatar = "";
        public String content = "";
        public long ctime;
        /** Likes given before the start, by people who are not users here. */
        public int seedLikes;
        public final Set<Integer> likers = new HashSet<>();
        /** Reports by user id: the reason's number (1-based). */
        public final Map<Integer, Integer> reports = new LinkedHashMap<>();

        public int likeCount() {
            return seedLikes + likers.size();
        }
    }

    /** One error report on a book or chapter (/api/bookAttr-error). */
    public static final class ErrorReport {
        public int uid;
        public int bookType;
        public int bookId;
        public int chapterId;
        public int errorType;
        public String content;
        public long time;
    }

    private final State state;
    public final Map<String, Rating> ratings = new HashMap<>();
    /** Users who recommended a book, by "bookType:bookId". */
    public final Map<String, Set<Integer>> amways = new HashMap<>();
    public final List<ErrorReport> errors = new ArrayList<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public int nextCommentId = 1;

    public BookState(State state, JsonObject data) {
        this.state = state;
        for (JsonObject o : J.objects(data, "ratings")) {
            Rating r = rating(J.integer(o, "book_type", 1), J.integer(o, "book_id", 0));
            r.seedCount = J.integer(o, "count", 0);
            r.seedSum = J.integer(o, "sum", 0);
            applyRating(J.integer(o, "book_type", 1), J.integer(o, "book_id", 0));
        }
        for (JsonObject o : J.objects(data, "comments")) {
            Comment c = new Comment();
            c.id = J.integer(o, "id", 0);
            c.bookType = J.integer(o, "book_type", 1);
            c.type = J.integer(o, "type", 0);
            c.bid = J.integer(o, "bid", 0);
            c.chapter = J.integer(o, "chapter", 0);
            c.pid = J.integer(o, "pid", 0);
            c.tagId = J.integer(o, "tag_id", 0);
            c.uid = J.integer(o, "uid", 0);
            c.nick = J.str(o, "nick", "");
            c.avatar = J.str(o, "avatar", "{base}/img/avatar/" + c.uid + ".png");
            c.content = J.str(o, "content", "");
            c.ctime = state.startTime - J.integer(o, "minutes_ago", 0) * 60L;
            c.seedLikes = J.integer(o, "likes", 0);
            comments.put(c.id, c);
            nextCommentId = Math.max(nextCommentId, c.id + 1);
        }
    }

    /** The area's state from standin-book.json (class-path resource, else the file). */
    public static BookState load(State state) {
        return new BookState(state, J.load(RESOURCE));
    }

    public Rating rating(int bookType, int bookId) {
        return ratings.computeIfAbsent(bookType + ":" + bookId, k -> new Rating());
    }

    /**
     * Writes a book's average rating back to the book: a novel's star is ten times the score
     * (8.5 = 85), a comic's origin_score the score with one decimal.
     */
    public void applyRating(int bookType, int bookId) {
        Rating r = rating(bookType, bookId);
        if (r.seedCount + r.byUser.size() == 0) return;
        if (bookType == 1) {
            Novel n = state.novels.get(bookId);
            if (n != null) n.star = (int) Math.round(r.average() * 10);
        } else {
            Comic c = state.comics.get(bookId);
            if (c != null) c.originScore = String.format(Locale.ROOT, "%.1f", r.average());
        }
    }

    /** The comments (pid 0) of a book, of one chapter when chapter > 0. */
    public List<Comment> commentsOf(int bookType, int type, int bid, int chapter) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.pid != 0 || c.bookType != bookType || c.type != type || c.bid != bid) continue;
            if (chapter > 0 && c.chapter != chapter) continue;
            out.add(c);
        }
        return out;
    }

    public List<Comment> repliesOf(int pid) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.pid == pid) out.add(c);
        return out;
    }

    public Comment newComment(int bookType, User u) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.bookType = bookType;
        c.uid = u.id;
        c.ctime = state.now();
        comments.put(c.id, c);
        return c;
    }

    /** Removes a comment, and with a top comment its replies. */
    public void delete(Comment c) {
        comments.remove(c.id);
        if (c.pid == 0) comments.values().removeIf(r -> r.pid == c.id);
    }

    /** A comment as the client's BookTalkBean reads it, seen by the viewer (null = signed out). */
    public JsonObject toBean(Comment c, User viewer) {
        User author = state.users.get(c.uid);
        String nick = author != null ? (author.name.isEmpty() ? author.account : author.name) : c.nick;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("bid", c.bid);
        o.addProperty("chapter", c.chapter);
        o.addProperty("pid", c.pid);
        o.addProperty("type", c.type);
        o.addProperty("uid", c.uid);
        o.addProperty("u_nick", nick);
        o.addProperty("u_avatar", author != null ? author.avatar : c.avatar);
        o.addProperty("content", c.content);
        o.addProperty("ctime", c.ctime);
        o.addProperty("date_des", dateDes(c.ctime));
        int likes = c.likeCount();
        o.addProperty("like", likes);
        o.addProperty("like_count", likes);
        o.addProperty("is_like", viewer != null && c.likers.contains(viewer.id) ? 1 : 0);
        o.addProperty("son_count", c.pid == 0 ? repliesOf(c.id).size() : 0);
        Integer reason = viewer == null ? null : c.reports.get(viewer.id);
        o.addProperty("is_dislike", reason != null);
        o.addProperty("dislike_data", reason == null ? "" : String.valueOf(reason));
        Comment tag = c.tagId == 0 ? null : comments.get(c.tagId);
        if (tag != null) {
            User tagAuthor = state.users.get(tag.uid);
            o.addProperty("tag_nick", tagAuthor != null ? (tagAuthor.name.isEmpty() ? tagAuthor.account : tagAuthor.name) : tag.nick);
            o.addProperty("tag_content", tag.content);
        }
        return o;
    }

    private String dateDes(long time) {
        long ago = Math.max(0, state.now() - time);
        if (ago < 60) return "刚刚";
        if (ago < 3600) return ago / 60 + "分钟前";
        if (ago < 86400) return ago / 3600 + "小时前";
        return ago / 86400 + "天前";
    }
}
