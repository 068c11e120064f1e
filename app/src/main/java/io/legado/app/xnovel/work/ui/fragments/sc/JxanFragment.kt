/*
 * Shows the featured channel: an optional ad banner above a hot-style book list loaded with
 * BookCityType.CHANNEL_JX. initView sets the decorations, banner, adapter and refresh listeners,
 * then starts the first load. Refresh resets page to 1, and load-more goes to loadPageMore with
 * listAdapter1.
 */
package io.legado.app.xnovel.work.ui.fragments.sc

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.scwang.smart.refresh.footer.ClassicsFooter
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.NvFragmentSmartRefreshBinding
import io.legado.app.xnovel.work.adapters.FeedsBookListAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.model.BookCityType
import io.legado.app.xnovel.work.ui.kts.RecyclerviewDecorationsMix
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.ad.BannerAdView
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle

class JxanFragment: BaseChannelFragment<NvFragmentSmartRefreshBinding>(){

    var listAdapter1 = FeedsBookListAdapter(BookItemViewStyle.StyleFeedType.HOT, ArrayList(), App.AppBookType.NOVEL_BOOK)

    override fun initBinding(): NvFragmentSmartRefreshBinding = NvFragmentSmartRefreshBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.run {
            recyclerview.setRecyclerviewDecorations(RecyclerviewDecorationsMix.BOTTOM)

            // Inflated without a parent because the adapter hosts it as a header view rather than
            // a container.
            val headerView = LayoutInflater.from(activity as Context).inflate(R.layout.jx_banner_layout, null, false);
            val bannerView = headerView.findViewById<BannerAdView>(R.id.banner_view)
            // The banner gets the list even when it is empty, but it becomes a header only when
            // AdManager returns at least one item, so an empty ad list leaves no blank strip above
            // the books.
            val dataList = AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_JX_BANNER)
            bannerView.loadData(dataList)
            if (dataList.isNotEmpty()){
                listAdapter1.addHeaderView(headerView)
            }

            recyclerview.adapter = listAdapter1

            smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity as Context).setFinishDuration(0))
            smartRefreshLayout.setOnRefreshListener {
                page = 1
                loadPageData()
            }
            smartRefreshLayout.setOnLoadMoreListener {
                loadPageMore(BookCityType.CHANNEL_JX,smartRefreshLayout,listAdapter1)
            }
        }
        loadPageData()
    }

    private fun loadPageData(){
        val mActivity = owner as LifecycleOwner

        // Both callbacks stop the refresh spinner, so a failed request does not leave
        // pull-to-refresh stuck. Only the success path replaces the rows with data.rank_list.
        OkApi.library_channel(BookCityType.CHANNEL_JX,page,mActivity,{ data ->
            binding?.smartRefreshLayout?.finishRefresh()
            listAdapter1.replaceData(data.rank_list)
        }){ _ ->
            binding?.smartRefreshLayout?.finishRefresh()
        }
    }
}
