/*
 * Lets the user change their nickname. The text field starts with the stored nick. A text watcher
 * keeps the length counter, the clear button and the confirm button in step with the field.
 * Confirm sends the text through OkApi on an IO coroutine, then switches to the main thread to
 * show a result dialog. The edit_time value comes from the stored user when the activity is built.
 * The dialog's confirm callback does nothing.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.R
import io.legado.app.databinding.ActivityNickEditBinding
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.dialogs.ResultConfirmDialog
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

/**
 * 昵称修改
 */
@Route(path = RouterPath.Activity_NickEditActivity)
class NickEditActivity : CoreBaseActivity<ActivityNickEditBinding>(), ResultConfirmDialog.ConfirmListener {

    /**
     * 返回布局
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityNickEditBinding.inflate(layoutInflater) }

    /**
     * Read once when the activity object is constructed, so the displayed value does not change
     * during the screen's lifetime.
     */
    private val editTime = UserCenterManager.getUser().edit_time
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Runs on every change, including the programmatic setText in bindViews and the clear
            // button, so the counter always matches the field.
            binding.tvNickRemaining.text = resources.getString(R.string.remaining_text, s.toString().length)

            if (s!=null) {
                // An empty field hides the clear button and disables and greys out confirm, so a
                // blank nick cannot be submitted. Non-empty text restores the theme's primary
                // colour.
                if (s.isNotEmpty()) {
                    binding.ibDeleteNickName.visibility = View.VISIBLE
                    binding.tvNickNameEditConfirm.isEnabled = true
                    binding.tvNickNameEditConfirm.setBackgroundColor(getPeelingPrimaryColor(this@NickEditActivity))
                } else {
                    binding.ibDeleteNickName.visibility = View.GONE
                    binding.tvNickNameEditConfirm.isEnabled = false
                    binding.tvNickNameEditConfirm.setBackgroundColor(ContextCompat.getColor(this@NickEditActivity, R.color.color_D3D3D3))

                }
            }
        }
    }

    /**
     * 初始化
     */
    override fun initView() {
        setStatuesBarTextColorWhite()
        bindViews()

    }

    /**
     * 对view进行操作
     */
    private fun bindViews() {
        binding.actionBarView.titleView.text = resources.getString(R.string.nick_edit_name_text)
        binding.actionBarView.setStyle1()
        // The watcher is attached before setText so that filling in the stored nick fires it and
        // sets the initial button state.
        binding.edNickName.addTextChangedListener(textWatcher)
        binding.edNickName.setText(UserCenterManager.getUser().nick)
        binding.tvRemainingEditTimes.text = resources.getString(R.string.nick_name_remaining_text, editTime)
        binding.tvNickRemaining.text = resources.getString(R.string.remaining_text, UserCenterManager.getUser().nick.length)
        binding.tvNickNameEditConfirm.clickWithTrigger {
            RxKeyboardTool.hideKeyboard(binding.edNickName)
            val dialog = WaitDialog(this)
            dialog.show()
            // The wait dialog is shown before launching so it covers the whole request, and the
            // request runs on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                val result = OkApi.userNickName(binding.edNickName.text.toString())
                // Dialogs and the fragment manager are used on the main thread, so the result is
                // handled after switching back.
                withContext(Dispatchers.Main) {
                    result.onSuccess {
                        ResultConfirmDialog.newInstance("提示!", "提交修改申请成功，请耐心等待审核！", "知道了").show(supportFragmentManager, "ConfirmDialog")
                    }

                    // Only a failed result has an exception. A missing message falls back to a
                    // fixed text.
                    result.exceptionOrNull()?.let { error ->
                        ResultConfirmDialog.newInstance("提示!", error.message?:"系统异常", "知道了").show(supportFragmentManager, "ConfirmDialog")
                        error.printStackTrace()
                    }
                    // Dismissed after both the success and the failure branch.
                    dialog.dismiss()
                }
            }
        }

        binding.ibDeleteNickName.setOnClickListener {
            // Clearing fires the watcher, which hides this button and disables confirm.
            binding.edNickName.text?.clear()
        }

    }

    /**
     * Left empty, so confirming the result dialog triggers nothing in this activity.
     */
    override fun confirmClick() {

    }
}
