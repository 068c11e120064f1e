/*
 * Provides shared load-more paging for channel fragments. loadPageMore advances page, requests
 * that page for the given channel, and appends the items of the first returned rank list to the
 * list held by the adapter's last entry. It ends the load-more indicator on both success and
 * error.
 */
package io.legado.app.xnovel.work.ui.fragments.sc

import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.adapters.FeedsBookListAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.RankListModel
import io.legado.app.xnovel.work.model.BookCityType

abstract class BaseChannelFragment<VB: ViewBinding> : CoreBaseFragment<VB>() {
    var page = 1
    fun loadPageMore(channel: BookCityType,smartRefreshLayout: SmartRefreshLayout,adapter: FeedsBookListAdapter) {
        try {
            // page is incremented before the request, so with page at 1 the first load-more asks
            // for page 2.
            OkApi.library_channel(
                channel = channel,
                page = ++page,
                owner = owner,
                consumer = {
                    run {
                        smartRefreshLayout.finishLoadMore()
                        (adapter.data.last().list as MutableList<RankListModel>).addAll(it.rank_list.get(0).list)
                        // The comic channel redraws only the last row, which received the new
                        // items, while other channels redraw everything.
                        if (channel== BookCityType.CHANNEL_COMIC_BOOK){
                            adapter.notifyItemChanged(adapter.data.size - 1)
                        }else{
                            adapter.notifyDataSetChanged()
                        }
                    }
                },
                errorConsumer = {
                    smartRefreshLayout.finishLoadMore()
                }
            )
        }catch (ex:Exception){

        }

    }
}
