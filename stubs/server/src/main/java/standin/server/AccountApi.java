// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;


/**
 * The account endpoints beside CoreApi's login, register and user info: SMS codes, password
 * recovery (SMS or e-mail) and change, phone binding and its coin reward, nickname, avatar upload
 * and account deletion. Seeded from standin-account.json.
 *
 * SMS codes are not sent anywhere: the code a phone would receive is kept in State.smsCodes (and
 * written to the log). A phone keeps its code until it is used once, so asking again re-sends the
 * same code.
 */
final class AccountApi {
    private AccountApi() {
    }

    static final String RESOURCE = "/standin-account.json";

    /** The account area's own state: uploaded avatars. */
    static final class Accounts {
        final JsonObject data;
        final Map<String, byte[]> uploads = new HashMap<>();
        int nextUpload = 1;

        Accounts(JsonObject data) {
            this.data = data;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Router r, State s) {
        Accounts a = new Accounts(load());

        // OkApi.user_sms(phone, type): type login (any phone), forget (a registered phone), bind
        // (the signed-in user, a phone nobody has bound) or bindbankcard (the signed-in user's
        // bank-card form).
        r.api("POST", "/api/user-sms", req -> {
            String phone = phone(req);
            switch (req.text("type")) {
                case "login" -> {
                }
                case "forget" -> {
                    if (s.userByPhone(phone) == null) throw ApiError.failed("该手机号未注册");
                }
                case "bind" -> {
                    req.requireUser();
                    if (s.userByPhone(phone) != null) throw ApiError.failed("该手机号已被绑定");
                }
                case "bindbankcard" -> req.requireUser();
                default -> throw ApiError.failed("参数错误：type");
            }
            sendCode(s, a, phone);
            return new JsonObject();
        });

        // OkApi.user_forgetsms(phone): the code for resetting a password by SMS.
        r.api("POST", "/api/user-forgetsms", req -> {
            String phone = phone(req);
            if (s.userByPhone(phone) == null) throw ApiError.failed("该手机号未注册");
            sendCode(s, a, phone);
            return new JsonObject();
        });

        // OkApi.user_forget(phone, pass, sms): a new password; every session of the user ends.
        r.api("POST", "/api/user-forget", req -> {
            String phone = phone(req);
            User u = s.userByPhone(phone);
            if (u == null) throw ApiError.failed("该手机号未注册");
            String pass = newPass(req);
            takeCode(s, phone, req.text("sms"));
            u.pass = pass;
            s.dropTokens(u);
            return new JsonObject();
        });

        // OkApi.user_forgetByEmail(email, pass): a new password for the account of the e-mail.
        r.api("POST", "/api/user-forgetByEmail", req -> {
            String email = req.text("email");
            if (email.isEmpty()) throw ApiError.failed("请输入邮箱");
            User u = null;
            for (User other : s.users.values()) if (other.email.equalsIgnoreCase(email)) u = other;
            if (u == null) throw ApiError.failed("该邮箱未注册");
            u.pass = newPass(req);
            s.dropTokens(u);
            return new JsonObject();
        });

        // OkApi.user_bindPhone(phone, sms): binds the phone to the signed-in user.
        r.api("POST", "/api/user-bindPhone", req -> {
            User u = req.requireUser();
            String phone = phone(req);
            if (!u.phone.isEmpty()) throw ApiError.failed("已绑定手机号");
            if (s.userByPhone(phone) != null) throw ApiError.failed("该手机号已被绑定");
            takeCode(s, phone, req.text("sms"));
            u.phone = phone;
            return new JsonObject();
        });

        // OkApi.user_resetPass(old_pass, pass): the old password must match, unless the user has
        // none yet (signed up by SMS), in which case the password is set.
        r.api("POST", "/api/user-resetPass", req -> {
            User u = req.requireUser();
            if (!u.pass.isEmpty() && !u.pass.equals(req.str("old_pass", ""))) throw ApiError.failed("原密码错误");
            u.pass = newPass(req);
            return new JsonObject();
        });

        // OkApi.userNickName(name) (the suspend form): a new nickname, while renames are left.
        r.api("POST", "/api/user-editName", req -> {
            User u = req.requireUser();
            String name = req.text("name");
            if (name.isEmpty()) throw ApiError.failed("昵称不能为空");
            int max = J.integer(a.data, "name_max_length", 12);
            if (name.codePointCount(0, name.length()) > max) throw ApiError.failed("昵称不能超过" + max + "个字");
            if (u.editTime <= 0) throw ApiError.failed("昵称修改次数已用完");
            for (User other : s.users.values()) {
                if (other != u && other.name.equals(name)) throw ApiError.failed("昵称已被使用");
            }
            u.name = name;
            u.editTime--;
            return u.toResp(req.token());
        });

        // OkApi.userDestroy(account, pass): the signed-in user's account is removed; it can no
        // longer log in and its tokens are refused.
        r.api("POST", "/api/user-Destroy", req -> {
            User u = req.requireUser();
            if (!u.account.equals(req.text("account"))) throw ApiError.failed("账号错误");
            if (!u.pass.equals(req.str("pass", ""))) throw ApiError.failed("密码错误");
            s.dropTokens(u);
            s.users.remove(u.id);
            return new JsonObject();
        });

        // OkApi.updateAvatar(owner, file, ...): a multipart upload of "files"; the image becomes
        // the user's avatar (user-info returns it) and is served under /upload/avatar/.
        r.api("POST", "/api/User-UploadImage", req -> {
            User u = req.requireUser();
            byte[] image = filePart(req, "files");
            if (image == null || image.length == 0) throw ApiError.failed("请选择图片");
            String ext = isPng(image) ? "png" : "jpg";
            String name = u.id + "-" + a.nextUpload++ + "." + ext;
            a.uploads.put(name, image);
            u.avatar = "{base}/upload/avatar/" + name;
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("uri", "/upload/avatar/" + name);
            o.addProperty("url", u.avatar);
            o.addProperty("size", image.length);
            return o;
        });

        r.raw("GET", "/upload/avatar/{name}", (req, ex) -> {
            byte[] image = a.uploads.get(req.vars.get("name"));
            if (image == null) throw ApiError.notFound("no such image: " + req.path);
            StandInServer.send(ex, 200, isPng(image) ? "image/png" : "image/jpeg", image);
        });
    }

