/*
 * A listener through which a font list reports the FontInfo the user picked.
 */
package io.legado.app.xnovel.work.ui.impl

import io.legado.app.xnovel.work.ui.dialogs.FontInfo

/**
 * 字体列表里选中了一种字体
 */
interface FontSelectCallback {
    fun onSelect(fontInfo: FontInfo)
}
