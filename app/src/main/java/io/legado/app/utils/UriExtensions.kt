package io.legado.app.utils

import android.content.Context
import android.net.Uri

/**
 * 读取 Uri 的全部内容，无法打开时为 null
 */
fun Uri.readBytes(context: Context): ByteArray? {
    return context.contentResolver.openInputStream(this)?.use { it.readBytes() }
}
