/*
 * Reading guide callback whose onClose is empty, so closing triggers nothing.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.xnovel.work.ui.impl.ReadGuideCallback

class GuideDialogCallback : ReadGuideCallback {
    override fun onClose() {}
}
