/*
 * Runs one reading session around the shared ReadBook state. onCreate clears it, initView makes
 * this activity ReadBook's callback and wires up the reader, drawers and read-aloud panel, and
 * loadPageData resolves the book, saved position and chapter list. Chapter lists come from cache,
 * the server or a site's catalogue page and end in openChapterList or applyChapterList, which set
 * bookChapterList and call checkCacheBookLoad. ReadBook then calls back upContent,
 * contentLoadFinish and pageChanged, where the reader refreshes and progress is saved. chapter_id,
 * bookChapterCurrent and ReadBook.durChapterIndex must stay in step, and most navigation updates
 * all three.
 */
package io.legado.app.ui.book.read.pure

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.util.Consumer
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.App
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.PureBookmark
import io.legado.app.databinding.ActivityBookReadPureBinding
import io.legado.app.help.AppConfig
import io.legado.app.help.ReadBookConfig
import io.legado.app.service.BaseReadAloudService
import io.legado.app.service.help.ReadAloud
import io.legado.app.service.help.ReadBook
import io.legado.app.ui.book.read.config.ReadAloudBaseDialog
import io.legado.app.ui.book.read.config.ReadDanmuSettingDialog
import io.legado.app.ui.book.read.config.ReadSendDanmuDialog
import io.legado.app.ui.book.read.page.ReadView
import io.legado.app.ui.book.read.pure.ani.MenuAnimal
import io.legado.app.ui.widget.tts.TTSView
import io.legado.app.utils.getPrefBoolean
import io.legado.app.utils.getPrefString
import io.legado.app.utils.gone
import io.legado.app.utils.hideStatusBar
import io.legado.app.utils.showStatusBar
import io.legado.app.utils.observeEvent
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BookChapterList
import io.legado.app.xnovel.work.api.resp.BookSourceItem
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.api.resp.LocalBookModel
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.xnovel.work.consts.UI_CHANGE_NAV_BAR_HIDE
import io.legado.app.xnovel.work.consts.UI_CHANGE_STATE_BAR_HIDE
import io.legado.app.xnovel.work.consts.UI_READ_ROATE_ABLE
import io.legado.app.xnovel.work.dbtables.TBChapterSourceUtil
import io.legado.app.xnovel.work.dbtables.TBHistoryUtil
import io.legado.app.xnovel.work.dbtables.TBNovelBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.dbtables.TBSqlUtil
import io.legado.app.xnovel.work.manager.BookDownLoadStatus
import io.legado.app.xnovel.work.manager.DailyTaskManager
import io.legado.app.xnovel.work.manager.LoadManager
import io.legado.app.xnovel.work.manager.LoadUtil
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.manager.SwitchSourceManager
import io.legado.app.xnovel.work.model.SpBookStatus
import io.legado.app.xnovel.work.tts.OnlineResource
import io.legado.app.xnovel.work.ui.activitys.BookCommentActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.ui.dialogs.DownloadBookDialogFragment
import io.legado.app.xnovel.work.ui.dialogs.DownloadSpeechDialog
import io.legado.app.xnovel.work.ui.dialogs.PureBookmarkBottomSheetDialog
import io.legado.app.xnovel.work.ui.dialogs.PureBookmarkDialog
import io.legado.app.xnovel.work.ui.dialogs.ReadBookShareDialog
import io.legado.app.xnovel.work.ui.dialogs.ReadFinishShareDialog
import io.legado.app.xnovel.work.ui.dialogs.ReadShareCallback
import io.legado.app.xnovel.work.ui.dialogs.ReadSettingsDialog
import io.legado.app.xnovel.work.ui.dialogs.ReadSpeedDialog
import io.legado.app.xnovel.work.ui.dialogs.ReadTopShareDialog
import io.legado.app.xnovel.work.ui.dialogs.SwitchSourceDialog
import io.legado.app.xnovel.work.ui.dialogs.UnlockNewChapterShareDialog
import io.legado.app.xnovel.work.ui.dialogs.readguide.ReadGuide2Dialog
import io.legado.app.xnovel.work.ui.dialogs.readguide.ReadGuide3Dialog
import io.legado.app.xnovel.work.ui.dialogs.readguide.ReadGuideDialog
import io.legado.app.xnovel.work.ui.impl.PureBookmarkCallback
import io.legado.app.xnovel.work.ui.impl.ReadGuideCallback
import io.legado.app.xnovel.work.ui.impl.ShareCallback
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 小说阅读页：打开一本书（在线或本地导入），载入目录、定位到要读的章节和页，
 * 负责菜单、目录/书签抽屉、换源抽屉、弹幕、朗读、自动翻页，并保存阅读进度。
 * 章节列表、内容读取后的各步骤在本包的各个任务/扩展里。
 */
