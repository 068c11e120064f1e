/*
 * Shows the withdrawal form for the user's current card and sends a withdrawal request. One info
 * request supplies the card, the coin balance, the money amount and the minimum, and only on
 * success are the "all" and submit buttons wired. If that request fails with code 1002 the
 * bind-card page opens instead. The card can be swapped on the cards page, which posts
 * "bankCard_Change". This screen updates the card fields from that post once the info has loaded.
 * A successful withdrawal posts a refresh event and closes the activity.
 */
package io.legado.app.xnovel.work.ui.fragments.bank

import android.os.Bundle
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.databinding.NvFragmentBankactionTixianlogBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.ApiModel
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BankCard
import io.legado.app.xnovel.work.ui.activitys.BankActionActivity
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil

class BankTixianFragment : CoreBaseFragment<NvFragmentBankactionTixianlogBinding>() {
    /**
     * Set only when drawInfo succeeds; reading it before that throws, so the card-change listener
     * skips updates until then.
     */
    lateinit var bankCard: BankCard
    override fun initBinding() = NvFragmentBankactionTixianlogBinding.inflate(layoutInflater)


    override fun initView() {
        // Registered before the info request, so a card change posted while this screen is open is
        // caught; the listener itself ignores posts that arrive before the card is set.
        observeLiveBus()
        binding?.apply {

            emailTips.text =
                "提交后约3-5个工作日到账，有任何疑问可咨询" + CoreAppConfig.configSomeModel?.service_email

            (requireActivity() as BankActionActivity).novelActionBar.rightMenu.gone()
            (requireActivity() as BankActionActivity).novelActionBar.rightMenuText.visible()
            (requireActivity() as BankActionActivity).novelActionBar.rightMenuText.setText("提现记录")
            (requireActivity() as BankActionActivity).novelActionBar.rightMenuText.clickWithTrigger {
                var bundle = Bundle()
                bundle.putSerializable("pageName", BankActionActivity.BankPageName.TiXianLog)
                ARouterUtil.startActivity("/activity/BankActionActivity", bundle)
            }

            // Tapping the card number opens the cards page, where choosing a default card posts
            // the change this screen listens for.
            bankweihao.clickWithTrigger {
                var bundle = Bundle()
                bundle.putSerializable("pageName", BankActionActivity.BankPageName.MyCards)
                ARouterUtil.startActivity("/activity/BankActionActivity", bundle)
            }

            OkApi.gold_drawInfo(owner, {
                bankCard = it
                bankname.setText(bankCard.bank)
                bankweihao.setText(bankCard.short_card_no)
                coinnum.setText("" + bankCard.gold + "金币")
                rmb.setText("" + bankCard.money + "元")
                txEdit.setHint("最低" + bankCard.money_limit + "元")
                // Fills the field with the whole money amount, which then still has to meet the
                // minimum when submitted.
                txAll.setOnClickListener {
                    txEdit.setText(bankCard.money.toString())
                }
                txSubmit.clickWithTrigger {
                    // An empty field is rejected here with its own message.
                    if (txEdit.text.toString().length == 0) {
                        CompatUtil.showToast("提现金额不能为空")
                        return@clickWithTrigger
                    }
                    // Text that is not a number, such as a lone decimal point, is rejected like a
                    // too-small amount.
                    val amount = txEdit.text.toString().toFloatOrNull()
                    if (amount == null || amount < bankCard.money_limit) {
                        CompatUtil.showToast("提现金额不能小于" + bankCard.money_limit + "元")
                        return@clickWithTrigger
                    }

                    val waitDialog = WaitDialog()
                    waitDialog.show(childFragmentManager, "waitDialog")

                    // The typed text is sent as it is, not the parsed number, together with the
                    // card's bank_id, which a later card-change post may have replaced.
                    OkApi.gold_drawGold(
                        txEdit.text.toString(),
                        bankCard.bank_id.toString(),
                        owner,
                        {
                            waitDialog.dismiss()
                            // A refresh event is posted before the activity closes.
                            LiveEventBus.get<Boolean>("SIGN_SUCCESS_REFRESH_FL_TAB").post(true)
                            finishActivity()
                        },
                        {
                            waitDialog.dismiss()
                        }
                    )
                }
            }, {
                try {
                    // The failure payload's second value is read as a JSON string; if it is not a
                    // String, or fails to parse, the catch drops the error and nothing opens.
                    var resp = Gson().fromJson<ApiModel<*>>(it.second as String, ApiModel::class.java)
                    if (resp.code == 1002) {
                        var bundle = Bundle()
                        bundle.putSerializable("pageName", BankActionActivity.BankPageName.BindCard)
                        ARouterUtil.startActivity("/activity/BankActionActivity", bundle)
                    }
                } catch (e: Exception) {
                }
            })


        }
    }

    fun observeLiveBus() {
        observeEvent<BankCard>("bankCard_Change") {
            if (!::bankCard.isInitialized) return@observeEvent
            bankCard.bank = it.bank
            bankCard.short_card_no = it.short_card_no
            // The posted card carries its identifier in id, so that value becomes the bank_id that
            // a later withdrawal sends.
            bankCard.bank_id = it.id
            binding?.let { b ->
                b.bankname.setText(bankCard.bank)
                b.bankweihao.setText(bankCard.short_card_no)
            }
        }

    }


}
