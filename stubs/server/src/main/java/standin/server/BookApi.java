// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;


/**
 * The book-detail area: a novel's or comic's detail with the author's other works, similar books,
 * a comic's chapter list, rating, recommending (amway), error reports, and the comments on a book
 * (listed sorted and paged, written, replied to, liked once per user, reported, deleted by their
 * author). A novel's chapter list and text are CoreApi's. State in {@link BookState}.
 * Comments of novels and comics are kept apart (book_type 1 and 2); each path takes the parameter
 * names of the client call that uses it.
 */
final class BookApi {
    private BookApi() {
    }

    /** The reasons of CommentReportDialog, in the order whose 1-based index the client sends. */
    static final int REASONS = 7;

    static void register(Router r, State s) {
        BookState b = BookState.load(s);
        s.books = b;

        // OkApi.bookInfo (loadBookInfoOnIo): RespBookInfo, the novel and the author's other works.
        r.api("GET", "/api/book-info", req -> {
            Novel n = s.novels.get(req.integer("id", 0));
            if (n == null) throw ApiError.notFound("书籍不存在");
            JsonArray others = new JsonArray();
            for (Novel o : s.novels.values()) if (o.authorId == n.authorId && o.id != n.id) others.add(o.toBook(s));
            JsonObject o = new JsonObject();
            o.add("book", n.toBook(s));
            o.add("author_book_list", others);
            return o;
        });

        // OkApi.comicBookInfo: ComicBookInfoModel.
        r.api("GET", "/api/ComicBook-Info", req -> {
            Comic c = s.comics.get(req.integer("id", 0));
            if (c == null) throw ApiError.notFound("漫画不存在");
            JsonArray others = new JsonArray();
            for (Comic o : s.comics.values()) if (o.authorId == c.authorId && o.id != c.id) others.add(o.toBook(s));
            JsonObject o = new JsonObject();
            o.add("book", c.toBook(s));
            o.addProperty("last_read_chapter_id", -1);
            o.add("author_book_list", others);
            return o;
        });

        // OkApi.comicBookChapterList (loadChapterListOnIo): ChapterListModel, chapters in order.
        r.api("GET", "/api/ComicBook-ChapterList", req -> {
            Comic c = s.comics.get(req.integer("book_id", 0));
            if (c == null) throw ApiError.notFound("漫画不存在");
            JsonArray list = new JsonArray();
            for (Comic.Chapter ch : c.chapters) {
                JsonObject i = new JsonObject();
                i.addProperty("id", ch.id);
                i.addProperty("name", ch.name);
                i.addProperty("updated_at", ch.mtime);
                i.addProperty("url", "");
                i.addProperty("is_content", "1");
                i.addProperty("path", "/img/comic/" + c.id + "/" + ch.id);
                list.add(i);
            }
            JsonObject o = new JsonObject();
            o.addProperty("book_id", c.id);
            o.add("list", list);
            return o;
        });

        // OkApi.categorySimilar(category_id, book_id): NovelBookList, novels of the category or of
        // the book's own, else of the same sex, hottest first.
        r.api("GET", "/cdn/book/relevant/{cat}/{id}.html", req -> {
            Novel n = s.novels.get(req.intVar("id"));
            if (n == null) throw ApiError.notFound("书籍不存在");
            int cat = req.intVar("cat");
            List<Novel> similar = new ArrayList<>();
            for (Novel o : s.novels.values()) {
                if (o.id != n.id && (o.categoryId == cat || o.categoryId == n.categoryId)) similar.add(o);
            }
            if (similar.isEmpty()) for (Novel o : s.novels.values()) if (o.id != n.id && o.sex == n.sex) similar.add(o);
            similar.sort(Comparator.comparingLong((Novel o) -> o.hot).reversed());
            JsonArray list = new JsonArray();
            for (Novel o : similar.subList(0, Math.min(8, similar.size()))) list.add(o.toBook(s));
            JsonObject o = new JsonObject();
            o.addProperty("totalPage", 1);
            o.add("list", list);
            return o;
        });

        // OkApi.comicBookSearchSimilar: ComicBookList, the other comics of the category, else of the
        // same sex, else all others.
        r.api("GET", "/cdn/comicBook/similar/{id}.html", req -> {
            Comic c = s.comics.get(req.intVar("id"));
            if (c == null) throw ApiError.notFound("漫画不存在");
            List<Comic> similar = new ArrayList<>();
            for (Comic o : s.comics.values()) if (o.id != c.id && o.categoryId == c.categoryId) similar.add(o);
            if (similar.isEmpty()) for (Comic o : s.comics.values()) if (o.id != c.id && o.sex == c.sex) similar.add(o);
            if (similar.isEmpty()) for (Comic o : s.comics.values()) if (o.id != c.id) similar.add(o);
            JsonArray list = new JsonArray();
            for (Comic o : similar.subList(0, Math.min(8, similar.size()))) list.add(o.toBook(s));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        // OkApi.bookAttrStar(book_id, star, type): one rating (1..10) per user, a new one replaces
        // the user's last; the book's average is recomputed.
        r.api("POST", "/api/bookAttr-star", req -> {
            User u = req.requireUser();
            int type = bookType(req.integer("type", 1));
            int bookId = req.integer("book_id", 0);
            requireBook(s, type, bookId);
            int star = req.integer("star", 0);
            if (star < 1 || star > 10) throw ApiError.failed("请选择评分");
            b.rating(type, bookId).byUser.put(u.id, star);
            b.applyRating(type, bookId);
            return new JsonObject();
        });

        // OkApi.bookAttrAmway(book_id, type): a recommendation, once per user and book.
        r.api("POST", "/api/bookAttr-amway", req -> {
            User u = req.requireUser();
            int type = bookType(req.integer("type", 1));
            int bookId = req.integer("book_id", 0);
            requireBook(s, type, bookId);
            if (!b.amways.computeIfAbsent(type + ":" + bookId, k -> new HashSet<>()).add(u.id)) {
                throw ApiError.failed("您已经安利过这本书了");
            }
            if (type == 1) s.novels.get(bookId).amway++;
            return new JsonObject();
        });

        // OkApi.bookAttrError(book_id, chapter_id, error_type, content, type): an error report on
        // a book or chapter, or on a book list (its detail page sends type 1 with the list's id).
        r.api("POST", "/api/bookAttr-error", req -> {
            User u = req.requireUser();
            int type = bookType(req.integer("type", 1));
            int bookId = req.integer("book_id", 0);
            String content = req.text("content");
            if (content.isEmpty()) throw ApiError.failed("内容不能为空");
            BookState.ErrorReport e = new BookState.ErrorReport();
            e.uid = u.id;
            e.bookType = type;
            e.bookId = bookId;
            e.chapterId = req.integer("chapter_id", 0);
            e.errorType = req.integer("error_type", 0);
            e.content = content;
            e.time = s.now();
            b.errors.add(e);
            return new JsonObject();
        });

        // Comment lists: OkApi.novelBookTalkList / bookTalk_list, OkApi.comicBookTalkList.
        // The novel path is read by both a suspend call (detail, comment list) and a callback
        // (danmu, book list page).
        r.api("GET", "/api/bookTalk-list", req -> talkList(s, b, req, 1));
        r.api("GET", "/api/ComicBookTalk-List", req -> talkList(s, b, req, 2));

        // Writing: OkApi.novelBookTalkNew (talk/new), OkApi.comicBookTalkNew (comictalk/new), both
        // with book_id and chapter_id; OkApi.bookTalk_new (danmu) with bid and chapter. Each counts
        // towards the circle's daily comment tasks.
        r.api("POST", "/api/talk/new", req -> newTalk(s, b, req, 1, "book_id", "chapter_id"));
        r.api("POST", "/api/comictalk/new", req -> newTalk(s, b, req, 2, "book_id", "chapter_id"));
        r.api("POST", "/api/bookTalk-new", req -> newTalk(s, b, req, 1, "bid", "chapter"));

        // Replies: novelBookTalkReplyList / comicBookTalkReplyList (pid, page, limit), oldest first.
        r.api("GET", "/api/bookTalk-replyList", req -> replyList(s, b, req));
        r.api("GET", "/api/ComicBookTalk-ReplyList", req -> replyList(s, b, req));

        // Replying: novelBookTalkReply / comicBookTalkReply (bid, pid, content, type, tag_id).
        r.api("POST", "/api/bookTalk-reply", req -> reply(b, req));
        r.api("POST", "/api/ComicBookTalk-Reply", req -> reply(b, req));

        // Likes: the same call likes and takes the like back; a user counts once.
        r.api("POST", "/api/bookTalk-like", req -> like(b, req));
        r.api("POST", "/api/ComicBookTalk-Like", req -> like(b, req));

        // Reports (dislike): novel pid + rid (the reason) + is_dislike, comic comment_id + reply_id.
        // A reported comment stays listed for others and comes back is_dislike to its reporter.
        r.api("POST", "/api/bookTalk-dislike", req -> dislike(b, req, "pid", "rid"));
        r.api("POST", "/api/comictalk/dislike", req -> dislike(b, req, "comment_id", "reply_id"));

        // Deleting: only the author may delete a comment or a reply.
        r.api("POST", "/api/bookTalk-deletereply", req -> delete(b, req));
        r.api("POST", "/api/ComicBookTalk-DeleteReply", req -> delete(b, req));
    }

    /** The client's type (1 = novel, 2 = comic) checked. */
    private static int bookType(int type) throws ApiError {
        if (type != 1 && type != 2) throw ApiError.failed("参数错误：type");
        return type;
    }

    private static void requireBook(State s, int bookType, int bookId) throws ApiError {
        if (bookType == 1 ? !s.novels.containsKey(bookId) : !s.comics.containsKey(bookId)) {
            throw ApiError.notFound("书籍不存在");
        }
    }

    private static BookState.Comment comment(BookState b, int id) throws ApiError {
        BookState.Comment c = b.comments.get(id);
        if (c == null) throw ApiError.notFound("评论不存在");
        return c;
    }

    /** One page of a book's comments, order 1 = newest first, 2 = most liked first. */
    private static JsonElement talkList(State s, BookState b, ApiRequest req, int bookType) throws ApiError {
        User viewer = req.user();
        List<BookState.Comment> list = b.commentsOf(bookType, req.integer("type", 0), req.integer("bid", 0), req.integer("chapter", 0));
        Comparator<BookState.Comment> newest = Comparator.comparingLong((BookState.Comment c) -> c.ctime).reversed()
                .thenComparing(Comparator.comparingInt((BookState.Comment c) -> c.id).reversed());
        list.sort(req.integer("order", 2) == 1 ? newest
                : Comparator.comparingInt(BookState.Comment::likeCount).reversed().thenComparing(newest));
        return page(s, b, list, viewer, req.integer("page", 1), req.integer("limit", 10));
    }

    private static JsonElement replyList(State s, BookState b, ApiRequest req) throws ApiError {
        List<BookState.Comment> list = b.repliesOf(comment(b, req.integer("pid", 0)).id);
        list.sort(Comparator.comparingLong((BookState.Comment c) -> c.ctime).thenComparingInt(c -> c.id));
        return page(s, b, list, req.user(), req.integer("page", 1), req.integer("limit", 30));
    }

    private static JsonObject page(State s, BookState b, List<BookState.Comment> list, User viewer, int page, int limit) {
        List<JsonElement> beans = new ArrayList<>();
        for (BookState.Comment c : list) beans.add(b.toBean(c, viewer));
        page = Math.max(1, page);
        limit = Math.max(1, limit);
        JsonObject o = s.page(beans, page, limit);
        o.addProperty("hasMore", page * limit < beans.size());
        return o;
    }

    private static JsonElement newTalk(State s, BookState b, ApiRequest req, int bookType, String bidKey, String chapterKey) throws ApiError {
        User u = req.requireUser();
        int bid = req.integer(bidKey, 0);
        requireBook(s, bookType, bid);
        String content = req.text("content");
        if (content.isEmpty()) throw ApiError.failed("评论内容不能为空");
        BookState.Comment c = b.newComment(bookType, u);
        c.bid = bid;
        c.chapter = req.integer(chapterKey, 0);
        c.type = req.integer("type", 0);
        c.content = content;
        s.circle.commentedOnBook(u, bookType + "/" + bid);
        return new JsonObject();
    }

    private static JsonElement reply(BookState b, ApiRequest req) throws ApiError {
        User u = req.requireUser();
        BookState.Comment parent = comment(b, req.integer("pid", 0));
        if (parent.pid != 0) throw ApiError.failed("参数错误：pid");
        String content = req.text("content");
        if (content.isEmpty()) throw ApiError.failed("评论内容不能为空");
        int tagId = req.integer("tag_id", 0);
        if (tagId != 0 && comment(b, tagId).pid != parent.id) throw ApiError.failed("参数错误：tag_id");
        BookState.Comment c = b.newComment(parent.bookType, u);
        c.bid = parent.bid;
        c.chapter = parent.chapter;
        c.type = parent.type;
        c.pid = parent.id;
        c.tagId = tagId;
        c.content = content;
        return new JsonObject();
    }

    private static JsonElement like(BookState b, ApiRequest req) throws ApiError {
        User u = req.requireUser();
        BookState.Comment c = comment(b, req.integer("pid", 0));
        if (!c.likers.add(u.id)) c.likers.remove(u.id);
        return new JsonObject();
    }

    private static JsonElement dislike(BookState b, ApiRequest req, String idKey, String reasonKey) throws ApiError {
        User u = req.requireUser();
        BookState.Comment c = comment(b, req.integer(idKey, 0));
        int reason = req.integer(reasonKey, 0);
        if (reason < 1 || reason > REASONS) throw ApiError.failed("请选择检举原因");
        c.reports.put(u.id, reason);
        return new JsonObject();
    }

    private static JsonElement delete(BookState b, ApiRequest req) throws ApiError {
        User u = req.requireUser();
        BookState.Comment c = comment(b, req.integer("id", 0));
        if (c.uid != u.id) throw ApiError.failed("只能删除自己的评论");
        b.delete(c);
        return new JsonObject();
    }
}
