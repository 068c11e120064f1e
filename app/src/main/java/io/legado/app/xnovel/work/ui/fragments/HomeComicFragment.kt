/*
 * Shows the comic channel's book list, loaded through OkApi.library_channel with
 * BookCityType.CHANNEL_COMIC_BOOK. Pull-to-refresh resets the inherited page to 1 and reloads,
 * while load-more hands the refresh layout and adapter to the inherited loadPageMore.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.os.Bundle
import com.scwang.smart.refresh.footer.ClassicsFooter
import io.legado.app.App
import io.legado.app.databinding.FragmentHomeComicBinding
import io.legado.app.xnovel.work.adapters.FeedsBookListAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.model.BookCityType
import io.legado.app.xnovel.work.ui.fragments.sc.BaseChannelFragment
import io.legado.app.xnovel.work.ui.kts.RecyclerviewDecorationsMix
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle

/**
 * 漫画
 */
class HomeComicFragment : BaseChannelFragment<FragmentHomeComicBinding>() {
    /**
     * Shared by refresh, which replaces its data, and load-more, which receives it through
     * loadPageMore.
     */
    var listAdapter1 = FeedsBookListAdapter(
        BookItemViewStyle.StyleFeedType.HOT,
        arrayListOf(),
        App.AppBookType.COMIC_BOOK
    )

    override fun initBinding() = FragmentHomeComicBinding.inflate(layoutInflater)
    override fun initView() {
        binding?.let { binding ->
            binding.recyclerview.setRecyclerviewDecorations(RecyclerviewDecorationsMix.BOTTOM)
            binding.recyclerview.adapter = listAdapter1
            // A finish duration of 0 makes the footer's finished state end without a pause.
            binding.smartRefreshLayout.setRefreshFooter(
                ClassicsFooter(this.activity).setFinishDuration(0)
            )
            binding.smartRefreshLayout.setOnRefreshListener {
                page = 1
                loadPageData()
            }
            binding.smartRefreshLayout.setOnLoadMoreListener {
                loadPageMore(
                    BookCityType.CHANNEL_COMIC_BOOK,
                    binding.smartRefreshLayout,
                    listAdapter1
                )
            }
        }
        // Runs outside the binding block, so the first page is requested even when the binding is
        // null; its callbacks then skip the refresh layout through the safe calls.
        loadPageData()
    }

    /**
     * An error only stops the refresh animation, leaving the current list in place.
     */
    private fun loadPageData() {
        // The current page is sent as page; a successful response replaces the whole list with
        // its rank_list.
        OkApi.library_channel(
            channel = BookCityType.CHANNEL_COMIC_BOOK,
            page = page,
            this.owner,
            consumer = { model ->
                binding?.smartRefreshLayout?.finishRefresh()
                listAdapter1.replaceData(model.rank_list)
            },
            errorConsumer = { msg ->
                binding?.smartRefreshLayout?.finishRefresh()
            }
        )
    }


    companion object {
        @JvmStatic
        fun newInstance(): HomeComicFragment {
            // The arguments Bundle is created empty and nothing here reads it.
            return HomeComicFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }
}
