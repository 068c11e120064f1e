/*
 * Shows a share sheet for the configured share URL, with an invite-code row, a copy button, a
 * WeChat share button and a QR code of that URL. While it is shown over a ReadBookActivity, that
 * activity's bottomDialog counter is raised in onCreateView and lowered again in onDismiss. The QR
 * bitmap is built by execute, and only its onSuccess wires the save button. Saving asks for
 * storage permission, writes the bitmap to the gallery and then closes the dialog.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.graphics.Bitmap
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogShareBinding
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.utils.sendToClip
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.impl.ShareCallback
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.ImageUtil
import io.legado.app.lib.permission.Permissions
import io.legado.app.lib.permission.PermissionsCompat

import com.king.zxing.util.CodeUtils

class BookShareDialog(
    var book: NovelBook?,
    var callback: ShareCallback? = null,
    var dismissAction:IAction = IAction {}
) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's book and callbacks; such a copy closes in onCreate.
    constructor() : this(null)
    override val closesWhenRecreated = true

    private val binding by viewBinding<NvDialogShareBinding>()

    override fun onStart() {
        super.onStart()
        dialog.setDialogFragmentTranslucent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val activity = activity
        // The matching decrement is in onDismiss, so each shown dialog adds exactly one to the
        // count and removes it again when closed.
        if (activity is ReadBookActivity) {
            activity.bottomDialog++
        }
        return inflater.inflate(R.layout.nv_dialog_share, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the base class handles the dismissal and before the activity counter drops.
        dismissAction.run()
        super.onDismiss(dialog)
        val activity = activity
        if (activity is ReadBookActivity) {
            activity.bottomDialog--
        }
    }

    private fun initView(): Coroutine<Bitmap> {
        // With no invite code the whole code row is hidden, so the copy button below is never
        // reachable.
        if (UserCenterManager.getUser().code.isEmpty()) {
            binding.shareDialogCodeLayout.visibility = View.GONE;
        } else {
            binding.shareCode.setText("邀请码：" + UserCenterManager.getUser().code);
        }
        // A tap anywhere on the root view closes the dialog, as the cancel button does.
        binding.root.setOnClickListener { dismiss() };
        binding.shareCancel.setOnClickListener { dismiss() };
        binding.shareWeixin.setOnClickListener {
            activity?.apply {
                // Nothing happens when the config or its share_url is null. The dialog reports
                // success and closes only when gotoWeiXinShare returns true; on false it stays
                // open.
                CoreAppConfig.configSomeModel?.share_url?.apply shareUrl@{
                    if (GotoUtil.gotoWeiXinShare(this@apply, this@shareUrl)) {
                        callback?.shareSuccess()
                        dismiss()
                    }
                }
            }
        };
        binding.shareCodeCopy.setOnClickListener {
            activity?.apply {
                sendToClip(UserCenterManager.getUser().code);
            }
        };
        // QR code is generated off the main thread, then shown once ready
        return execute {
            // The side length is 200 passed through CompatUtil.dip2px, then truncated to an Int.
            CodeUtils.createQRCode(
                CoreAppConfig.configSomeModel?.share_url,
                CompatUtil.dip2px(200f).toInt()
            )
        }.onSuccess { bitmap ->
            binding.ivQrcode.setImageBitmap(bitmap);
            // The save listener is attached only here, so taps on save before the bitmap is ready
            // do nothing.
            binding.shareSave.setOnClickListener {
                PermissionsCompat.Builder(this@BookShareDialog)
                    .addPermissions(
                        Permissions.READ_EXTERNAL_STORAGE,
                        Permissions.WRITE_EXTERNAL_STORAGE
                    )
                    .rationale("保存相册需要存储权限")
                    .onGranted {
                        context?.apply {
                            // The current time in milliseconds is used as the file name, so saves
                            // made at different moments get different names.
                            ImageUtil.saveImageToGallery(System.currentTimeMillis().toString(), bitmap, this)
                            CompatUtil.showToast("保存成功，请到相册查看")
                        }
                        // Runs after permission is granted, even when context is null and nothing
                        // was saved.
                        dismiss()
                    }
                    .request()
            };
            binding.shareCancel.setOnClickListener {
                dismiss();
            }
        }
    }

    // Empty, so this dialog sets no background colour on the view; its look comes from the
    // translucent setup in onStart.
    override fun setBackgroundColor(view: View) {
    }

}
