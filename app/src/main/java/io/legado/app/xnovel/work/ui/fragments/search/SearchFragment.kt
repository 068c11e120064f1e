/*
 * Runs a book search screen with four views: a hot-words grid, a search-history grid, live
 * suggestion tips and a result list. In select mode it also lets the user pick books and hand them
 * back to the host activity. Hot-word, history and tip taps all end in search, which stores
 * currentText, copies the text into the host activity's box and calls callSearchApi. That call
 * runs on IO and hands ConvertBook rows to setSearchResult on Main. showDataView shows one of
 * three panels at a time. selectedList is shared by the result adapter and the confirm button, and
 * searchType must be set through setType before initView runs.
 */
package io.legado.app.xnovel.work.ui.fragments.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.NvFragmentSearchSiteinnerBinding
import io.legado.app.ui.widget.recycler.VerticalDivider
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.hideSoftInput
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CategorySearch
import io.legado.app.xnovel.work.api.resp.ComicBookList
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.NovelBookList
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.api.resp.SearchTips
import io.legado.app.xnovel.work.api.resp.SearchTipsItem
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.SearchHistoryManager
import io.legado.app.xnovel.work.ui.activitys.BookSearchActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.kts.removeRecyclerViewDecorations
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFragment : CoreBaseFragment<NvFragmentSearchSiteinnerBinding>() {

    /**
     * Result list adapter: setSearchResult replaces its rows, and they are cleared directly when a
     * suggestion tip is tapped.
     */
    private var listAdapter = SearchInnerAdapter(ArrayList())
    /**
     * Suggestion adapter, filled only by searchTips.
     */
    val tipsAdapter = SearchTipsAdapter(ArrayList())

    override fun initBinding(): NvFragmentSearchSiteinnerBinding {
        return NvFragmentSearchSiteinnerBinding.inflate(layoutInflater)
    }

    /**
     * Stays NORMAL unless setType changes it; read by initSelectView, by loadData and by every
     * result-cell bind.
     */
    var searchType = BookSearchActivity.SearchType.NORMAL
    /**
     * Books picked in SELECT mode; entries are matched to result rows by id, both when binding and
     * when deselecting.
     */
    val selectedList = ArrayList<NovelBook>()

    /**
     * Order matters: the result adapter and refresh listener are wired before loadData can start
     * any request, and initSelectView reads searchType once here.
     */
    override fun initView() {
        initSearchView()
        initHistory()
        initTipsView()
        initSelectView()
        loadData()
    }

    private fun initSearchView() {
        binding?.let { v ->
            v.findBookTips.findBookAction.clickWithTrigger {
                ARouterUtil.startActivity("/activity/AlarmBookActivity")
            }
            v.findBookTips.findBookAction.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            v.recyclerview.removeRecyclerViewDecorations()
            v.recyclerview.setRecyclerviewDecorations()
            v.recyclerview.adapter = listAdapter
            listAdapter.bindToRecyclerView(v.recyclerview)
            listAdapter.setEmptyView(R.layout.nv_emptyview_style1)
            // Pull-to-refresh repeats the last query; a tapped tip reaches this listener through
            // autoRefresh.
            v.smartRefreshLayout.setOnRefreshListener {
                search(currentText)
            }
        }

    }

    private fun initHistory() {
        binding?.let { v ->
            v.historyRecyclerview.layoutManager = GridLayoutManager(context, 3)
            v.historyRecyclerview.addItemDecoration(
                GridDividerItemDecoration(
                    ContextCompat.getDrawable(App.application, R.drawable.item_decoration_horizontal),
                    ContextCompat.getDrawable(App.application, R.drawable.item_decoration_vertical),
                    3
                )
            )
            // History is kept separately for each App.appBookType, and refreshHistory reads it the
            // same way.
            val list: ArrayList<String> = SearchHistoryManager.getHistoryBean(App.appBookType).list
            val recommendSearch = SearchHistoryAdapter(list)
            v.historyRecyclerview.adapter = recommendSearch
            recommendSearch.bindToRecyclerView(v.historyRecyclerview)
            recommendSearch.setEmptyView(R.layout.nv_emptyview_style2)
            // The clear icon asks for confirmation before any history is removed.
            v.imageView2.clickWithTrigger {
                showDelDialog()
            }
        }
    }

    private fun initTipsView() {
        binding?.let { v ->
            v.tipsRecyclerview.layoutManager = LinearLayoutManager(requireContext())
            v.tipsRecyclerview.addItemDecoration(VerticalDivider(requireContext()))
            v.tipsRecyclerview.adapter = tipsAdapter
        }
    }


    private fun initSelectView() {
        binding?.let { v ->
            if (searchType == BookSearchActivity.SearchType.SELECT) {
                v.selectLayout.visible()
                (v.recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // Each selected book is wrapped as an SJBeanDefault with cellItemType 0 and posted
                // on the event bus, then the activity closes; with nothing selected the tap does
                // nothing.
                v.ok.setOnClickListener {
                    val list = arrayListOf<SJBeanDefault>()
                    selectedList.forEach {
                        list.add(SJBeanDefault().apply {
                            cellItemType = 0
                            book_info = it
                            // Inside apply, book_info is the book just assigned on the line above,
                            // so its mtime becomes last_update_time.
                            last_update_time = book_info.mtime
                        })
                    }
                    if (list.isNotEmpty()) {
                        LiveEventBus.get<List<SJBeanDefault>>("SHUDAN_CREATE_WITH_SJ").post(list)
                        activity?.finish()
                    }
                }

                v.cancel.setOnClickListener {
                    activity?.finish()
                }
            } else {
                // Outside SELECT mode, loadData hides this layout once its request finishes.
                v.selectLayout.invalidate()
            }
        }

    }


    /**
     * The comic or novel hot-word endpoint is chosen by App.appBookType, and either result is read
     * as CategorySearch. The loading text is hidden only when words came back. The final Main
     * block runs whether or not the request succeeded: it shows the select bar only for SELECT
     * mode with a novel book type.
     */
    fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val hot = if (!App.appBookTypeIsNovel()) {
                OkApi.comicBookSearchSearchWord()
            } else {
                OkApi.categorySearchWord()
            }
            if (hot.isSuccess) {
                val search = hot.getOrNull() as CategorySearch
                withContext(Dispatchers.Main) {
                    if (search.list.isNotEmpty()) {
                        binding?.loadingText?.visibility = View.GONE
                    }
                    initHotList(search.list)
                }
            }

            withContext(Dispatchers.Main) {
                binding?.let {
                    val selectLayout = it.selectLayout
                    if (searchType == BookSearchActivity.SearchType.SELECT) {
                        if (App.appBookTypeIsNovel()) {
                            selectLayout.visible()
                        } else {
                            selectLayout.gone()
                        }
                    } else {
                        selectLayout.gone()
                    }

                }
            }
        }
    }

    /**
     * Each call builds a new two-column adapter rather than updating an existing one.
     */
    fun initHotList(list: List<String>) {
        binding?.let { v ->
            val hotAdapter = HotAdapter(list)
            v.hotRecyclerView.layoutManager = GridLayoutManager(context, 2)
            v.hotRecyclerView.adapter = hotAdapter
        }

    }

    /**
     * Rank is layoutPosition + 1. Positions 0 to 3 get an orange rank, a bold name and a visible
     * badge; the badge is orange at position 2 and red at the others, so the third row differs
     * from the top two.
     */
    inner class HotAdapter(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.hot_search_item, list) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: String) {
            val tvHotsearchItemRank = helper.getView<TextView>(R.id.tv_hotsearch_item_rank)
            val tvHotsearchItemName = helper.getView<TextView>(R.id.tv_hotsearch_item_name)
            val tvHotsearchItemStatus = helper.getView<TextView>(R.id.tv_hotsearch_item_status)
            tvHotsearchItemRank.text = "${helper.layoutPosition + 1}"
            tvHotsearchItemName.text = item
            if (helper.layoutPosition < 4) {
                tvHotsearchItemStatus.visibility = View.VISIBLE
                tvHotsearchItemRank.setTextColor(Color.parseColor("#FAAA32"))
                tvHotsearchItemName.paint.isFakeBoldText = true
                if (helper.layoutPosition == 2) {
                    tvHotsearchItemStatus.setBackgroundColor(Color.parseColor("#FAAA32"))
                } else {
                    tvHotsearchItemStatus.setBackgroundColor(Color.parseColor("#F54031"))
                }
            } else {
                // Rows from position 4 on reset every style explicitly, because a recycled holder
                // may still carry top-row styling.
                tvHotsearchItemName.paint.isFakeBoldText = false
                tvHotsearchItemStatus.visibility = View.INVISIBLE
                tvHotsearchItemRank.setTextColor(Color.parseColor("#B4B8BF"))
            }
            // A hot word is written to history and the history grid is reloaded before the search
            // starts.
            helper.itemView.setOnClickListener {
                SearchHistoryManager.insert(item, App.appBookType)
                refreshHistory()
                search(item)
            }
        }


    }

    inner class SearchInnerAdapter(list: List<ConvertBook>) : BaseQuickAdapter<ConvertBook, BaseViewHolder>(
        R.layout.nv_aditem_bookitemview_style3_cell, list
    ) {
        override fun convert(helper: BaseViewHolder, item: ConvertBook) {
            val cell = helper.getView<BookItemViewStyle3>(R.id.cell)
            cell.type = searchType
            // Selection is restored from selectedList on each bind, so a book picked before a new
            // search stays marked. This loop only ever sets the flag to true.
            selectedList.forEach {
                if (it.id == item.id) {
                    item.adapterSelected = true
                }
            }
            cell.bindData(item, helper = helper)
            helper.itemView.clickWithTrigger {

                // In SELECT mode a tap flips the flag, redraws the row, adds or removes the book,
                // and updates the counter on the confirm button.
                if (searchType == BookSearchActivity.SearchType.SELECT) {
                    item.adapterSelected = !item.adapterSelected
                    notifyItemChanged(helper.layoutPosition)
                    if (item.adapterSelected) {
                        selectedList.add(item.novelBook)
                    } else {
                        // The entry is found by id; if several entries share that id, the last one
                        // found is the one removed.
                        var book: NovelBook? = null
                        selectedList.forEach {
                            if (it.id == item.id) book = it
                        }
                        if (book != null) {
                            selectedList.remove(book)
                        }
                    }
                    refreshSelectView()
                } else {
                    (activity as BookSearchActivity).setSearchText(item.name)
                    val bundle = Bundle()
                    bundle.putInt("bookId", item.id)
                    bundle.putSerializable("origin_Book", item)
                    ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)
                }

            }
        }
    }

    /**
     * A history chip searches its word without inserting it into history again, unlike hot-word
     * and tip taps.
     */
    inner class SearchHistoryAdapter(list: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.recommend_search_item, list
    ) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.reg_btn_login, item)
            helper.itemView.setOnClickListener {
                search(item)
            }
        }
    }


    /**
     * The label shows the selection count; for example, three picked books give "选好了(3)".
     */
    fun refreshSelectView() {
        binding?.let { v ->
            v.ok.text = "选好了(${selectedList.size})"
        }
    }

    /**
     * Suggestions come from the novel or comic endpoint according to App.appBookType. A failed
     * request leaves the current panel and tips unchanged.
     */
    fun searchTips(name: String) {
        lifecycleScope.launch(Dispatchers.IO) {

            val result = if (App.appBookTypeIsNovel()) {
                OkApi.categorySearchTips(name)
            } else {
                OkApi.comicBookSearchSearchTips(name)
            }
            if (result.isSuccess) {
                val data = result.getOrNull() as SearchTips
                withContext(Dispatchers.Main) {
                    showDataView(ShowType.TIPS)
                    // The hint must be stored before replaceData, because the rebinding it
                    // triggers reads currentHintText for highlighting.
                    tipsAdapter.setHintText(name)
                    tipsAdapter.replaceData(data.list)
                }
            }
        }
    }

    inner class SearchTipsAdapter(list: ArrayList<SearchTipsItem>) : BaseQuickAdapter<SearchTipsItem, BaseViewHolder>(
        R.layout.search_tips_item, list
    ) {

        /**
         * The query the current tips were fetched for; convert highlights matches of it.
         */
        var currentHintText: String = ""


        fun setHintText(text: String) {
            currentHintText = text
        }

        /**
         * Highlighting splits the hint at every character that is neither in the CJK range below
         * nor a letter or digit. Each piece is colored at its first occurrence in the tip, and
         * each separator character is colored at its first occurrence too. Example: hint "ab c" on
         * tip "xab yc" gives pieces "ab" and "c"; this colors 1–3, 5–6, and the space at 3–4.
         * Without separators, the whole hint is colored at its first match, or the tip is shown
         * plain if there is none.
         */
        override fun convert(helper: BaseViewHolder, item: SearchTipsItem) {
            val list = ArrayList<Int>()
            val chars = ArrayList<Char>()
            // start marks where the next piece begins, just past the previous separator.
            var start = 0
            for (index in this.currentHintText.indices) {
                val c = currentHintText[index]
                if (!isChinese(c) && !c.isLetterOrDigit()) {
                    list.add(index)
                    chars.add(c)
                }
            }

            val textKeyList = ArrayList<String>()
            if (list.size > 0) {
                list.forEach {
                    textKeyList.add(this.currentHintText.substring(start, it))
                    start = it + 1
                }
                // A trailing separator leaves an empty last piece; indexOf finds it at 0, giving a
                // zero-length span.
                textKeyList.add(this.currentHintText.substring(start))
                val spannableString = SpannableString(item.word)
                textKeyList.forEach {
                    val i = item.word.indexOf(it)
                    if (i >= 0) {
                        val colorSpan = ForegroundColorSpan(Color.RED)
                        spannableString.setSpan(colorSpan, i, i + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                chars.forEach {
                    val index = item.word.indexOf(it)
                    if (index >= 0) {
                        val colorSpan = ForegroundColorSpan(Color.RED)
                        spannableString.setSpan(colorSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                helper.setText(R.id.name, spannableString)
            } else {
                val i = item.word.indexOf(currentHintText)
                if (i >= 0) {
                    val spannableString = SpannableString(item.word)
                    val colorSpan = ForegroundColorSpan(Color.RED)
                    spannableString.setSpan(colorSpan, i, i + currentHintText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.name, spannableString)
                } else {
                    helper.setText(R.id.name, item.word)
                }
            }
            // A tip tap makes the tip the current query and empties the result list. autoRefresh
            // then fires the refresh listener, which runs search(currentText). The keyboard is
            // hidden, the query is recorded in history and the result panel is shown.
            helper.itemView.setOnClickListener {
                currentText = item.word
                listAdapter.data.clear()
                binding?.smartRefreshLayout?.autoRefresh()
                it?.hideSoftInput()
                SearchHistoryManager.insert(currentText, App.appBookType)
                refreshHistory()
                showDataView(ShowType.RESULT)
            }
        }

        /**
         * U+4E00 to U+9FA5 is the main block of CJK unified ideographs.
         */
        fun isChinese(c: Char): Boolean {
            return (c in '\u4e00'..'\u9fa5')
        }
    }

    /**
     * Must be called before initView, since initSelectView and the first loadData read searchType.
     */
    fun setType(type: BookSearchActivity.SearchType) {
        searchType = type
    }


    /**
     * The three panels that showDataView switches between.
     */
    enum class ShowType {
        HOT, RESULT, TIPS
    }

    /**
     * Exactly one panel becomes VISIBLE; the others are INVISIBLE rather than GONE, so they keep
     * their layout space.
     */
    fun showDataView(type: ShowType) {
        binding?.let { v ->
            when (type) {
                ShowType.HOT -> {
                    v.tipsRecyclerview.visibility = View.INVISIBLE
                    v.recommendLayout.visibility = View.VISIBLE
                    v.resultView.visibility = View.INVISIBLE
                }
                ShowType.RESULT -> {
                    v.tipsRecyclerview.visibility = View.INVISIBLE
                    v.recommendLayout.visibility = View.INVISIBLE
                    v.resultView.visibility = View.VISIBLE
                }
                ShowType.TIPS -> {
                    v.tipsRecyclerview.visibility = View.VISIBLE
                    v.recommendLayout.visibility = View.INVISIBLE
                    v.resultView.visibility = View.INVISIBLE
                }

            }
        }

    }

    /**
     * Re-reads stored history for the current book type; the cast relies on initHistory having
     * installed a SearchHistoryAdapter.
     */
    fun refreshHistory() {
        val list: ArrayList<String> = SearchHistoryManager.getHistoryBean(App.appBookType).list
        binding?.let { v ->
            (v.historyRecyclerview.adapter as SearchHistoryAdapter).replaceData(list)
        }
    }

    /**
     * Last query sent to callSearchApi, reused by pull-to-refresh.
     */
    private var currentText = ""

    /**
     * Cancel does nothing; OK clears stored history for the current book type and empties the
     * grid.
     */
    private fun showDelDialog() {
        ConfirmDialog("提示", "确定要清空记录么?", cancelCallback = {
        }, okCallback = {
            SearchHistoryManager.clearHistory(App.appBookType)
            binding?.let { v ->
                (v.historyRecyclerview.adapter as SearchHistoryAdapter).replaceData(arrayListOf())
            }
        }).show(childFragmentManager, "delHistory")
    }

    /**
     * The query is stored, copied into the host's search box when the fragment is still attached,
     * and sent; history is not touched here.
     */
    fun search(text: String) {
        currentText = text
        if (activity != null) {
            (activity as BookSearchActivity).setSearchText(text)

        }
        callSearchApi(currentText)
    }

    /**
     * The comic or novel endpoint is picked by App.appBookType; a failed request ends the refresh
     * spinner with a failed state.
     */
    private fun callSearchApi(name: String) {
        // Both branches map their lists to ConvertBook, so the result adapter handles a single
        // type.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!App.appBookTypeIsNovel()) {
                val result = OkApi.comicBookSearchSearch(name)

                if (result.isSuccess) {
                    val data = result.getOrNull() as ComicBookList
                    val list = data.list.map {
                        ConvertBook(it)
                    }
                    setSearchResult(list)
                } else {
                    onSearchFailed()
                }
            } else {
                val result = OkApi.categorySearch(name)
                if (result.isSuccess) {
                    val data = result.getOrNull() as NovelBookList
                    val list = data.list.map {
                        ConvertBook(it)
                    }
                    setSearchResult(list)
                } else {
                    onSearchFailed()
                }
            }
        }
    }

    /**
     * The spinner is stopped only if a refresh is running; a search started by a hot-word or
     * history tap fails with no visible change.
     */
    private suspend fun onSearchFailed() {
        withContext(Dispatchers.Main) {
            binding?.let {
                if (it.smartRefreshLayout.isRefreshing) {
                    it.smartRefreshLayout.finishRefresh(false)
                }
            }
        }
    }

    /**
     * Stops any running refresh, replaces the rows and switches to the result panel. It forces the
     * empty view visible for an empty list and asks the host activity to show its close icon.
     */
    suspend fun setSearchResult(list: List<ConvertBook>) {
        withContext(Dispatchers.Main) {

            binding?.let {
                if (it.smartRefreshLayout.isRefreshing) {
                    it.smartRefreshLayout.finishRefresh()
                }
            }
            listAdapter.replaceData(list)
            showDataView(ShowType.RESULT)
            if (list.isEmpty()) {
                listAdapter.emptyView.visibility = View.VISIBLE
            }
            if (activity != null) {
                (activity as BookSearchActivity).showCloseIcon(true)
            }
        }
    }


}
