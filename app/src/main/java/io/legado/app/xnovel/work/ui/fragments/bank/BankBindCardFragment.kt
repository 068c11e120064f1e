/*
 * Collects bank-card binding details, checks them and submits them through
 * OkApi.gold_bindBankCard. The location field is filled indirectly: tapping it opens
 * BankActionActivity with the address-list page, and the text posted to "ADDRESS_SELECT" is
 * written back into the field by the observer registered in initView. The SMS button requests a
 * code for the "bindbankcard" purpose and restarts its countdown task on success. After a
 * successful bind it posts true on "BIND_CARD_SUCCESSFUL" and closes the host activity.
 */
package io.legado.app.xnovel.work.ui.fragments.bank

import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.databinding.NvFragmentBankactionBindcardBinding
import io.legado.app.utils.observeEvent
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.activitys.BankActionActivity
import io.legado.app.xnovel.work.utils.CompatUtil

class BankBindCardFragment : CoreBaseFragment<NvFragmentBankactionBindcardBinding>() {

    override fun initBinding(): NvFragmentBankactionBindcardBinding {
        return NvFragmentBankactionBindcardBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Receives the space-joined location text built by BankAddresslistFragment and shows it in
        // bankArea.
        observeEvent<String>("ADDRESS_SELECT") {
            binding?.bankArea?.text = it
        }

        binding?.run {
            //所在地
            bankArea.setOnClickListener {
                // Passes BankPageName.AddressList under the "pageName" key to BankActionActivity,
                // reached through its ARouter path.
                val bundle = Bundle()
                bundle.putSerializable(
                    "pageName",
                    BankActionActivity.BankPageName.AddressList
                )
                ARouterUtil.startActivity("/activity/BankActionActivity", bundle)
            }
            //验证码获取
            btnSmsGet.setOnClickListener {
                //手机号
                if (editPhone.text.toString().isEmpty()) {
                    // An empty phone field stops here, before any network call.
                    CompatUtil.showToast("电话不能为空")
                    return@setOnClickListener
                }
                OkApi.user_sms(
                    editPhone.text.toString(),
                    "bindbankcard",
                    owner,
                    {
                        CompatUtil.showToast("验证码已发送，请注意查收")
                        // Cancels any running countdown before starting it again.
                        btnSmsGet.task.cancel()
                        btnSmsGet.task.start()
                    },
                    errorCallback = {
                    }
                )
            }
            //持卡号
            cardnumer.setOnFocusChangeListener { _, focus ->
                if (!focus) {
                    var cardNumberLength: Int = cardnumer.text.toString().length
                }
            }

            //绑定银行卡
            bindCard.setOnClickListener {
                //符合要求
                var personName = whouseit.text.toString()
                // These locals shadow the view fields of the same name (cardnumer, smscode) inside
                // this lambda, so later uses refer to the strings.
                var cardnumer = cardnumer.text.toString()
                var bankName = bankname.text.toString()
                // areaId holds the displayed location text, not a numeric id: the name path chosen
                // in the address picker.
                var areaId = bankArea.text.toString()
                var phone = editPhone.text.toString()
                var smscode = smscode.text.toString()
                // Fields are checked in on-screen order and the first empty one shows its toast
                // and aborts; with both holder name and card number empty, only the holder message
                // appears.
                if (personName.isEmpty()) {
                    CompatUtil.showToast("持卡人不能为空")
                    return@setOnClickListener
                }
                if (cardnumer.isEmpty()) {
                    CompatUtil.showToast("卡号不能为空")
                    return@setOnClickListener
                }
                if (bankName.isEmpty()) {
                    CompatUtil.showToast("银行不能为空")
                    return@setOnClickListener
                }
                if (areaId.isEmpty()) {
                    CompatUtil.showToast("所在地不能为空")
                    return@setOnClickListener
                }
                if (phone.isEmpty()) {
                    CompatUtil.showToast("手机号不能为空")
                    return@setOnClickListener
                }
                if (smscode.isEmpty()) {
                    CompatUtil.showToast("验证码不能为空")
                    return@setOnClickListener
                }
                // Arguments go in reverse of the reading order above: code, phone, area, bank,
                // card, name.
                OkApi.gold_bindBankCard(
                    smscode,
                    phone,
                    areaId,
                    bankName,
                    cardnumer,
                    personName,
                    owner,
                    {
                        // Notifies observers that a card was bound, then closes the activity.
                        LiveEventBus.get<Boolean>("BIND_CARD_SUCCESSFUL").post(true)
                        finishActivity()
                    }
                )

            }
        }
    }


}