@Route(path = RouterPath.Activity_PureReadBookActivity)
class PureReadBookActivity : CoreBaseActivity<ActivityBookReadPureBinding>(),
    PureMenuView.Callback,
    ReadBook.CallBack,
    ReadView.CallBack,
    MenuAnimal.CallBack,
    TTSView.CallBack,
    ReadSpeedDialog.CallBack,
    ReadAloudBaseDialog.CallBack,
    ReadFinishShareDialog.CallBack,
    UnlockNewChapterShareDialog.UnlockShareCallBack {

    public override val binding by viewBinding(ActivityBookReadPureBinding::inflate)

    /**
     * Filled from the route's extras by the Autowired injection. book_id keys the status, shelf,
     * history and chapter-source lookups.
     */
    @Autowired
    @JvmField
    var book_id: Int = 0

    @Autowired
    @JvmField
    var book_name: String = ""

    @Autowired
    @JvmField
    var local_file_url: String = ""

    /**
     * This flag switches the whole flow: the local source key, no server requests, and a file task
     * for the chapter list.
     */
    @Autowired
    @JvmField
    var is_local_file: Boolean = false

    /**
     * JSON of the NovelBook. If parsing fails, an empty book filled from book_id and book_name is
     * used instead.
     */
    @Autowired
    @JvmField
    var book_json: String = ""

    /** 当前章节的 id（打开时为要读的章节，-1 表示续读上次的位置） */
    @Autowired
    @JvmField
    var chapter_id: Int = -1

    /**
     * Used by findBookChapter when chapter_id isn't found in the list.
     */
    @Autowired
    @JvmField
    var chapter_list_position: Int = -1

    val bookId: Int
        get() = book_id

    /** 书在章节表中的键：书 id 加当前书源（本地书为本地源） */
    val bookUrl: String
        get() = if (is_local_file) {
            LoadManager.getBookUrl(book_id.toString(), LoadManager.LOCAL_SOURCE)
        } else {
            SpBookStatusManager.getBookUrl(book_id)
        }

    /**
     * novelBook describes the book for server calls, shares and dialogs. book is the database
     * entity that ReadBook works with.
     */
    var novelBook: NovelBook = NovelBook()
    var book: Book = Book()
    /**
     * The setter mirrors every assignment into ReadBook.chapterList, so both refer to the same
     * list object.
     */
    var bookChapterList: MutableList<BookChapter> = mutableListOf()
        set(value) {
            field = value
            ReadBook.chapterList = value
        }
    /**
     * Holds the chapters' tag items in list order, for views that need ChapterItem.
     */
    var groupChapterList: MutableList<ChapterItem> = mutableListOf()
    var bookChapterCurrent: BookChapter? = null

    /** 书架上本书的记录，没有加入书架时为 null */
    var sjRecordItem: TBNovelBook? = null
    var isSkipToPageEd = false
    /**
     * Set by onReadSpeedDialogModeChange just before it reloads content.
     */
    var nextLoadIsAutoScroll = false
    var firstTimeScrollPagePos = true
    var contentLoadFinished = false

    /** 打开着的底部弹窗数 */
    var bottomDialog = 0

    lateinit var menuAnimal: MenuAnimal
    /**
     * Handed to ReadBook in initView, so content loading goes through it.
     */
    private val loadManager = LoadManager(this)
    /**
     * Assumed true until loadPageData checks, so leaving before then skips the join prompt.
     */
    private var inShelf = true

    /**
     * 供目录、换源等视图使用的本书信息
     */
    val readBookContext = object : PureReadBookContext {
        override val book: Book
            get() = this@PureReadBookActivity.book
        override val internalBookId: Int
            get() = SpBookStatusManager.getBookStatus(book_id).internal_book_id
        override val bookJson: String
            get() = Gson().toJson(novelBook)
        override val bookId: Int
            get() = book_id
        override val bookUrl: String
            get() = this@PureReadBookActivity.bookUrl
        override val bookName: String
            get() = novelBook.name
        override val isLocalBook: Boolean
            get() = is_local_file
        override val bookChapter: BookChapter
            get() = bookChapterCurrent ?: BookChapter()
        override val bookChapterList: List<BookChapter>
            get() = this@PureReadBookActivity.bookChapterList
        override val bookmarkList: List<PureBookmark>
            get() = appDb.pureBookmarkDao.getBookmarkBySource(this@PureReadBookActivity.bookUrl)
        override val bookChapterId: Int
            get() = chapter_id
        override val bookChapterTitle: String
            get() = bookChapterCurrent?.title ?: ""

        override fun insertBook(source_name: String): Book =
            this@PureReadBookActivity.insertBook(source_name)

        override fun groupChapterList(): List<ChapterItem> =
            this@PureReadBookActivity.groupChapterList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 上一次阅读留下的状态不能带进新打开的书
        ReadBook.clear()
        // Cleared before super.onCreate, so nothing this activity sets up afterwards can see the
        // previous book's chapters or position.
        ReadBook.book = null
        ReadBook.chapterList = emptyList()
        ReadBook.chapterSize = 0
        ReadBook.durChapterIndex = 0
        ReadBook.durPagePos = 0
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 同一本书、不指定章节时保持当前位置，否则按新参数重新打开
        val newBookId = intent.getIntExtra("book_id", book_id)
        // The same book with no chapter keeps the current page. A different book or an explicit
        // chapter recreates the activity with the new intent, so the route fields are read again.
        if (newBookId == book_id && intent.getIntExtra("chapter_id", -1) == -1) return
        setIntent(intent)
        recreate()
    }

    override fun initView() {
        menuAnimal = MenuAnimal(this, binding)
        // ReadBook gets its callback and loader before loadPageData, at the end of initView,
        // starts loading.
        ReadBook.callBack = this
        ReadBook.loadManager = loadManager
        ReadBook.bookId = book_id
        binding.readView.callBack = this
        binding.readMenu.setOnClickListener { HideMenuAction(this).execute() }
        binding.viewTts.gone()
        binding.viewTtsOperation.gone()
        // Locked closed so an edge swipe doesn't open the chapter or source drawer. While a drawer
        // is open it is unlocked, so a swipe can close it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        })
        initChapterView()
        initTtsView()
        initWindow()
        initDanmu()
        // 阅读时长任务在阅读页打开期间计时
        runCatching { DailyTaskManager.startDailyTaskReadTime() }
        binding.readMenu.bottomView.bvEey.isSelected = SPUtil.get_sp_config_mode_eye_protection()
        binding.readMenu.bottomView.bvDark.isSelected = SPUtil.get_sp_config_mode_night()
        loadPageData()
    }

    private fun initChapterView() {
        binding.chapterView.fkContext = readBookContext
        binding.chapterView.setChapterClickConsumer(Consumer {
            InitViewChapterClick(it, this).invoke()
        })
        binding.chapterView.setBookmarkClickConsumer(Consumer { bookmark ->
            binding.drawerLayout.closeDrawers()
            // Prefers the chapter with the bookmark's chapter id, since the list may have changed
            // since the bookmark was made. It falls back to the stored index, and does nothing if
            // that is out of range too.
            val index = bookChapterList.indexOfFirst { it.tagBookChapter.id == bookmark.chapterId }
                .takeIf { it >= 0 } ?: bookmark.durChapterIndex
            if (index in bookChapterList.indices) {
                bookChapterCurrent = bookChapterList[index]
                chapter_id = bookChapterList[index].tagBookChapter.id
                // Opens at the bookmark's character position rather than the chapter start.
                ReadBook.openChapter(index, bookmark.durChapterPos)
            }
        })
        binding.chapterView.setBookmarkLongClickConsumer(Consumer { bookmark ->
            PureBookmarkBottomSheetDialog(PureBookmarkSheetCallback(bookmark, this))
                .show(supportFragmentManager, "PureBookmarkBottomSheetDialog")
        })
    }

    private fun initTtsView() {
        binding.viewTts.setOnClickListener { binding.viewTtsOperation.visible() }
        binding.viewTtsOperation.setOnClickQuitListener {
            ReadAloud.stop(this)
            binding.viewTtsOperation.gone()
            binding.viewTts.gone()
        }
        binding.viewTtsOperation.setOnClickPauseListener { isNow ->
            if (isNow) ReadAloud.pause(this) else ReadAloud.resume(this)
        }
        binding.viewTtsOperation.setOnChooseSoundListener {
            SPUtil.setTtsSound(it)
            ReadAloud.upTtsVoice(this)
        }
        binding.viewTtsOperation.setOnChooseSpeedListener { speed ->
            AppConfig.ttsSpeechRate = speed
            ReadAloud.upTtsSpeechRate(this)
        }
        // The minus option sets the timer to 0.
        binding.viewTtsOperation.setOnChooseMinutesListener { min, isMinus ->
            ReadAloud.setTimer(this, if (isMinus) 0 else min)
        }
    }

    private fun initWindow() {
        keepLight()
        // This setting locks the screen to portrait for the whole session.
        if (ReadBookConfig.read_non_roate) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (!getPrefBoolean("brightnessAuto", true)) {
            window.attributes = window.attributes.apply {
                // Stored brightness runs 0–255 and becomes a window fraction of at least 1/255.
                // For example, 128 gives about 0.5.
                screenBrightness = AppConfig.readBrightness.coerceAtLeast(1) / 255f
            }
        }
        if (ReadBookConfig.hideStatusBar) hideStatusBar()
        if (ReadBookConfig.hideNavigationBar) onDebugNavigationBarHide()
    }

    private val keepLightOff = Runnable { window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

    /**
     * 屏幕常亮（更多设置的 keep_light，秒数）：-1 一直亮，0 跟随系统，其余亮到无操作满这些秒
     */
    private fun keepLight() {
        // An unset or non-numeric value counts as 0.
        val seconds = getPrefString("keep_light")?.toIntOrNull() ?: 0
        // Any pending switch-off is cancelled first, so each call restarts the idle countdown. For
        // example, with 300, the screen stays on until 300 s after the last interaction.
        window.decorView.removeCallbacks(keepLightOff)
        if (seconds == 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (seconds > 0) window.decorView.postDelayed(keepLightOff, seconds * 1000L)
    }

    /**
     * Every touch or key press restarts the keep-on countdown.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        keepLight()
    }

    private fun initDanmu() {
        val enable = SPUtil.get_sp_reader_danmu_enable()
        binding.readMenu.bottomView.bvDanmuSwitch.isChecked = enable
        if (enable) binding.danmuView.visible() else binding.danmuView.gone()
    }

    override fun initLiveBusEvent() {
        super.initLiveBusEvent()
        // 目录抽屉里的「换源」：换源弹窗（标题栏的换源按钮开换源抽屉）
        observeEvent<String>("PURE_SHOW_SOURCE") {
            binding.drawerLayout.closeDrawers()
            val choose = Consumer<BookSourceItem> {
                // The chosen source is stored as the book's current source before switching, so
                // bookUrl and later lookups use it.
                SpBookStatusManager.update(book_id, it.source_id, it.name, it.internal_book_id, it.internal_book_id_v2, it.use_rules)
                OkApi.bookSourceLog(book_id, it.source_id, this) {}
                switchSource(it)
            }
            // The same consumer handles both selection callbacks.
            SwitchSourceDialog(readBookContext, IAction {}, choose, choose)
                .show(supportFragmentManager, "SwitchSourceDialog")
        }
        observeEvent<String>("PURE_SHOW_CHAPTER_LIST") {
            binding.drawerLayout.closeDrawers()
            onBottomTabChapterClick()
        }
        observeEvent<Boolean>("upConfig") {
            upStyle()
        }
        // 更多设置里改的屏幕常亮、状态栏/导航栏、禁止旋转
        observeEvent<Boolean>("keep_light") { keepLight() }
        observeEvent<Boolean>(UI_CHANGE_STATE_BAR_HIDE) { if (it) hideStatusBar() else showStatusBar() }
        observeEvent<Boolean>(UI_CHANGE_NAV_BAR_HIDE) {
            if (it) onDebugNavigationBarHide() else onDebugNavigationBarShow()
        }
        observeEvent<Boolean>(UI_READ_ROATE_ABLE) {
            requestedOrientation = if (it) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        observeEvent<String>("novelDanmuText") {
            binding.danmuView.sendText(it)
        }
        observeEvent<BookDownLoadStatus>("BOOK_DOWNLOAD_PROGRESS") {
            // Only progress for this book's key updates the menu.
            if (it.book.bookUrl == bookUrl) binding.readMenu.setDownloadProgress(it)
        }
    }

    /**
     * The reader's background and text style are applied first, then each surrounding view
     * restyles itself.
     */
    private fun upStyle() {
        binding.readView.upBg()
        binding.readView.upStyle()
        binding.readMenu.upStyle()
        binding.chapterView.upStyle()
        binding.sourceSelectDrawerView.upStyle()
        binding.viewTtsOperation.upStyle()
    }

    /**
     * 取得书的信息、阅读记录和章节列表，然后打开要读的章节
     */
    private fun loadPageData() {
        // Bad or empty JSON gives an empty NovelBook, whose blank id and name are then filled from
        // the route fields.
        novelBook = runCatching { Gson().fromJson(book_json, NovelBook::class.java) }.getOrNull()
            ?: NovelBook()
        if (novelBook.id == 0) novelBook.id = book_id
        if (novelBook.name.isEmpty()) novelBook.name = book_name
        novelBook.is_local_file = is_local_file
        novelBook.local_file_url = local_file_url
        binding.readMenu.setTitle(novelBook.name)
        binding.chapterView.resetBookName()
        // Database work runs on IO, and UI steps switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // -1 means continue reading: the last chapter id and list position come from the
            // database.
            if (chapter_id == -1) {
                chapter_id = TBSqlUtil.findReadLastChapterId(book_id, -1)
                chapter_list_position = TBSqlUtil.findReadLastChapterPosition(book_id, chapter_list_position)
            }
            val shelfItem = TBNovelBookUtil.findItem(book_id)
            // Local books count as shelved, so leaving never prompts to add them.
            inShelf = shelfItem != null || is_local_file
            val history = TBHistoryUtil.findItemById(book_id)
            // A saved page index applies only when that record is for the chapter being opened,
            // and the shelf record wins over history. -1 means none. ReadView turns it into a
            // position after pagination.
            ReadBook.pendingPageIndex = when {
                shelfItem != null && shelfItem.last_read_chapter_id == chapter_id -> shelfItem.last_read_page
                history != null && history.last_read_chapter_id == chapter_id -> history.last_read_page
                else -> -1
            }
            TBHistoryUtil.saveIfNotExist(novelBook)
            TBNovelBookUtil.refreshReadTime(book_id)
            LoadPageDataReset(this@PureReadBookActivity).invoke()
            // Online books with no stored status get one built from the book JSON.
            if (!is_local_file && !SpBookStatusManager.hasBookStatus(book_id)) {
                SpBookStatusManager.insert(SpBookStatus(bookJson = Gson().toJson(novelBook)))
            }
            val sourceName = if (is_local_file) {
                LoadManager.LOCAL_SOURCE_NAME
            } else {
                SpBookStatusManager.getBookStatus(book_id).source_name
            }
            // The existing entity is reused; otherwise one is created under the current source
            // name.
            book = appDb.bookDao.getBook(bookUrl) ?: insertBook(sourceName)
            ReadBook.book = book
            if (is_local_file) {
                // Local books get their chapter list from the file task, and nothing below runs
                // for them.
                ThreadUtils.executeByIo(LoadLocalBookTask(this@PureReadBookActivity))
                return@launch
            }
            val cached = appDb.bookChapterDao.getChapterList(bookUrl)
            val status = SpBookStatusManager.getBookStatus(book_id)
            withContext(Dispatchers.Main) {
                when {
                    cached.isNotEmpty() -> {
                        openChapterList(cached)
                        // 缓存的目录先读着，再从书源更新
                        refreshChapterList(null)
                    }
                    // The server response is turned into chapters by a background task.
                    chaptersFromServer(status) -> OkApi.book_chapterList(
                        SpBookStatusManager.getChapterListSendApiBookId(book_id),
                        this@PureReadBookActivity,
                        Consumer<BookChapterList> {
                            ThreadUtils.executeByIo(LoadNewBookPageInfoTask(this@PureReadBookActivity, it))
                        },
                        Consumer { contentLoadFail(it.first.message) }
                    )
                    // 选的是别的站点：从一开始就读该站点的目录和正文
                    else -> SwitchSourceManager(readBookContext, this@PureReadBookActivity).switchJsoupChapterList(
                        novelBook.chapter_list_url, status.source_id, status.source_name,
                        Consumer { openChapterList(it.second) },
                        Consumer { runOnUiThread { contentLoadFail(it.message) } }
                    )
                }
            }
        }
        // The flag is flipped before showing, so the guide appears only once.
        if (SPUtil.get_sp_reader_guide()) {
            SPUtil.set_sp_reader_guide()
            ReadGuideDialog(GuideDialogCallback()).show(supportFragmentManager, "ReadGuideDialog")
        }
    }

    /**
     * 目录就绪（缓存的或刚从站点抓取的）：找出要读的章节并打开
     */
    private fun openChapterList(chapters: List<BookChapter>) {
        // Lists come first (the setter syncs ReadBook), then the current chapter, then loading,
        // then the list views reset.
        groupChapterList = chapters.map { it.tagBookChapter }.toMutableList()
        bookChapterList = chapters.toMutableList()
        findBookChapter()
        checkCacheBookLoad()
        ResetChapterListAction(this).execute()
    }

    /**
     * 主源、映射到内部书的站点和没有目录地址的书从服务器取目录，其余站点按其目录页抓取
     */
    private fun chaptersFromServer(status: SpBookStatus) =
        status.source_id == LoadManager.MAIN_SOURCE || status.internal_book_id > 0 ||
                status.internal_book_id_v2 > 0 || novelBook.chapter_list_url.isEmpty()

    /**
     * Creates and saves the Book entity keyed by bookUrl. Local books get internalBookId 0. Called
     * on IO from loadPageData and through readBookContext.
     */
    fun insertBook(source_name: String): Book {
        val newBook = Book(
            bookUrl = bookUrl,
            name = novelBook.name,
            originName = source_name,
            internalBookId = if (is_local_file) 0 else SpBookStatusManager.getBookStatus(book_id).internal_book_id,
            local_file_url = local_file_url
        )
        appDb.bookDao.insert(newBook)
        return newBook
    }

    /**
     * 在章节列表中找出要读的章节：按章节 id，其次按列表位置，都没有时取第一章
     */
    fun findBookChapter() {
        // The lookup order is chapter id, then list position, then the first chapter. For example,
        // with chapter_id missing from the list and position 3, the fourth chapter is chosen; a
        // position of −1 or past the end gives the first chapter. An empty list gives null. The
        // chapter_id != -1 check keeps -1 from matching a chapter.
        bookChapterCurrent = bookChapterList.firstOrNull { chapter_id != -1 && it.tagBookChapter.id == chapter_id }
            ?: bookChapterList.getOrNull(chapter_list_position)
            ?: bookChapterList.firstOrNull()
        // chapter_id follows the chosen chapter so the two stay in step.
        bookChapterCurrent?.let { chapter_id = it.tagBookChapter.id }
    }

    /**
     * 目录就绪后打开当前章节（有缓存读缓存，没有时下载）
     */
    fun checkCacheBookLoad() {
        // ReadBook gets the list and its size before the index is set from it.
        ReadBook.chapterList = bookChapterList
        ReadBook.chapterSize = bookChapterList.size
        val chapter = bookChapterCurrent ?: bookChapterList.firstOrNull()
        if (chapter == null) {
            CompatUtil.showToast("暂无章节")
            return
        }
        // A chapter missing from the list (index −1) opens as chapter 0.
        ReadBook.durChapterIndex = bookChapterList.indexOf(chapter).coerceAtLeast(0)
        // The animation is read again because the book's own setting is now known.
        binding.readView.upPageAnim()
        // Seek bar positions are chapter indices. For example, 120 chapters give a maximum of 119,
        // and an empty list gives 0.
        binding.readMenu.bottomView.bvSeekBar.max = (bookChapterList.size - 1).coerceAtLeast(0)
        ReadBook.loadContent(false)
    }

    /**
     * 从本书当前的书源重新取目录，完成后交给 callback（可为 null）
     */
    fun refreshChapterList(callback: Consumer<List<BookChapter>>?) {
        // Local books have no remote list, so the callback gets the current one.
        if (is_local_file) {
            callback?.accept(bookChapterList)
            return
        }
        val done = Consumer<List<BookChapter>> { list ->
            // 取目录期间可能已翻到或跳到别的章节：以正在读的章节为准
            ReadBook.chapterList.getOrNull(ReadBook.durChapterIndex)?.let { chapter_id = it.tagBookChapter.id }
            findBookChapter()
            ReadBook.chapterList = bookChapterList
            ReadBook.chapterSize = bookChapterList.size
            // If the current chapter isn't in the new list, the index stays where it was.
            ReadBook.durChapterIndex = bookChapterList.indexOf(bookChapterCurrent)
                .takeIf { it >= 0 } ?: ReadBook.durChapterIndex
            binding.readMenu.bottomView.bvSeekBar.max = (bookChapterList.size - 1).coerceAtLeast(0)
            callback?.accept(list)
        }
        val status = SpBookStatusManager.getBookStatus(book_id)
        if (chaptersFromServer(status)) {
            OkApi.book_chapterList(
                SpBookStatusManager.getChapterListSendApiBookId(book_id),
                this,
                Consumer<BookChapterList> {
                    // done is handed to the task that builds the chapter list from the response.
                    ThreadUtils.executeByIo(ChapterListTask(this, it, done))
                },
                Consumer { dismissLoading() }
            )
        } else {
            SwitchSourceManager(readBookContext, this).switchJsoupChapterList(
                novelBook.chapter_list_url, status.source_id, status.source_name,
                Consumer { result ->
                    applyChapterList(result.first, result.second, result.third, false)
                    callback?.accept(result.second)
                },
                Consumer { dismissLoading() }
            )
        }
    }

    /**
     * 换源或按书源刷新后：换上新的书和章节，保持在同一章节位置
     */
    private fun applyChapterList(
        newBook: Book?,
        chapters: List<BookChapter>,
        items: List<ChapterItem>,
        sourceChanged: Boolean
    ) {
        dismissLoading()
        newBook?.let {
            book = it
            ReadBook.book = it
        }
        groupChapterList = items.toMutableList()
        // The index is taken before the list is replaced, so the chapter at that index in the new
        // list is chosen. For example, index 42 with a new 30-chapter list falls back to the first
        // chapter.
        val index = ReadBook.durChapterIndex
        bookChapterList = chapters.toMutableList()
        bookChapterCurrent = bookChapterList.getOrNull(index) ?: bookChapterList.firstOrNull()
        bookChapterCurrent?.let { chapter_id = it.tagBookChapter.id }
        ResetChapterListAction(this@PureReadBookActivity).execute()
        // After a source change the old character position means nothing, so it resets and the
        // chapter reloads. A plain refresh only updates the chapter count and leaves the shown
        // text alone.
        if (sourceChanged) {
            ReadBook.durPagePos = 0
            checkCacheBookLoad()
        } else {
            ReadBook.chapterSize = bookChapterList.size
        }
    }

    private fun switchSource(item: BookSourceItem) {
        showLoading()
        // The chosen source is saved for this chapter before fetching.
        TBChapterSourceUtil.saveOrUpdate(book_id, chapter_id, item)
        // The catalogue URL is updated so later refreshes scrape the new site.
        novelBook.chapter_list_url = item.chapter_list_url
        val manager = SwitchSourceManager(readBookContext, this)
        val callback = Consumer<Triple<Book, List<BookChapter>, List<ChapterItem>>> {
            applyChapterList(it.first, it.second, it.third, true)
        }
        // Uses the chosen item's own fields; use_rules also sends the request to the server.
        if (item.source_id == LoadManager.MAIN_SOURCE || item.internal_book_id > 0 || item.use_rules) {
            manager.switchServerChapterList(item.name, item.internal_book_id, callback)
        } else {
            manager.switchJsoupChapterList(
                item.chapter_list_url, item.source_id, item.name, callback,
                Consumer {
                    dismissLoading()
                    CompatUtil.showToast("换源失败")
                }
            )
        }
    }

    fun onLeftChapterItemClick(chapter: BookChapter) {
        binding.drawerLayout.closeDrawers()
        bookChapterCurrent = chapter
        chapter_id = chapter.tagBookChapter.id
        // A chapter not in the list opens chapter 0, at position 0.
        ReadBook.openChapter(bookChapterList.indexOf(chapter).coerceAtLeast(0), 0)
    }

    /**
     * 可在后台线程调用（目录任务里会调用）
     */
    fun upPageAnim() {
        // runOnUiThread lets task threads call this.
        runOnUiThread { binding.readView.upPageAnim() }
    }

    private fun hideMenu() {
        // The hide action runs only when the menu is actually showing.
        if (binding.readMenu.visibility == View.VISIBLE) HideMenuAction(this).execute()
    }

    /**
     * 保存阅读位置：书架记录、浏览记录和首页的继续阅读
     */
    private fun saveRead() {
        // Nothing is saved before a chapter has been chosen.
        val chapter = bookChapterCurrent ?: return
        // Values are captured on the main thread before the IO write, so a page turn during the
        // write can't mix positions. chapter_list_position is saved as the chapter index.
        val page = ReadBook.durPageIndex()
        val index = ReadBook.durChapterIndex
        val chapterId = chapter_id
        val model = LocalBookModel().apply {
            book = novelBook
            chapter_id = chapterId
            chapter_index = index
            chapter_name = chapter.title
            chapter_list_position = index
        }
        lifecycleScope.launch(Dispatchers.IO) {
            TBNovelBookUtil.updateReadInfo(book_id, page, chapterId, index)
            TBHistoryUtil.updateReadInfo(book_id, page, chapterId, index)
            PureUiUtil.setNowReadBook(model)
        }
    }

    // ReadBook.CallBack

    override fun upContent() {
        // Forwards ReadBook's refresh to the reader view.
        binding.readView.upContent()
    }

    override fun contentLoadFinish() {
        // Keeps the activity's chapter and id on whatever ReadBook actually loaded, which can
        // differ after turns across chapters.
        val chapter = ReadBook.curChapter ?: return
        bookChapterCurrent = chapter
        chapter_id = chapter.tagBookChapter.id
        binding.readMenu.bottomView.bvSeekBar.progress = ReadBook.durChapterIndex
        saveRead()
        lifecycleScope.launch(Dispatchers.IO) {
            ContentLoadFinishLoader(this@PureReadBookActivity).invoke()
        }
        // Danmu comments load only for online books.
        if (SPUtil.get_sp_reader_danmu_enable() && !is_local_file) {
            binding.danmuView.loadCommentsList(book_id, chapter_id)
        }
        // Read-aloud that was playing continues into the newly loaded chapter; a paused one stays
        // paused.
        if (BaseReadAloudService.isRun && !BaseReadAloudService.pause) {
            ReadAloud.play(this)
        }
    }

    override fun contentLoadFail(msg: String?) {
        // No dialog is shown while the activity is finishing.
        if (isFinishing) return
        ConfirmDialog(
            "加载失败",
            msg?.takeIf { it.isNotEmpty() } ?: "章节内容加载失败",
            "报错",
            "重试",
            Consumer { onTitleBarClickReportError() },
            Consumer { if (bookChapterList.isEmpty()) loadPageData() else ReadBook.loadContent(false) }
        ).show(supportFragmentManager, "ReadLoadFailDialog")
    }

    override fun pageChanged() {
        saveRead()
    }

    // ReadView.CallBack

    override fun onReadViewCenterClick() {
        // A centre tap toggles the menu. The seek bar is synced to the current chapter before
        // showing.
        if (binding.readMenu.visibility == View.VISIBLE) {
            HideMenuAction(this).execute()
        } else {
            binding.readMenu.bottomView.bvSeekBar.progress = ReadBook.durChapterIndex
            menuAnimal.showMenu()
        }
    }

    /**
     * 翻过全书最后一页：完结的书请读者分享，连载的书分享解锁新章节（本地书只提示）
     */
    override fun onReadViewBoundary(isEnd: Boolean) {
        if (!isEnd || is_local_file) {
            CompatUtil.showToast(if (isEnd) "已经是最后一章了" else "已经是第一章了")
            return
        }
        val tag = if (novelBook.is_finish == 1) "ReadFinishShareDialog" else "UnlockNewChapterShareDialog"
        // The tag check keeps a second dialog from stacking when the end is hit repeatedly, for
        // example by auto paging or repeated taps.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        (if (novelBook.is_finish == 1) ReadFinishShareDialog() else UnlockNewChapterShareDialog())
            .show(supportFragmentManager, tag)
    }

    /**
     * Success in either dialog still requires sharing the book before that dialog closes.
     */
    override fun readFinishShareSuccess() = shareThenClose("ReadFinishShareDialog")

    override fun unlockShareSuccess() = shareThenClose("UnlockNewChapterShareDialog")

    /**
     * A failed unlock share only closes the unlock dialog.
     */
    override fun unlockShareFail() {
        (supportFragmentManager.findFragmentByTag("UnlockNewChapterShareDialog") as? DialogFragment)?.dismiss()
    }

    /**
     * 分享本书，分享成功后关掉要求分享的弹窗
     */
    private fun shareThenClose(tag: String) {
        // On success the dialog found by tag is dismissed; if it is already gone, nothing happens.
        DialogUtils.showShareDialog(supportFragmentManager, ConvertBook(novelBook), object : ShareCallback {
            override fun shareSuccess() {
                (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
            }

            override fun shareFailure(error: String) = CompatUtil.showToast(error)
        })
    }

    // MenuAnimal.CallBack

    override fun whenShowAnimationStart() {
        // Shown on the first menu opening only, with the flag flipped before showing.
        if (SPUtil.get_sp_reader_menu_guide()) {
            SPUtil.set_sp_reader_menu_guide()
            // 菜单引导之后是设置面板的引导
            ReadGuide2Dialog(object : ReadGuideCallback {
                override fun onClose() = ReadGuide3Dialog(Guide2DialogCallback())
                    .show(supportFragmentManager, "ReadGuide3Dialog")
            }).show(supportFragmentManager, "ReadGuide2Dialog")
        }
    }

    // PureMenuView.Callback

    /**
     * 不在书架上的在线书，离开前询问是否加入书架
     */
    private fun exitWithJoinCheck(exit: () -> Unit) {
        // exit runs only when the book is shelved. Otherwise the dialog takes over: the left
        // button runs joinShujiaDeleteBook on IO, then JoinShujiaFinishAction on Main, and the
        // right button runs joinShujiaSaveAndPost.
        if (inShelf) {
            exit()
            return
        }
        ConfirmDialog(
            "加入书架",
            "喜欢这本书就加入书架吧",
            "不了",
            "加入书架",
            Consumer {
                lifecycleScope.launch(Dispatchers.IO) {
                    joinShujiaDeleteBook()
                    withContext(Dispatchers.Main) {
                        JoinShujiaFinishAction(this@PureReadBookActivity).execute()
                    }
                }
            },
            Consumer {
                lifecycleScope.launch(Dispatchers.IO) {
                    joinShujiaSaveAndPost(novelBook)
                }
            }
        ).show(supportFragmentManager, "JoinShujiaDialog")
    }

    override fun onTitleBarClickBack() {
        exitWithJoinCheck { TitleBarBackAction(this).execute() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes layers in order: drawers, menu, read-aloud panel. Only then does it leave.
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) ||
                    binding.drawerLayout.isDrawerOpen(GravityCompat.END) -> binding.drawerLayout.closeDrawers()
            binding.readMenu.visibility == View.VISIBLE -> HideMenuAction(this).execute()
            binding.viewTtsOperation.visibility == View.VISIBLE -> binding.viewTtsOperation.gone()
            else -> exitWithJoinCheck { BackPressedAction { super.onBackPressed() }.invoke() }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages only when the setting is on (default on) and the menu is hidden.
        // Volume up goes back, and consuming the event leaves the volume unchanged.
        if (getPrefBoolean("volumeKeyPage", true) && binding.readMenu.visibility != View.VISIBLE) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    binding.readView.turnPage(false)
                    return true
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    binding.readView.turnPage(true)
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onTitleBarClickSwitchSource() {
        hideMenu()
        // The drawer gets this activity and a consumer that switches to the picked source.
        binding.sourceSelectDrawerView.pbkContext = this
        binding.sourceSelectDrawerView.initData(novelBook, binding.drawerLayout, Consumer { switchSource(it) })
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    override fun onTitleBarClickReportError() {
        DialogUtils.showReadErrorDialog(
            supportFragmentManager,
            book_id,
            chapter_id,
            bookChapterCurrent?.title ?: novelBook.name,
            1
        )
    }

    override fun onTitleBarClickRefresh() {
        hideMenu()
        // Deletes the current chapter's cached file off the main thread, then reloads it on Main.
        // With no current chapter, nothing happens.
        val chapter = bookChapterCurrent ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            LoadUtil.deleteFile(book, chapter)
            withContext(Dispatchers.Main) { ReadBook.loadContent(false) }
        }
    }

    override fun onTitleBarClickShare() {
        val dialog = ReadTopShareDialog()
        dialog.arguments = Bundle().apply { putString("book_json", Gson().toJson(novelBook)) }
        dialog.setCallBack(object : ReadTopShareDialog.CallBack {
            // 弹窗关了回到正文
            override fun disAction() = hideMenu()

            override fun shareAction() {
                DialogUtils.showShareDialog(supportFragmentManager, ConvertBook(novelBook), null)
            }

            override fun feedBackAction() {
                onTitleBarClickReportError()
            }

            override fun bookmarkAction() {
                onBottomBookmarkClick()
            }
        })
        dialog.show(supportFragmentManager, "ReadTopShareDialog")
    }

    override fun onBottomBookmarkClick() {
        hideMenu()
        // No bookmark is possible before layout. The page text is captured now, so the bookmark
        // records the page showing when the dialog opened.
        if (ReadBook.curTextChapter == null) return
        val callback = BottomBookmarkCallback(this, binding.readView.curPageText())
        PureBookmarkDialog(PureBookmarkDialog.MODE_ADD, "", object : PureBookmarkCallback {
            override fun onConfirmBookmark(content: String) {
                callback.onConfirmBookmark(content)
                BookmarkAddedToast().invoke()
            }
        }).show(supportFragmentManager, "PureBookmarkDialog")
    }

    override fun onBottomCommentClick() {
        val bundle = Bundle()
        bundle.putInt("bookId", book_id)
        bundle.putInt("chapterId", chapter_id)
        bundle.putString("bookType", App.AppBookType.NOVEL_BOOK.name)
        bundle.putString("title", bookChapterCurrent?.title ?: novelBook.name)
        bundle.putSerializable("formType", BookCommentActivity.FormType.ReadView)
        ARouterUtil.startActivity("/activity/BookCommentActivity", bundle)
    }

    override fun onBottomEyeClick(rootView: View, view: AppCompatImageButton) {
        // Toggles the stored flag, updates the button and broadcasts the change to other screens.
        val enable = !SPUtil.get_sp_config_mode_eye_protection()
        SPUtil.put_sp_config_mode_eye_protection(enable)
        view.isSelected = enable
        LiveEventBus.get<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED").post(enable)
    }

    override fun onBottomDarkClick(rootView: View, view: AppCompatImageButton) {
        val enable = !SPUtil.get_sp_config_mode_night()
        SPUtil.put_sp_config_mode_night(enable)
        view.isSelected = enable
        LiveEventBus.get<Boolean>("SETTING_MODE_NIGHT_SWITCH").post(enable)
    }

    override fun onBottomDanmuSwitchClick(view: SwitchCompat) {
        SPUtil.set_sp_reader_danmu_enable(view.isChecked)
        // Turning danmu on restarts the view and reloads comments for the current chapter.
        if (view.isChecked) {
            binding.danmuView.visible()
            binding.danmuView.restart()
            binding.danmuView.loadCommentsList(book_id, chapter_id, true)
        } else {
            binding.danmuView.pause()
            binding.danmuView.gone()
        }
    }

    override fun onBottomDanmuSettingClick() {
        ReadDanmuSettingDialog(binding.danmuView)
            .show(supportFragmentManager, "ReadDanmuSettingDialog")
    }

    override fun onBottomDanmuTextClick() {
        hideMenu()
        ReadSendDanmuDialog(book_id, chapter_id, binding.danmuView)
            .show(supportFragmentManager, "ReadSendDanmuDialog")
    }

    override fun onBottomSeekPrev() {
        // Failing to move is reported like hitting the start of the book.
        if (!ReadBook.moveToPrevChapter(false)) onReadViewBoundary(false)
    }

    override fun onBottomSeekTo(pos: Int) {
        if (bookChapterList.isEmpty()) return
        // The seek value is clamped to a valid index and opens at the chapter start.
        ReadBook.openChapter(pos.coerceIn(0, bookChapterList.size - 1), 0)
    }

    override fun onBottomSeekNext() {
        if (!ReadBook.moveToNextChapter()) onReadViewBoundary(true)
    }

    override fun onBottomTabCacheClick(startPosition: Int) {
        hideMenu()
        if (bookChapterList.isEmpty()) return
        // The chapter list is copied, so later replacement of bookChapterList doesn't affect the
        // dialog.
        DownloadBookDialogFragment.newInstance(
            book, book_id, bookChapterCurrent, ArrayList(bookChapterList)
        ).show(supportFragmentManager, "DownloadBookDialogFragment")
    }

    override fun onBottomTabChapterClick() {
        hideMenu()
        binding.chapterView.show()
        // The bookmark list is reloaded each time the drawer opens.
        binding.chapterView.resetBookmarkListAdapter()
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * 自动翻页：开始翻页并打开速度面板
     */
    override fun onBottomTabScrollClick() {
        hideMenu()
        // Paging starts before the speed dialog, and an already open dialog isn't stacked.
        binding.readView.startAutoPage()
        if (supportFragmentManager.findFragmentByTag("ReadSpeedDialog") == null) {
            ReadSpeedDialog().show(supportFragmentManager, "ReadSpeedDialog")
        }
    }

    /**
     * 听书：距上次分享超过 24 小时时先分享领时长，分享成功后「立即听书」
     */
    override fun onBottomTabListenClick() {
        hideMenu()
        if (ReadBook.curTextChapter == null) return
        // If more than a day has passed since the last share, the share prompt comes first. Its
        // read button starts listening directly.
        if (NoShareIn24Hours()) {
            DialogUtils.showReadBookShareDialog(supportFragmentManager, object : ReadShareCallback {
                override fun shareClick(dialog: ReadBookShareDialog) {
                    DialogUtils.showShareDialog(
                        supportFragmentManager, ConvertBook(novelBook),
                        ShareClickCallback(dialog, this@PureReadBookActivity)
                    )
                }

                override fun readBookClick() {
                    startListen()
                }
            })
            return
        }
        startListen()
    }

    private fun startListen() {
        // 没有语音包时先下载
        if (!OnlineResource.checkHasSpeechFile()) {
            DownloadSpeechDialog.newInstance().show(supportFragmentManager, "DownloadSpeechDialog")
            return
        }
        // Auto paging stops so pages don't turn under read-aloud.
        binding.readView.stopAutoPage()
        ReadAloud.play(this)
        // The read-aloud view is stretched to full height before it is shown.
        binding.viewTts.layoutParams = binding.viewTts.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.viewTts.visible()
        binding.viewTtsOperation.visible()
        binding.viewTtsOperation.setPause(true)
        binding.viewTtsOperation.setSpeed(AppConfig.ttsSpeechRate)
        binding.viewTtsOperation.setTtsSelect(binding.viewTtsOperation.getTtsView(SPUtil.getTTSSound()))
    }

    override fun onBottomTabSettingClick() {
        hideMenu()
        // The settings dialog gets the reader and a callback that restyles everything.
        ReadSettingsDialog(binding.readView, IAction { upStyle() })
            .show(supportFragmentManager, "ReadSettingsDialog")
    }

    override fun onDebugNavigationBarShow() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init()
    }

    override fun onDebugNavigationBarHide() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    override fun isLocalBook(): Boolean = is_local_file

    // ReadSpeedDialog.CallBack

    override fun onReadSpeedDialogModeChange() {
        // A mode change stops paging, rereads the animation, marks the next load, and reloads the
        // chapter so it is laid out for the new mode.
        binding.readView.stopAutoPage()
        upPageAnim()
        nextLoadIsAutoScroll = true
        ReadBook.loadContent(false)
    }

    override fun onReadSpeedDialogStopPlay() {
        binding.readView.stopAutoPage()
    }

    // 速度和模式在弹窗里改时已存下，关掉弹窗自动翻页照旧；停止另有 onReadSpeedDialogStopPlay
    override fun onReadSpeedDialogDismiss() {}

    // TTSView.CallBack

    override fun onStartMoveLine() {
        // Dragging the read-aloud line pauses reading. onRestartTTS resumes from the new line.
        ReadAloud.pause(this)
    }

    // 手指处的那条线 TTSView 自己画，松手时从那一行读起（onRestartTTS），这里没有要显示的
    override fun onShowSelectRegion(touchY: Float) {}

    override fun onRestartTTS(touchY: Float) {
        // The touch y becomes the start of that line's text.
        ReadAloud.play(this, binding.readView.charPosAtY(touchY))
        binding.viewTtsOperation.setPause(true)
    }

    override fun onResume() {
        super.onResume()
        // Danmu resumes only when enabled.
        if (SPUtil.get_sp_reader_danmu_enable()) binding.danmuView.restart()
    }

    override fun onPause() {
        super.onPause()
        binding.danmuView.pause()
        // Progress is saved whenever the reader goes to the background.
        saveRead()
    }

    override fun onDestroy() {
        super.onDestroy()
        DailyTaskManager.cancelDailyTaskReadTime()
        binding.readView.stopAutoPage()
        binding.danmuView.release()
        ReadAloud.stop(this)
        // ReadBook is cleared only if it still points here, so an instance that has since taken it
        // over is left alone.
        if (ReadBook.callBack === this) ReadBook.clear()
    }
}
