/*
 * Deletes the signed-in account after the user re-enters a password. The confirm click checks the
 * field, shows a wait dialog, calls OkApi.userDestroy with the current account and the trimmed
 * password, and on success clears the local session and returns to the novel main activity.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import io.legado.app.databinding.FragmentDestroyAccountBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil

import kotlin.text.trim

// 注销
class DestroyAccountFragment : CoreBaseFragment<FragmentDestroyAccountBinding>() {
    override fun initBinding(): FragmentDestroyAccountBinding {
        return FragmentDestroyAccountBinding.inflate(layoutInflater)
    }
    override fun initView() {
        binding?.apply {
            btnConfirm.clickWithTrigger {
                // The check runs on the untrimmed text, while the value sent at the request is
                // trimmed.
                if (editPassAgain.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                val waitDialog = WaitDialog()
                // The dialog is shown before the request and closed in both callbacks. On failure
                // nothing else happens and the message is not shown.
                waitDialog.show(childFragmentManager,"waitDialog")
                OkApi.userDestroy(UserCenterManager.getUser().account,editPassAgain.text.toString().trim(),owner,{ emptyBean ->
                    waitDialog.dismiss()
                    // The session is cleared only on success, before navigating and finishing the
                    // host activity.
                    UserCenterManager.exit()
                    ARouterUtil.startActivity("/activity/Activity_NovelMainActivity")
                    activity?.finish()
                    CompatUtil.showToast("注销成功")
                },{ msg ->
                    waitDialog.dismiss()
                })
            }
        }
    }
}
