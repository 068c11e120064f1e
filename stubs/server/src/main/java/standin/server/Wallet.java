// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The gold wallet of each user, seeded from standin-wallet.json: the days signed in, the gold log
 * (what was earned), bank cards, withdrawals and the invitations already rewarded. The balance is
 * the user's own gold (User.gold): sign-ins and invitations add to it, withdrawals take from it.
 */
public final class Wallet {

    public static final String RESOURCE = "/standin-wallet.json";

    /** One user's wallet; rows are kept oldest first. */
    public static final class Account {
        public final TreeSet<LocalDate> signDays = new TreeSet<>();
        public final List<JsonObject> goldLog = new ArrayList<>();
        public final List<JsonObject> cards = new ArrayList<>();
        public final List<JsonObject> draws = new ArrayList<>();
        public final List<JsonObject> invites = new ArrayList<>();
        final Set<Integer> rewarded = new HashSet<>();
    }

    public final JsonObject data;
    private final State state;
    private final Map<Integer, Account> accounts = new HashMap<>();
    private int nextId = 1;

    Wallet(State state) {
        this.state = state;
        data = J.load(RESOURCE);
    }

    public LocalDate today() {
        return LocalDate.now();
    }

    /** The user's wallet, made from the seed on first use; invitations not yet rewarded are paid out. */
    public Account account(User u) {
        Account a = accounts.get(u.id);
        if (a == null) {
            a = new Account();
            accounts.put(u.id, a);
            JsonObject seed = J.obj(J.obj(data, "users"), String.valueOf(u.id));
            for (int d : J.ints(seed, "sign_days_ago")) a.signDays.add(today().minusDays(d));
            for (JsonObject g : J.objects(seed, "gold_log")) {
                log(u, a, J.str(g, "content", ""), J.integer(g, "gold_num", 0), state.daysAgo(J.integer(g, "days_ago", 0)));
            }
            for (JsonObject c : J.objects(seed, "cards")) {
                addCard(u, a, J.str(c, "bank", ""), J.str(c, "bank_address", ""), J.str(c, "card_no", ""),
                        J.str(c, "card_user", ""), J.str(c, "phone", ""), state.daysAgo(J.integer(c, "days_ago", 0)));
            }
            for (JsonObject d : J.objects(seed, "draws")) {
                JsonObject draw = draw(u, a.cards.get(J.integer(d, "card", 0)), J.str(d, "gold", "0.00"),
                        state.daysAgo(J.integer(d, "days_ago", 0)));
                draw.addProperty("status", J.integer(d, "status", 0));
                a.draws.add(draw);
            }
        }
        rewardInvites(u, a);
        return a;
    }

    private void log(User u, Account a, String content, int gold, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("uid", u.id);
        o.addProperty("type", 1);
        o.addProperty("content", content);
        o.addProperty("gold_num", gold);
        o.addProperty("ctime", time);
        a.goldLog.add(o);
    }

    // ---- sign-in

