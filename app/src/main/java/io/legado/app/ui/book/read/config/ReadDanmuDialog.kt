/*
 * Shows a bottom-anchored input box where the reader writes a comment on the current chapter and
 * sends it. Creating the view increments the host activity's bottomDialog counter, and dismissing
 * decrements it and saves ReadBookConfig, so the two stay paired. The text field takes focus and
 * opens the keyboard after a short delay. Send rejects empty text; otherwise it calls
 * OkApi.bookTalk_new, and that call's callback broadcasts the text on the "novelDanmuText"
 * LiveEventBus channel, clears the field and closes the dialog.
 */
package io.legado.app.ui.book.read.config

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tamsiree.rxkit.RxKeyboardTool

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogReadDanmuNovelBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.utils.CompatUtil

class ReadDanmuDialog(
     val currentBook: NovelBook,
     val currentChapter: ChapterItem,
) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's book and chapter; such a copy closes in onCreate.
    constructor() : this(NovelBook(), ChapterItem())
    override val closesWhenRecreated = true

    private val binding by viewBinding(DialogReadDanmuNovelBinding::bind)
    val callBack: ReadBookActivity? get() = activity as? ReadBookActivity

    /**
     * Window styling runs in onStart, once the dialog window exists: dimming is turned off so the
     * page behind stays fully visible, and the window spans the full width, wraps its content
     * height and sits at the bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setBackgroundDrawableResource(R.color.background)
            it.decorView.setPadding(0, 0, 0, 0)
            val attr = it.attributes
            attr.dimAmount = 0.0f
            attr.gravity = Gravity.BOTTOM
            it.attributes = attr
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The host must be a ReadBookActivity, because the hard cast here and in onDismiss requires
     * it, unlike the nullable callBack.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as ReadBookActivity).bottomDialog++
        return inflater.inflate(R.layout.dialog_read_danmu_novel, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ReadBookConfig.save()
        (activity as ReadBookActivity).bottomDialog--
    }

    private fun initView() = binding.run {
        // Focus and keyboard wait 250 ms, and the `!!` needs the dialog to still be attached to
        // its activity when that delay ends.
        dmEdit.postDelayed(Runnable {
            dmEdit.requestFocus()
            RxKeyboardTool.showSoftInput(activity?.baseContext!!,dmEdit)
        },250)
        dmSend.setOnClickListener {
            val dmText = dmEdit.text.toString()
            if (dmText.isEmpty()){
                CompatUtil.showToast("评论不能为空")
                return@setOnClickListener
            }
            // The trailing 0 and owner are passed through unchanged. Inside the callback, the text
            // is read again before setText("") clears it, so the broadcast must come before the
            // clear.
            OkApi.bookTalk_new(currentBook.id, currentChapter.id,dmText,0,owner) {
                CompatUtil.showToast("评论成功")
                RxKeyboardTool.hideKeyboard(dmEdit)
                LiveEventBus.get<String>("novelDanmuText").post(dmEdit.text.toString())
                dmEdit.setText("")
                dismiss()
            }
        }
    }

    override fun setBackgroundColor(view: View) {
        // Keep the background set in onStart
    }
}
