/*
 * Shows a bottom sheet for the book being read: it rebuilds a NovelBook from the JSON passed under
 * the "book_json" argument, fills in title, author, category and cover, and tints the labels,
 * icons and divider with the current reading menu colors. The share, feedback and bookmark rows
 * each call the matching CallBack method and then dismiss, while the details row dismisses and
 * opens the book's introduce page. Every dismissal goes through onDismiss, which reports disAction
 * to the same callback, so the host also receives disAction after each of the other actions.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson

import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogReadIntroduceBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.safetyParseColor
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent
import io.legado.app.xnovel.work.utils.GotoUtil

class ReadTopShareDialog : BaseDialogFragment() {
    private val binding by viewBindingFragment(NvDialogReadIntroduceBinding::bind)
    /**
     * Raw JSON of the book, filled in onCreate from the arguments.
     */
    var book_json = ""
    /**
     * Parsed book; while it is null, initView fills no views and wires no listeners.
     */
    var novelBook: NovelBook? = null
    var mCallBack: CallBack? = null

    /**
     * Without a callback set, every button only closes the dialog.
     */
    fun setCallBack(callBack: CallBack) {
        mCallBack = callBack
    }
    override fun onStart() {
        super.onStart()
        //设置窗口 透明
        dialog.setDialogFragmentTransparent(R.style.BottomToTopAnim)
    }
    /**
     * Arguments must be present: without them the dialog dismisses itself straight away instead of
     * parsing a book.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The default is the field's current value, so a bundle without this key leaves
            // book_json empty.
            book_json = it.getString("book_json", book_json)
            val gson = Gson()
            novelBook = gson.fromJson(book_json, NovelBook::class.java)
        } ?: dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.nv_dialog_read_introduce, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Runs however the dialog closes, so disAction follows share, feedback and bookmark as well as
     * cancel or a tap on the root view.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mCallBack?.disAction()
        super.onDismiss(dialog)
    }
    private fun initView() {
        // Colors come from the active reading config: menuStyleColor9 for text and icon tint,
        // menuStyleColor1 for the content panel, menuStyleColor6 for the divider and icon
        // backgrounds.
        val text = ReadBookConfig.durConfig.menuStyleColor9.safetyParseColor()
        val background = ReadBookConfig.durConfig.menuStyleColor1.safetyParseColor()
        val stroke = ReadBookConfig.durConfig.menuStyleColor6.safetyParseColor()

        novelBook?.let { value ->
            binding.root.setOnClickListener {
                // A tap on the root view closes the dialog.
                dismiss()
            }
            binding.layoutContent.setBackgroundColor(background)
            //查看详情
            binding.novelBottommenuSetting.clickWithTrigger {
                dismiss()
                // Only the book id and the NOVEL_BOOK type name are handed to the introduce
                // screen.
                GotoUtil.startBookIntroduceActivity(value.id, App.AppBookType.NOVEL_BOOK.name)
            }
            binding.tvTitle.setTextColor(text)
            binding.tvTitle.text = novelBook?.name
            binding.tvAuthor.setTextColor(text)
            binding.tvAuthor.text = novelBook?.author
            binding.tvTip.setTextColor(text)
            binding.tvTip.text = novelBook?.category
            binding.tvShare.setTextColor(text)
            binding.tvFeedback.setTextColor(text)
            binding.tvCancel.setTextColor(text)
            binding.tvBookmark.setTextColor(text)

            binding.viewDiv.setBackgroundColor(stroke)
            binding.ivShare.imageTintList = ColorStateList.valueOf(text)
            binding.ivShare.backgroundTintList = ColorStateList.valueOf(stroke)

            binding.ivFeedback.imageTintList = ColorStateList.valueOf(text)
            binding.ivFeedback.backgroundTintList = ColorStateList.valueOf(stroke)

            binding.ivBookmark.imageTintList = ColorStateList.valueOf(text)
            binding.ivBookmark.backgroundTintList = ColorStateList.valueOf(stroke)

            GlideImageLoader.load(value.icon, binding.ivPic)
            binding.llShare.setOnClickListener {
                // Each action row notifies the callback first and then closes, and that close
                // triggers disAction through onDismiss.
                mCallBack?.shareAction()
                dismiss()
            }
            binding.llFeedback.setOnClickListener {
                mCallBack?.feedBackAction()
                dismiss()
            }
            binding.llBookmark.setOnClickListener {
                mCallBack?.bookmarkAction()
                dismiss()
            }
            binding.tvCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Host hooks, all called from view clicks or dismissal on the main thread.
     */
    interface CallBack {
        //退出弹窗
        fun disAction()

        //分享
        fun shareAction()

        //反馈
        fun feedBackAction()

        //书签
        fun bookmarkAction()
    }
}
