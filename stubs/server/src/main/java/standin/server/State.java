// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows, in memory, seeded once from the data file (standin-data.json).
 * Handlers run one at a time (the server locks the state around each), so nothing here needs its
 * own locking. Times are epoch seconds.
 */
public final class State {

    /** The data file as a class-path resource (stubs/server/src/main/resources). */
    public static final String RESOURCE = "/standin-data.json";

    public final long startTime = System.currentTimeMillis() / 1000;
    /** The data file as read; configuration sections are served from it. */
    public final JsonObject data;

    public final List<String> hosts = new ArrayList<>();
    public final Map<Integer, Novel> novels = new LinkedHashMap<>();
    public final Map<Integer, Comic> comics = new LinkedHashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Codes sent by SMS, by phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** First-launch reports (/api/ad-live). */
    public final List<JsonObject> launches = new ArrayList<>();
    public int nextUserId;
    public BookState books; // the book-detail area's state, set by BookApi
    /** The circle's posts, tasks and wallet (CircleApi). */
    public final CircleState circle = new CircleState();
    /** The gold wallets (WalletApi). */
    public final Wallet wallet = new Wallet(this);
    public ShelfApi.Shelves shelves; // the cloud bookshelves, set by ShelfApi
    public String comicPageKey; // the AES key of comic page images (standin-comic.json), set by ComicApi
    /** Each user's notices (NoticeApi). */
    public NoticeApi.Notices notices;

    private final SecureRandom random = new SecureRandom();

    public State(JsonObject data) {
        this.data = data;
        for (JsonElement h : J.arr(data, "hosts")) hosts.add(h.getAsString());
        for (JsonObject o : J.objects(data, "novels")) {
            Novel n = Novel.fromData(o, this);
            novels.put(n.id, n);
        }
        for (JsonObject o : J.objects(data, "comics")) {
            Comic c = Comic.fromData(o, this);
            comics.put(c.id, c);
        }
        for (JsonObject o : J.objects(data, "users")) {
            User u = User.fromData(o, this);
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        nextUserId = Math.max(nextUserId, 1);
    }

    /** The state from the data file: -Dstandin.data=PATH when set, else the class-path resource, else the file under the project root. */
    public static State load() throws IOException {
        String override = System.getProperty("standin.data");
        if (override != null && !override.isEmpty()) return load(Paths.get(override));
        return new State(J.load(RESOURCE));
    }

    public static State load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The time n days before the server started. */
    public long daysAgo(int days) {
        return startTime - days * 86400L;
    }

    // ---- users and tokens

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByAccount(String account) {
        for (User u : users.values()) if (!u.account.isEmpty() && u.account.equals(account)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    public User userByCode(String code) {
        for (User u : users.values()) if (u.code.equalsIgnoreCase(code)) return u;
        return null;
    }

    /** A new user with the next id and a fresh invitation code. */
    public User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.code = String.format("RD%04d", u.id);
        while (userByCode(u.code) != null) u.code = "RD" + Integer.toString(random.nextInt(1 << 30), 36).toUpperCase();
        u.avatar = "{base}/img/avatar/" + u.id + ".png";
        u.ctime = now();
        users.put(u.id, u);
        return u;
    }

    /** Signs a user in: a new token that identifies them until they sign out. */
    public String issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), u.id);
        u.lastLogin = now();
        return t.toString();
    }

    /** Ends every session of a user. */
    public void dropTokens(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    // ---- catalogue

    public String categoryName(int id) {
        for (JsonObject c : J.objects(data, "categories")) if (J.integer(c, "id", 0) == id) return J.str(c, "name", "");
        return "";
    }

    public String comicCategoryName(int id) {
        for (JsonObject c : J.objects(data, "comic_categories")) if (J.integer(c, "id", 0) == id) return J.str(c, "name", "");
        return "";
    }

    public String tagName(int id) {
        for (JsonObject t : J.objects(data, "tags")) if (J.integer(t, "id", 0) == id) return J.str(t, "name", "");
        return "";
    }

    public int pageSize() {
        return J.integer(data, "page_size", 20);
    }

    /** The rank definition of a rank key (zuire, wanjie, ...), or null. */
    public JsonObject rank(String key) {
        for (JsonObject r : J.objects(data, "ranks")) if (J.str(r, "key", "").equals(key)) return r;
        return null;
    }

    /**
     * The novels of a rank: those of the sex (0 = both), updated within the period's days (0 =
     * any time), finished ones only where the rank says so, in descending order of the rank's
     * counter (hot, amway, collect, star or ctime).
     */
    public List<Novel> rankNovels(JsonObject rank, int periodDays, int sex) {
        String order = J.str(rank, "order", "hot");
        boolean finishedOnly = J.bool(rank, "finished_only", false);
        long since = periodDays > 0 ? now() - periodDays * 86400L : Long.MIN_VALUE;
        List<Novel> out = new ArrayList<>();
        for (Novel n : novels.values()) {
            if (sex != 0 && n.sex != sex) continue;
            if (n.mtime < since) continue;
            if (finishedOnly && n.isFinish != 1) continue;
            out.add(n);
        }
        Comparator<Novel> by = switch (order) {
            case "amway" -> Comparator.comparingLong(n -> n.amway);
            case "collect" -> Comparator.comparingLong(n -> n.collect);
            case "star" -> Comparator.comparingLong(n -> n.star);
            case "ctime" -> Comparator.comparingLong(n -> n.ctime);
            default -> Comparator.comparingLong(n -> n.hot);
        };
        out.sort(by.reversed().thenComparingInt(n -> n.id));
        return out;
    }

    /** One page (1-based) of a list as {page, totalPage, list}. */
    public JsonObject page(List<JsonElement> items, int page, int size) {
        int total = (items.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(items.size(), from + size); i++) list.add(items.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("totalPage", total);
        o.add("list", list);
        return o;
    }
}
