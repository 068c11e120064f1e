/*
 * Keeps the comic tab position and the guide flag; showScGuideDialog clears the flag and opens the
 * dialog at the last stored position, so without an earlier setComicTabPos it opens at 0, 0.
 */
package io.legado.app.xnovel.work.manager

import androidx.fragment.app.FragmentManager
import io.legado.app.xnovel.work.ui.dialogs.readguide.ScGuideDialog
import io.legado.app.xnovel.work.utils.SPUtil

object UserGuideManager {

    var posX = 0
    var posY = 0

    fun setComicTabPos(pos_x: Int, pos_y: Int) {
        posX = pos_x
        posY = pos_y
    }

    fun hasShowScGuide(): Boolean {
        return SPUtil.get_sp_sc_guide()
    }

    fun showScGuideDialog(fragmentManager: FragmentManager) {
        SPUtil.set_sp_sc_guide(false)
        ScGuideDialog.newInstance(posX,posY).show(fragmentManager,
            ScGuideDialog::class.simpleName)
    }
}
