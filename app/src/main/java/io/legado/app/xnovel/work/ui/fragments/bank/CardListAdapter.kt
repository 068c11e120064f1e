/*
 * Binds bank card rows with the bank name, shortened card number and holder, plus two click
 * targets for setting the default card and for deleting it, which report through the adapter's
 * child-click listener.
 */
package io.legado.app.xnovel.work.ui.fragments.bank

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.xnovel.work.api.resp.BankCard

class CardListAdapter(list: List<BankCard>) :
    BaseQuickAdapter<BankCard, BaseViewHolder>(R.layout.nv_aditem_fl_bankcard, list) {

    override fun convert(helper: BaseViewHolder, item: BankCard) {
        helper.addOnClickListener(R.id.bank_setdefault)
        helper.addOnClickListener(R.id.bank_delete)
        helper.setText(R.id.bank_name, item.bank)
        helper.setText(R.id.bank_number, item.short_card_no)
        helper.setText(R.id.bank_whouseit, item.bank_card_user)
        val view = helper.getView<AppCompatTextView>(R.id.bank_setdefault)
        // A status of 1 shows the filled radio icon on the default button, and any other status
        // shows the empty one.
        view?.setCompoundDrawablesWithIntrinsicBounds(if (item.status == 1) {
            R.mipmap.novel_radio_full
        } else{R.mipmap.novel_radio_block},0,0,0)
    }

}
