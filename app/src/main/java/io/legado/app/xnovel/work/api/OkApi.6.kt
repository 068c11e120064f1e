package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BookShelfGroupList
import io.legado.app.xnovel.work.api.resp.CategoryListBean
import io.legado.app.xnovel.work.api.resp.ComicBookList
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.NovelBookList
import io.legado.app.xnovel.work.api.resp.ShujiaListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each endpoint is exposed in one of two styles. Callback calls take a LifecycleOwner and a
 * Consumer. Suspend calls return a Result that is already decoded.
 */
object OkApi {

    /**
     * This is the only callback-style call here that passes an error consumer. The others pass
     * null for it.
     */
    fun bookShelf_info(
        owner: LifecycleOwner,
        consumer: Consumer<ShujiaListModel>,
        errorCallback: Consumer<Pair<Throwable, Response<String?>>>,
    ) {
        // The host is read from OkApiSwitch.host each time a request is built, so a host change
        // applies to the next request without rebuilding this object.
        val call = OkGo.get<String>("${OkApiSwitch.host}/api/bookShelf-info")
        // OkApiRxCallback is bound to the owner and decodes the body as ShujiaListModel before
        // handing it to the consumer.
        call.execute(
            OkApiRxCallback(
                owner,
                consumer,
                errorCallback,
                ShujiaListModel::class.java
            )
        )
    }

    fun bookShelf_delete(
        book_id: Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>,
    ) {
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-delete")
            .params("book_id", book_id)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    /**
     * book_ids is sent as one string parameter. Any joining of several ids has to be done by the
     * caller.
     */
    fun bookShelf_move2Group(
        group_id: Long, group_name: String, book_ids: String,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>
    ) {
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-move2Group")
            .params("group_id", group_id)
            .params("group_name", group_name)
            .params("book_ids", book_ids)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun bookShelf_getGroupList(owner: LifecycleOwner, consumer: Consumer<BookShelfGroupList>) {
        OkGo.get<String>("${OkApiSwitch.host}/api/bookShelf-getGroupList")
            .execute(OkApiRxCallback(owner, consumer, null, BookShelfGroupList::class.java))
    }

    fun bookShelf_deleteGroup(
        group_id: Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>,
    ) {
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-deleteGroup")
            .params("group_id", group_id)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun bookShelf_editGroup(
        group_id: Int,
        name: String,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>,
    ) {
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-editGroup")
            .params("group_id", group_id)
            .params("name", name)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun bookShelf_setTop(book_id: Int, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // top is always sent as 0 here. No caller value is used for it.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-setTop")
            .params("book_id", book_id)
            .params("top", 0)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun category_tag_list(
        sex: String,
        owner: LifecycleOwner,
        consumer: Consumer<CategoryListBean>,
    ) {
        // sex is inserted into the path unescaped, so it must be a valid single path segment.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/category/tags/${sex}.html")
            .execute(OkApiRxCallback(owner, consumer, null, CategoryListBean::class.java))
    }

    suspend fun categorySimilar_0E7RQCE(
        category_id: Int,
        book_id: Int
    ): Result<NovelBookList> {
        // Any exception from building or running the request is wrapped in a failed Result, so
        // callers get a Result instead of a thrown error. The failure still goes through decoding
        // below.
        val result = try {
            // execute() without a callback blocks until the response arrives, so it runs on the IO
            // dispatcher rather than the caller's thread.
            Result.success(withContext(Dispatchers.IO) {
                OkGo.get<String>("${OkApiSwitch.host}/cdn/book/relevant/${category_id}/${book_id}.html")
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(NovelBookList::class.java)
    }

    // limit is not sent with the request
    suspend fun comicBookSearchSimilar_0E7RQCE(
        bookId: Int,
        limit: Int = 8
    ): Result<ComicBookList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.get<String>("${OkApiSwitch.host}/cdn/comicBook/similar/${bookId}.html")
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // The decoded result goes through processSwitchHost before it is returned. The two search
        // calls below do the same.
        return processSwitchHost(result.decodeToCommonResult(ComicBookList::class.java))
    }

    suspend fun categorySearch_gIAlu_s(name: String): Result<NovelBookList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.post<String>("${OkApiSwitch.host}/api/book-search")
                    .params("kw", name)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return processSwitchHost(result.decodeToCommonResult(NovelBookList::class.java))
    }

    suspend fun comicBookSearchSearch_gIAlu_s(name: String): Result<ComicBookList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.post<String>("${OkApiSwitch.host}/api/comicBook-search")
                    .params("kw", name)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return processSwitchHost(result.decodeToCommonResult(ComicBookList::class.java))
    }

    fun category_rankList(
        rank_type: String,
        sex: Int,
        date_type: String,
        category_id: String,
        page: Int,
        owner: LifecycleOwner,
        consumer: Consumer<NovelBookList>,
    ) {
        // The path segments must stay in this order: sex, category_id, rank_type, date_type, page.
        // For example, sex=1, category_id="0", rank_type="hot", date_type="week", page=2 gives
        // /cdn/category/rankList/1/0/hot/week/2.html.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/category/rankList/$sex/$category_id/$rank_type/$date_type/$page.html")
            .execute(OkApiRxCallback(owner, consumer, null, NovelBookList::class.java))
    }

    fun tagsRankList(
        tag_id: String,
        rank_type: String,
        page: Int,
        owner: LifecycleOwner,
        consumer: Consumer<NovelBookList>,
    ) {
        // tag_id, rank_type and page also become path segments and are not escaped.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/category/tagsRankList/${tag_id}/${rank_type}/${page}.html")
            .execute(OkApiRxCallback(owner, consumer, null, NovelBookList::class.java))
    }


}
