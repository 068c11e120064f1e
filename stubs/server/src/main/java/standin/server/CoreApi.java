// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * The core endpoints: what the app calls at start-up (hosts, host probe, ads, version, config,
 * system settings, first-launch report, the library rank), signing in (login, register, user
 * info), a novel's chapter list and chapter text, the agreement and privacy pages, and the
 * generated images. Paths, methods and parameters are those of OkApi.
 */
final class CoreApi {
    private CoreApi() {
    }

    static void register(Router r, State s) {
        // OkApi.config_hosts (POST) and configHosts() in ConfigHosts.kt (GET); decoded as a Result.
        r.api("GET,POST", "/api/config-hosts", req -> {
            JsonObject o = new JsonObject();
            JsonArray hosts = new JsonArray();
            for (String h : s.hosts) hosts.add(h);
            o.add("hosts", hosts);
            return o;
        });

        // OkApi.host_speed_test: only whether and how fast the host answers matters.
        r.api("GET", "/api/TestApi-Test", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("time", s.now());
            return o;
        });

        // OkApi.getBookAd(qd): the ads of the channel, grouped by position (AdBean.ad_map).
        r.api("GET", "/api/index-getBookAd", req -> {
            String qd = req.text("qd");
            JsonArray map = new JsonArray();
            for (JsonObject pos : J.objects(s.data, "ad_positions")) {
                int position = J.integer(pos, "position", 0);
                JsonArray list = new JsonArray();
                for (JsonObject ad : J.objects(s.data, "ads")) {
                    if (J.integer(ad, "position", -1) != position) continue;
                    JsonArray channels = J.arr(ad, "qd");
                    boolean shown = channels.size() == 0;
                    for (JsonElement c : channels) shown |= c.getAsString().equals(qd);
                    if (!shown) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", J.integer(ad, "id", 0));
                    item.addProperty("image", J.str(ad, "image", ""));
                    item.addProperty("href_type", J.integer(ad, "href_type", 0));
                    item.addProperty("href", J.str(ad, "href", ""));
                    item.addProperty("content", J.str(ad, "content", ""));
                    item.addProperty("second", J.integer(ad, "second", 0));
                    item.addProperty("chapter_num", J.integer(ad, "chapter_num", 0));
                    list.add(item);
                }
                JsonObject m = new JsonObject();
                m.addProperty("position", position);
                m.addProperty("position_name", J.str(pos, "position_name", ""));
                m.add("list", list);
                map.add(m);
            }
            JsonObject o = new JsonObject();
            o.add("ad_map", map);
            return o;
        });

        // OkApi.config_version(system, qd, version): the newest version above the caller's, or an
        // empty model (no download_url) when the caller is up to date.
        r.api("GET", "/api/config-version", req -> {
            String system = req.str("system", "android");
            String qd = req.text("qd");
            int current = req.integer("version", 0);
            JsonObject best = null;
            for (JsonObject v : J.objects(s.data, "versions")) {
                if (!J.str(v, "system", "android").equals(system)) continue;
                String vq = J.str(v, "qd", "");
                if (!vq.isEmpty() && !vq.equals(qd)) continue;
                int version = J.integer(v, "version", 0);
                if (version > current && (best == null || version > J.integer(best, "version", 0))) best = v;
            }
            JsonObject o = new JsonObject();
            if (best == null) return o;
            o.addProperty("id", J.integer(best, "id", 0));
            o.addProperty("system", system);
            o.addProperty("version", J.integer(best, "version", 0));
            o.addProperty("version_name", J.str(best, "version_name", ""));
            o.addProperty("download_url", J.str(best, "download_url", ""));
            o.addProperty("describe", J.str(best, "describe", ""));
            o.addProperty("update", J.integer(best, "update", 0));
            o.addProperty("utime", s.daysAgo(J.integer(best, "days_ago", 0)));
            return o;
        });

        // OkApi.config_some: share and agreement links and brand words (ConfigSomeModel).
        r.api("GET", "/cdn/config/some/and.html", req -> J.obj(s.data, "config_some").deepCopy());

