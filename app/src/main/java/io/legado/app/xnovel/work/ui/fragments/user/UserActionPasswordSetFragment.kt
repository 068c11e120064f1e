/*
 * Sets a password. It checks that both fields are filled, at least six characters long and
 * identical; each failed check shows a toast and stops. It then shows a wait dialog and calls
 * OkApi.user_resetPass with the new password as both arguments. On success it shows a toast and
 * closes the activity; on failure it only closes the dialog.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import androidx.lifecycle.LifecycleOwner
import io.legado.app.databinding.NvFragmentUseractionPasssetBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil

class UserActionPasswordSetFragment :
    CoreBaseFragment<NvFragmentUseractionPasssetBinding>() {
    override fun initBinding(): NvFragmentUseractionPasssetBinding {
        return NvFragmentUseractionPasssetBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.apply {
            btnConfirm.clickWithTrigger {
                if (editPass.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                if (editPassAgain.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                // Checked before equality, so two matching five-character entries still get the
                // length toast.
                if (editPass.text.toString().length >= 6 && editPassAgain.text.toString().length >= 6) {} else {
                    CompatUtil.showToast("请输入最不小于6位数密码")
                    return@clickWithTrigger
                }
                if (editPass.text.toString() == editPassAgain.text.toString()) {} else {
                    CompatUtil.showToast("两次密码不一致")
                    return@clickWithTrigger
                }


                // Dismissed in both callbacks below, so the dialog never outlives the request.
                val dialog: io.legado.app.xnovel.work.ui.dialogs.WaitDialog = WaitDialog()
                dialog.show(childFragmentManager, "waitDialog")
                OkApi.user_resetPass(
                    editPass.text.toString(),
                    editPass.text.toString(),
                    owner as LifecycleOwner,
                    {
                        dialog.dismiss()
                        CompatUtil.showToast("设置成功")
                        finishActivity()
                    },
                    {
                        // No toast of its own on failure, and the typed values stay in place.
                        dialog.dismiss()
                    })
            }
        }
    }
}
