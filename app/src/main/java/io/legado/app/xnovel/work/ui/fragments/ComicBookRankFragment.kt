/*
 * Shows a paged, pull-to-refresh list of comic books for one rank key. Pages are fetched off the
 * main thread and wrapped as ConvertBook before display. Call setLeftKey before initLoadRightData,
 * or the request goes out with -1. Refresh replaces the list and scrolls to the top, while
 * load-more appends the next page without the pull animation. Success and failure both stop the
 * refresh and load-more indicators.
 */
package io.legado.app.xnovel.work.ui.fragments

import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.R
import io.legado.app.databinding.FragmentClassComicBookRankBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.kts.RecyclerviewDecorationsMix
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicBookRankFragment: CoreBaseFragment<FragmentClassComicBookRankBinding>() {
    private val rightAdapter = RightAdapter(mutableListOf())
    /**
     * Sent with every rank request. Changing it does not reload the list by itself.
     */
    private var leftKey = -1

    override fun initBinding(): FragmentClassComicBookRankBinding {
        return FragmentClassComicBookRankBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding ?: return
        bindRightRv()
    }

    fun setLeftKey(key: Int) {
        leftKey = key
    }

    private fun bindRightRv() {
        val binding = binding ?: return
        binding.rvRight.apply {
            setRecyclerviewDecorations(RecyclerviewDecorationsMix.CENTER, 0)
        }
        rightAdapter.bindToRecyclerView(binding.rvRight)
        binding.rvRight.adapter = rightAdapter
        // Uses every default: page 1, replace the data, scroll to the top and show the animation.
        binding.smartRefreshLayout.setOnRefreshListener {
            initLoadRightData()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            // Next page number derived from the count of loaded items, 10 per page
            initLoadRightData(rightAdapter.data.size / 10 + 1, false, false, false)
        }
    }

    fun initLoadRightData(
        page: Int = 1,
        replaceData: Boolean = true,
        scrollToTop: Boolean = true,
        showPullAnim: Boolean = true,
    ) {
        if (showPullAnim)
            binding?.smartRefreshLayout?.autoRefreshAnimationOnly()

        // The request runs on IO, and all view and adapter changes switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            OkApi.comicBookSearchRankList(leftKey, page).apply {
                if (this.isSuccess){
                    val comicList = getOrThrow()
                    withContext(Dispatchers.Main) {
                        // Both finish calls run whichever gesture started the load, so whichever
                        // indicator is active stops.
                        binding?.smartRefreshLayout?.finishRefresh()
                        binding?.smartRefreshLayout?.finishLoadMore()
                        if(replaceData)
                            // Each returned item is wrapped as a ConvertBook to match the
                            // adapter's item type.
                            rightAdapter.replaceData(comicList.list.map { book -> ConvertBook(book) })
                        else
                            rightAdapter.addData(comicList.list.map { book -> ConvertBook(book) })
                        if(scrollToTop) binding?.rvRight?.scrollToPosition(0)
                    }
                } else {
                    //失敗
                    LoggerUtil.out("ComicBookSearch-TagsRankList 失敗了ＱＱ")
                    // On failure the current list stays as it is, and only the indicators are
                    // stopped.
                    withContext(Dispatchers.Main) {
                        binding?.smartRefreshLayout?.finishRefresh()
                        binding?.smartRefreshLayout?.finishLoadMore()
                    }
                }
            }
        }
    }

    inner class RightAdapter(list: MutableList<ConvertBook>) : BaseQuickAdapter<ConvertBook, BaseViewHolder>(
        R.layout.nv_aditem_bookitemview_style3_cell, list) {
        override fun convert(helper: BaseViewHolder, item: ConvertBook) {
            // Each row's layout holds a BookItemViewStyle with id cell, which binds the item and
            // the holder.
            with(helper.getView<BookItemViewStyle>(R.id.cell)) {
                this.bindData(item, helper = helper)
            }
        }
    }

}
