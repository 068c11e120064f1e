/*
 * Shows a translucent dialog for naming a comic bookmark, in add or edit mode. When the view is
 * created, it reads the "bookMark" and "mode" arguments. The mode picks the header and button
 * labels. On confirm, the typed title is written back into that same bookmark object, which is
 * then handed to the host through Callback.
 */
package io.legado.app.xnovel.work.ui.activitys.comic.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.data.entities.comic.ComicBookMark
import io.legado.app.databinding.DialogPurebookmarkBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class BookMarkDialog : BaseDialogFragment() {

    companion object {
        const val MODE_ADD = 0
        const val MODE_EDIT = 1
    }

    interface Callback {
        fun addBookMark(bookMark: ComicBookMark)
        fun editBookMark(bookMark: ComicBookMark)
    }

    /**
     * The caller can set this directly; onAttach replaces it only when the host context implements
     * Callback.
     */
    var callback: Callback? = null

    private val binding by viewBinding(DialogPurebookmarkBinding::bind)

    override fun setBackgroundColor(view: View) {

    }

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement Callback, the cast throws, runCatching swallows it,
        // and callback keeps its previous value.
        runCatching {
            callback = context as Callback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_purebookmark, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        val bookMark = arguments?.getParcelable<ComicBookMark>("bookMark")
        // This is null when no arguments were given. A null or unknown mode shows the add labels
        // but fires no callback on confirm.
        val mode = arguments?.getInt("mode")


        if (mode == MODE_EDIT) {
            binding.tvPurebookmarkTitle.text = "编辑书签"
            binding.tvPurebookmarkAdd.text = "确定"
        } else {
            binding.tvPurebookmarkTitle.text = "添加书签"
            binding.tvPurebookmarkAdd.text = "添加"
        }

        // The field is prefilled only when the bookmark already has a title.
        bookMark?.title?.apply {
            binding.edtPurebookmarkContent.setText(this)
        }

        binding.ivPurebookmarkClear.setOnClickListener {
            binding.edtPurebookmarkContent.setText("")
        }

        binding.tvPurebookmarkCancel.setOnClickListener {
            RxKeyboardTool.hideSoftInput(binding.edtPurebookmarkContent)
            dismiss()
        }

        binding.tvPurebookmarkAdd.clickWithTrigger {

            RxKeyboardTool.hideSoftInput(binding.edtPurebookmarkContent)
            // Without a bookmark, the button only closes the dialog.
            if (bookMark != null) {
                val text = binding.edtPurebookmarkContent.text.toString()
                if (text.isEmpty()) {
                    // Indices are zero-based, so chapterIndex 2 and contentIndex 4 give a label
                    // for chapter 3, page 5.
                    bookMark.title =
                        "第${bookMark.chapterIndex + 1}章" + "第${bookMark.contentIndex + 1}页"
                } else
                    bookMark.title = text

                if (mode == MODE_ADD) {
                    callback?.addBookMark(bookMark)
                } else if (mode == MODE_EDIT) {
                    callback?.editBookMark(bookMark)
                }
            }

            dismiss()
        }


    }


}
