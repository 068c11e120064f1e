/*
 * Shows the girl channel feed: a header widget above a ranked book list, both filled by
 * OkApi.library_channel with BookCityType.CHANNEL_GR. Pull-to-refresh resets page to 1 and
 * reloads. Load-more is handed to the base class's loadPageMore with the same adapter.
 */
package io.legado.app.xnovel.work.ui.fragments.sc

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.scwang.smart.refresh.footer.ClassicsFooter
import io.legado.app.App
import io.legado.app.databinding.NvFragmentSmartRefreshBinding
import io.legado.app.xnovel.work.adapters.FeedsBookListAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.model.BookCityType
import io.legado.app.xnovel.work.ui.widgets.BoyFragmentHeaderView

class GirlFragment: BaseChannelFragment<NvFragmentSmartRefreshBinding>(){

    var headerView: BoyFragmentHeaderView? = null

    var listAdapter2 = FeedsBookListAdapter(list = ArrayList(), bookType = App.AppBookType.NOVEL_BOOK)

    override fun initBinding(): NvFragmentSmartRefreshBinding = NvFragmentSmartRefreshBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.run {

            headerView = BoyFragmentHeaderView(requireActivity())
                .apply { setSexChannel(0) }

            // The header is added once here. replaceData later swaps only the book rows, so the
            // header stays through every reload.
            listAdapter2.addHeaderView(headerView)
            listAdapter2.bindToRecyclerView(recyclerview)

            smartRefreshLayout.setOnRefreshListener {
                page = 1
                loadPageData()
            }
            // A finish duration of 0 hides the load-more footer as soon as loading ends.
            smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity as Context).setFinishDuration(0))
            smartRefreshLayout.setOnLoadMoreListener {
                loadPageMore(BookCityType.CHANNEL_GR,smartRefreshLayout,listAdapter2)
            }
        }
        loadPageData()
    }

    private fun loadPageData(){
        val mActivity = owner as LifecycleOwner
        // On success the refresh spinner stops, the header gets data.top_tabs and data.rank_list
        // replaces the whole list, so a page-1 reload never appends onto older rows.
        OkApi.library_channel(BookCityType.CHANNEL_GR,page,mActivity,{ data ->
            binding?.smartRefreshLayout?.finishRefresh()
            headerView?.run { bindData(data.top_tabs)  }
            listAdapter2.replaceData(data.rank_list)
        })
    }
}
