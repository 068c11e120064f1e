/*
 * Shows reading history for novels and comics as two fragments stacked in one container, with a
 * two-way switch choosing which is visible. On setup it removes any fragments already in the
 * container, adds both fresh ones, sets the switch from App.appBookType and shows the matching
 * fragment. The title bar's right-hand text opens a confirmation dialog. Its OK button clears
 * history only for the side currently selected, then refreshes that fragment's list.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.NovelHistoryListBinding
import io.legado.app.lib.dialogs.alert
import io.legado.app.utils.gone
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.dbtables.TBHistoryUtil
import io.legado.app.xnovel.work.ui.fragments.ComicHistoryListFragment
import io.legado.app.xnovel.work.ui.fragments.NovelBookHistoryListFragment
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 历史记录（小说 / 漫画）
 * */
@Route(path = RouterPath.Activity_HistoryListActivity)
class HistoryListActivity : CoreBaseActivity<NovelHistoryListBinding>() {
    /**
     * This fragment is the LEFT (novel) side of the switch. It is created once per activity
     * instance.
     */
    val novelBookHistoryListFragment = NovelBookHistoryListFragment()
    private val comicBookHistoryListFragment = ComicHistoryListFragment()
    override val binding: NovelHistoryListBinding by viewBindingActivity(NovelHistoryListBinding::inflate)

    override fun initView() {
        setStatuesBarTextColorWhite()
        bindingViews()
    }
    private fun bindingViews():Unit{
        binding.titleBarView.setStyle1()
        binding.titleBarView.rightMenu.gone()
        binding.titleBarView.rightMenuText.visible()
        binding.titleBarView.rightMenuText.text = "清空"
        binding.titleBarView.rightMenuText.setTextColor(CompatUtil.getColor(R.color.white))
        binding.titleBarView.rightMenuText.setOnClickListener {
            alert(title = "提示"){
                okButton {
                    clearHistory()
                    it.dismiss()
                }
            }.show()
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Removing fragments left in the container, for example ones restored by the fragment
        // manager, keeps them from stacking under the new pair added next.
        supportFragmentManager.fragments.filter { it.id == R.id.history_list_container_view }.forEach { transaction.remove(it) }
        // Both fragments stay attached, and show/hide toggles them rather than replace. Each
        // therefore keeps its state across switches.
        transaction.add(
            R.id.history_list_container_view,
            novelBookHistoryListFragment
        ).add(
            R.id.history_list_container_view,
            comicBookHistoryListFragment
        ).commitAllowingStateLoss()
        binding.switchBookType.setSelected(App.appBookType)
        binding.switchBookType.setDichotomySwitchListener(object : DichotomySwitch.DichotomySwitchListener {
            override fun dichotomySwitchListener(selected: DichotomySwitch.Selected) {
                switchFragment(selected)
            }
        })
        // Applies the current selection once here, so exactly one of the two just-added fragments
        // is visible from the start.
        switchFragment(selected = binding.switchBookType.getSelected())
    }
    @SuppressLint("CommitTransaction")
    private fun switchFragment(selected: DichotomySwitch.Selected) {
        // LEFT means novel history, and any other value means comic history.
        if (selected == DichotomySwitch.Selected.LEFT) {
            supportFragmentManager.beginTransaction().show(novelBookHistoryListFragment).hide(comicBookHistoryListFragment).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(comicBookHistoryListFragment).hide(novelBookHistoryListFragment).commitAllowingStateLoss()
        }
    }
    fun clearHistory(){
        lifecycleScope.launch(Dispatchers.IO) {
            // The selection is read when the coroutine runs on the IO dispatcher, not when OK was
            // tapped.
            if(binding.switchBookType.getSelected() == DichotomySwitch.Selected.LEFT){
                TBHistoryUtil.removeAll()
                // Novel rows are deleted on IO, and the list refresh then switches to Main.
                withContext(Dispatchers.Main){
                    novelBookHistoryListFragment.refreshPageData()
                }
            }else{
                // The comic side delegates deletion to its fragment and then refreshes it. Both
                // calls run inside this IO coroutine.
                comicBookHistoryListFragment.removeAllComicBookHistory()
                comicBookHistoryListFragment.refreshPageData()
            }
        }
    }
}
