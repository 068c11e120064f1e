/*
 * Ties the reply send button's enabled state to whether the reply input holds any text.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.text.Editable
import android.text.TextWatcher

import io.legado.app.databinding.DialogCircleCommentReplyBinding

class ReplyTextWatcher(
    private val binding: DialogCircleCommentReplyBinding
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // The button is enabled only while text is present. For example, typing "a" enables it,
        // and deleting that character disables it again.
        if (s.toString().isNotEmpty()) {
            binding.ivCommentReplySend.isEnabled = true
        } else {
            binding.ivCommentReplySend.isEnabled = false
        }
    }

}
