/*
 * Shows the introduction page for one novel or comic book and lets the user add it to the
 * bookshelf. If a book was handed in, its header is drawn at once; then book info, comments and
 * similar books are each fetched on their own IO coroutine and bound on the main thread. The
 * bookshelf button's state comes from local database lookups, which are redone whenever join or
 * remove events arrive on the event bus. The cache methods save the book locally, queue its
 * chapters for download and post the join event, and that event in turn refreshes the button.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.App
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicDownloadTask
import io.legado.app.data.entities.comic.ComicReadHistory
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.databinding.NvActivityIntroduceBinding
import io.legado.app.utils.EntityExtensions
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.adapters.CommentsListMainAdapter
import io.legado.app.xnovel.work.adapters.FuckDetailRecommendListAdapter
import io.legado.app.xnovel.work.adapters.FuckDetailWriteListAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ChapterListModel
import io.legado.app.xnovel.work.api.resp.ConvertBookList
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.bean.ConvertBookInfo
import io.legado.app.xnovel.work.dbtables.TBHistoryUtil
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.manager.ComicDownloadManager
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.ui.activitys.comic.ComicConstant
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor
import io.legado.app.xnovel.work.utils.toConvertBookList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouterPath.Activity_BookIntroduceActivity)
class BookIntroduceActivity : CoreBaseActivity<NvActivityIntroduceBinding>() {
    override val binding by viewBindingActivity(NvActivityIntroduceBinding::inflate)

    /**
     * Order matters: fitInfoEarly needs only origin_Book, but initBinding assigns the lateinit
     * bookType, and the three load methods read it from their coroutines, so they must run after
     * initBinding.
     */
    override fun initView() {
        //优先展示简介数据
        fitInfoEarly()
        initLiveBus()
        initBinding()
        loadBookInfo()
        loadCommentsList()
        loadRecommendBooksList()
    }

    /**
     * A join event refreshes the button for any book, while a remove event refreshes it only when
     * its id matches the loaded book; comment success reloads the first page of comments.
     */
    private fun initLiveBus() {
        observeEvent<Boolean>("EVENT_COMMENT_SUCCESS") {
            loadCommentsList()
        }
        observeEvent<ConvertBook>("EVENT_SHUJIA_JOIN_SUCCESSFUL") {
            refreshJoinButton()
        }
        observeEvent<ConvertBook>("EVENT_SHUJIA_REMOVE_SUCCESSFUL") {
            if (convertBook != null && convertBook?.id == it.id) {
                refreshJoinButton()
            }
        }
    }

    private fun fitInfoEarly() {
        //有传入的书籍时先展示
        if (origin_Book != null) {
            fitBookHeader(origin_Book!!)
        }
    }

    /**
     * bookType prefers the passed-in book's type and falls back to parsing argumentBookType, so
     * argumentBookType must be assigned whenever origin_Book is null or this line throws.
     */
    private fun initBinding() = binding.run {
        bookType = origin_Book?.bookType ?: App.AppBookType.stringToEnum(argumentBookType)
        titleBarView.rightMenu.gone()
        titleBarView.rightMenuText.visible()
        titleBarView.rightMenuText.text = "书架"
        titleBarView.rightMenuText.setOnClickListener {
            GotoUtil.gotoTabWithSj()
        }
        // The loading overlay is hidden only by loadBookInfo after a successful fetch; if the
        // fetch fails it stays visible.
        nvIntroduceLoading.root.visible()
        nvIntroduceHead.run {

        }
        nvIntroduceChapterwithcomment.run {
            //广告
            var adData = AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_INFO_MULU_BOTTOM)
            // An empty ad list hides the banner, but loadData is still called with that empty
            // list.
            if (adData.isEmpty()) {
                bannerView.visibility = View.GONE
            }
            bannerView.loadData(adData)
            //评论
            commentListAdapter.run {
                // This is the first access to the lazy commentListAdapter, so it is built here
                // with the bookType assigned a few lines above.
                bindToRecyclerView(commentRecycleview)
                setEmptyView(R.layout.nv_emptyview_style2)
                setFooterView(CompatUtil.getLayout(R.layout.nv_footerview_seemore, commentRecycleview, false).apply {
                    findViewById<TextView>(R.id.textview).setTextColor(
                        getPeelingPrimaryColor(
                            context
                        )
                    )
                })
                // The empty view stays hidden until data arrives, so no "empty" state flashes
                // before loading; every item click opens the full comment screen, not the single
                // comment.
                emptyView.gone()
                setOnItemClickListener { _, _, _ ->
                    gotoBookCommentActivity()
                }
            }
            commentRecycleview.adapter = commentListAdapter
        }
        //作家其他作品
        nvIntroduceWritelist.run {
            writeListAdapter.run {
                bindToRecyclerView(writeRecycleview)
            }
            writeRecycleview.adapter = writeListAdapter
        }
        //相似作品
        nvIntroduceRecommentlist.run {
            // Similar books are laid out in a four-column grid.
            recommRecycleview.setRecyclerviewDecorations(spanCount = 4)
            recommendListAdapter.run {
                bindToRecyclerView(recommRecycleview)
                setEmptyView(R.layout.nv_emptyview_style2)
                emptyView.gone()
            }
            recommRecycleview.adapter = recommendListAdapter
        }
        return@run nvIntroduceBottommenu
    }


    /**
     * Set by loadBookInfo: 0 when the author has other books in the response, 1 otherwise,
     * including before any response.
     */
    var authorBookState = 1
    internal val writeListAdapter: FuckDetailWriteListAdapter =
        FuckDetailWriteListAdapter(R.layout.nv_aditem_fuckcell_detail_write, arrayListOf())

    lateinit var argumentBookType: String
    @JvmField
    var bookId: Int = 0
    internal lateinit var bookType: App.AppBookType
    @JvmField
    var origin_Book: ConvertBook? = null
    /**
     * Stays null until loadBookInfo gets a book back; refreshJoinButton and the remove event check
     * both need it.
     */
    var convertBook: ConvertBook? = null

    /**
     * Lazy because its constructor needs bookType, which is only set in initBinding.
     */
    internal val commentListAdapter: CommentsListMainAdapter by lazy {
        CommentsListMainAdapter(this, ArrayList(), bookType)
    }
    internal val recommendListAdapter: FuckDetailRecommendListAdapter =
        FuckDetailRecommendListAdapter(R.layout.nv_aditem_fuckcell_detail_recommend, arrayListOf())

    /**
     * Back first closes the start drawer if it is open; only a second press leaves the screen.
     */
    override fun onBackPressed() =
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }

    /**
     * Does nothing while convertBook is null; otherwise the shelf lookup and the icon change both
     * run inside the Main block, showing the remove icon when the book is on the shelf and the
     * append icon otherwise.
     */
    private fun refreshJoinButton() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (convertBook != null) {
                withContext(Dispatchers.Main) {
                    var isJoined = isJoinedBookShelf(convertBook!!)
                    binding.nvIntroduceBottommenu.bookshelfImageview.run {
                        if (isJoined) {
                            setImageResource(R.mipmap.book_introduce_remove)
                        } else {
                            setImageResource(R.mipmap.book_introduce_append)
                        }
                    }
                    updateJoinButton(binding)
                }
            }
        }
    }

    /**
     * Can run twice, once with the passed-in book and again with the fetched one, so each call
     * overwrites every header field and rebinds the four click handlers.
     */
    internal fun fitBookHeader(book: ConvertBook) {
        binding.nvIntroduceHead.run {
            GlideImageLoader.load(book.icon, ivFm, book.bookType == App.AppBookType.COMIC_BOOK)
            tvTitle.text = book.name
            // Novels store the score times ten, so a bookStar of 85 prints "8.5分"; comics show
            // originScore unchanged.
            tvScoreVl.text =
                String.format("%s分", if (book.bookType == App.AppBookType.NOVEL_BOOK) (book.bookStar / 10f).toString() else book.originScore)
            tvAuthor.text = "${book.bookAuthor} 著"
            // Only bookFinished == 1 counts as finished; any other value shows as serialising.
            tvTip.text = "${book.bookCategory} | ${if (book.bookFinished == 1) "完结" else "连载"}"
            tvChapterNum.text = "・${book.chapterNum}章"


            // The description view is hidden for a null or empty description rather than left
            // blank.
            if (book.bookDescription.isNullOrEmpty()) {
                expandableTextView.gone()
            } else {
                expandableTextView.visible()
                expandableTextView.text = book.bookDescription
            }

            tvRecommend.clickWithTrigger {
                BookIntroduceAmwayAction(book, this@BookIntroduceActivity)(it)
            }
            tvShare.clickWithTrigger {
                DialogUtils.showShareDialog(this@BookIntroduceActivity.supportFragmentManager, book, null)
            }
            tvReport.clickWithTrigger {
                BookIntroduceReadErrorAction(book, this@BookIntroduceActivity)(it)
            }
            tvScoreDf.clickWithTrigger {
                DialogUtils.showReadStarDialog(this@BookIntroduceActivity.supportFragmentManager, book)
            }
        }
    }

    /**
     * Returns an empty ConvertBookInfo whose book is null when the request fails, since failures
     * are only logged; callers test book to detect this.
     */
    private suspend fun getBookInfo(): ConvertBookInfo {
        var result = ConvertBookInfo()
        if (bookType != App.AppBookType.NOVEL_BOOK) {
            val res = OkApi.comicBookInfo(bookId)
            res.onSuccess {
                result.book = ConvertBook(it.book)
                result.author_book_list = it.author_book_list.map { ConvertBook(it) }
                //漫画信息缓存到数据库
                EntityExtensions.comicBooKToComicBookInfoEntity(result.book!!.comicBook).let {
                    appDb.comicBookInfoDao.saveIfNotExist(it)
                    appDb.comicReadHistoryDao.insertOrIgnore(
                        ComicReadHistory(
                            result.book!!.id,
                            -1,
                            -1,
                            -1,
                            -1,
                            ComicConstant.SOURCE_ID_LOCAL,
                            0L
                        )
                    )
                }

            }.onFailure {
                LoggerUtil.out("comicBookInfo onFailure $it")
            }
        } else {
            // The novel request carries the source id stored for this book in SpBookStatusManager.
            val sourceId = SpBookStatusManager.getBookStatus(bookId).source_id
            val res = OkApi.bookInfo(bookId, sourceId)
            res.onSuccess {
                LoggerUtil.out("Robin " + Gson().toJson(it))
                result.book = ConvertBook(it.book)
                result.author_book_list = it.author_book_list.map { ConvertBook(it) }
                // 先保存到历史记录
                TBHistoryUtil.saveIfNotExist(it.book)
            }.onFailure {
                LoggerUtil.out("book_info onFailure $it")
            }
        }
        return result
    }

    /**
     * Comics are looked up in the comic shelf table, novels in the novel table; a found row means
     * the book is on the shelf.
     */
    internal suspend fun isJoinedBookShelf(_book: ConvertBook): Boolean {
        return if (bookType != App.AppBookType.NOVEL_BOOK) {
            appDb.comicBookShelfDao.getComicBookById(_book.id) != null
        } else {//小说这里用查询结果决定
            TBNovelBookUtil.findItemWithMap(_book.id) != null
        }
    }

    /**
     * On a failed fetch this returns before touching the UI, so the loading overlay and empty
     * sections stay as they are.
     */
    private fun loadBookInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val _infoData = getBookInfo()
            //直接退出不做无效操作
            if (_infoData.book == null) return@launch
            //保存一下
            convertBook = _infoData.book
            refreshJoinButton()
            //拿数据bind更新
            withContext(Dispatchers.Main) {
                binding.nvIntroduceLoading.root.gone()
                bindBookInfo(this@BookIntroduceActivity, _infoData)
                var isAuthor = _infoData.author_book_list?.isNotEmpty() ?: false
                authorBookState = if (isAuthor) 0 else 1
                binding.nvIntroduceWritelist.run {
                    // The author section is hidden first and shown again only when the list is
                    // non-empty, for example three books give "全部作品(3)" with the segment row
                    // hidden.
                    root.gone()
                    segment.text = "全部作品(" + (_infoData.author_book_list?.size ?: 0) + ")"
                    writeListAdapter.run {
                        if (isAuthor) {
                            replaceData(_infoData.author_book_list!!)
                            segmentLl.gone()
                            root.visible()
                        } else {
                            setEmptyView(R.layout.nv_emptyview_style2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests page 1 with 10 items for the matching book type; a failure is silently ignored, so
     * the list and its hidden empty view stay untouched.
     */
    private fun loadCommentsList() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = if (bookType == App.AppBookType.NOVEL_BOOK) OkApi.novelBookTalkList(bookId, 0, 0, 1, 10)
            else OkApi.comicBookTalkList(bookId, 0, 0, 1, 10)
            result.onSuccess {
                withContext(Dispatchers.Main) { bindCommentsList(this@BookIntroduceActivity, it) }
            }
        }
    }

    /**
     * The comment screen receives the id, the type name, the title (empty while convertBook is
     * null) and a form type that marks it as opened from this page's "see more".
     */
    internal fun gotoBookCommentActivity() {
        val bundle = Bundle()
        bundle.putInt("bookId", bookId)
        bundle.putString("bookType", bookType.name)
        bundle.putString("title", convertBook?.name ?: "")
        bundle.putSerializable("formType", BookCommentActivity.FormType.IntroActivity_Seemore)
        ARouterUtil.startActivity("/activity/BookCommentActivity", bundle)
    }

    /**
     * On failure both branches show the empty view and hide the refresh button; the novel branch
     * also fixes the list height at 200dp so the empty view has room.
     */
    private fun loadRecommendBooksList() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (bookType == App.AppBookType.NOVEL_BOOK) {
                val result = OkApi.categorySimilar(1, bookId)
                result.onSuccess {
                    withContext(Dispatchers.Main) {
                        refreshRecommendBooksView(it.toConvertBookList())
                    }
                }
                result.onFailure {
                    withContext(Dispatchers.Main) {
                        recommendListAdapter.run {
                            setEmptyView(R.layout.nv_emptyview_style2)
                            (emptyView as View).visible()
                            binding.nvIntroduceRecommentlist.recommRefresh.gone()

                            binding.nvIntroduceRecommentlist.recommRecycleview.apply {
                                layoutParams = layoutParams.apply {
                                    height = CompatUtil.dipToDimensionPixelSize(200)
                                }
                            }
                        }
                    }
                }
            } else {
                val result = OkApi.comicBookSearchSimilar(bookId)
                result.onSuccess {
                    withContext(Dispatchers.Main) {
                        refreshRecommendBooksView(it.toConvertBookList())
                    }
                }
                result.onFailure {
                    LoggerUtil.out("ComicBookSearch-Similar call 失敗了")
                    withContext(Dispatchers.Main) {
                        recommendListAdapter.run {
                            setEmptyView(R.layout.nv_emptyview_style2)
                            (emptyView as View).visible()
                            binding.nvIntroduceRecommentlist.recommRefresh.gone()
                        }
                    }
                }
            }
        }
    }

    /**
     * The refresh button is shown and wired to reload only when results exist; the adapter data is
     * replaced in either case, so an empty result clears older items.
     */
    internal fun refreshRecommendBooksView(comicBookList: ConvertBookList) {
        binding.nvIntroduceRecommentlist.run {
            if (comicBookList.list.isEmpty()) {
                recommRefresh.gone()
                (recommendListAdapter.emptyView as View).visible()
            } else {
                recommRefresh.visible()
                (recommendListAdapter.emptyView as View).gone()
                recommRefresh.setOnClickListener {
                    loadRecommendBooksList()
                }
            }
        }
        recommendListAdapter.replaceData(comicBookList.list)
    }

    /**
     * Novels are saved if missing and their read time updated; comics go through BookCaseUtils
     * with the flag set to true.
     */
    internal suspend fun saveToBookShelfDB(book: ConvertBook) {

        if (book.bookType == App.AppBookType.NOVEL_BOOK) {
            TBNovelBookUtil.saveIfNotExist(book.novelBook)
            TBNovelBookUtil.refreshReadTime(book.id)
        } else {
            BookCaseUtils.addComicBookShelfWithHistory(book.id, true)
        }
    }

    /**
     * Runs in its own IO coroutine, so the caller goes on without waiting for the chapter write to
     * finish.
     */
    private fun saveToChapterIdDB(list: ChapterListModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            this@BookIntroduceActivity.saveChaptersToDb(list)
        }
    }

    /**
     * Returns null after logging when the request fails, so the caller must handle a missing list.
     */
    private suspend fun getChapterList(id: Int = bookId): ChapterListModel? {
        val result = OkApi.comicBookChapterList(id)
        if (result.isSuccess) {
            return result.getOrThrow()
        } else {
            LoggerUtil.out("漫畫章節api 請求失敗惹ＱＱ ${result.exceptionOrNull()}")
        }
        return null
    }

    /**
     * The book is put on the shelf before the chapter list is fetched, so the join event is posted
     * on both paths and the button refreshes even when the chapter request fails.
     */
    internal fun cacheComicBook(book: ConvertBook) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            saveToBookShelfDB(book)
            // Uses the default bookId, not book.id, to fetch the chapters.
            val chapterList = getChapterList()
            if (chapterList != null) {
                saveToChapterIdDB(chapterList)
                // One download task per chapter is inserted with state 0, then the whole book's
                // queue is started by its id.
                ComicDownloadManager.insertTaskContent(chapterList.list.map { ComicDownloadTask(chapterList.book_id, it.id, 0) })
                ComicDownloadManager.pushTask(chapterList.book_id)
                LiveEventBus.get<ConvertBook>("EVENT_SHUJIA_JOIN_SUCCESSFUL").post(book)
                dismissLoading()
            } else {
                CompatUtil.showToast("章节连线请求失败")
                LiveEventBus.get<ConvertBook>("EVENT_SHUJIA_JOIN_SUCCESSFUL").post(book)
                dismissLoading()
            }
        }
    }

    /**
     * The first callback receives the chapter list, saves the book, posts the join event and adds
     * a download task for it; the second only clears the loading dialog.
     */
    internal fun cacheNovelBook(novelBook: ConvertBook) {
        showLoading()

        NovelDownloadManager.getBookChapterList(novelBook.novelBook, this, {
            dismissLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                TBNovelBookUtil.saveIfNotExist(novelBook.novelBook)
                // Posting the join event triggers refreshJoinButton through the observer set up in
                // initLiveBus.
                LiveEventBus.get<ConvertBook>("EVENT_SHUJIA_JOIN_SUCCESSFUL").post(novelBook)
            }
            // 要获取一个新的book对象
            NovelDownloadManager.addTask(
                NovelDownloadManager.getBook(novelBook.novelBook),
                novelBook.id,
                it
            )
        }, {
            dismissLoading()
        })


    }

}
