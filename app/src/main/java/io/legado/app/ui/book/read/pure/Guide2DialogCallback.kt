/*
 * Close handler for a reading guide dialog; its onClose does nothing.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.xnovel.work.ui.impl.ReadGuideCallback

class Guide2DialogCallback : ReadGuideCallback {
    override fun onClose() {}
}
