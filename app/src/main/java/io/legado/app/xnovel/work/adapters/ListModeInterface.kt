/*
 * Declares setListMode(SjListMode), a separate type from ListModeComicInterface with the same
 * signature.
 */
package io.legado.app.xnovel.work.adapters

import io.legado.app.xnovel.work.bean.SjListMode

interface ListModeInterface {
    fun setListMode(mode: SjListMode)
}
