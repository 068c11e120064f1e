/*
 * Hosts the app's six main tabs: a ViewPager whose pages are kept in sync with a bottom tab
 * layout. Both are fed from one ordered list of tab entries and fragment instances. Startup work
 * is spread over onCreate and initView: rule loading on an IO coroutine, an update check, a
 * one-time launch report, a one-time cache wipe, and a "last read" banner for a novel or a comic.
 * A preference listener is registered in onCreate and removed in onDestroy, and it recreates the
 * activity when the peeling setting changes. Back presses go to the tab fragments first, then to a
 * press-twice-to-exit check.
 */
package io.legado.app.xnovel.work

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.databinding.NvActivityMainBinding
import io.legado.app.ui.book.read.pure.PureUiUtil
import io.legado.app.utils.observeEvent
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreAppOwner
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.CoreInitUtil
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ConfigVersionModel
import io.legado.app.xnovel.work.bean.LastReadBean
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.manager.OutSourceRuleManager
import io.legado.app.xnovel.work.manager.UserGuideManager
import io.legado.app.xnovel.work.ui.dialogs.NewVersionDialogFragment
import io.legado.app.xnovel.work.ui.fragments.NavTabFlFragment
import io.legado.app.xnovel.work.ui.fragments.NavTabFnFragment
import io.legado.app.xnovel.work.ui.fragments.NavTabScFragment
import io.legado.app.xnovel.work.ui.fragments.NavTabSjFragment
import io.legado.app.xnovel.work.ui.fragments.NavTabWdFragment
import io.legado.app.xnovel.work.ui.kts.SimpleTabEntity
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.MySPUtils
import io.legado.app.xnovel.work.utils.SPUtil
import io.legado.app.xnovel.work.utils.getCompleteComicIcon
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

