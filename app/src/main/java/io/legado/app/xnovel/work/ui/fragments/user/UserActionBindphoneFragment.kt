/*
 * Screen offering a coin reward for binding a phone number. It asks MakeMoneyViewModel for the
 * bonus amount and the bind status, and its observers push the results into data-binding variables
 * and the claim button's visibility. ProxyClick sends the claim request or opens login or the
 * phone-binding page. A successful claim shows a dialog that posts a bus event and finishes the
 * activity. The bind_phone field carries the amount between the amount observer, the claim
 * request, the dialog text and the navigation call.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import android.app.Activity

import androidx.fragment.app.viewModels

import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.databinding.NvFragmentUseractionBindphoneBinding
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.bean.CircleWalletCheckBindPhone
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.activitys.circle.MakeMoneyViewModel
import io.legado.app.xnovel.work.ui.dialogs.Confirm02Dialog
import io.legado.app.xnovel.work.utils.GotoUtil

class UserActionBindphoneFragment: CoreBaseFragment<NvFragmentUseractionBindphoneBinding>() {
    /**
     * Bonus amount from the server. It stays 0 until the circleWalletBonusBean observer fires, so
     * an earlier claim or navigation sends 0.
     */
    var bind_phone = 0
    val viewModel by viewModels<MakeMoneyViewModel>()

    override fun initBinding(): NvFragmentUseractionBindphoneBinding {
        return NvFragmentUseractionBindphoneBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.apply {
            click = ProxyClick()
            // Placeholder text, replaced by the server amount in the amount observer.
            awardAmountContent = "100金币"
            // Starting value from local user data, overwritten when the bind-status result
            // arrives.
            isPoneBind = UserCenterManager.isBindPhone()
            executePendingBindings()
        }
        // Both requests start before the observers below are attached.
        viewModel.circleWalletBonusBean()
        viewModel.circleWalletCheckBindPhone()
        viewModel.circleWalletBonusBean.observe(owner) {
            bind_phone = it.bind_phone
            binding?.apply {
                awardAmountContent = "${bind_phone}金币"
                executePendingBindings()
            }
        }
        viewModel.circleWalletCheckBindPhone.observe(owner){
            binding?.apply {
                isPoneBind = it.isBind == 1
                isBonus = it.get_bonus == 1 // 是否领取过奖励
                executePendingBindings()
            }
            onBtnVisible(it)
        }
        // Only a true result opens the dialog; false is ignored.
        viewModel.circleWalletGetBonus.observe(owner){
            if (it) {
                Confirm02Dialog("恭喜您!","已成功领取，","${bind_phone}金币", "","知道了",{

                },{
                    // In the second dialog callback, other listeners are told the bonus was
                    // claimed before the host activity is closed.
                    LiveEventBus.get<Boolean>("USER_SUCCESSFUL_BONUS").post(true)
                    ARouterUtil.finishActivity(activity as Activity?)
                }).show(childFragmentManager,"Confirm02Dialog")
            }
        }

    }
    private fun onBtnVisible(item: CircleWalletCheckBindPhone){
        binding?.apply {
            // Visible only when bound and not yet claimed: isBind=1, get_bonus=0 shows it;
            // get_bonus=1 or isBind=0 hides it.
            btnBonus.visible(item.isBind == 1 && item.get_bonus == 0)
            isBonus = item.get_bonus == 1
            executePendingBindings()
        }
    }
    inner class ProxyClick {
        fun circleWalletGetBonus() {
            // Sends the current amount with the fixed value 2.
            viewModel.circleWalletGetBonus(bind_phone,2)
        }

        fun clickBindPhone() {
            // A logged-out user is sent to login instead of the binding page.
            if(!UserCenterManager.isLogin()){
                GotoUtil.gotoLogin(true)
                return
            }
            GotoUtil.gotoUserActionActivity(bind_phone,UserActionActivity.PageName.MobilePhone)
        }

    }
}
