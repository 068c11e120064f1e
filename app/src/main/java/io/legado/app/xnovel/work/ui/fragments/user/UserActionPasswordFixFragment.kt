/*
 * Changes a password. On confirm, it checks that the old, new and repeated fields are filled, that
 * the new passwords are at least six characters, and that the two new entries match; each failed
 * check shows a toast and stops there. It then shows a wait dialog and calls OkApi.user_resetPass
 * with the old and new passwords. On success it closes the hosting activity. Because the checks
 * run in a fixed order, the user sees only the first problem.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import androidx.lifecycle.LifecycleOwner
import io.legado.app.databinding.NvFragmentUseractionPassfixBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil

class UserActionPasswordFixFragment :
    CoreBaseFragment<NvFragmentUseractionPassfixBinding>() {
    override fun initBinding(): NvFragmentUseractionPassfixBinding {
        return NvFragmentUseractionPassfixBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.apply {
            btnConfirm.clickWithTrigger {
                if (editPassOld.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                if (editPass.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                if (editPassAgain.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                // Runs before the equality check, so "12345" typed twice fails here with the
                // length toast; "123456" passes.
                if (editPass.text.toString().length >= 6 && editPassAgain.text.toString().length >= 6) {} else {
                    CompatUtil.showToast("请输入最不小于6位数密码")
                    return@clickWithTrigger
                }
                // Exact, case-sensitive comparison with no trimming, so a trailing space makes the
                // entries differ.
                if (editPass.text.toString() == editPassAgain.text.toString()) {} else {
                    CompatUtil.showToast("两次密码不一致")
                    return@clickWithTrigger
                }

                // Hosted by childFragmentManager and dismissed in both callbacks, so it closes
                // whatever the outcome.
                val dialog: io.legado.app.xnovel.work.ui.dialogs.WaitDialog = WaitDialog()
                dialog.show(childFragmentManager, "waitDialog")
                OkApi.user_resetPass(
                    editPassOld.text.toString(),
                    editPass.text.toString(),
                    owner as LifecycleOwner,
                    {
                        dialog.dismiss()
                        CompatUtil.showToast("修改成功")
                        finishActivity()
                    },
                    {
                        // The failure path only closes the dialog; the fields keep their text for
                        // another attempt.
                        dialog.dismiss()
                    })
            }
        }
    }
}