    private static JsonObject load() {
        return J.load(RESOURCE);
    }

    /** The phone parameter, a mainland mobile number. */
    private static String phone(ApiRequest req) throws ApiError {
        String phone = req.text("phone");
        if (phone.isEmpty()) throw ApiError.failed("请输入手机号");
        if (!phone.matches("1\\d{10}")) throw ApiError.failed("手机号格式不正确");
        return phone;
    }

    /** The new password parameter "pass", at least 6 characters. */
    private static String newPass(ApiRequest req) throws ApiError {
        String pass = req.str("pass", "");
        if (pass.length() < 6) throw ApiError.failed("密码不能少于6位");
        return pass;
    }

    /** "Sends" the phone's code: the one still unused, else a new one. */
    private static void sendCode(State s, Accounts a, String phone) {
        String code = s.smsCodes.get(phone);
        if (code == null) {
            int len = J.integer(a.data, "sms_code_length", 6);
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < len; i++) b.append(RANDOM.nextInt(10));
            code = b.toString();
            s.smsCodes.put(phone, code);
        }
        System.err.println("stand-in SMS to " + phone + ": " + code);
    }

    /** Uses up the phone's code if it is the one entered; otherwise refuses. */
    private static void takeCode(State s, String phone, String sms) throws ApiError {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(sms)) throw ApiError.failed("验证码错误");
        s.smsCodes.remove(phone);
    }

    /** The content of the multipart/form-data part of the given name, or null. */
    static byte[] filePart(ApiRequest req, String name) {
        String type = req.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (!type.toLowerCase().startsWith("multipart/form-data") || at < 0) return null;
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char and back, so the parts keep their bytes.
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            if (!part.substring(0, head).contains("name=\"" + name + "\"")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static boolean isPng(byte[] b) {
        return b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }
}