@Route(path = RouterPath.Activity_NovelMainActivity)
class NovelMainActivity :
    CoreBaseActivity<NvActivityMainBinding>() {

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always count as more than 2000 ms later.
     */
    private var firstTime:Long = 0


    /**
     * List order is both tab index and pager position. Index 0 must stay NavTabSjFragment because
     * onBackPressed casts it, and setPageStatus relies on positions 0, 1 and 3. The fragment
     * instances are built once and the pager adapter returns these same objects.
     */
    private val navTabList = mutableListOf<Pair<SimpleTabEntity, CoreBaseFragment<*>>>(
        SimpleTabEntity("书架", R.mipmap.nv_navtab_sj_pressed, R.mipmap.nv_navtab_sj_unpress) to NavTabSjFragment(),
        SimpleTabEntity("书城", R.mipmap.nv_navtab_sc_pressed, R.mipmap.nv_navtab_sc_unpress) to NavTabScFragment(),
        SimpleTabEntity("福利", R.mipmap.nv_navtab_fl_pressed, R.mipmap.nv_navtab_fl_unpress) to NavTabFlFragment(),
        SimpleTabEntity("分类", R.mipmap.nv_navtab_fn_pressed, R.mipmap.nv_navtab_fn_unpress) to NavTabFnFragment(),
        SimpleTabEntity("圈子", R.mipmap.nv_navtab_qz_pressed, R.mipmap.nv_navtab_qz_unpress) to io.legado.app.xnovel.work.ui.fragments.circle.NavTabQzFragment(),
        SimpleTabEntity("我的", R.mipmap.nv_navtab_wd_pressed, R.mipmap.nv_navtab_wd_unpress) to NavTabWdFragment()
    )

    override val binding by viewBindingActivity(NvActivityMainBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreInitUtil.initUM()
        // Runs off the main thread in lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO){
            OutSourceRuleManager.initSourcesRules()
        }
        openLastReadBook()
        // The listener is held in a field, so SharedPreferences (which keeps listeners only
        // weakly) does not lose it; onDestroy unregisters the same lazy instance.
        MySPUtils.getInstance().getSP().registerOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }

    override fun onBackPressed() {
        // Each tab fragment is asked in list order; the first one that returns true consumes the
        // press and nothing further runs.
        for(tab_frg in navTabList){
            tab_frg.second.interceptBackPressed().let {
                if(it) return
            }
        }
        //判断是否要拦截
        if(navTabList.isNotEmpty()){
            (navTabList[0].second as NavTabSjFragment).onBackPressed().let {
                // The cast above throws ClassCastException if something other than
                // NavTabSjFragment is placed at index 0.
                if(it) return
            }
        }
        // Two-press exit, for example: press at t=10000 with firstTime=0 shows the toast and
        // stores 10000; a press at 11500 (1500 ms) exits; a press at 12500 instead would show the
        // toast again.
        if((System.currentTimeMillis() - firstTime) > 2000){
            CompatUtil.showToast("再按一次退出程序")
            firstTime = System.currentTimeMillis()
        }else{
            super.onBackPressed()
        }
    }

    private fun checkUpdate(){
        // The dialog is shown only when the returned config carries a non-empty download_url.
        OkApi.config_version(owner){
            if(it.download_url.isNotEmpty()){
                showUpdateDialog(it)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun showUpdateDialog(bean: ConfigVersionModel){
        val dialog = NewVersionDialogFragment.newInstance(bean)
        dialog.show(supportFragmentManager, "NewVersionDialogFragment")
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        // These one-shot checks run before the pager is set up; the launch report and cache wipe
        // guard themselves with preference flags.
        checkUpdate()
        reportFirstLaunch()
        clearV20Cache()
        // A limit equal to the tab count keeps every page alive once created. The adapter's
        // resume-only-current behaviour still leaves only the visible page resumed.
        binding.viewpager.offscreenPageLimit = navTabList.size
        binding.viewpager.adapter = TabPagerAdapter(supportFragmentManager)
        // Tab data is mapped from the same list as the adapter, so tab N and page N always match.
        binding.tablayout.setTabData(ArrayList(navTabList.map { it.first }))
        // Tints the initially selected tab icon with the theme colour just before the first draw;
        // any error from the tab layout is swallowed by runCatching.
        binding.tablayout.doOnPreDraw {
            runCatching {
                binding.tablayout
                    .getIconView(binding.tablayout.currentTab)?.imageTintList = ColorStateList.valueOf(this.getPeelingPrimaryColor())
            }
        }
        binding.tablayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Jumps without animation; the pager then fires onPageSelected, which applies the
                // status-bar and icon styling.
                binding.viewpager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                // Every page change, whether from a swipe, a tab tap or an event, comes through
                // here, so the tab highlight and status bar follow the pager.
                binding.tablayout.currentTab = position
                setPageStatus(position)
            }
        })
    }

    override fun initLiveBusEvent() {
        super.initLiveBusEvent()
        // The event payload is used directly as the target page index.
        observeEvent<Int>("MAIN_TAB_SWITCH") {
            binding.viewpager.setCurrentItem(it)
        }
        observeEvent<Int>("SETTING_PIANHAO_SEX_SWITCH") {
            // The payload is ignored; a gender-preference change always jumps to position 1 (书城).
            binding.viewpager.setCurrentItem(1)
        }
    }

    override fun onDestroy() {
        // Unregistered before super so no preference change reaches a destroyed activity.
        MySPUtils.getInstance().getSP().unregisterOnSharedPreferenceChangeListener(sharedPreferenceListener)
        super.onDestroy()
    }

    val sharedPreferenceListener: SharedPreferences.OnSharedPreferenceChangeListener by lazy {
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == "sp_config_peeling_setting") {
                recreate()
            }
        }
    }

    /**
     * Serves the prebuilt fragments from navTabList rather than creating new ones per position.
     */
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

        override fun getItem(position: Int): Fragment {
            return navTabList[position].second
        }

        override fun getCount(): Int {
            return navTabList.size
        }

    }


    /**
     * 汇报第一次启动
     */
    private fun reportFirstLaunch() {
        // The flag is cleared before the request is sent, so a failed report is not retried on
        // later launches.
        if (SPUtil.get_first_launch()) {
            SPUtil.set_first_launch()
            OkApi.report_first_launch("", CoreAppOwner()) { }
        }
    }

    /**
     * 清除V2.0缓存
     */
    private fun clearV20Cache() {
        // Runs once per install under its own flag; the book cache directory is deleted
        // recursively and any failure is ignored so startup continues.
        if (SPUtil.get_first_V20_launch()) {
            SPUtil.set_first_V20_launch()
            val bookCacheFile = NovelDownloadManager.getBookCacheFile()
            try {
                if (bookCacheFile.exists()) {
                    FileUtils.deleteDirectory(File(bookCacheFile.toString()))
                }
            } catch (e: Exception) {

            }
        }
    }

    // 打开最后阅读的书
    private fun openLastReadBook() {
        // A novel held by PureUiUtil takes priority; the saved comic record is used only when
        // there is no such novel.
        val nowReadBook = PureUiUtil.getNowReadBook()
        val last_read_book = SPUtil.get_last_read_book()
        if (nowReadBook != null) {
            // chapter_index is zero-based, so index 4 is shown as 第5章.
            val lastReadPositon = "上次读到第${nowReadBook.chapter_index + 1}章"
            val lastReadChapterName = "上次读到 ${nowReadBook.chapter_name}"
            val lastreadIcon = nowReadBook.book.icon
            val lastreadBookName = nowReadBook.book.name
            binding.layoutLastRead.run {
                root.visibility = View.VISIBLE
                GlideImageLoader.load(lastreadIcon, ivLastreadIcon)
                tvLastreadBookname.text  = lastreadBookName
                // Falls back to the chapter number when the chapter name is null or empty.
                if (nowReadBook.chapter_name == "" || nowReadBook.chapter_name == null) {
                    tvLastreadChapterIndex.text = lastReadPositon
                } else {
                    tvLastreadChapterIndex.text = lastReadChapterName
                }
                tvLastreadGoto.setOnClickListener {
                    GotoUtil.startPureReadBookActivity(nowReadBook.book, nowReadBook.chapter_id, nowReadBook.chapter_list_position)
                    root.visibility = View.GONE
                }
                ivLastreadClose.setOnClickListener {
                    // Dismissing clears the stored novel as well as hiding the banner.
                    PureUiUtil.clearNowReadBook()
                    root.visibility = View.GONE
                }
            }
        } else if (last_read_book != "") {
            // bookId values of 0 or below mean there is nothing to restore, so the banner stays
            // hidden.
            val bookId = Gson().fromJson(last_read_book, LastReadBean::class.java).bookId
            if (bookId <= 0) {
                return
            }
            lifecycleScope.launch(Dispatchers.IO) {
                // Database reads happen on IO. A missing comic, history entry or chapter ends the
                // coroutine silently and leaves the banner hidden.
                val comic = appDb.comicBookInfoDao.getComicBookById(bookId)
                val history = appDb.comicReadHistoryDao.getById(bookId)
                if (comic == null) return@launch
                val lastreadIcon = comic.icon.getCompleteComicIcon()
                val lastreadBookName = comic.bookName
                if (history == null) return@launch
                val chapter = appDb.comicBookChapterDao.getChapterByID(bookId, history.chapterId) ?: return@launch
                val lastReadChapterName = "上次读到 ${chapter.name}"
                // View updates are switched back to the main thread.
                withContext(Dispatchers.Main) {
                    binding.layoutLastRead.run {
                        root.visibility = View.VISIBLE
                        GlideImageLoader.load(lastreadIcon, ivLastreadIcon, true)
                        tvLastreadBookname.text  = lastreadBookName
                        tvLastreadChapterIndex.text = lastReadChapterName
                        tvLastreadGoto.setOnClickListener {
                            GotoUtil.startComicReadBookActivity(bookId)
                            root.visibility = View.GONE
                        }
                        ivLastreadClose.setOnClickListener {
                            // Dismissing wipes the saved record, so this comic branch is skipped
                            // on later launches.
                            SPUtil.set_last_read_book("")
                            root.visibility = View.GONE
                        }
                    }
                }
            }

        }
    }
    // 获取当前tab坐标
    fun getCurrentTabPosition() = binding.viewpager.currentItem


    /**
     * Positions 0, 1 and 3 get white status-bar text and all others black. Selecting position 1
     * also posts the SHOW_SC_USER_GUIDE event when UserGuideManager.hasShowScGuide() is true.
     */
    private fun setPageStatus(position: Int) {
        when (position) {
            0, 1, 3 -> {
                setStatuesBarTextColorWhite()
            }
            else -> {
                setStatuesBarTextColorBlack()
            }
        }
        if (position == 1) {

            if(UserGuideManager.hasShowScGuide()) {
                LiveEventBus.get<Boolean>("SHOW_SC_USER_GUIDE").post(true)
            }
        }
        setNavIconTintColor(position)
    }

    private fun setNavIconTintColor(position: Int) {
        // Removes the tint from every other icon and then tints the selected one; any error from
        // the tab layout is swallowed.
        runCatching {
            for(itemPos in 0 until binding.viewpager.childCount){
                if(itemPos != position) binding.tablayout.getIconView(itemPos)?.imageTintList = null
            }
            binding.tablayout.getIconView(position)?.imageTintList = ColorStateList.valueOf(this.getPeelingPrimaryColor())
        }
    }
}