        // OkApi.index_system (IndexSystemModel); the search ranks are the hottest novel names.
        r.api("GET", "/api/index-system", req -> {
            JsonObject o = J.obj(s.data, "index_system").deepCopy();
            o.remove("search_rank_size");
            int size = J.integer(J.obj(s.data, "index_system"), "search_rank_size", 10);
            JsonObject hottest = new JsonObject();
            hottest.addProperty("order", "hot");
            o.add("book_search_rank_male", names(s.rankNovels(hottest, 0, 1), size));
            o.add("book_search_rank_female", names(s.rankNovels(hottest, 0, 2), size));
            return o;
        });

        // OkApi.report_first_launch(imei): recorded with the device's push key and channel headers.
        r.api("GET", "/api/ad-live", req -> {
            JsonObject launch = new JsonObject();
            launch.addProperty("imei", req.text("imei"));
            launch.addProperty("push_key", req.header("push-key"));
            launch.addProperty("qd", req.header("qd"));
            launch.addProperty("time", s.now());
            s.launches.add(launch);
            return new JsonObject();
        });

        // OkApi.library_rank(r_type, t_type, page, sex): LibraryRankListModel, decoded as a Result.
        r.api("GET", "/cdn/library/rank/{sex}/{r_type}/{t_type}/{page}.html", req -> {
            String key = req.vars.get("r_type");
            JsonObject rank = s.rank(key);
            if (rank == null) throw ApiError.notFound("排行榜不存在");
            JsonObject periods = J.obj(s.data, "rank_periods");
            String period = req.vars.get("t_type");
            if (!periods.has(period)) throw ApiError.failed("参数错误：t_type");
            List<JsonElement> books = new ArrayList<>();
            for (Novel n : s.rankNovels(rank, J.integer(periods, period, 0), req.intVar("sex"))) books.add(n.toBook(s));
            JsonObject o = s.page(books, Math.max(1, req.intVar("page")), s.pageSize());
            o.addProperty("key", key);
            return o;
        });

        // OkApi.user_login: account + pass, or phone + the code sent by SMS (a new phone signs up).
        r.api("POST", "/api/user-login", req -> {
            String account = req.text("account");
            String phone = req.text("phone");
            User u;
            if (!account.isEmpty()) {
                u = s.userByAccount(account);
                if (u == null) throw ApiError.failed("账号不存在");
                if (!u.pass.equals(req.str("pass", ""))) throw ApiError.failed("密码错误");
            } else if (!phone.isEmpty()) {
                String sent = s.smsCodes.get(phone);
                if (sent == null || !sent.equals(req.text("sms"))) throw ApiError.failed("验证码错误");
                s.smsCodes.remove(phone);
                u = s.userByPhone(phone);
                if (u == null) {
                    u = s.newUser();
                    u.phone = phone;
                }
            } else {
                throw ApiError.failed("请输入账号和密码");
            }
            return u.toResp(s.issueToken(u));
        });

        // OkApi.user_register(account, pass, email, invite): a new account, signed in at once.
        r.api("POST", "/api/user-register", req -> {
            String account = req.text("account");
            String pass = req.str("pass", "");
            String email = req.text("email");
            String invite = req.text("invite");
            if (account.isEmpty()) throw ApiError.failed("请输入账号");
            if (pass.isEmpty()) throw ApiError.failed("请输入密码");
            if (s.userByAccount(account) != null) throw ApiError.failed("账号已存在");
            if (!email.isEmpty()) {
                for (User other : s.users.values()) {
                    if (other.email.equalsIgnoreCase(email)) throw ApiError.failed("邮箱已被使用");
                }
            }
            User inviter = null;
            if (!invite.isEmpty()) {
                inviter = s.userByCode(invite);
                if (inviter == null) throw ApiError.failed("邀请码不存在");
            }
            User u = s.newUser();
            u.account = account;
            u.pass = pass;
            u.email = email;
            u.inviterId = inviter == null ? 0 : inviter.id;
            return u.toResp(s.issueToken(u));
        });

        // OkApi.getUserInfo: the signed-in user (code 900 without a valid token).
        r.api("GET,POST", "/api/user-info", req -> req.requireUser().toResp(req.token()));

