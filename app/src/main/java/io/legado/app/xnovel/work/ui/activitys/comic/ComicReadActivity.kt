/*
 * Runs the comic reader screen: a RecyclerView of comic pages fed by a Paging flow from
 * ComicViewModel, a motion-layout menu with progress, read-mode, orientation, brightness and
 * danmaku panels, and an end drawer listing chapters and bookmarks. Setup happens in
 * initViewWithSavedInstance, which first enforces the stored orientation and then waits for the
 * book info before wiring views and observers. Reader settings live in ComicSPUtil preferences,
 * and the preference listener re-applies each change through the refresh methods, which turn a
 * stored setting into view state. The open panel is tracked by uiStatus and switched through
 * setUIStatus. The reading position is saved as a ComicReadHistory on pause and before each
 * chapter jump.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.content.pm.ActivityInfo
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.widget.RelativeLayout
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import io.legado.app.R
import io.legado.app.data.entities.comic.ComicBookChapterEntity
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicBookMark
import io.legado.app.data.entities.comic.ComicReadHistory
import io.legado.app.databinding.ActivityComicReadActivityBinding
import io.legado.app.databinding.ViewComicReadToolBarBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.getStatusBarHeight
import io.legado.app.utils.gone
import io.legado.app.utils.toastOnUi
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.manager.ComicOrientationType
import io.legado.app.xnovel.work.manager.ComicReadMode
import io.legado.app.xnovel.work.manager.ComicSPUtil
import io.legado.app.xnovel.work.ui.activitys.circle.DailyTasksManager
import io.legado.app.xnovel.work.ui.activitys.comic.adapter.ChapterAdapter
import io.legado.app.xnovel.work.ui.activitys.comic.adapter.ComicBookMarkAdapter
import io.legado.app.xnovel.work.ui.activitys.comic.adapter.ComicContentAdapter
import io.legado.app.xnovel.work.ui.activitys.comic.dialog.BookMarkDialog
import io.legado.app.xnovel.work.ui.activitys.comic.dialog.ComicBookMarkActionDialog
import io.legado.app.xnovel.work.ui.activitys.comic.dialog.ComicSendDanmuDialog
import java.time.LocalDateTime
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig

/**
 * Receives results from the danmaku-sending dialog, the bookmark edit dialog and the bookmark
 * action dialog; the bookmark callbacks move their database work onto Dispatchers.IO.
 */
