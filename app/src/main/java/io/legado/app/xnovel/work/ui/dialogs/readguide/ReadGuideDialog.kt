/*
 * Full-screen, transparent guide overlay shown over the reading screen. onCreate picks the
 * full-screen theme, onCreateView styles the system bars and inflates the layout, onStart makes
 * the window transparent, and onFragmentCreated wires the close button. Tapping close both
 * dismisses the dialog and tells the caller through the ReadGuideCallback passed to the
 * constructor.
 */
package io.legado.app.xnovel.work.ui.dialogs.readguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.immersionbar.ImmersionBar

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogReadReadguideBinding
import io.legado.app.utils.getCompatColor
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.work.ui.impl.ReadGuideCallback
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent

/**
 * 阅读引导页
 */
class ReadGuideDialog(

    var callbacks: ReadGuideCallback,

) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's callbacks; such a copy closes in onCreate.
    constructor() : this(object : ReadGuideCallback { override fun onClose() {} })
    override val closesWhenRecreated = true

    private val binding by viewBindingFragment(NvDialogReadReadguideBinding::bind)

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog's window exists, so the transparent setting applies to
        // the window actually shown.
        setDialogFragmentTransparent(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the full-screen theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            // Leaves the system bars untouched when the dialog has no window yet.
            if (window == null) return@apply

            ImmersionBar.with(this@ReadGuideDialog)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init()
        }
        return inflater.inflate(R.layout.nv_dialog_read_readguide, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Tints the root view so the reading page stays visible behind the guide.
        view.setBackgroundColor(getCompatColor(R.color.translucent))
        initViewEvent()
    }

    private fun initViewEvent() {
        //点击退出
        binding.rlReadguideClose.setOnClickListener {
            // Dismisses before notifying, so the callback runs with the guide already closing.
            dismiss()
            callbacks.onClose()
        }

    }

}
