/*
 * Shows a small dialog for typing a bookmark note, both to add one and to edit one. The caller
 * picks the mode, can pass text to fill the input, and can pass a callback. The mode changes only
 * the title and confirm-button labels. Both buttons hide the keyboard before closing, but only the
 * confirm button hands the typed text to the callback.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tamsiree.rxkit.RxKeyboardTool

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogPurebookmarkBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.impl.PureBookmarkCallback
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class PureBookmarkDialog(
    val mode: Int,
    val content: String? = null,
    val callback: PureBookmarkCallback? = null
) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's bookmark and callback; such a copy closes in onCreate.
    constructor() : this(MODE_ADD)
    override val closesWhenRecreated = true

    companion object {
        const val MODE_ADD = 0
        const val MODE_EDIT = 1
    }

    private val binding by viewBinding(DialogPurebookmarkBinding::bind)

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_purebookmark, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // Any mode other than MODE_EDIT, including unknown values, gets the add labels.
            when (mode) {
                MODE_ADD -> {
                    tvPurebookmarkTitle.text = "添加书签"
                    tvPurebookmarkAdd.text = "添加"
                }

                MODE_EDIT -> {
                    tvPurebookmarkTitle.text = "编辑书签"
                    tvPurebookmarkAdd.text = "确定"
                }

                else -> {
                    tvPurebookmarkTitle.text = "添加书签"
                    tvPurebookmarkAdd.text = "添加"
                }
            }
            // Null content leaves the field as inflated; any passed text, even an empty one,
            // replaces it.
            content?.let { edtPurebookmarkContent.setText(it) }
            ivPurebookmarkClear.setOnClickListener { edtPurebookmarkContent.setText("") }
            // Cancel closes without calling the callback, so the typed text is dropped.
            tvPurebookmarkCancel.setOnClickListener {
                RxKeyboardTool.hideSoftInput(edtPurebookmarkContent)
                dismiss()
            }
            tvPurebookmarkAdd.setOnClickListener {
                RxKeyboardTool.hideSoftInput(edtPurebookmarkContent)
                // The text is passed as typed, untrimmed and possibly empty; with no callback,
                // confirm just closes the dialog.
                callback?.onConfirmBookmark(edtPurebookmarkContent.text.toString())
                dismiss()
            }
        }
    }

    /**
     * Left empty, so no background color is set on the content view here; onStart makes the window
     * translucent instead.
     */
    override fun setBackgroundColor(view: View) {

    }
}
