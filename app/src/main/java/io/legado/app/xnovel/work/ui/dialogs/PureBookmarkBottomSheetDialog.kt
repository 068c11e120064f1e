/*
 * Shows a bottom sheet of bookmark actions (delete, edit, cancel) that fills the screen and opens
 * fully expanded. Delete and edit each call the callback first and then close the sheet. Cancel or
 * a tap on the background only closes it. Sizing is applied in `onStart`, once the dialog and its
 * sheet container exist.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.legado.app.R
import io.legado.app.databinding.DialogPurebookmarkBottomsheetBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.impl.PureBookmarkBottomSheetCallback

class PureBookmarkBottomSheetDialog(val callback: PureBookmarkBottomSheetCallback) : BottomSheetDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's callback; such a copy closes in onCreate.
    constructor() : this(object : PureBookmarkBottomSheetCallback {
        override fun onDelete() {}
        override fun onEdit() {}
    })

    private val binding by viewBinding(DialogPurebookmarkBottomsheetBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment manager rebuilt this sheet with the no-op callback.
        // `dismissAllowingStateLoss` closes it even while state is being restored.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `attachToRoot` is false because the dialog attaches the view itself.
        return inflater.inflate(io.legado.app.R.layout.dialog_purebookmark_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        binding.apply {
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvDelete.setOnClickListener {
                // The callback runs before the dismiss, so the caller acts while the sheet is
                // still attached.
                callback.onDelete()
                dismiss()
            }
            tvEdit.setOnClickListener {
                callback.onEdit()
                dismiss()
            }
            // `rlBg` covers the area around the entries, so a tap there closes the sheet.
            rlBg.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // `design_bottom_sheet` is the Material container that holds the content. Giving it
        // `MATCH_PARENT` height lets the sheet cover the whole screen.
        val bottomSheet = dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        // A 3000-pixel peek height combined with `STATE_EXPANDED` makes the sheet open at full
        // height instead of stopping at the default partial peek.
        behavior.peekHeight = 3000
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