    /** The days signed in a row up to today, or up to yesterday when today is not signed yet. */
    public int streak(Account a) {
        LocalDate d = a.signDays.contains(today()) ? today() : today().minusDays(1);
        int n = 0;
        while (a.signDays.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** The first day of the current 7-day round: today is its day (streak % 7) + 1 when unsigned. */
    private LocalDate roundStart(Account a) {
        boolean signed = a.signDays.contains(today());
        int before = signed ? (streak(a) - 1) % 7 : streak(a) % 7;
        return today().minusDays(before);
    }

    /** The 7 days of the current round as the client's Date rows: "month.day", signed, reward. */
    public JsonArray round(Account a) {
        JsonArray out = new JsonArray();
        LocalDate start = roundStart(a);
        JsonArray rewards = J.arr(data, "sign_rewards");
        for (int i = 0; i < 7; i++) {
            LocalDate d = start.plusDays(i);
            JsonObject o = new JsonObject();
            o.addProperty("date", d.getMonthValue() + "." + d.getDayOfMonth());
            o.addProperty("sign", a.signDays.contains(d) ? 1 : 0);
            o.addProperty("gold_num", rewards.get(i).getAsInt());
            out.add(o);
        }
        return out;
    }

    /** Signs today in, once a day, paying the reward of today's place in the round. */
    public void signIn(User u) throws ApiError {
        Account a = account(u);
        if (a.signDays.contains(today())) throw ApiError.failed("今日已签到");
        int day = (int) (today().toEpochDay() - roundStart(a).toEpochDay());
        int gold = J.arr(data, "sign_rewards").get(day).getAsInt();
        a.signDays.add(today());
        u.gold += gold;
        log(u, a, "签到奖励", gold, state.now());
    }

    // ---- invitations

    /** The tier whose range ("3-5") holds the n-th invitation, else the last one. */
    private JsonObject tier(int n) {
        List<JsonObject> tiers = J.objects(data, "invite_tiers");
        for (JsonObject t : tiers) {
            String[] range = J.str(t, "range", "0-0").split("-");
            if (n >= Integer.parseInt(range[0]) && n <= Integer.parseInt(range[1])) return t;
        }
        return tiers.get(tiers.size() - 1);
    }

    /** Every user registered with this user's code earns them the gold of that invitation's tier, once. */
    private void rewardInvites(User u, Account a) {
        int n = 0;
        for (User other : state.users.values()) {
            if (other.inviterId != u.id) continue;
            n++;
            if (!a.rewarded.add(other.id)) continue;
            int gold = Integer.parseInt(J.str(tier(n), "gold", "0"));
            u.gold += gold;
            log(u, a, "邀请好友", gold, other.ctime);
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("uid", u.id);
            o.addProperty("invit_uid", other.id);
            o.addProperty("code", u.code);
            o.addProperty("user", !other.name.isEmpty() ? other.name : !other.account.isEmpty() ? other.account
                    : other.phone.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"));
            o.addProperty("gold_num", gold);
            o.addProperty("content", "邀请好友");
            o.addProperty("type", 2);
            o.addProperty("ctime", other.ctime);
            a.invites.add(o);
        }
    }

    /** The tiers as the client's Tg rows. */
    public JsonArray tiers() {
        JsonArray out = new JsonArray();
        for (JsonObject t : J.objects(data, "invite_tiers")) {
            JsonObject o = t.deepCopy();
            o.addProperty("num", J.str(t, "range", "0").split("-")[0]);
            out.add(o);
        }
        return out;
    }

    // ---- bank cards

    private void addCard(User u, Account a, String bank, String address, String cardNo, String cardUser, String phone, long time) {
        JsonObject c = new JsonObject();
        int id = nextId++;
        c.addProperty("id", id);
        c.addProperty("uid", u.id);
        c.addProperty("bank_id", id);
        c.addProperty("bank", bank);
        c.addProperty("bank_address", address);
        c.addProperty("bank_card_no", cardNo);
        c.addProperty("short_card_no", "尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4)));
        c.addProperty("bank_card_user", cardUser);
        c.addProperty("phone", phone);
        c.addProperty("status", a.cards.isEmpty() ? 1 : 0);
        c.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time * 1000)));
        a.cards.add(c);
    }

    /** Binds a card with the code sent to the phone; the first card becomes the default. */
    public void bindCard(User u, String sms, String phone, String address, String bank, String cardNo, String cardUser) throws ApiError {
        if (cardUser.isEmpty()) throw ApiError.failed("持卡人不能为空");
        if (!cardNo.matches("\\d{12,19}")) throw ApiError.failed("卡号格式错误");
        if (bank.isEmpty()) throw ApiError.failed("银行不能为空");
        if (address.isEmpty()) throw ApiError.failed("所在地不能为空");
        String sent = state.smsCodes.get(phone);
        if (sent == null || !sent.equals(sms)) throw ApiError.failed("验证码错误");
        state.smsCodes.remove(phone);
        Account a = account(u);
        for (JsonObject c : a.cards) if (J.str(c, "bank_card_no", "").equals(cardNo)) throw ApiError.failed("该银行卡已绑定");
        addCard(u, a, bank, address, cardNo, cardUser, phone, state.now());
    }

    public JsonObject card(User u, int id) throws ApiError {
        for (JsonObject c : account(u).cards) if (J.integer(c, "id", 0) == id) return c;
        throw ApiError.notFound("银行卡不存在");
    }

    /** Makes the card the default (status 1), which no other card stays. */
    public void setDefault(User u, int id) throws ApiError {
        JsonObject card = card(u, id);
        for (JsonObject c : account(u).cards) c.addProperty("status", c == card ? 1 : 0);
    }

    /** Removes the card; when it was the default the first card left takes its place. */
    public void deleteCard(User u, int id) throws ApiError {
        JsonObject card = card(u, id);
        List<JsonObject> cards = account(u).cards;
        cards.remove(card);
        if (J.integer(card, "status", 0) == 1 && !cards.isEmpty()) cards.get(0).addProperty("status", 1);
    }

    // ---- withdrawals

    public int goldPerYuan() {
        return J.integer(data, "gold_per_yuan", 100);
    }

    public int moneyLimit() {
        return J.integer(data, "money_limit", 1);
    }

    /** The default card (else the first) with the balance in gold and yuan and the minimum (BankCard). */
    public JsonObject drawInfo(User u) throws ApiError {
        List<JsonObject> cards = account(u).cards;
        if (cards.isEmpty()) throw new ApiError(1002, "请先绑定银行卡");
        JsonObject card = cards.get(0);
        for (JsonObject c : cards) if (J.integer(c, "status", 0) == 1) card = c;
        JsonObject o = card.deepCopy();
        o.addProperty("gold", u.gold);
        o.addProperty("money", BigDecimal.valueOf(u.gold).divide(BigDecimal.valueOf(goldPerYuan()), 2, RoundingMode.DOWN).toPlainString());
        o.addProperty("money_limit", moneyLimit());
        return o;
    }

    private JsonObject draw(User u, JsonObject card, String yuan, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("uid", u.id);
        o.addProperty("gold", yuan);
        o.addProperty("bank_id", String.valueOf(J.integer(card, "id", 0)));
        o.addProperty("bank_card_no", Long.parseLong(J.str(card, "bank_card_no", "0")));
        o.addProperty("bank", J.str(card, "bank", ""));
        o.addProperty("short_card_no", J.str(card, "short_card_no", ""));
        o.addProperty("status", 0);
        o.addProperty("ctime", time);
        o.addProperty("review_time", "");
        return o;
    }

    /** Withdraws an amount in yuan to one of the user's cards: phone bound, at least the minimum, within the balance. */
    public void withdraw(User u, String amount, int cardId) throws ApiError {
        if (u.phone.isEmpty()) throw ApiError.failed("请先绑定手机");
        JsonObject card = card(u, cardId);
        BigDecimal yuan;
        try {
            yuan = new BigDecimal(amount.trim()).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            throw ApiError.failed("提现金额错误");
        }
        if (yuan.compareTo(BigDecimal.valueOf(moneyLimit())) < 0) throw ApiError.failed("提现金额不能小于" + moneyLimit() + "元");
        int gold = yuan.multiply(BigDecimal.valueOf(goldPerYuan())).intValue();
        if (gold > u.gold) throw ApiError.failed("金币不足");
        u.gold -= gold;
        account(u).draws.add(draw(u, card, yuan.toPlainString(), state.now()));
    }

    // ---- areas

    /** The areas of a level (1 = provinces) or the children of an area, as the client's BankArea rows. */
    public JsonArray areas(int level, int parentId) {
        JsonArray out = new JsonArray();
        collect(J.objects(data, "areas"), 1, 0, level, parentId, out);
        return out;
    }

    private void collect(List<JsonObject> areas, int level, int parent, int wantLevel, int wantParent, JsonArray out) {
        for (JsonObject a : areas) {
            List<JsonObject> children = J.objects(a, "children");
            if (wantLevel > 0 ? level == wantLevel : parent == wantParent) {
                JsonObject o = new JsonObject();
                o.addProperty("area_id", J.integer(a, "id", 0));
                o.addProperty("area_code", J.str(a, "code", ""));
                o.addProperty("area_name", J.str(a, "name", ""));
                o.addProperty("parent_id", parent);
                o.addProperty("level", level);
                o.addProperty("next", children.size());
                out.add(o);
            }
            collect(children, level + 1, J.integer(a, "id", 0), wantLevel, wantParent, out);
        }
    }

    /** Rows newest first, as JsonElements for State.page. */
    public static List<JsonElement> newestFirst(List<JsonObject> rows) {
        List<JsonElement> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }
}
