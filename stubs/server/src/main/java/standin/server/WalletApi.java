// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;


/**
 * The gold wallet's endpoints (the 福利 tab, GoldActivity, CoinListActivity, InvitRecordActivity and
 * the bank/* pages of BankActionActivity): the daily sign-in and its 7-day round, the task list
 * with the balance, the gold log, invitation records, the area tree, bank cards and withdrawals.
 * Paths, methods and parameters are those of OkApi; all are callback calls and need
 * a signed-in user. The state is the Wallet in State.wallet.
 */
final class WalletApi {
    private WalletApi() {
    }


    static void register(Router r, State s) {
        Wallet w = s.wallet;

        // OkApi.task_signInfo: RespQianDaoState, today's sign-in and the days in a row.
        // The main screen asks for both while signed out too: a signed-out reader gets a fresh account's state.
        r.api("GET", "/api/task-signInfo", req -> signState(w, req.user()));

        // OkApi.task_finish(type): type 1 signs today in (once a day), which does the circle's sign-in
        // task too; answers the new state.
        r.api("POST", "/api/task-finish", req -> {
            User u = req.requireUser();
            if (req.integer("type", 0) != 1) throw ApiError.failed("任务不存在");
            w.signIn(u);
            s.circle.signedIn(u);
            return signState(w, u);
        });

        // OkApi.task_listStatus: FlPageModel, the balance, the tasks (status 1: signed in today, or read
        // the circle's 30 minutes today), the invitation tiers and the round's 7 days.
        r.api("GET", "/api/task-listStatus", req -> {
            User u = req.user();
            Wallet.Account a = u == null ? new Wallet.Account() : w.account(u);
            JsonObject tasks = J.obj(w.data, "tasks").deepCopy();
            for (String key : tasks.keySet()) tasks.getAsJsonObject(key).addProperty("status", 0);
            tasks.getAsJsonObject("task_sign").addProperty("status", a.signDays.contains(w.today()) ? 1 : 0);
            tasks.getAsJsonObject("task_read").addProperty("status",
                    u != null && s.circle.tasksDone.contains(CircleState.key(u, CircleState.TASK_READING_30_MINUTE)) ? 1 : 0);
            JsonObject invit = tasks.getAsJsonObject("task_invit");
            invit.addProperty("share_code", u == null ? "" : u.code);
            invit.addProperty("num", a.invites.size());
            invit.add("tg", w.tiers());
            JsonObject o = new JsonObject();
            o.addProperty("user_gold", u == null ? 0 : u.gold);
            o.add("task_list", tasks);
            o.add("date", w.round(a));
            return o;
        });

        // OkApi.gold_goldLog(page, limit): InvitList of what the user earned, newest first.
        r.api("GET", "/api/gold-goldLog", req -> {
            User u = req.requireUser();
            return s.page(Wallet.newestFirst(w.account(u).goldLog), Math.max(1, req.integer("page", 1)), Math.max(1, req.integer("limit", 50)));
        });

        // OkApi.task_InvitList(limit, page): InvitList of the users who registered with the user's code.
        r.api("GET", "/api/task-InvitList", req -> {
            User u = req.requireUser();
            return s.page(Wallet.newestFirst(w.account(u).invites), Math.max(1, req.integer("page", 1)), Math.max(1, req.integer("limit", 50)));
        });

        // OkApi.gold_getArea(level, parent_id): BankAreaList, the provinces (level 1) or an area's children.
        r.api("GET", "/api/gold-getArea", req -> {
            JsonObject o = new JsonObject();
            o.add("list", w.areas(req.integer("level", 0), req.integer("parent_id", 0)));
            return o;
        });

        // OkApi.gold_bindBankCard: a new card, checked against the code user-sms sent to the phone.
        r.api("POST", "/api/gold-bindBankCard", req -> {
            w.bindCard(req.requireUser(), req.text("sms"), req.text("phone"), req.text("bank_address"),
                    req.text("bank"), req.text("card_no").replace(" ", ""), req.text("card_user"));
            return new JsonObject();
        });

        // OkApi.gold_bankList(limit): BankCardList, the user's cards.
        r.api("POST", "/api/gold-bankList", req -> {
            User u = req.requireUser();
            return s.page(new ArrayList<>(w.account(u).cards), Math.max(1, req.integer("page", 1)), Math.max(1, req.integer("limit", 10)));
        });

        // OkApi.gold_setBankStatus(bank_id): makes the card the default (the client sends status 1 only).
        r.api("POST", "/api/gold-setBankStatus", req -> {
            w.setDefault(req.requireUser(), req.integer("bank_id", 0));
            return new JsonObject();
        });

        // OkApi.gold_delBank(bank_id).
        r.api("POST", "/api/gold-delBank", req -> {
            w.deleteCard(req.requireUser(), req.integer("bank_id", 0));
            return new JsonObject();
        });

        // OkApi.gold_drawInfo: BankCard, the card to withdraw to with the balance; code 1002 without a card.
        r.api("POST", "/api/gold-drawInfo", req -> w.drawInfo(req.requireUser()));

        // OkApi.gold_drawGold(gold, bank_id): gold is the amount in yuan; answers the new drawInfo.
        r.api("POST", "/api/gold-drawGold", req -> {
            User u = req.requireUser();
            w.withdraw(u, req.text("gold"), req.integer("bank_id", 0));
            return w.drawInfo(u);
        });

        // OkApi.gold_drawLog(page): TiXianRecordModelList, newest first, 10 a page.
        r.api("GET", "/api/gold-drawLog", req -> {
            User u = req.requireUser();
            return s.page(Wallet.newestFirst(w.account(u).draws), Math.max(1, req.integer("page", 1)), Math.max(1, req.integer("limit", 10)));
        });
    }

    private static JsonObject signState(Wallet w, User u) {
        Wallet.Account a = u == null ? new Wallet.Account() : w.account(u);
        JsonObject o = new JsonObject();
        o.addProperty("sign_status", a.signDays.contains(w.today()) ? 1 : 0);
        o.addProperty("continue_day", w.streak(a));
        return o;
    }
}