@Route(path = RouterPath.Activity_ComicReadActivity)
class ComicReadActivity : CoreBaseActivity<ActivityComicReadActivityBinding>(
    true
), ComicSendDanmuDialog.CallBack, BookMarkDialog.Callback,ComicBookMarkActionDialog.CallBack{


    /**
     * The overlay currently shown over the reader; None means every popup is hidden. Exactly one
     * value is current at a time, held in uiStatus.
     */
    sealed class UIStatus {
        object None : UIStatus()
        object Menu : UIStatus()
        object ChapterList : UIStatus()
        object ReadSetting : UIStatus()
        object ReadProgress : UIStatus()
        object DanmuSetting : UIStatus()
    }

    /**
     * Shared with the listener and task classes kept beside this activity, hence internal rather
     * than private.
     */
    internal var refreshClicked = false

    /**
     * Latest paging load state for each direction, kept on the activity so the separate listener
     * classes can read and update the same values.
     */
    internal var prependloadState: LoadState? = null
    internal var appendloadState: LoadState? = null
    var refreshloadState: LoadState? = null

    override val binding by viewBindingActivity(ActivityComicReadActivityBinding::inflate, true)

    val viewModel by viewModels<ComicViewModel>()

    /**
     * Filled by ARouter injection from the route extras; -1 is the value kept when the caller
     * passes none.
     */
    @Autowired
    @JvmField
    var bookId: Int = -1
    /**
     * Chapter requested by the caller, -1 when none; hasJumpToChapter below is saved across
     * recreation alongside it.
     */
    @Autowired
    @JvmField
    var jumpToChapterId: Int = -1
    internal var hasJumpToChapter: Boolean = false

    /**
     * Built lazily so the same listener instance is registered in initViewWithSavedInstance and
     * unregistered in onDestroy; SharedPreferences only unregisters the exact instance it was
     * given.
     */
    private val comicConfigListener by lazy {
        createComicConfigListener()
    }

    /**
     * Requests the orientation matching [mode]; returns true when it had to be changed,
     * in which case the activity is going to be recreated.
     */
    private fun requestedOrientation(mode: ComicOrientationType): Boolean {
        // Horizontal maps to landscape; every other orientation type maps to portrait.
        val target = if (mode == ComicOrientationType.Horizontal) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Compares against the currently requested value so repeated calls with an unchanged
        // setting do nothing and report false.
        val ret = requestedOrientation != target
        if (ret) {
            requestedOrientation = target
        }
        return ret
    }

    override fun initViewWithSavedInstance(savedInstanceState: Bundle?) {
        // Stops here when the orientation had to change, so no observers or listeners are set up
        // on an instance about to be replaced; the recreated instance runs this again and finds
        // the orientation already matching.
        if (requestedOrientation(ComicSPUtil.getOrientationType())) { return }
        // Restored before any observer fires so code that checks hasJumpToChapter sees the saved
        // value.
        restoreInitialData(savedInstanceState)
        // Hides the navigation bar and the status bar for full-screen reading.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()
        // Applies stored settings to the panels before the book loads; refreshReadMode also
        // installs the reader layout manager and snap helper.
        refreshOrientationType()
        refreshNightMode()
        refreshReadMode()
        refreshDanmuEnable(true)
        // From here on any ComicSPUtil write, from this screen or elsewhere, is routed to
        // createComicConfigListener.
        ComicSPUtil.spInstance.registerOnSharedPreferenceChangeListener(comicConfigListener)
        viewModel.initialBookIdIfNotSet(bookId)
        viewModel.setLastRead()
        // Everything below waits for the book info; u is that info and is also handed to the
        // report, share and introduce actions.
        viewModel.loadBookInfo().observe(owner) { u ->
            viewModel.danmuListLiveData.observe(owner) {
                // The label shows the danmaku count, or no number when the list is empty.
                binding.tvDanmuSwitch.text = "弹幕 ${(if (it.isEmpty()) { "" } else { it.size })}"
                danmuManager.addDanmuList(it)
                notifyDanmuAdded()
            }
            // distinctUntilChanged keeps reselecting the same chapter from repeating the scroll
            // and the danmaku reload.
            viewModel.selectedChapterPosition.distinctUntilChanged().observe(owner) {
                // Updates the toolbar title, highlights and scrolls to the chapter in the drawer
                // list, then loads that chapter's danmaku.
                binding.layoutComicReadToolBar.tvChapterName.text = viewModel.nowChapter?.name ?: ""
                chapterAdapter.setSelected(it)
                chapterLayoutManager.scrollToPosition(it)
                viewModel.loadDanmuContent()
            }
            // ui is the stored reading history for this book and is passed to both the load-state
            // listener and the chapter list task.
            viewModel.loadReadHistory().observe(owner) { ui ->
                contentAdapter.addLoadStateListener(loadStateListener(ui))
                // After recreation, resubmits the pages captured in onSaveInstanceState as static
                // PagingData so the reader shows content before the chapter list task runs.
                viewModel.tempSnapContentList?.let { contentAdapter.submitData(lifecycle, PagingData.from(it)) }
                lifecycleScope.launch(Dispatchers.IO) { historyLoadTask(ui) }
            }
            // Loads the bookmark list off the main thread.
            lifecycleScope.launch(Dispatchers.IO) { initialLoadTask() }
            binding.tvComicTitle.text = u.bookName
            // Shows the chapter count and one of two status labels, picked by whether finished
            // equals 1.
            binding.tvChapterDetail.text = "共 ${u.chapterCount} 话 ${if (u.finished == 1) { "完结" } else { "连载中" }}"
            binding.tvSwitchToChapterList.isSelected = true
            binding.tvChapterSortSwitch.run {
                // The label depends on whether the chapter list is currently laid out in reverse.
                text = if (chapterLayoutManager.reverseLayout) { "正序" } else { "倒序" }
                clickWithTrigger(block = chapterSortClick())
            }
            binding.rvReader.run {
                setEnableScale(true)
                // The scroll listener is added before the adapter so it is in place when the first
                // pages appear.
                addOnScrollListener(readerScrollListener())
                adapter = contentAdapter
            }
            // The progress panel and some menu views are nullable bindings, so they are only wired
            // when the inflated layout contains them.
            binding.layoutComicReadProgress?.run {
                this.ivProgressNext.clickWithTrigger(block = progressNextClick())
                this.ivProgressPrev.clickWithTrigger(block = progressPrevClick())
                this.seekProgress.setOnSeekBarChangeListener(progressSeekListener())
            }
            binding.viewTouchEventOverlay.run {
                setCenterClickAction(overlayCenterClick())
                setOnDispatchTouchTrigger(overlayTouchTrigger(binding))
            }
            binding.layoutComicReadMenu.run {
                this.tvChapterList.clickWithTrigger(block = menuChapterListClick())
                this.tvReadSetting.clickWithTrigger(block = menuReadSettingClick())
                this.tvReadProgress?.clickWithTrigger(block = menuReadProgressClick())
                this.tvNightNodeSwitch.clickWithTrigger(block = menuNightSwitchClick())
                this.ivProgressNext?.clickWithTrigger(block = menuProgressNextClick())
                this.ivProgressPrev?.clickWithTrigger(block = menuProgressPrevClick())
                this.tvSendDanmu?.clickWithTrigger(block = menuSendDanmuClick())
                this.seekProgress?.setOnSeekBarChangeListener(menuSeekListener())
            }
            binding.layoutComicReadSetting.run {
                this.tvOpenDanmuSetting.clickWithTrigger(block = settingOpenDanmuClick())
                this.layoutReadModeOptionNormal.clickWithTrigger(block = readModeNormalClick())
                this.layoutReadModeOptionJapan.clickWithTrigger(block = readModeJapanClick())
                this.layoutReadModeOptionScroll.clickWithTrigger(block = readModeScrollClick())
                this.layoutOrientationOptionVertical.clickWithTrigger(block = orientationVerticalClick())
                this.layoutOrientationOptionHorizontal.clickWithTrigger(block = orientationHorizontalClick())
                // Only writes the preference; the switch's look and the danmaku job follow through
                // the preference listener and refreshDanmuEnable.
                this.sbDanmuSwitch.setOnCheckedChangeListener { _, isChecked -> ComicSPUtil.setDanmuEnable(isChecked) }
                this.seekBrightness.run {
                    // Brightness runs 0 to 100 and is the same level refreshNightMode multiplies
                    // into the window brightness.
                    max = 100
                    progress = ComicSPUtil.getReaderBrightnessLevel()
                    setOnSeekBarChangeListener(brightnessSeekListener())
                }
            }
            binding.layoutComicReadToolBar.run {
                // Pushes the toolbar content down by the status bar height so it is not drawn
                // under the status bar area.
                layoutMain.setPadding(
                    layoutMain.paddingLeft,
                    getStatusBarHeight(),
                    layoutMain.paddingRight,
                    layoutMain.paddingBottom
                )
                btnBack.clickWithTrigger(block = toolbarBackClick())
                btnOptionMenu.setOnClickListener(toolbarOptionClickListener(this))
                btnRefresh.clickWithTrigger(block = toolbarRefreshClick())
                btnReport.clickWithTrigger(block = toolbarReportClick(u))
                // The listener receives the layout itself so it can update that view.
                this.layoutAddBookshelf.run { clickWithTrigger(block = addBookshelfClick(this@run)) }
                layoutShare.clickWithTrigger(block = toolbarShareClick(u))
                layoutGotoIntroduce.clickWithTrigger(block = gotoIntroduceClick(u))
            }
            binding.tvSwitchToChapterList.clickWithTrigger(block = switchChapterListClick())
            binding.tvSwitchToMarkList.clickWithTrigger(block = switchMarkListClick(binding))
            binding.ivAddBookmark.clickWithTrigger(block = addBookmarkClick())
            binding.drawerLayout.addDrawerListener(drawerListener())
            binding.ivChapterGoNow.setOnClickListener(chapterGoNowListener())
            binding.ivChapterGoBottom.setOnClickListener(chapterGoBottomListener(binding.ivChapterGoBottom))
            // The chapter list has a fixed size and uses the lazily created chapter layout
            // manager, whose reverseLayout flag drives the sort label above.
            binding.rvComicChapter.run {
                setHasFixedSize(true)
                layoutManager = chapterLayoutManager
                adapter = chapterAdapter
            }
            binding.layoutComicReadDanmuSetting.run {
                // All three danmaku seek bars get the same tick-mark drawable.
                this.seekTextSize.reflectSeekBarHelper(
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_seekbar_tickmark_selector))
                this.seekTextLines.reflectSeekBarHelper(
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_seekbar_tickmark_selector))
                this.seekSpeed.reflectSeekBarHelper(
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_seekbar_tickmark_selector))
            }
            binding.tvDanmuSwitch.run {
                isSelected = ComicSPUtil.getDanmuEnable()
                clickWithTrigger(block = danmuSwitchClick())
            }
            setUIStatus(UIStatus.None)
        }
    }

    private fun restoreInitialData(savedInstanceState: Bundle?) {
        // Nothing to restore on a fresh start; hasJumpToChapter keeps its false default.
        if (savedInstanceState == null) { return }
        hasJumpToChapter = savedInstanceState.getBoolean("hasJumpToChapter", false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hasJumpToChapter", hasJumpToChapter)
        // Keeps the loaded pages in the view model so the recreated activity can resubmit them at
        // once.
        viewModel.tempSnapContentList = contentAdapter.snapshot().items
    }

    /**
     * Pages of the current chapter, fed by submitContentPagerFlow or by the saved snapshot.
     */
    internal val contentAdapter = ComicContentAdapter()

    internal val chapterAdapter: ChapterAdapter<ComicBookChapterEntity> =
        ChapterAdapter<ComicBookChapterEntity>().apply {
            convert = createChapterConvert()
        }

    internal val bookMarkAdapter: ComicBookMarkAdapter<ComicBookMark> =
        ComicBookMarkAdapter<ComicBookMark>().apply { convert = createBookMarkConvert() }

    /**
     * Attached only in the paged read modes; refreshReadMode detaches it for scroll mode.
     */
    private var readerSnapHelper = PagerSnapHelper()

    /**
     * Lazy so the first access, from refreshReadMode during setup, builds it through
     * ReaderLayoutManagerFactory; the same instance is then reconfigured on every read-mode
     * change.
     */
    internal val readerLayoutManager by lazy {
        createReaderLayoutManager()
    }

    internal val chapterLayoutManager by lazy {
        createChapterLayoutManager()
    }

    var uiStatus: UIStatus = UIStatus.None

    var danmuManager: DanmakuManager = DanmakuManager()

    /**
     * Starts true; the shown code never changes it.
     */
    var backToHistoryWhenFirst = true
    /**
     * -1 means no bookmark jump is pending; a bookmark tap stores the target content id before the
     * chapter jump.
     */
    var gotoBookMarkContentId = -1

    private fun addBookMarkTask(bookMark: ComicBookMark) {
        // Uses the first visible page as the bookmark target; peek reads the item without
        // triggering a page load.
        val selectedContent = contentAdapter.peek(readerLayoutManager.findFirstVisibleItemPosition())
        if (selectedContent == null) {
            // No page is loaded at that position, so nothing can be marked.
            toastOnUi("该页面不允许添加书签")
            return
        }
        // The page key is the chapter index (one paging page per chapter); the mark's ids are
        // vals, so a re-pinned copy is stored.
        val mark = bookMark.copy(
            chapterIndex = selectedContent.pageKey,
            chapterId = selectedContent.chapterId,
            contentId = selectedContent.contentId
        )
        viewModel.addBookMark(
            mark,
            {
                // On success the new mark goes to the top of the drawer list without reloading it.
                bookMarkAdapter.insertItems(listOf(mark), 0)
            }
        )
    }

    private fun editBookMarkTask(bookMark: ComicBookMark) {
        viewModel.editBookMark(bookMark) {
            // Replaces the matching row in place once the view model reports the edit as stored.
            bookMarkAdapter.updateItems(listOf(bookMark))
        }
    }

    override fun addBookMark(bookMark: ComicBookMark) {
        // Called from BookMarkDialog; the database work runs on Dispatchers.IO, with the adapter
        // updated in the view model callback.
        lifecycleScope.launch(Dispatchers.IO) {
            addBookMarkTask(bookMark)
        }
    }

    override fun editBookMark(bookMark: ComicBookMark) {
        lifecycleScope.launch(Dispatchers.IO) {
            editBookMarkTask(bookMark)
        }
    }

    override fun doBookMarkEdit(bookMark: ComicBookMark) {
        // Opens BookMarkDialog with mode 1 and the mark to change passed as a Parcelable argument.
        BookMarkDialog().apply {
            val bundle = Bundle()
            bundle.putInt("mode", 1)
            bundle.putParcelable("bookMark", bookMark)
            this.arguments = bundle
        }.show(supportFragmentManager, "ComicBookMark")
    }

    private fun deleteBookMarkTask(bookMark: ComicBookMark) {
        viewModel.deleteBookMark(bookMark) {
            // Removes the row only after the view model reports the delete.
            bookMarkAdapter.removeItems(listOf(bookMark))
        }
    }

    override fun deleteBookMark(bookMark: ComicBookMark) {
        lifecycleScope.launch(Dispatchers.IO) {
            deleteBookMarkTask(bookMark)
        }
    }

    /**
     * Picks the blue for the selected option and a light grey otherwise; the predicate is
     * evaluated on each call.
     */
    private fun getOptionTintColor(predicate: () -> Boolean): Int {
        val selectColor = ContextCompat.getColor(applicationContext, R.color.md_light_blue_3991F2)
        val unselectColor = Color.parseColor("#DEDEDE")
        return if (predicate()) { selectColor } else { unselectColor }
    }

    /**
     * Tints the three read-mode options, then reconfigures the shared reader layout manager in
     * place so the adapter and scroll listener stay attached.
     */
    internal fun refreshReadMode() {
        val readMode = ComicSPUtil.getReadMode()
        binding.layoutComicReadSetting.let {
            it.layoutReadModeOptionNormal.backgroundTintList =
                ColorStateList.valueOf(getOptionTintColor(IsNormalReadMode(readMode)))
            it.layoutReadModeOptionJapan.backgroundTintList =
                ColorStateList.valueOf(getOptionTintColor(IsJapanReadMode(readMode)))
            it.layoutReadModeOptionScroll.backgroundTintList =
                ColorStateList.valueOf(getOptionTintColor(IsScrollReadMode(readMode)))
            it.tvReadModeOptionNormal.run {
                setTextColor(getOptionTintColor(IsNormalReadMode(readMode)))
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    ColorStateList.valueOf(getOptionTintColor(IsNormalReadMode(readMode)))
                )
            }
            it.tvReadModeOptionJapan.run {
                setTextColor(getOptionTintColor(IsJapanReadMode(readMode)))
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    ColorStateList.valueOf(getOptionTintColor(IsJapanReadMode(readMode)))
                )
            }
            it.tvReadModeOptionScroll.run {
                setTextColor(getOptionTintColor(IsScrollReadMode(readMode)))
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    ColorStateList.valueOf(getOptionTintColor(IsScrollReadMode(readMode)))
                )
            }
        }
        // Captured before the orientation changes, because the first visible position is lost once
        // the layout is rebuilt.
        val firstVisibleItemPosition = readerLayoutManager.findFirstVisibleItemPosition()
        binding.rvReader.layoutManager =
            when (readMode) {
                // Scroll: vertical, top to bottom.
                ComicReadMode.Scroll -> {
                    readerLayoutManager.apply {
                        orientation = LinearLayoutManager.VERTICAL
                        reverseLayout = false
                        if (firstVisibleItemPosition >= -1) {
                            scrollToPositionWithOffset(firstVisibleItemPosition, 0)
                        }
                    }
                }
                // Normal: horizontal, pages advance left to right.
                ComicReadMode.Normal ->
                    readerLayoutManager.apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                        reverseLayout = false
                        if (firstVisibleItemPosition >= -1) {
                            scrollToPositionWithOffset(firstVisibleItemPosition, 0)
                        }
                    }
                // Japan: horizontal with reverseLayout, so pages advance right to left.
                ComicReadMode.Japan -> {
                    readerLayoutManager.apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                        reverseLayout = true
                        if (firstVisibleItemPosition >= -1) {
                            scrollToPositionWithOffset(firstVisibleItemPosition, 0)
                        }
                    }
                }
            }
        // Page snapping only for paged modes; scroll mode reads continuously.
        readerSnapHelper.attachToRecyclerView(
            if (readMode == ComicReadMode.Scroll) { null } else { binding.rvReader }
        )
        // Lets the adapter update its item views for the new mode.
        contentAdapter.notifyReadModeChanged()
    }

    /**
     * Tints the two orientation options to match the stored type.
     */
    internal fun refreshOrientationType() {
        binding.layoutComicReadSetting.let {
            val orientationType = ComicSPUtil.getOrientationType()
            it.layoutOrientationOptionVertical.backgroundTintList =
                ColorStateList.valueOf(getOptionTintColor(IsVerticalOrientation(orientationType)))
            it.layoutOrientationOptionHorizontal.backgroundTintList =
                ColorStateList.valueOf(getOptionTintColor(IsHorizontalOrientation(orientationType)))
            it.tvOrientationOptionVertical.run {
                setTextColor(getOptionTintColor(IsVerticalOrientation(orientationType)))
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    ColorStateList.valueOf(getOptionTintColor(IsVerticalOrientation(orientationType)))
                )
            }
            it.tvOrientationOptionHorizontal.run {
                setTextColor(getOptionTintColor(IsHorizontalOrientation(orientationType)))
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    ColorStateList.valueOf(getOptionTintColor(IsHorizontalOrientation(orientationType)))
                )
            }
            // When the stored type was just changed, this requests the new orientation and the
            // activity is recreated.
            requestedOrientation(orientationType)
        }
    }

    /**
     * initial is true only from setup, where the danmaku view is bound once; later calls only sync
     * the switch, the tab and the running job.
     */
    private fun refreshDanmuEnable(initial: Boolean = false) {
        val danmuEnable = ComicSPUtil.getDanmuEnable()
        if (initial) {
            binding.viewDanmaku.run {
                danmuManager.initial()
                danmuManager.bindView(this)
            }
        }
        binding.layoutComicReadSetting.sbDanmuSwitch.run {
            // Uses the no-event setter so that showing the stored value does not fire the listener
            // that writes ComicSPUtil.setDanmuEnable.
            setCheckedNoEvent(danmuEnable)
            // Blue background when enabled, grey when disabled.
            setBackColorRes(if (danmuEnable) { R.color.color_3991F0 } else { R.color.color_D9DCDF })
        }
        binding.tvDanmuSwitch.run {
            this.isSelected = danmuEnable
        }
        // Starts or stops the scrolling danmaku to match the stored setting.
        notifyDanmuAdded()
    }

    /**
     * startDanmuJobIfInactive keeps repeated calls, one per danmaku list emission, from starting a
     * second job.
     */
    private fun notifyDanmuAdded() {
        if (ComicSPUtil.getDanmuEnable()) {
            danmuManager.startDanmuJobIfInactive(lifecycleScope)
        } else {
            danmuManager.stopDanmuJob()
        }
    }

    internal fun refreshProgressSeek(findFirstVisibleItem: Boolean = false) {
        // Skips the update when no page is visible (position -1).
        if (readerLayoutManager.findFirstVisibleItemPosition() >= 0) {
            // runCatching guards against the adapter throwing for a position it no longer holds.
            runCatching {
                contentAdapter.peek(readerLayoutManager.findFirstVisibleItemPosition())?.let {
                    // Progress is only shown for pages of the current chapter; with no current
                    // chapter the id compares against -1.
                    if (it.chapterId == viewModel.nowChapter?.id ?: -1) {
                        binding.layoutComicReadProgress?.run {
                            // The seek bar is 0-based over the chapter's pages, for example 20
                            // pages with index 5 gives max 19 and progress 5.
                            this.seekProgress.max = it.contentSize - 1
                            this.seekProgress.progress = it.contentIndex
                        }
                        binding.layoutComicReadMenu.run {
                            this.seekProgress?.max = it.contentSize - 1
                            this.seekProgress?.progress = it.contentIndex
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the danmaku panel from preferences; runs on opening the panel and after each danmaku
     * preference change.
     */
    internal fun refreshDanmuSetting() {
        val listHint = listOf("最小", "小", "中", "大", "最大")
        binding.layoutComicReadDanmuSetting.run {
            // Transparency is 0 to 100 and is shown directly as a percentage.
            seekAlpha.max = 100
            this.tvValueAlpha.text = "${ComicSPUtil.getDanmuTransparencyLevel()} %"
            seekAlpha.progress = ComicSPUtil.getDanmuTransparencyLevel()
            seekTextSize.max = 4
            // Font size levels 0 to 4 index the five labels; a stored level outside that range
            // shows an empty label instead of throwing.
            this.tvValueTextSize.text = runCatching { listHint[ComicSPUtil.getDanmuFontSizeLevel()] }.getOrNull() ?: ""
            seekTextSize.progress = ComicSPUtil.getDanmuFontSizeLevel()
            seekTextLines.max = 6
            // Stored lines are 0 to 6 and displayed one higher, so 0 shows 1 line and 6 shows 7
            // lines.
            this.tvValueTextLines.text = "${ComicSPUtil.getDanmuMaxLines() + 1}行"
            seekTextLines.progress = ComicSPUtil.getDanmuMaxLines()
            seekSpeed.max = 4
            // Speed levels 0 to 4 map to (level + 2) * 0.25, so 0 is 0.5X, 2 is 1.0X and 4 is
            // 1.5X.
            this.tvValueSpeed.text = "${(ComicSPUtil.getDanmuSpeed() + 2) * 0.25}X"
            seekSpeed.progress = ComicSPUtil.getDanmuSpeed()
        }
    }

    /**
     * Values are set before the listeners are attached; this runs each time the danmaku panel
     * opens.
     */
    private fun initDanmuSetting() {
        binding.layoutComicReadDanmuSetting.run {
            refreshDanmuSetting()
            seekAlpha.setOnSeekBarChangeListener(danmuAlphaSeekListener())
            seekTextSize.setOnSeekBarChangeListener(danmuTextSizeSeekListener())
            seekTextLines.setOnSeekBarChangeListener(danmuTextLinesSeekListener())
            seekSpeed.setOnSeekBarChangeListener(danmuSpeedSeekListener())
        }
    }

    /**
     * Saves the position in the chapter being left before the adapter is cleared, since
     * saveReadHistory reads the first visible page.
     */
    fun jumpToChapter(chapterId: Int) {
        saveReadHistory()
        // Clears the old pages at once so none of the previous chapter stay on screen while the
        // new flow loads.
        contentAdapter.submitData(lifecycle, PagingData.empty())
        // Selecting the chapter updates the toolbar title, drawer highlight and danmaku through
        // the selectedChapterPosition observer.
        viewModel.setSelectedByChapterId(chapterId)
        lifecycleScope.launch(Dispatchers.IO) { jumpToChapterTask() }
    }

    internal suspend fun submitContentPagerFlow() {
        // collectLatest drops an unfinished submit when a newer PagingData arrives; without a flow
        // the adapter is emptied.
        viewModel.contentPagerFlow?.collectLatest(submitContentPagerCollector())
            ?: contentAdapter.submitData(lifecycle, PagingData.empty())
    }

    /**
     * Applies brightness and the night-mode switch's label and icon; runs at setup and when the
     * night mode or brightness preference changes.
     */
    fun refreshNightMode() {
        window.run {
            attributes.run {
                // System brightness scaled by the reader level, dimmed further in night mode.
                screenBrightness = Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    1
                ) / 255f / 100 * ComicSPUtil.getReaderBrightnessLevel() * if (ComicSPUtil.getNightMode()) { 0.6f } else { 1f }
                // Assigning the attributes back is what makes the window apply the new brightness.
                window.attributes = this
            }
        }
        binding.layoutComicReadMenu.tvNightNodeSwitch.run {
            // The switch names the mode it would switch to, with the matching icon on top.
            this.text = if (ComicSPUtil.getNightMode()) { "日间" } else { "夜间" }
            this.setCompoundDrawablesWithIntrinsicBounds(
                0,
                if (ComicSPUtil.getNightMode()) { R.mipmap.ic_comic_read_mode_light } else { R.mipmap.ic_comic_read_mode_night },
                0,
                0
            )
        }
    }

    /**
     * Each panel state hides every popup first, so opening one panel closes any other, then plays
     * that panel's motion transition over 150 ms.
     */
    private fun refreshUI() {
        when (uiStatus) {
            UIStatus.None -> {
                binding.hideAllPopupView()
            }
            UIStatus.Menu -> {
                // The menu contains a progress seek bar, so it is synced to the visible page
                // before showing.
                refreshProgressSeek()
                binding.run {
                    hideAllPopupView()
                    layoutMotion.setTransition(R.id.transition_menu)
                    layoutMotion.setTransitionDuration(150)
                    layoutMotion.transitionToEnd()
                }
            }
            UIStatus.ChapterList -> {
                binding.run {
                    hideAllPopupView()
                    // Scrolls the drawer list to the current chapter and unlocks the drawer before
                    // opening it from the end side.
                    chapterLayoutManager.scrollToPositionWithOffset(chapterAdapter.selectedItem, 0)
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    drawerLayout.openDrawer(GravityCompat.END)
                }
            }
            UIStatus.ReadSetting -> {
                binding.run {
                    hideAllPopupView()
                    layoutMotion.setTransition(R.id.transition_read_setting)
                    layoutMotion.setTransitionDuration(150)
                    layoutMotion.transitionToEnd()
                }
            }
            UIStatus.ReadProgress -> {
                refreshProgressSeek()
                binding.run {
                    hideAllPopupView()
                    layoutMotion.setTransition(R.id.transition_read_progress)
                    layoutMotion.setTransitionDuration(150)
                    layoutMotion.transitionToEnd()
                }
            }
            UIStatus.DanmuSetting -> {
                // Reloads the danmaku values and listeners each time this panel opens.
                initDanmuSetting()
                binding.run {
                    hideAllPopupView()
                    layoutMotion.setTransition(R.id.transition_danmu_setting)
                    layoutMotion.setTransitionDuration(150)
                    layoutMotion.transitionToEnd()
                }
            }
        }
    }

    internal fun setUIStatus(status: UIStatus) {
        // Setting the current state again is ignored, so a repeated tap does not replay the
        // transition.
        if (status == uiStatus) {
            return
        }
        uiStatus = status
        refreshUI()
    }

    override fun onSendDanmuSuccess(text: String) {
        // Shows the sent text in the local danmaku view.
        danmuManager.sendDanmuText(text)
    }

    /**
     * This reader applies its own night mode through refreshNightMode.
     */
    override fun detectGlobalNightMode() = false

    override fun initView() {}

    private fun saveReadHistory() {
        // The first visible position can be -1 or no longer held by the adapter, so a failed peek
        // just skips saving.
        runCatching {
            contentAdapter.peek(readerLayoutManager.findFirstVisibleItemPosition())
        }.getOrNull()?.let {
            // Records book, chapter, page key, content id and index within the chapter, the local
            // source id and the current time in milliseconds.
            viewModel.saveReadHistory(
                ComicReadHistory(
                    it.bookId,
                    it.chapterId,
                    it.pageKey,
                    it.contentId,
                    it.contentIndex,
                    ComicConstant.SOURCE_ID_LOCAL,
                    Date().time
                )
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the last-read marker that setup set with setLastRead.
        viewModel.clearLastRead()
    }

    override fun onResume() {
        super.onResume()
        // Starts timing reading for the daily task; onPause stores it.
        DailyTasksManager.startRecord()
    }

    override fun onPause() {
        super.onPause()
        // Saves the position each time the reader leaves the foreground, not only on exit.
        saveReadHistory()
        DailyTasksManager.saveReading30MinuteTask(LocalDateTime.now())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setup; the danmaku manager and the saved page snapshot
        // are released too.
        ComicSPUtil.spInstance.unregisterOnSharedPreferenceChangeListener(comicConfigListener)
        danmuManager.release()
        viewModel.releaseTempSnapContentList()
    }

    override fun onStart() {
        super.onStart()
        // Turns off AndroidAutoSize screen adaptation for this activity.
        AutoSizeConfig.getInstance().stop(this)
    }

    // Listener and task factories used by the setup above; each hands out the one-class piece
    // kept beside this activity.
    private fun chapterSortClick() = ChapterOrderToggle(this, binding.tvChapterSortSwitch)
    private fun readerScrollListener() = ComicReadScrollListener(this, binding.rvReader)
    // Only called inside the null-checked run block on layoutComicReadProgress.
    private fun progressNextClick() = NextChapterClick(this, binding.layoutComicReadProgress!!)
    private fun progressPrevClick() = PrevChapterClick(this, binding.layoutComicReadProgress!!)
    /**
     * The remaining factories each wrap one listener or task class with the state it needs; some
     * return objects that need no state.
     */
    private fun progressSeekListener() = ProgressSeekListener(this)
    private fun overlayCenterClick() = ToggleUiStatusClick(this)
    private fun overlayTouchTrigger(binding: ActivityComicReadActivityBinding) = DispatchTouchListener(binding)
    private fun menuChapterListClick() = ChapterListClick(this)
    private fun menuReadSettingClick() = ReadSettingClick(this)
    private fun menuReadProgressClick() = ReadProgressClick(this)
    private fun menuNightSwitchClick() = NightModeClick
    private fun menuProgressNextClick() = NextChapterJump(this)
    private fun menuProgressPrevClick() = PrevChapterJump(this)
    private fun menuSendDanmuClick() = DanmuClick(this)
    private fun menuSeekListener() = ChapterProgressSeekListener(this)
    private fun settingOpenDanmuClick() = DanmuSettingClick(this)
    private fun readModeNormalClick() = ReadModeNormalSetter
    private fun readModeJapanClick() = ReadModeJapanSetter
    private fun readModeScrollClick() = ReadModeScrollSetter
    private fun orientationVerticalClick() = OrientationVerticalSetter
    private fun orientationHorizontalClick() = OrientationHorizontalSetter
    private fun brightnessSeekListener() = BrightnessSeekListener()
    private fun toolbarBackClick() = BackButtonClickListener(this)
    private fun toolbarRefreshClick() = RefreshClickListener(this)
    private fun toolbarReportClick(bookInfo: ComicBookInfoEntity) = ReadErrorClickListener(this, bookInfo)
    private fun addBookshelfClick(layout: RelativeLayout) = AddShelfClickListener(layout, this)
    private fun toolbarShareClick(bookInfo: ComicBookInfoEntity) = ShowShareDialogAction(this, bookInfo)
    private fun gotoIntroduceClick(bookInfo: ComicBookInfoEntity) = OpenBookIntroduceAction(this, bookInfo)
    private fun switchChapterListClick() = ShowChapterListTabAction(binding, this)
    private fun switchMarkListClick(binding: ActivityComicReadActivityBinding) = ShowBookMarkTabAction(binding, this)
    private fun addBookmarkClick() = ContentBookMarkClick(this, binding)
    private fun drawerListener() = ChapterDrawerListener(this)
    private fun danmuSwitchClick() = DanmuToggle
    private fun danmuAlphaSeekListener() = DanmuTransparencyListener()
    private fun danmuTextSizeSeekListener() = DanmuFontSizeListener()
    private fun danmuTextLinesSeekListener() = DanmuMaxLinesListener()
    private fun danmuSpeedSeekListener() = DanmuSpeedListener()
    /**
     * The layout manager itself comes from ReaderLayoutManagerFactory; refreshReadMode then sets
     * its orientation and direction.
     */
    private fun createReaderLayoutManager() = ReaderLayoutManagerFactory(this).invoke()
    private fun loadStateListener(history: ComicHistoryToUI?) = LoadStateListener(this, history)
    /**
     * Both tasks run on Dispatchers.IO from the launches in setup.
     */
    private suspend fun historyLoadTask(history: ComicHistoryToUI?) = refreshChapterList(this, history)
    private suspend fun initialLoadTask() = BookMarkListLoader(this).load()
    private suspend fun jumpToChapterTask() = jumpToChapterCoroutine(this)

    /**
     * Plain vertical list; its reverseLayout flag decides the drawer's chapter order.
     */
    private fun createChapterLayoutManager() = LinearLayoutManager(this)

    /**
     * Each PagingData from the flow replaces the adapter's content; submitData suspends until the
     * next one arrives.
     */
    private fun submitContentPagerCollector(): suspend (PagingData<ComicContent>) -> Unit = {
        contentAdapter.submitData(it)
    }

    /**
     * Each stored reader setting is applied as soon as it changes, whichever panel changed it.
     */
    private fun createComicConfigListener() =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                // Night mode and brightness both feed the window brightness formula.
                ComicSPUtil.sp_config_night_mode_setting,
                ComicSPUtil.sp_config_reader_brightness_level -> refreshNightMode()
                ComicSPUtil.sp_config_danmu_enable -> refreshDanmuEnable()
                // Any danmaku style change refreshes the panel and reinitialises the danmaku
                // manager so new danmaku use the stored values.
                ComicSPUtil.sp_config_danmu_transparency_level,
                ComicSPUtil.sp_config_danmu_font_size_level,
                ComicSPUtil.sp_config_danmu_max_lines,
                ComicSPUtil.sp_config_danmu_speed -> {
                    refreshDanmuSetting()
                    danmuManager.initial()
                }
                ComicSPUtil.sp_config_read_mode_setting -> refreshReadMode()
                // May request a new orientation, which recreates the activity.
                ComicSPUtil.sp_config_orientation_type_setting -> refreshOrientationType()
            }
        }

    /**
     * The option button shows or hides the toolbar's drop-down menu.
     */
    private fun toolbarOptionClickListener(toolBar: ViewComicReadToolBarBinding) = View.OnClickListener {
        if (toolBar.layoutOptionMenu.isVisible) {
            toolBar.layoutOptionMenu.gone()
        } else {
            toolBar.layoutOptionMenu.visible()
        }
    }

    private fun chapterGoNowListener() = View.OnClickListener {
        // Scrolls the drawer back to the chapter being read.
        chapterLayoutManager.scrollToPositionWithOffset(chapterAdapter.selectedItem, 0)
    }

    private fun chapterGoBottomListener(button: View) = View.OnClickListener {
        // Scrolls to the last row, which is the last chapter when the list is not reversed.
        chapterLayoutManager.scrollToPositionWithOffset(chapterAdapter.itemCount - 1, 0)
    }

    /**
     * Chapter rows show the name, the current chapter highlighted; a tap closes the drawer and
     * reads that chapter.
     */
    private fun createChapterConvert(): (ChapterAdapter.Holder, Int, ComicBookChapterEntity) -> Unit =
        { holder, position, chapter ->
            holder.binding.tvItem.run {
                text = chapter.name
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (position == chapterAdapter.selectedItem) R.color.md_light_blue_3991F2 else R.color.color_333333
                    )
                )
            }
            holder.binding.layoutMain.clickWithTrigger {
                // Hides the panels before jumping, so the jump starts with nothing covering the
                // reader.
                setUIStatus(UIStatus.None)
                jumpToChapter(chapter.id)
            }
        }

    /**
     * Bookmark rows show the title; a tap closes the drawer and reads the marked chapter, and
     * loadStateListener then scrolls to the marked page.
     */
    private fun createBookMarkConvert(): (ComicBookMarkAdapter.Holder, Int, ComicBookMark) -> Unit =
        { holder, _, mark ->
            holder.binding.tvItem.run {
                text = mark.title
                setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
            holder.binding.layoutMain.clickWithTrigger {
                setUIStatus(UIStatus.None)
                // Stored before the jump so it is pending when the new chapter's pages load.
                gotoBookMarkContentId = mark.contentId
                jumpToChapter(mark.chapterId)
            }
        }
}
