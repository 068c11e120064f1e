/*
 * Binds the reply dialog's layout to a fragment's already-created view; requireView throws if it
 * is called before the fragment has a view.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.legado.app.databinding.DialogCircleCommentReplyBinding

class CircleCommentReplyBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return DialogCircleCommentReplyBinding.bind(fragment.requireView())
    }
}
