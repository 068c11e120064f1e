/*
 * Shows a translucent confirmation box with a title, a message and a single button, and takes
 * their texts from the Bundle built by newInstance. When the fragment attaches, the host context
 * is taken as the ConfirmListener. Tapping the button notifies that listener and then closes the
 * dialog. The texts are read from the arguments while the view is created and then copied into the
 * bound views.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.FragmentResultConfirmDialogBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class ResultConfirmDialog : BaseDialogFragment() {
    /**
     * Set only in onAttach. If the host does not implement ConfirmListener, the cast fails
     * silently and the field stays unset, so a confirm tap then throws on access.
     */
    private lateinit var confirmCallback: ConfirmListener

    private val binding by viewBindingFragment(FragmentResultConfirmDialogBinding::bind)

    private lateinit var title: String
    private lateinit var content: String
    private lateinit var buttonName: String

    companion object {
        private const val DIALOG_TITLE = "title"
        private const val DIALOG_CONTENT = "content"
        private const val DIALOG_BUTTON_NAME = "buttonName"

        /**
         * The dialog expects all three strings in its arguments, so create it through this
         * factory.
         */
        fun newInstance(title: String, content: String, buttonName: String) = ResultConfirmDialog().apply {
            arguments = Bundle().apply {
                putString(DIALOG_TITLE, title)
                putString(DIALOG_CONTENT, content)
                putString(DIALOG_BUTTON_NAME, buttonName)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //设置窗口半透明
        dialog.setDialogFragmentTranslucent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertions require arguments to exist. A missing key gives empty text, or a
        // default label for the button.
        title = arguments?.getString(DIALOG_TITLE, "")!!
        content = arguments?.getString(DIALOG_CONTENT, "")!!
        buttonName = arguments?.getString(DIALOG_BUTTON_NAME, "確定")!!
        return inflater.inflate(R.layout.fragment_result_confirm_dialog, container, false)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvDialogTitle.text = title
        binding.tvDialogContent.text = content
        binding.tvDialogConfirm.text = buttonName

        binding.tvDialogConfirm.setOnClickListener {
            confirmCallback.confirmClick()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            confirmCallback = (context as ConfirmListener)
        }
    }

    interface ConfirmListener {
        fun confirmClick()
    }
}
