/*
 * Shows a paged list of ShudanBean items for the channel key given to newInstance, using the
 * style-2 adapter for "admin" and the style-1 adapter for every other key. initView reads the key,
 * picks the adapter, sets up the refresh and load-more listeners, then loads the first page.
 * loadData calls OkApi.bookDiyList_list and either replaces or appends the list, moving page
 * forward after each response. refresh clears the list and starts the layout's refresh, which
 * leads back into loadData(true).
 */
package io.legado.app.xnovel.work.ui.fragments.sc.shudan

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.databinding.FragmentSdSubListBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ShudanBean
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.ShudanItemViewStyle1
import io.legado.app.xnovel.work.ui.widgets.cells.ShudanItemViewStyle2

/**
 * 子书单tab 列表
 */
class SdSubListFragment : CoreBaseFragment<FragmentSdSubListBinding>() {

    /**
     * Next page to request: reset to 1 on a first load and raised by one after each response, so
     * after two loads it is 3.
     */
    var page = 1
    var limit = 10
    var sexy = 1

    var listAdapter: BaseQuickAdapter<ShudanBean, BaseViewHolder>? = null

    /**
     * Read from arguments in initView; "admin" picks the recommendation-style adapter, and null is
     * sent to the API as an empty string.
     */
    var channelKey: String? = null

    override fun initBinding(): FragmentSdSubListBinding {
        return FragmentSdSubListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        channelKey = arguments?.getString(ARG_PARAM1, "")
        // The adapter is chosen once here, so the channel key decides the cell layout for the
        // fragment's whole life.
        listAdapter = when (channelKey) {
            "admin" -> {
                SudanTuiJianAdapter(ArrayList())
            }
            else -> {
                SudanAdapter(arrayListOf())
            }
        }

        binding?.apply {
            recyclerview.setRecyclerviewDecorations()
            listAdapter?.bindToRecyclerView(recyclerview)
            recyclerview.adapter = listAdapter
            smartRefreshLayout.setOnRefreshListener {
                loadData(true)
            }
            smartRefreshLayout.setOnLoadMoreListener {
                loadData(false)
            }
        }
        loadData(true)
    }


    /**
     * With first true, paging restarts at 1 and the response replaces the list; with false, the
     * next page is appended.
     */
    private fun loadData(first: Boolean) {
        if (first) {
            page = 1
        }
        OkApi.bookDiyList_list(
            channelKey ?: "",
            page = page,
            limit = limit,
            sex = sexy,
            owner = owner,
            consumer = {
                page++
                binding?.smartRefreshLayout?.finishRefresh()
                binding?.smartRefreshLayout?.finishLoadMore()
                if (first) {
                    listAdapter?.replaceData(it.list)
                } else {
                    listAdapter?.addData(it.list)
                }
                if (it.list.size < limit) {
                    // A page shorter than limit, such as 7 items when limit is 10, is treated as
                    // the last one, so load-more stops asking for data.
                    binding?.smartRefreshLayout?.setNoMoreData(true)
                }
            }
        )

    }

    //刷新
    fun refresh() {
        // Clearing first empties the list while autoRefresh fires the refresh listener, which
        // reloads page 1.
        listAdapter?.replaceData(arrayListOf())
        binding?.smartRefreshLayout?.autoRefresh()
    }

    inner class SudanAdapter(list: MutableList<ShudanBean>) :
        BaseQuickAdapter<ShudanBean, BaseViewHolder>(
            R.layout.novel_shudanitemview_style1_cell, list
        ) {
        override fun convert(helper: BaseViewHolder, item: ShudanBean) {
            helper.getView<ShudanItemViewStyle1>(R.id.cell).bindData(item)
        }
    }

    inner class SudanTuiJianAdapter(list: MutableList<ShudanBean>) :
        BaseQuickAdapter<ShudanBean, BaseViewHolder>(
            R.layout.novel_shudanitemview_style2_cell, list
        ) {
        override fun convert(helper: BaseViewHolder, item: ShudanBean) {
            helper.getView<ShudanItemViewStyle2>(R.id.cell).bindData(item)
        }
    }

    companion object {
        private const val ARG_PARAM1 = "ChannelKey"

        /**
         * 子书单tab 列表
         */
        @JvmStatic
        fun newInstance(param1: String): SdSubListFragment {
            // The key goes into arguments so that initView can read it back, even after the
            // fragment is recreated.
            val fragment = SdSubListFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }

}
