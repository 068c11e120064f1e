/*
 * Shows a paged list of records, each with a card number, an amount, a time and a status, fetched
 * through OkApi.gold_drawLog. initView wires the list and its load-more listener, then loads page
 * 1 to replace the rows, and each later page is appended. The nested adapter turns a seconds
 * timestamp into a date string and a numeric status into a label.
 */
package io.legado.app.xnovel.work.ui.fragments.bank

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.legado.app.R
import io.legado.app.databinding.NvFragmentBankactionTixianBinding
import io.legado.app.ui.widget.recycler.VerticalBigDivider
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.TiXianRecordModel
import java.text.SimpleDateFormat
import java.util.Date

class BankTixianlogFragment : CoreBaseFragment<NvFragmentBankactionTixianBinding>() {
    override fun initBinding() = NvFragmentBankactionTixianBinding.inflate(layoutInflater)


    override fun initView() {
        // Wires the adapter and the load-more listener before the first request is sent.
        viewBinding()
        loadPageInfo()
    }

    private fun loadPageInfo(page: Int = 1, isAppend: Boolean = false) {
        OkApi.gold_drawLog(page = page, owner = owner) {
            if (isAppend) {
                listAdapter?.addData(it.list)
            } else {
                listAdapter?.replaceData(it.list)
            }
            // Ends the load-more indicator after both a replace and an append.
            binding?.smartRefreshLayout?.finishLoadMore()
        }
    }

    /**
     * Built eagerly with a mutable list so that addData can grow it.
     */
    private var listAdapter: TiXianloglistAdapter? =
        TiXianloglistAdapter(mutableListOf())



    /**
     * Yields null and wires nothing when the binding is absent.
     */
    private fun viewBinding(): RefreshLayout? =
        binding?.run {
            recyclerview.adapter = listAdapter
            activity?.let { recyclerview.addItemDecoration(VerticalBigDivider(it)) }
            // The next page is derived from the row count at ten rows per page, e.g. 25 rows gives
            // 25 / 10 + 1 = 3. The loaded page is appended after the rows already shown.
            smartRefreshLayout.setOnLoadMoreListener {  loadPageInfo(page = (listAdapter?.data?.size ?: 0) / 10 + 1, isAppend = true) }
        }


    class TiXianloglistAdapter(list: MutableList<TiXianRecordModel>) :
        BaseQuickAdapter<TiXianRecordModel, BaseViewHolder>(
            R.layout.nv_aditem_fl_tixian_log,
            list
        ) {
        /**
         * 时间戳转换成日期
         */
        fun timeStamp2Date(seconds: String?, format: String?): String {
            // Null, empty and the literal text "null" all give an empty string.
            if (seconds == null || seconds.isEmpty() || seconds == "null") {
                return ""
            }
            val mFormat = if (format == null || format.isEmpty()) {
                "yyyy-MM-dd HH:mm:ss"
            } else {
                format
            }
            @SuppressLint("SimpleDateFormat")
            val sdf = SimpleDateFormat(mFormat)
            // Appending three zeros turns seconds into milliseconds, e.g. "1700000000" becomes
            // 1700000000000, and non-numeric text makes toLong throw.
            return sdf.format(Date(("$seconds" + "000").toLong()))
        }
        override fun convert(helper: BaseViewHolder, item: TiXianRecordModel) {
            helper.setText(R.id.bank_card, item.short_card_no)
            helper.setText(R.id.tixian_value, "${item.gold}元")
            helper.setText(R.id.time_value, timeStamp2Date(item.ctime.toString(), null))
            // Only statuses 0, 1 and 2 set a label, and any other value sets no text.
            item.status.let {
                when(it){
                    0 -> helper.setText(R.id.state_value, "待审核")
                    1 -> helper.setText(R.id.state_value, "已打款")
                    2 -> helper.setText(R.id.state_value, "不通过")
                }
            }
        }
    }
}
