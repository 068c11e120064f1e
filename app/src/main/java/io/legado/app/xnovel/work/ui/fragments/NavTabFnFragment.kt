/*
 * Hosts a novel and a comic child fragment in one container and shows exactly one of them, chosen
 * by a two-way switch at the top. initView clears any child fragments the manager already holds,
 * adds fresh instances of both, and sets up the title bar, whose right icon opens the search
 * screen. The switch starts from App.appBookType and is set again whenever a CHANGE_APP_BOOK_TYPE
 * event arrives. switchFragment uses the two lateinit fields, so it must not run before initView
 * has assigned them.
 */
package io.legado.app.xnovel.work.ui.fragments

import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.NvFragmentNavtabFnBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch

class NavTabFnFragment : CoreBaseFragment<NvFragmentNavtabFnBinding>() {

    companion object {
        const val Boy = 1
        const val GIRL = 2
    }

    override fun initBinding(): NvFragmentNavtabFnBinding {
        return NvFragmentNavtabFnBinding.inflate(layoutInflater)
    }

    private fun initEventObserver() {
        //书籍类型切换
        observeEvent<App.AppBookType>("CHANGE_APP_BOOK_TYPE") {
            // The event payload is not used; the switch is set from the current App.appBookType
            // instead.
            binding?.switchBookType?.setSelected(App.appBookType)
        }
    }

    lateinit var classComicFragment: ClassComicFragment
    lateinit var classNovelFragment: ClassNovelFragment
    override fun initView() {
        initEventObserver()
        classNovelFragment = ClassNovelFragment()
        classComicFragment = ClassComicFragment()
        // Removes every child fragment already attached, such as ones the manager restored, so the
        // container does not end up holding duplicate novel or comic fragments.
        childFragmentManager.fragments.forEach {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // Both fragments share one container, and switchFragment decides which one is visible.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_container_view, classNovelFragment)
            .add(R.id.fragment_container_view, classComicFragment)
            .commitAllowingStateLoss()
        binding?.run {
            titleBarView.titleView.text = ""

            titleBarView.setStyle1()
            titleBarView.leftButton.gone()
            titleBarView.rightMenu.apply {
                visible()
            }
            titleBarView.rightMenuText.gone()
            titleBarView.rightMenu.setImageResource(R.mipmap.search_novel)
            titleBarView.rightMenu.clickWithTrigger {
                ARouterUtil.startActivity("/activity/SearchActivity")
            }
            switchBookType.setDichotomySwitchListener(object :
                DichotomySwitch.DichotomySwitchListener {
                override fun dichotomySwitchListener(selected: DichotomySwitch.Selected) {
                    switchFragment(selected)
                }
            })
            switchBookType.setSelected(App.appBookType)
            // Reads the selection back from the switch so that one fragment is shown at startup,
            // without relying on setSelected calling the listener.
            switchFragment(switchBookType.getSelected())
        }
    }

    private fun switchFragment(selected: DichotomySwitch.Selected) {
        // LEFT shows the novel fragment; any other value shows the comic fragment.
        if (selected == DichotomySwitch.Selected.LEFT) {
            childFragmentManager.beginTransaction()
                .show(classNovelFragment)
                .hide(classComicFragment)
                .commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction()
                .show(classComicFragment)
                .hide(classNovelFragment)
                .commitAllowingStateLoss()
        }
    }
}
