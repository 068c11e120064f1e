/*
 * Shows the logged-in user's profile screen. It fills the nickname, phone, id, avatar and user
 * code from UserCenterManager.getUser() when the view is built. It re-reads that user when bus
 * events report a changed avatar or name, and shows the new number when a phone binding succeeds.
 * Tapping a row opens another screen, copies the user code to the clipboard, or opens a confirm
 * dialog whose confirm callback logs the user out. Logging out posts change events, including the
 * name and avatar events this screen observes, and then finishes the activity.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.databinding.NvActivityUserinfoBinding
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.utils.OpenAlbumContract
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.observeEvent
import io.legado.app.utils.readBytes
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.loader.glide.GlideParam
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialogNew
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import splitties.init.appCtx

@Route(path = RouterPath.Activity_UserInfoActivity)
class UserInfoActivity : CoreBaseActivity<NvActivityUserinfoBinding>(), ConfirmDialogNew.CallBack {
    override val binding by viewBindingActivity<NvActivityUserinfoBinding>()
    /**
     * The launcher is registered in a field initializer, so registration happens during
     * construction, before the activity starts, as AndroidX requires. A null result, a null uri or
     * a null readBytes result does nothing. Otherwise the crop screen opens with the uri as a
     * string.
     */
    val selectImageContract =
        registerForActivityResult(OpenAlbumContract()) { pair ->
            pair?.second?.let { uri ->
                uri.readBytes(appCtx)?.let {
                    val bundle = Bundle().apply {
                        putString("imageUri", uri.toString())
                    }
                    ARouterUtil.startActivity(
                        "/activity/CropAvatarActivity",
                        bundle
                    )
                }
            }
        }

    override fun initLiveBusEvent() {
        super.initLiveBusEvent()

        // The Boolean payload is ignored. The avatar is always reloaded from the current user,
        // with the default portrait as placeholder.
        observeEvent<Boolean>("USER_CHANGED_AVATOR") {
            val param = GlideParam(
                GlideParam.newBuilder()
                    .placeHolder(R.mipmap.portrait_default_icon)
            )
            GlideImageLoader.load(UserCenterManager.getUser().avatar, binding.ivIcon, param)
        }

        observeEvent<Boolean>("USER_CHANGED_NAME") {
            binding.tvNick.text = UserCenterManager.getUser().nick
        }

        // The payload is the new phone number. Clearing the listener removes the bind-phone click
        // that bindViews sets only when the phone was empty.
        observeEvent<String>("USER_BIND_PHONE_SUCCESS") {
            binding.tvPhone.text = it
            binding.rlPhone.setOnClickListener(null)
        }
    }

    override fun initView() {
        bindViews()
        clickListeners()
    }

    private fun bindViews() {
        binding.actionBarView.titleView.text = "个人中心"
        FakeBoldSpan.setText(binding.tvNick, UserCenterManager.getUser().nick)
        // An empty phone counts as unbound, so the row shows a placeholder label and opens phone
        // binding. When a phone is present, the row gets no click handler here.
        if (UserCenterManager.getUser().phone.isEmpty()) {
            binding.tvPhone.text = "未绑定"
            binding.rlPhone.clickWithTrigger {
                GotoUtil.gotoUserActionActivity(UserActionActivity.PageName.BindPhone)
            }
        } else {
            binding.tvPhone.text = UserCenterManager.getUser().phone
        }
        binding.tvId.text = UserCenterManager.getUser().id.toString()
        val param = GlideParam(
            GlideParam.newBuilder()
                .placeHolder(R.mipmap.portrait_default_icon)
        )
        GlideImageLoader.load(UserCenterManager.getUser().avatar, binding.ivIcon, param)
        binding.tvUserCode.text = UserCenterManager.getUser().code
    }

    private fun clickListeners() {
        binding.rlIcon.clickWithTrigger {
            selectImageContract.launch(12345)
        }

        binding.rlId.clickWithTrigger {
        }

        binding.rlNick.clickWithTrigger {
            ARouterUtil.startActivity("/activity/NickEditActivity")
        }

        binding.rlPass.clickWithTrigger {
            GotoUtil.gotoUserActionActivity(UserActionActivity.PageName.PasswordFix)
        }

        binding.cancellationAccount.clickWithTrigger {
            GotoUtil.gotoUserActionActivity(UserActionActivity.PageName.DestroyAccount)
        }

        binding.rlExit.clickWithTrigger {
            // The "EXIT" type is the key onConfirm matches on to choose the logout branch.
            val cdn = ConfirmDialogNew.newInstance(
                "退出",
                "确定要退出登录么?",
                type = "EXIT"
            )
            cdn.show(supportFragmentManager, "ConfirmDialogNew")
        }

        binding.rlCode.clickWithTrigger {
            var clipboard: ClipboardManager =
                this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The code is read again at tap time, so a copy after a user change copies the current
            // value rather than the one shown at bind time.
            var clipData = ClipData.newPlainText("user_code", UserCenterManager.getUser().code)
            clipboard.setPrimaryClip(clipData)
            CompatUtil.showToast("复制成功")
        }
    }

    override fun onCancel(type: String) {
    }

    override fun onConfirm(type: String) {
        // The logout work runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            // Only "EXIT" is handled. Any other confirm type falls through and does nothing.
            when (type) {
                "EXIT" -> {
                    UserCenterManager.exit()
                    // These posts come after exit(), so every observer, including this screen's
                    // own, re-reads the user from UserCenterManager once logout has run.
                    LiveEventBus.get<Boolean>("USER_CHANGED_NAME").post(true)
                    LiveEventBus.get<Boolean>("USER_CHANGED_GOLD").post(true)
                    LiveEventBus.get<Boolean>("USER_CHANGED_AVATOR").post(true)
                    finish()
                }
            }
        }
    }
}
