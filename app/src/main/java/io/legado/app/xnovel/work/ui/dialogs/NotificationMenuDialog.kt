/*
 * Shows a bottom-positioned menu for the notification list with "mark all read" and "delete all"
 * entries. The caller must pass both callbacks through `initData` before any entry is tapped. Each
 * entry runs its callback and then closes the menu. Tapping the cancel button or anywhere on the
 * root view just closes it.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Consumer

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogNotificationTopmenumainBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogBottomShow

/**
 * @description: 主页通知列表右上角菜单弹框
 */
class NotificationMenuDialog() : BaseDialogFragment() {

    // 读取所有回调
    lateinit var readConsumer: Consumer<Void>

    // 全部清空回调
    lateinit var delConsumer: Consumer<Void>

    /**
     * This must be called before the dialog is shown. The two fields are `lateinit`, so tapping an
     * entry while they are unset throws `UninitializedPropertyAccessException`.
     */
    fun initData(readConsumer: Consumer<Void>, delConsumer: Consumer<Void>) {
        this.delConsumer = delConsumer
        this.readConsumer = readConsumer
    }

    private val binding by viewBinding(DialogNotificationTopmenumainBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs before the view is inflated, so the bottom placement is applied to the dialog
        // window first.
        setDialogBottomShow(dialog)
        // Inflates with no parent, so the root's layout params do not come from `container`.
        return inflater.inflate(R.layout.dialog_notification_topmenumain, null)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // A tap on the root outside the entries closes the menu.
        binding.root.setOnClickListener {
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }

        // 全部已读按钮事件处理
        binding.tvReadAll.setOnClickListener {
            // `Consumer<Void>` carries no value, so `null` is passed. The callback runs before the
            // dismiss.
            readConsumer.accept(null)
            dismiss()
        }

        // 全部删除按钮事件处理
        binding.tvDelMulti.setOnClickListener {
            delConsumer.accept(null)
            dismiss()
        }
    }
}
