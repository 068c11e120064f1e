/*
 * Companion-object constants: a numeric local source id and a key string.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

class ComicConstant {
    companion object {
        val SOURCE_ID_LOCAL = 9999999
        val DECRYPT_IMAGE_KEY = "YOUR_AES_KEY_16B"
    }
}
