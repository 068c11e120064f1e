/*
 * Share sheet that closes itself on any tap and routes both share choices to the same activity.
 * onCreateView inflates the layout and onFragmentCreated wires the clicks through initView.
 * onStart makes the window translucent, and the empty setBackgroundColor override adds no
 * background color of its own.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogInviteshareBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class InviteShareDialog : BaseDialogFragment() {
    private val binding by viewBinding(NvDialogInviteshareBinding::bind)

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun setBackgroundColor(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.nv_dialog_inviteshare, container);
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }
    private fun initView(){
        var bind = binding
        // A tap on the root view, outside the buttons, closes the sheet like Cancel does.
        bind.root.setOnClickListener {
            dismiss()
        }
        bind.shareCancel.setOnClickListener {
            dismiss()
        }
        // Both share buttons dismiss first, then open "/activity/ShareActivity"; no value tells
        // that activity which button was chosen.
        bind.shareWx.clickWithTrigger {
            dismiss()
            ARouterUtil.startActivity("/activity/ShareActivity")
        }
        bind.shareMom.clickWithTrigger {
            dismiss()
            ARouterUtil.startActivity("/activity/ShareActivity")
        }
    }
}
