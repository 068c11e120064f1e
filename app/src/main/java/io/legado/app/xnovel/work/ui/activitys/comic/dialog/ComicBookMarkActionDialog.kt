/*
 * Shows a bottom sheet offering delete, edit or cancel for one comic bookmark taken from the
 * "bookMark" argument. Delete and edit pass that bookmark to the host through CallBack and then
 * dismiss. Cancel and a tap on rlBg only dismiss. onStart stretches the sheet to full height and
 * opens it expanded.
 */
package io.legado.app.xnovel.work.ui.activitys.comic.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.legado.app.R
import io.legado.app.data.entities.comic.ComicBookMark
import io.legado.app.databinding.DialogPurebookmarkBottomsheetBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding

class ComicBookMarkActionDialog : BottomSheetDialogFragment() {
    interface CallBack {
        fun deleteBookMark(bookMark: ComicBookMark)
        fun doBookMarkEdit(bookMark: ComicBookMark)
    }

    /**
     * The caller may assign this; onAttach overwrites it only if the host context implements
     * CallBack, since a failed cast is swallowed by runCatching.
     */
    var callback: CallBack? = null
    private val binding: DialogPurebookmarkBottomsheetBinding by viewBinding(
        DialogPurebookmarkBottomsheetBinding::bind
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the theme to apply to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_purebookmark_bottomsheet, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            callback = context as CallBack
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {

        // If the argument is absent, delete and edit just dismiss without calling back.
        val bookMark = arguments?.getParcelable<ComicBookMark>("bookMark")

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvDelete.setOnClickListener {
            bookMark?.apply {
                callback?.deleteBookMark(this)
            }
            dismiss()
        }

        binding.tvEdit.setOnClickListener {
            bookMark?.apply {
                callback?.doBookMarkEdit(this)
            }
            dismiss()
        }

        binding.rlBg.setOnClickListener {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Both !! throw if the dialog or its design_bottom_sheet container cannot be found.
        val bottomSheet = dialog!!.findViewById<FrameLayout>(io.legado.app.R.id.design_bottom_sheet)!!
        val params = bottomSheet.layoutParams
        // A full-height layout plus STATE_EXPANDED opens the sheet over the whole window instead
        // of at a partial height.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = 3000
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


}
