/*
 * Builds an invite screen around a QR code. It appends the user's invite code to the configured
 * share URL when someone is logged in, or uses the bare URL otherwise. That URL is rendered into a
 * bitmap on an IO coroutine. Only once that succeeds is the image shown and the save button wired.
 * The invite-code label and copy button are set up straight away, without waiting for the QR
 * result.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.Manifest
import io.legado.app.databinding.NvActivityShareBinding
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.lib.permission.PermissionsCompat
import io.legado.app.utils.sendToClip
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.ImageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import com.king.zxing.util.CodeUtils
import kotlin.coroutines.CoroutineContext

@Route(path = RouterPath.Activity_ShareActivity)
class ShareActivity : CoreBaseActivity<NvActivityShareBinding>() {
    override val binding by viewBindingActivity<NvActivityShareBinding>()
    override fun initView() {
        binding.apply {
            titleBarView.titleView.text = "分享"
            execute {
                // For a logged-in user, a share_url ending in "?id=1" with code 42 becomes
                // "?id=1&code=42"; otherwise the configured URL is used unchanged.
                var shareQrcodeUrl: String? = if (UserCenterManager.isLogin()) {
                    CoreAppConfig.configSomeModel?.share_url + "&code=" + UserCenterManager.getUser().code
                } else {
                    CoreAppConfig.configSomeModel?.share_url
                }
                LoggerUtil.out("shareQrcodeUrl=${shareQrcodeUrl}")
                // The QR side is 200dp converted to pixels, so on a density-3 screen the bitmap is
                // about 600 pixels square.
                CodeUtils.createQRCode(shareQrcodeUrl, CompatUtil.dip2px(200f).toInt())
            }.onSuccess { bitmap ->
                ivQrcode.setImageBitmap(bitmap)
                // The listener is attached only after the bitmap exists, so taps before generation
                // finishes do nothing.
                shareSave.setOnClickListener {
                    PermissionsCompat.Builder(this@ShareActivity)
                        .addPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .rationale("保存相册需要存储权限")
                        .onGranted {
                            // The file name comes from the current time in milliseconds, which
                            // keeps repeated saves apart.
                            ImageUtil.saveImageToGallery(
                                System.currentTimeMillis().toString(),
                                bitmap,
                                this@ShareActivity
                            )
                            CompatUtil.showToast("保存成功，请到相册查看")
                        }
                        .request()
                }
            }
            // These lines run right after the QR job is launched, before it finishes.
            codeValue.text = "邀请码：${UserCenterManager.getUser().code}"
            copyCode.setOnClickListener {
                this@ShareActivity.sendToClip(UserCenterManager.getUser().code.toString())
            }
        }
    }

    /**
     * Runs [block] on [context] (IO by default) and delivers the result through [Coroutine].
     */
    fun <T> execute(
        scope: CoroutineScope = MainScope(),
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        return Coroutine.async(scope, context) { block() }
    }
}
