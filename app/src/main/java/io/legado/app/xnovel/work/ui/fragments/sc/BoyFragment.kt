/*
 * Shows the channel page for BookCityType.CHANNEL_BY, with a header view bound to top tabs above a
 * list of rank lists. Pull-to-refresh resets page to 1 and reloads, replacing the rows. Load-more
 * is delegated to BaseChannelFragment.loadPageMore, which appends to the last rank list.
 */
package io.legado.app.xnovel.work.ui.fragments.sc

import com.scwang.smart.refresh.footer.ClassicsFooter
import io.legado.app.App
import io.legado.app.databinding.NvFragmentSmartRefreshBinding
import io.legado.app.xnovel.work.adapters.FeedsBookListAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.model.BookCityType
import io.legado.app.xnovel.work.ui.widgets.BoyFragmentHeaderView

class BoyFragment : BaseChannelFragment<NvFragmentSmartRefreshBinding>() {

    override fun initBinding() = NvFragmentSmartRefreshBinding.inflate(layoutInflater)
    var headerView: BoyFragmentHeaderView? = null
    var listAdapter2 = FeedsBookListAdapter(list = ArrayList(), bookType = App.AppBookType.NOVEL_BOOK)
    override fun initView() {
        binding?.run {
            headerView =  BoyFragmentHeaderView(this@BoyFragment.requireActivity())
            headerView?.setSexChannel(1)
            listAdapter2.addHeaderView(headerView)
            listAdapter2.bindToRecyclerView(recyclerview)
            // Resetting page first makes the next load-more request page 2.
            smartRefreshLayout.setOnRefreshListener { page = 1; loadPageData() }
            smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity).setFinishDuration(0))
            smartRefreshLayout.setOnLoadMoreListener { loadPageMore(BookCityType.CHANNEL_BY,smartRefreshLayout,listAdapter2) }
        }

        // Runs outside the binding block, so it is sent even when the binding is null, and its
        // callbacks null-check the binding.
        loadPageData()
    }

    private fun loadPageData() {
        OkApi.library_channel(
            channel = BookCityType.CHANNEL_BY,
            page = page,
            owner = owner,
            consumer = {
                run {
                    binding?.smartRefreshLayout?.finishRefresh()
                    // The header takes top_tabs and the list rows take rank_list, both from the
                    // same response.
                    headerView?.bindData(it.top_tabs)
                    listAdapter2.replaceData(it.rank_list)
                }
            },
            errorConsumer = {
                binding?.smartRefreshLayout?.finishRefresh()
            }
        )
    }

}
