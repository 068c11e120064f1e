// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The circle's state (State.circle): posts and their comments and replies in one id space (a post
 * has parent 0, a comment the post's id, a reply the comment's id; likes name any of them), the
 * uploaded pictures, the daily tasks each user did and claimed per day, each user's cash (the
 * wallet's money; the coins are the user's gold), the exchanges, the daily shares and the
 * invitation red envelopes. Seeded from standin-circle.json on first use.
 */
public final class CircleState {

    public static final String RESOURCE = "/standin-circle.json";

    /** Daily task types (the client's DailyTask values). */
    public static final int TASK_SIGN_IN = 1;
    public static final int TASK_COMMENT_ONE_BOOK = 4;
    public static final int TASK_COMMENT_THREE_BOOK = 5;
    public static final int TASK_READING_30_MINUTE = 6;

    /** A post, comment or reply. */
    public static final class Content {
        public int id;
        public int parent;
        public int uid;
        public int tag;
        public String text = "";
        public final List<String> images = new ArrayList<>();
        public long time;
        public final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** One exchange of coins for cash. */
    public static final class Exchange {
        public int id;
        public int uid;
        public int coin;
        public int money;
        public long time;
    }

    /** One red envelope given to an invited friend. */
    public static final class Invitation {
        public int from;
        public int to;
        public int money;
        public long time;
    }

    public JsonObject data;
    public final Map<Integer, Content> contents = new LinkedHashMap<>();
    public int nextContentId = 1;
    /** Uploaded pictures by file name. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** "uid/day/type" of the daily tasks done, and of the rewards claimed. */
    public final Set<String> tasksDone = new HashSet<>();
    public final Set<String> rewardsClaimed = new HashSet<>();
    /** "uid/day" to the books a user commented on that day. */
    public final Map<String, Set<String>> bookComments = new HashMap<>();
    /** "uid/day" of the days a user shared a book. */
    public final Set<String> shares = new HashSet<>();
    public final Map<Integer, Integer> cash = new HashMap<>();
    public final List<Exchange> exchanges = new ArrayList<>();
    public final List<Invitation> invitations = new ArrayList<>();

    /** Reads the seed data once; later calls do nothing. */
    void seed(State s) throws IOException {
        if (data != null) return;
        data = J.load(RESOURCE);
        for (JsonObject o : J.objects(data, "contents")) {
            Content c = new Content();
            c.id = J.integer(o, "id", 0);
            c.parent = J.integer(o, "parent", 0);
            c.uid = J.integer(o, "uid", 0);
            c.tag = J.integer(o, "tag", 0);
            c.text = J.str(o, "content", "");
            for (JsonElement e : J.arr(o, "images")) c.images.add(e.getAsString());
            c.time = s.startTime - J.integer(o, "minutes_ago", 0) * 60L;
            c.likes.addAll(J.ints(o, "likes"));
            contents.put(c.id, c);
            nextContentId = Math.max(nextContentId, c.id + 1);
        }
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    static String key(User u, Object what) {
        return u.id + "/" + today() + (what == null ? "" : "/" + what);
    }

    /** Marks a daily task as done today: what signing in, commenting on books and reading report. */
    public void taskDone(User u, int type) {
        tasksDone.add(key(u, type));
    }

    /** Signing in for the day (the gold sign-in, which pays its coins) completes the sign-in task and claims its reward. */
    public void signedIn(User u) {
        taskDone(u, TASK_SIGN_IN);
        rewardsClaimed.add(key(u, TASK_SIGN_IN));
    }

    /** A comment on a book: one book completes the one-book task, three different books the other. */
    public void commentedOnBook(User u, String book) {
        Set<String> books = bookComments.computeIfAbsent(key(u, null), k -> new HashSet<>());
        books.add(book);
        if (books.size() >= 1) taskDone(u, TASK_COMMENT_ONE_BOOK);
        if (books.size() >= 3) taskDone(u, TASK_COMMENT_THREE_BOOK);
    }

    public int cashOf(User u) {
        return cash.getOrDefault(u.id, 0);
    }

    /** The direct children (comments of a post, replies of a comment), oldest first. */
    public List<Content> children(int parent) {
        List<Content> out = new ArrayList<>();
        for (Content c : contents.values()) if (c.parent == parent) out.add(c);
        return out;
    }
}
