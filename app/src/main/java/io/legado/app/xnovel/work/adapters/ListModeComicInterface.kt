/*
 * Implemented by both comic shelf delegates, which store the mode for their next bind.
 */
package io.legado.app.xnovel.work.adapters

import io.legado.app.xnovel.work.bean.SjListMode

interface ListModeComicInterface {
    fun setListMode(mode: SjListMode)
}
