/*
 * Search screen: the text box above drives the SearchFragment below it. Empty text brings back the
 * hot list. Typing while the box has focus asks for tips, and the search key or button runs a
 * search. The novel/comic switch stores the book type, reloads the history and repeats a non-empty
 * search. The fragment writes its chosen text back through setSearchText.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.App
import io.legado.app.databinding.NvActivitySearchBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.xnovel.work.ui.fragments.search.SearchFragment
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil

/**
 * 搜索页：顶部搜索框，下面由 SearchFragment 显示热门、联想和结果
 */
@Route(path = RouterPath.Activity_SearchActivity)
class BookSearchActivity : CoreBaseActivity<NvActivitySearchBinding>() {

    /**
     * NORMAL 普通搜索；SELECT 勾选书籍（结果页可多选并回传）
     */
    enum class SearchType { NORMAL, SELECT }

    override val binding: NvActivitySearchBinding by viewBindingActivity()

    /**
     * The fragment is created with the activity, so setType can be called on it before it is
     * added.
     */
    private val searchFragment = SearchFragment()

    override fun initView() {
        // The type must reach the fragment before its initView reads it.
        intent.getStringExtra("searchType")?.let { searchFragment.setType(SearchType.valueOf(it)) }
        // The commit is asynchronous; the fragment gets its view after initView has returned.
        supportFragmentManager.beginTransaction()
            .add(binding.flSearch.id, searchFragment)
            .commitAllowingStateLoss()
        binding.apply {
            actionBack.setOnClickListener { finish() }
            actionSearch.setOnClickListener { doSearch() }
            // Only the search action is consumed; returning false leaves other IME actions to the
            // default handling.
            edit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch()
                    true
                } else false
            }
            edit.doAfterTextChanged {
                val text = it?.toString() ?: ""
                if (text.isEmpty()) {
                    showCloseIcon(false)
                    searchFragment.showDataView(SearchFragment.ShowType.HOT)
                } else if (edit.hasFocus()) {
                    showCloseIcon(true)
                    searchFragment.searchTips(text)
                }
            }
            // Clearing the text goes through doAfterTextChanged above, which hides this icon and
            // shows the hot list.
            clearSearchImg.setOnClickListener { edit.setText("") }
            showCloseIcon(false)
            // The checked state is set before the listener is attached, so opening the screen does
            // not start the web search.
            rbSiteInner.isChecked = true
            rgSearch.setOnCheckedChangeListener { _, checkedId ->
                // The outer site search is its own web page; the inner tab stays selected here.
                if (checkedId != rbSiteInner.id) {
                    // Rechecking the inner tab calls this listener again with the inner id, and
                    // that call does nothing, so there is no loop.
                    rbSiteInner.isChecked = true
                    ARouterUtil.startActivity(RouterPath.Activity_SearchWebviewActivity)
                }
            }
            switchBookType.setSelected(App.appBookType)
            switchBookType.switchListener = object : DichotomySwitch.DichotomySwitchListener {
                override fun dichotomySwitchListener(selected: DichotomySwitch.Selected) {
                    // LEFT maps to novels and anything else to comics. The history is reloaded for
                    // the new type, and a search is repeated only when the box holds text.
                    SPUtil.set_sp_app_book_type(
                        if (selected == DichotomySwitch.Selected.LEFT) App.AppBookType.NOVEL_BOOK
                        else App.AppBookType.COMIC_BOOK
                    )
                    searchFragment.refreshHistory()
                    val text = edit.text?.toString() ?: ""
                    if (text.isNotEmpty()) searchFragment.search(text)
                }
            }
        }
    }

    private fun doSearch() {
        val text = binding.edit.text?.toString() ?: ""
        // Empty input only shows a toast; no search or view change happens.
        if (text.isEmpty()) {
            CompatUtil.showToast("请输入内容")
            return
        }
        // Focus is cleared first so that any text change the search causes does not ask for tips.
        binding.edit.clearFocus()
        searchFragment.search(text)
    }

    /**
     * Fills the box without asking for tips; the fragment calls this when a search starts.
     */
    fun setSearchText(name: String?) {
        val text = name ?: ""
        binding.edit.clearFocus()
        // Setting the same text again would fire a needless change event, so it is skipped. The
        // cursor then goes to the end, for example position 3 for "abc".
        if (binding.edit.text?.toString() != text) {
            binding.edit.setText(text)
            binding.edit.setSelection(text.length)
        }
    }

    fun showCloseIcon(show: Boolean) {
        binding.clearSearchImg.visibility = if (show) View.VISIBLE else View.GONE
    }
}
