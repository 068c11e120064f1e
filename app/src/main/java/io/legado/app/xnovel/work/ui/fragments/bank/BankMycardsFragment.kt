/*
 * Shows the user's bank cards in a list, lets them make a card the default or delete one, and
 * opens the bind-card page. The list is filled by one request when the view is set up, and again
 * after each "BIND_CARD_SUCCESSFUL" event. Default and delete actions change the adapter's own
 * data in place after the server accepts them, so the list is not reloaded for them. A new default
 * card is posted on "bankCard_Change" so other screens can pick it up.
 */
package io.legado.app.xnovel.work.ui.fragments.bank

import android.os.Bundle
import android.view.View
import androidx.core.util.Consumer
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.databinding.NvFragmentBankactionMycardsBinding
import io.legado.app.utils.observeEvent
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BankCard
import io.legado.app.xnovel.work.ui.activitys.BankActionActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog

class BankMycardsFragment : CoreBaseFragment<NvFragmentBankactionMycardsBinding>() {

    /**
     * Starts empty; loadCards replaces its whole contents, so list edits made here last only until
     * the next load.
     */
    private var listAdapter = CardListAdapter(arrayListOf())


    override fun initBinding() = NvFragmentBankactionMycardsBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding()
        // Each successful bind refetches the full list, so a newly added card shows up without
        // leaving the page.
        observeEvent<Boolean>("BIND_CARD_SUCCESSFUL") {
            loadCards()
        }
        loadCards()
    }

    private fun loadCards() {

        OkApi.gold_bankList(99, this) { resp ->
            binding?.progressBar?.visibility = View.GONE
            binding?.recyclerview?.visibility = View.VISIBLE
            binding?.apply {


                listAdapter.replaceData(resp.list)

            }
        }

    }

    private fun viewBinding() = binding?.run {

        listAdapter.bindToRecyclerView(recyclerview)
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = adapter.data[position] as BankCard
            // Same id, so tapping one card's default button sends that card's id to the server.
            if (view.getId() == R.id.bank_setdefault) {
                val waitDialog = WaitDialog()
                waitDialog.show(childFragmentManager, "waitDialog")
                OkApi.gold_setBankStatus("${item.id}",owner = owner,{
                    waitDialog.dismiss()
                    // Tapping the card that is already default still makes the request, but skips
                    // the local update and the event.
                    if (item.status==1){
                        return@gold_setBankStatus
                    }
                    // Every other card is cleared before this one is set, so at most one card in
                    // the list has status 1.
                    adapter.data.forEach {
                        (it as BankCard).status = 0
                    }
                    item.status=1
                    adapter.notifyDataSetChanged()
                    LiveEventBus.get<BankCard>("bankCard_Change").post(item)

                },{
                    waitDialog.dismiss()
                })
            } else if (view.getId() == R.id.bank_delete) {
                var confirmDialog = ConfirmDialog(
                    "提示",
                    "确定删除?",
                    "取消",
                    "确定",
                    Consumer<Boolean> {

                    },
                    Consumer<Boolean> {

                        // Only the second Consumer acts: it sends the delete request and, once
                        // that succeeds, removes the card from the adapter's data.
                        OkApi.gold_delBank("${item.id}",owner = owner,{
                            item.status=0
                            adapter.data.remove(item)
                            adapter.notifyDataSetChanged()
                        })

                    },
                    IAction { }
                )
                confirmDialog.show(childFragmentManager, "ConfirmDialog")
            }

        }
        textview.setOnClickListener {
            var bundle=Bundle()
            bundle.putSerializable("pageName", BankActionActivity.BankPageName.BindCard)
            ARouterUtil.startActivity("/activity/BankActionActivity",bundle)
        }
    }


}
