/*
 * Hosts a novel shelf and a comic shelf as child fragments stacked in one container, showing one
 * and hiding the other as the two-way switch changes. Toolbar taps open filter, search and menu
 * dialogs, whose results come back through the implemented CallBack interfaces and are routed to
 * the child that matches App.appBookType. Edit mode is the shared screen state: the complete
 * button is shown while search and menu are hidden, and back, a tab switch or the complete button
 * restore the normal toolbar. A sign-in status fetched from OkApi is cached in qianDaoStatus and
 * drives the sign-in button, and user changes reported by UserCenterManager reload both shelves.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.NvFragmentNavtabSjBinding
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ComicBook
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.bean.SjFilterMode
import io.legado.app.xnovel.work.manager.SjComicDataManager
import io.legado.app.xnovel.work.manager.SjNovelDataManager
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.BookSearchActivity
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.ui.dialogs.sj.SjCloudDialog
import io.legado.app.xnovel.work.ui.dialogs.sj.SjFilterDialog
import io.legado.app.xnovel.work.ui.dialogs.sj.SjMenuDialog
import io.legado.app.xnovel.work.ui.dialogs.sj.SjMenuEvent
import io.legado.app.xnovel.work.ui.fragments.sj.SjComicFragment
import io.legado.app.xnovel.work.ui.fragments.sj.SjNovelFragment
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch
import io.legado.app.xnovel.work.utils.CompatUtil
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavTabSjFragment: CoreBaseFragment<NvFragmentNavtabSjBinding>(),
    UserCenterManager.IUserChangeListener, SjFilterDialog.CallBack, SjMenuDialog.CallBack,
    SjCloudDialog.CallBack, SjNovelFragment.CallBack, SjComicFragment.CallBack {

    /**
     * Assigned only in initView; onChange, switchFragment and setSjNormalState read these, so they
     * must not run before initView or lateinit access throws.
     */
    private lateinit var sjNovelFragment: SjNovelFragment
    private lateinit var sjComicFragment: SjComicFragment

    /**
     * Stays -1 until the first sign info reply arrives; only 1 counts as signed in, so any other
     * value, including -1, lets a tap open the gold page.
     */
    private var qianDaoStatus = -1

    override fun initBinding(): NvFragmentNavtabSjBinding {
        return NvFragmentNavtabSjBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy so the manager's listener list stops holding and
        // calling this fragment once it is destroyed.
        UserCenterManager.listeners.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserCenterManager.listeners.remove(this)
    }

    /**
     * Returns true after closing the open source drawer so the caller can treat the back press as
     * consumed, and false when the drawer is already closed.
     */
    fun onBackPressed(): Boolean {
        return if(binding?.dlSj?.isDrawerOpen(Gravity.START) == true) {
            binding?.dlSj?.closeDrawer(Gravity.START)
            true
        } else {
            false
        }
    }

    override fun interceptBackPressed(): Boolean {
        binding?.apply {
            // In edit mode the back press only leaves edit mode and is consumed; otherwise the
            // base class decides.
            if(tvSjComplete.isVisible) {
                setSjNormalState()
                return true
            }
        }
        return super.interceptBackPressed()
    }

    override fun initView() {
        initEventObserver()
        setOnClickListener()
        setQiandaoStatus()

        // After recreation the child manager already holds both shelves under their class-name
        // tags, so they are reused instead of created again.
        sjNovelFragment = childFragmentManager.findFragmentByTag(SjNovelFragment::class.simpleName) as? SjNovelFragment ?: SjNovelFragment()
        sjComicFragment = childFragmentManager.findFragmentByTag(SjComicFragment::class.simpleName) as? SjComicFragment ?: SjComicFragment()

        // Both children are added in one transaction, so checking only the novel fragment tells
        // whether the comic one is also present.
        if(!sjNovelFragment.isAdded) {
            childFragmentManager.beginTransaction().add(R.id.fl_sj, sjNovelFragment, SjNovelFragment::class.simpleName)
                .add(R.id.fl_sj, sjComicFragment, SjComicFragment::class.simpleName).commitAllowingStateLoss()
        }
        binding?.apply {
            // Locked closed so the drawer cannot be swiped open; onSjNovelSourceSelect and
            // onSjComicSourceSelect unlock it.
            dlSj.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            dsSj.setDichotomySwitchListener(object : DichotomySwitch.DichotomySwitchListener {
                override fun dichotomySwitchListener(selected: DichotomySwitch.Selected) {
                    switchFragment(selected)
                }
            })
            dsSj.setSelected(App.appBookType)
            // Sets the starting visibility explicitly so exactly one child is shown, matching
            // App.appBookType.
            switchFragment(dsSj.getSelected())
        }
    }

    private fun initEventObserver() {
        observeEvent<App.AppBookType>("CHANGE_APP_BOOK_TYPE") {
            // Only moves the switch to the current App.appBookType; the event payload is ignored.
            binding?.dsSj?.setSelected(App.appBookType)
        }
        observeEvent<Boolean>("SIGN_SUCCESS_REFRESH_SJ_HEADER") {
            // Both sign events re-request the status from the server rather than trusting a
            // payload.
            setQiandaoStatus()
        }
        observeEvent<Boolean>("SIGN_SUCCESS_REFRESH_SJ_TAB") {
            setQiandaoStatus()
        }
    }

    private fun setOnClickListener() {
        binding?.apply {
            ivSjFilter.clickWithTrigger {
                showSjFilterDialog()
            }
            ivSjSearch.clickWithTrigger {
                // The search page follows App.appBookType itself (novel or comic).
                ActivityUtils.startActivity(BookSearchActivity::class.java)
            }
            ivSjMenu.clickWithTrigger {
                showSjMenuDialog()
            }
            tvSjComplete.clickWithTrigger {
                setSjNormalState()
            }
            tvQiandao.clickWithTrigger {
                // A signed-in user gets no action here, matching the button being made unclickable
                // in setQiandaoStatus.
                if(qianDaoStatus != 1) {
                    ARouterUtil.startActivity("/activity/wd/GoldActivity")
                }
            }
        }
    }

    private fun setQiandaoStatus() {
        // The callback arrives asynchronously and updates both the cached status and the views.
        // For example, sign_status 1 with continue_day 5 shows a gray, unclickable button and the
        // tip "您已经连续签到5天".
        OkApi.task_signInfo(owner) {
            qianDaoStatus = it.sign_status
            binding?.apply {
                if (qianDaoStatus == 1) {
                    tvQiandao.setBackgroundResource(R.drawable.nv_button_bg_gray)
                    tvQiandao.isClickable = false
                    tvQiandao.text = "已签到"
                    tvQiandao.setTextColor(CompatUtil.getColor(R.color.color_9DA3AC))
                    tvQiandaoTips.text = "您已经连续签到${it.continue_day}天"
                } else {
                    tvQiandao.setBackgroundResource(R.drawable.nv_button_bg)
                    tvQiandao.isClickable = true
                    tvQiandao.text = "签到"
                    tvQiandao.setTextColor(CompatUtil.getColor(R.color.white))
                    // Not signed in: the button becomes clickable again and the prompt is drawn
                    // with FakeBoldSpan.
                    FakeBoldSpan.setText(binding?.tvQiandaoTips, "您还没签到，赶快签到吧")
                }
            }
        }
    }

    private fun switchFragment(selected: DichotomySwitch.Selected) {
        // LEFT is the novel shelf; any other selection shows the comic shelf.
        if(selected == DichotomySwitch.Selected.LEFT) {
            childFragmentManager.beginTransaction()
                .show(sjNovelFragment).hide(sjComicFragment).commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction()
                .show(sjComicFragment).hide(sjNovelFragment).commitAllowingStateLoss()
        }
        binding?.apply {
            // Leaves edit mode on a switch so it doesn't carry over to the shelf that becomes
            // visible.
            if(tvSjComplete.isVisible) setSjNormalState()
        }
    }

    private fun showSjMenuDialog() {
        // The tag lookup stops repeated taps from stacking a second menu dialog.
        if(childFragmentManager.findFragmentByTag(SjMenuDialog::class.simpleName) == null) {
            val sjMenuDialog = SjMenuDialog()
            sjMenuDialog.show(childFragmentManager, SjMenuDialog::class.simpleName)
        }
    }

    private fun showSjFilterDialog() {
        // The dialog receives the filter mode of the active book type, keyed by the SjFilterMode
        // class name. The cast requires that mode to be Serializable, or it throws
        // ClassCastException.
        if(childFragmentManager.findFragmentByTag(SjFilterDialog::class.simpleName) == null) {
            val sjFilterDialog = SjFilterDialog()
            when(App.appBookType) {
                App.AppBookType.COMIC_BOOK -> {
                    sjFilterDialog.arguments = Bundle().apply {
                        putSerializable(SjFilterMode::class.simpleName, SjComicDataManager.sjFilterMode as Serializable)
                    }
                }
                else -> {
                    sjFilterDialog.arguments = Bundle().apply {
                        putSerializable(SjFilterMode::class.simpleName, SjNovelDataManager.sjFilterMode as Serializable)
                    }
                }
            }
            sjFilterDialog.show(childFragmentManager, SjFilterDialog::class.simpleName)
        }
    }

    /**
     * Resets the toolbar and ends editing in both children, not only the visible one.
     */
    private fun setSjNormalState() {
        binding?.apply {
            tvSjComplete.gone()
            ivSjSearch.visible()
            ivSjMenu.visible()

            sjNovelFragment.onSjEditComplete()
            sjComicFragment.onSjEditComplete()
        }
    }

    // 用户信息变化监听
    override fun onChange(user: RespUser) {
        // Reloads both shelves whatever tab is showing, then refreshes the sign-in status for the
        // new user.
        sjNovelFragment.loadSjNovelData()
        sjComicFragment.loadSjComicData()

        setQiandaoStatus()
    }

    // 书架筛选
    override fun onSjFilterSelect(mode: SjFilterMode) {
        // Filter results go only to the child matching App.appBookType.
        if(App.appBookTypeIsNovel()) {
            sjNovelFragment.onSjFilterSelect(mode)
        } else {
            sjComicFragment.onSjFilterSelect(mode)
        }
    }

    /**
     * Called when a child ends editing itself. Unlike setSjNormalState, it only resets the toolbar
     * and doesn't call back into the children.
     */
    override fun onSjNovelEditComplete() {
        binding?.apply {
            tvSjComplete.gone()
            ivSjSearch.visible()
            ivSjMenu.visible()
        }
    }

    override fun onSjNovelSourceSelect(book: NovelBook) {
        binding?.apply {
            // Unlocks the drawer so it can be opened, then fills the source list with the book.
            // The drawer is passed along with the book.
            dlSj.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            dlSj.openDrawer(Gravity.START)
            layoutSourceSelect.initData(book, dlSj)
        }
    }

    /** 书架菜单事件回调 **/
    override fun onSjMenuEventClick(event: SjMenuEvent) {
        // EDIT changes the toolbar and then still reaches the child below. UPLOAD and DOWNLOAD are
        // handled entirely here and return early. Other events go straight to the child.
        when(event) {
            SjMenuEvent.EDIT -> {
                binding?.apply {
                    tvSjComplete.visible()
                    ivSjSearch.gone()
                    ivSjMenu.gone()
                }
            }
            SjMenuEvent.UPLOAD, SjMenuEvent.DOWNLOAD -> {
                // Cloud sync requires login. Without it, only a toast is shown.
                if(UserCenterManager.isLogin()) {
                    if (childFragmentManager.findFragmentByTag(SjCloudDialog::class.simpleName) == null) {
                        val sjCloudDialog = SjCloudDialog()
                        sjCloudDialog.arguments = Bundle().apply {
                            // The dialog keeps the event and returns it through onSjCloudConfirm,
                            // so one dialog serves both directions.
                            putSerializable(SjMenuEvent::class.simpleName, event)
                        }
                        sjCloudDialog.show(childFragmentManager, SjCloudDialog::class.simpleName)
                    }
                } else {
                    CompatUtil.showToast("请先登录")
                }
                return
            }
            else -> {}
        }

        if(App.appBookTypeIsNovel()) {
            sjNovelFragment.onSjMenuEventClick(event)
        } else {
            sjComicFragment.onSjMenuEventClick(event)
        }
    }

    // 云书架回调，resultType: 1 漫画，2 小说，3 全部
    override fun onSjCloudConfirm(sjMenuEvent: SjMenuEvent, resultType: Int) {
        // Any resultType other than 1, 2 or 3 is ignored.
        when(sjMenuEvent) {
            SjMenuEvent.UPLOAD -> {
                when(resultType) {
                    3 -> sjCloudUploadAll()
                    2 -> sjCloudNovelUpload()
                    1 -> sjCloudComicUpload()
                }
            }
            SjMenuEvent.DOWNLOAD -> {
                when(resultType) {
                    3 -> sjCloudDownloadAll()
                    2 -> sjCloudNovelDownload()
                    1 -> sjCloudComicDownload()
                }
            }
            else -> {}
        }
    }

    /**
     * Each cloud action follows the same steps. It shows a wait dialog on the main thread, then
     * runs the sync routine on the IO dispatcher in lifecycleScope, which cancels the work when
     * the fragment's lifecycle is destroyed. The dialog is passed to the routine.
     */
    private fun sjCloudUploadAll() {
        val waitDialog = WaitDialog()
        waitDialog.show(childFragmentManager, "WaitDialog")
        lifecycleScope.launch(Dispatchers.IO) {
            sjCloudUploadAllSync(waitDialog)
        }
    }

    /**
     * Same pattern for the novel-only upload.
     */
    private fun sjCloudNovelUpload() {
        val waitDialog = WaitDialog()
        waitDialog.show(childFragmentManager, "WaitDialog")
        lifecycleScope.launch(Dispatchers.IO) {
            sjCloudNovelUploadSync(waitDialog)
        }
    }

    /**
     * Same pattern for downloading both shelves.
     */
    private fun sjCloudDownloadAll() {
        val waitDialog = WaitDialog()
        waitDialog.show(childFragmentManager, "WaitDialog")
        lifecycleScope.launch(Dispatchers.IO) {
            sjCloudDownloadAllFlow(waitDialog)
        }
    }

    /**
     * Same pattern for the novel-only download.
     */
    private fun sjCloudNovelDownload() {
        val waitDialog = WaitDialog()
        waitDialog.show(childFragmentManager, "WaitDialog")
        lifecycleScope.launch(Dispatchers.IO) {
            sjCloudNovelDownloadSync(waitDialog)
        }
    }

    /**
     * Same pattern for the comic-only upload.
     */
    private fun sjCloudComicUpload() {
        val waitDialog = WaitDialog()
        waitDialog.show(childFragmentManager, "WaitDialog")
        lifecycleScope.launch(Dispatchers.IO) {
            sjCloudComicUploadFlow(waitDialog)
        }
    }

    /**
     * Same pattern for the comic-only download.
     */
    private fun sjCloudComicDownload() {
        val waitDialog = WaitDialog()
        waitDialog.show(childFragmentManager, "WaitDialog")
        lifecycleScope.launch(Dispatchers.IO) {
            sjCloudComicDownloadFlow(waitDialog)
        }
    }

    /**
     * Comic counterpart of onSjNovelEditComplete; it resets only the toolbar.
     */
    override fun onSjComicEditComplete() {
        binding?.apply {
            tvSjComplete.gone()
            ivSjSearch.visible()
            ivSjMenu.visible()
        }
    }

    /**
     * Unlocks and opens the drawer like the novel case, but doesn't pass the book to
     * layoutSourceSelect.
     */
    override fun onSjComicSourceSelect(book: ComicBook) {
        binding?.apply {
            dlSj.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            dlSj.openDrawer(Gravity.START)
        }
    }
}
