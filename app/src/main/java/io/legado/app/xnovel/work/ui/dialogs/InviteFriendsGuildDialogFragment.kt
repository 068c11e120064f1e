/*
 * Informational dialog with one confirm button that closes it and does nothing else. onCreateView
 * inflates the layout, the binding delegate attaches to it, onFragmentCreated wires the button via
 * initView, and onStart makes the window translucent.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.InviteFriendsGuildDialogBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class InviteFriendsGuildDialogFragment : BaseDialogFragment() {
    private val binding by viewBinding(InviteFriendsGuildDialogBinding::bind)

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.invite_friends_guild_dialog, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * The confirm button only dismisses; no result is passed back to any caller.
     */
    fun initView() {
        binding.tvOk.setOnClickListener {
            dismiss()

        }

    }

}
