/*
 * Shows the cache manager screen, holding a novel list and a comic list as two fragments in one
 * container. A two-way switch picks which fragment is visible. The title bar's "清空" text posts a
 * clear event on LiveEventBus, with a key chosen by the current switch side. Both fragments are
 * added once and then only shown or hidden, and fragments restored under the "novel" and "comic"
 * tags are reused.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.ActivityBookCacheManagerBinding
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.ui.fragments.cache.ComicCacheFragment
import io.legado.app.xnovel.work.ui.fragments.cache.NovelCacheFragment
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch
import io.legado.app.xnovel.work.utils.CompatUtil

@Route(path = RouterPath.Activity_BookCacheManagerActivity)
class BookCacheManagerActivity : CoreBaseActivity<ActivityBookCacheManagerBinding>() {
    override val binding by viewBindingActivity<ActivityBookCacheManagerBinding>()
    /**
     * Both fragments stay alive for the whole activity. Switching only shows or hides them, so
     * each keeps its state.
     */
    // After a re-creation the fragment manager has restored both lists; they are used again.
    private val novelCacheFragment by lazy { supportFragmentManager.findFragmentByTag("novel") as? NovelCacheFragment ?: NovelCacheFragment() }
    /**
     * Same lookup as the novel list, under the "comic" tag.
     */
    private val comicCacheFragment by lazy { supportFragmentManager.findFragmentByTag("comic") as? ComicCacheFragment ?: ComicCacheFragment() }

    override fun initView() {
        setStatuesBarTextColorWhite()

        binding.titleBarView.titleView.text = "缓存管理"
        binding.titleBarView.setStyle1()
        binding.titleBarView.rightMenu.gone()
        binding.titleBarView.rightMenuText.visible()
        binding.titleBarView.rightMenuText.text = "清空"
        binding.titleBarView.rightMenuText.setTextColor(CompatUtil.getColor(R.color.white))
        binding.titleBarView.rightMenuText.setOnClickListener {
            // LEFT posts the novel clear key. Every other selection posts the comic key.
            when(binding.switchBookType.currentSelected){
                DichotomySwitch.Selected.LEFT -> LiveEventBus.get<Int>("NOVEL_BOOK_CACHE_CLEAR").post(0)
                else -> LiveEventBus.get<Int>("COMIC_BOOK_CACHE_CLEAR").post(0)
            }
        }
        // Both fragments are added together, so checking only the novel one is enough. After
        // re-creation it is already added and the transaction is skipped.
        if (!novelCacheFragment.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.fcv_book_cache_manager,novelCacheFragment, "novel")
            .add(R.id.fcv_book_cache_manager,comicCacheFragment, "comic")
            .commitAllowingStateLoss()

        // The listener is attached only after this call, so the initial side is applied explicitly
        // at the end of initView.
        binding.switchBookType.setSelected(App.appBookType)
        binding.switchBookType.setDichotomySwitchListener(object : DichotomySwitch.DichotomySwitchListener {
            override fun dichotomySwitchListener(selected: DichotomySwitch.Selected) {
                switchFragment(selected)
            }
        })
        switchFragment(binding.switchBookType.currentSelected)
    }

    private fun switchFragment(selected: DichotomySwitch.Selected){
        when(selected){
            DichotomySwitch.Selected.LEFT -> {
                // Show and hide run in one transaction, so exactly one list is visible after each
                // switch.
                supportFragmentManager.beginTransaction().show(novelCacheFragment).hide(comicCacheFragment).commitAllowingStateLoss()
            }
            else -> {
                supportFragmentManager.beginTransaction().show(comicCacheFragment).hide(novelCacheFragment).commitAllowingStateLoss()
            }
        }
    }

}
