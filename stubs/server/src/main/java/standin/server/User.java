// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonObject;

/** A user account of the state. */
public final class User {
    public int id;
    public String account = "";
    public String pass = "";
    public String name = "";
    public String email = "";
    public String phone = "";
    public String avatar = "";
    public int sex;
    public int gold;
    /** The user's own invitation code, entered by others when they register. */
    public String code = "";
    public int inviterId;
    public long ctime;
    public long lastLogin;
    /** Renames left (edit_time): the nickname can be changed this many more times. */
    public long editTime = 3;

    static User fromData(JsonObject o, State state) {
        User u = new User();
        u.id = J.integer(o, "id", 0);
        u.account = J.str(o, "account", "");
        u.pass = J.str(o, "pass", "");
        u.name = J.str(o, "name", "");
        u.email = J.str(o, "email", "");
        u.phone = J.str(o, "phone", "");
        u.avatar = J.str(o, "avatar", "{base}/img/avatar/" + u.id + ".png");
        u.sex = J.integer(o, "sex", 0);
        u.gold = J.integer(o, "gold", 0);
        u.code = J.str(o, "code", "");
        u.inviterId = J.integer(o, "inviter_id", 0);
        u.ctime = state.daysAgo(J.integer(o, "created_days_ago", 0));
        return u;
    }

    /** The user as the client's RespUser reads it, with the token the request holds. */
    public JsonObject toResp(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("account", account);
        o.addProperty("name", name);
        o.addProperty("email", email);
        o.addProperty("phone", phone);
        o.addProperty("avatar", avatar);
        o.addProperty("sex", sex);
        o.addProperty("gold", gold);
        o.addProperty("code", code);
        o.addProperty("ctime", ctime);
        o.addProperty("last_login", lastLogin);
        o.addProperty("edit_time", editTime);
        o.addProperty("token", token);
        return o;
    }
}
