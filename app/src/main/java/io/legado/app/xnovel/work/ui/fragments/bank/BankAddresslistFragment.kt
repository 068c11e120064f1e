/*
 * Lets the user pick a bank-card location in up to three levels (province, city, district) inside
 * one RecyclerView, then broadcasts the chosen text and closes the host activity. One adapter is
 * reused throughout: each tap loads the next level's areas through OkApi.gold_getArea into the
 * same list and swaps the adapter's click listener for the handler of that level. The address
 * string is built across taps, set by the province tap and extended with a space and each later
 * name. The result is posted on the "ADDRESS_SELECT" LiveEventBus channel, which
 * BankBindCardFragment observes.
 */
package io.legado.app.xnovel.work.ui.fragments.bank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.databinding.NvFragmentBankactionAddresslistBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BankArea
import io.legado.app.xnovel.work.utils.CompatUtil

class BankAddresslistFragment : CoreBaseFragment<NvFragmentBankactionAddresslistBinding>() {
    /**
     * Accumulated location text; a province tap replaces it, and city and district taps append to
     * it.
     */
    private var address: String? = null
    /**
     * Single adapter shared by all levels; its data and click listener are replaced as the user
     * goes down a level.
     */
    private var listAdapter = AddressListAdapter(arrayListOf())

    override fun initBinding(): NvFragmentBankactionAddresslistBinding {
        return NvFragmentBankactionAddresslistBinding.inflate(layoutInflater)
    }

    override fun initView() {
        bindingViews()
    }

    private fun bindingViews() = binding?.let {
        it.recyclerview.adapter = listAdapter
        //区县地址选择
        val quItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val area = adapter.data[position] as BankArea
                // Example: after province "A" and city "B", tapping district "C" gives "A B C".
                address += " ${area.areaName}"
                LoggerUtil.out("address=" + address)
                // District is the last level, so the full path is published and the screen closes.
                LiveEventBus.get<String>("ADDRESS_SELECT").post(address)
                finishActivity()
            }
        //市地址选择
        val cityItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val area = adapter.data[position] as BankArea
            address += " ${area.areaName}"
            // next == 0 marks an area with no sub-level, so the text built so far is published as
            // the final address.
            if (area.next == 0) {
                LiveEventBus.get<String>("ADDRESS_SELECT").post(address)
                finishActivity()
            }
            // Requests the children of the tapped city by its areaId; on success the list shows
            // districts and taps go to the district handler.
            OkApi.gold_getArea("", area.areaId.toString(), owner, {
                listAdapter.replaceData(it.list)
                listAdapter.onItemClickListener = quItemClickListener
            }, {
                CompatUtil.showToast("请求失败，请重试")
            })
        }
        //省地址选择
        val itemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val area = adapter.data[position] as BankArea
                // Starts a fresh address, dropping any text from an earlier pick.
                address = area.areaName
                if (area.next == 0) {
                    LiveEventBus.get<String>("ADDRESS_SELECT").post(address)
                    finishActivity()
                }
                OkApi.gold_getArea("", area.areaId.toString(), owner, {
                    listAdapter.replaceData(it.list)
                    // The handler is swapped only after the city data arrives, so the next tap is
                    // treated as a city pick.
                    listAdapter.onItemClickListener = cityItemClickListener
                }, {
                    CompatUtil.showToast("请求失败，请重试")
                })
            }
        listAdapter.onItemClickListener = itemClickListener
        //请求
        OkApi.gold_getArea("1", "", owner, {
            listAdapter.replaceData(it.list)
        }, {
            CompatUtil.showToast("请求失败，请重试")
        })
    }


    /**
     * Shows each BankArea as its areaName in a single title view.
     */
    class AddressListAdapter(list: MutableList<BankArea>) : BaseQuickAdapter<BankArea, BaseViewHolder>(R.layout.nv_aditem_fl_bankaddress, list) {

        override fun convert(helper: BaseViewHolder, item: BankArea) {
            helper.setText(R.id.title, item.areaName)
        }
    }

}