        // OkApi.book_chapterList(bookId): BookChapterList, volumes with their chapters.
        r.api("GET", "/cdn/book/chapterList/{id}.html", req -> {
            Novel n = s.novels.get(req.intVar("id"));
            if (n == null) throw ApiError.notFound("书籍不存在");
            JsonArray groups = new JsonArray();
            for (Novel.Volume v : n.volumes) {
                JsonArray items = new JsonArray();
                for (Novel.Chapter c : v.chapters) {
                    JsonObject i = new JsonObject();
                    i.addProperty("id", c.id);
                    i.addProperty("name", c.name);
                    i.addProperty("url", "{base}/cdn/book/content/" + n.id + "/" + c.id + ".html");
                    i.addProperty("has_content", 1);
                    i.addProperty("top_id", v.id);
                    i.addProperty("book_id", n.id);
                    i.addProperty("source", 1);
                    i.addProperty("ctime", c.ctime);
                    i.addProperty("mtime", c.mtime);
                    items.add(i);
                }
                JsonObject g = new JsonObject();
                g.addProperty("id", v.id);
                g.addProperty("name", v.name);
                g.add("list", items);
                groups.add(g);
            }
            JsonObject o = new JsonObject();
            o.addProperty("book_id", n.id);
            o.addProperty("source_id", 1);
            o.addProperty("use_rules", false);
            o.addProperty("source_host", "");
            o.add("list", groups);
            return o;
        });

        // OkApi.book_content(book_id, chapterId): RespBookContent, the chapter's text in info.
        r.api("GET", "/cdn/book/content/{book}/{chapter}.html", req -> {
            Novel n = s.novels.get(req.intVar("book"));
            if (n == null) throw ApiError.notFound("书籍不存在");
            Novel.Chapter c = n.chapter(req.intVar("chapter"));
            if (c == null) throw ApiError.notFound("章节不存在");
            JsonObject info = new JsonObject();
            info.addProperty("id", c.id);
            info.addProperty("book_id", n.id);
            info.addProperty("name", c.name);
            info.addProperty("content", c.content);
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });

        // The plain pages the app links to (R.string.yonghuye / yinsiye, config_some's links).
        for (Map.Entry<String, JsonElement> page : J.obj(s.data, "pages").entrySet()) {
            JsonObject p = page.getValue().getAsJsonObject();
            r.raw("GET", page.getKey(), (req, ex) -> {
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                        .append(escape(J.str(p, "title", ""))).append("</title></head><body><h2>")
                        .append(escape(J.str(p, "title", ""))).append("</h2>");
                for (JsonElement para : J.arr(p, "paragraphs")) html.append("<p>").append(escape(para.getAsString())).append("</p>");
                html.append("</body></html>");
                StandInServer.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
            });
        }

        // The APK of a version the data lists (config-version's download_url): a placeholder
        // package, a zip holding only a note, for the update dialog's download.
        r.raw("GET", "/download/{name}", (req, ex) -> {
            String name = req.vars.get("name");
            boolean listed = false;
            for (JsonObject v : J.objects(s.data, "versions")) listed |= J.str(v, "download_url", "").endsWith("/download/" + name);
            if (!listed || !name.endsWith(".apk")) throw ApiError.notFound("no such file: " + req.path);
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("standin.txt"));
                zip.write(("placeholder package " + name).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            StandInServer.send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
        });

        // Comic pages exist only within a chapter's page count.
        r.raw("GET", "/img/comic/{book}/{chapter}/{n}.png", (req, ex) -> {
            Comic c = s.comics.get(req.intVar("book"));
            Comic.Chapter ch = c == null ? null : c.chapter(req.intVar("chapter"));
            int n = req.intVar("n");
            if (ch == null || n < 1 || n > ch.pages) throw ApiError.notFound("no such image: " + req.path);
            StandInServer.send(ex, 200, "image/png", Png.forPath(req.path.substring("/img/".length())));
        });

        // Every other image the data names (covers, ads, avatars, category icons); comic covers are
        // encrypted with the comic page key, as the app decrypts them.
        r.raw("GET", "/img/{path*}", (req, ex) -> {
            if (!req.path.endsWith(".png")) throw ApiError.notFound("no such image: " + req.path);
            byte[] png = Png.forPath(req.vars.get("path"));
            StandInServer.send(ex, 200, "image/png", req.vars.get("path").startsWith("cover/comic-")
                    ? ComicApi.encrypt(s.comicPageKey.getBytes(StandardCharsets.UTF_8), png) : png);
        });
    }

    private static JsonArray names(List<Novel> novels, int size) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(size, novels.size()); i++) a.add(novels.get(i).name);
        return a;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
