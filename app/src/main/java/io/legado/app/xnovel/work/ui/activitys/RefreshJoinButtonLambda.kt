/*
 * Sets the bottom join button to match whether `convertBook` is on the shelf. Off the shelf, it
 * reads "加入书架" with the unpressed icon and no tint. On the shelf, it reads "移出书架" with the pressed
 * icon tinted in the primary colour. It must run in a coroutine and throws if `convertBook` is
 * null.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.content.res.ColorStateList
import androidx.core.widget.TextViewCompat
import io.legado.app.databinding.NvActivityIntroduceBinding
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor

internal suspend fun BookIntroduceActivity.updateJoinButton(binding: NvActivityIntroduceBinding) {
    if (!isJoinedBookShelf(convertBook!!)) {
        binding.nvIntroduceBottommenu.menuJoin.text = "加入书架"
        binding.nvIntroduceBottommenu.menuJoin.setCompoundDrawablesWithIntrinsicBounds(
            0,
            io.legado.app.R.mipmap.nv_navtab_sj_unpress,
            0,
            0
        )
        // Clearing the tint matters because the same view may still carry the primary-colour tint
        // from an earlier on-shelf state.
        TextViewCompat.setCompoundDrawableTintList(
            binding.nvIntroduceBottommenu.menuJoin,
            null
        )
    } else {
        binding.nvIntroduceBottommenu.menuJoin.text = "移出书架"
        binding.nvIntroduceBottommenu.menuJoin.setCompoundDrawablesWithIntrinsicBounds(
            0,
            io.legado.app.R.mipmap.nv_navtab_sj_pressed,
            0,
            0
        )
        TextViewCompat.setCompoundDrawableTintList(
            binding.nvIntroduceBottommenu.menuJoin,
            ColorStateList.valueOf(getPeelingPrimaryColor(this))
        )
    }
}
