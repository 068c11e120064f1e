/*
 * Describes one font choice and finds its file in a font folder under the app's external downloads
 * directory. getFontPath returns the path only when the file exists, otherwise an empty string,
 * and hasFile just checks for that empty string.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Environment
import io.legado.app.xnovel.work.utils.CompatUtil
import java.io.File

//根目录使用应用外部存储
//外部存储适合在应用卸载时自动被删除掉的文件缓存。内部存储适合重要的应用数据
data class FontInfo(
    //字体名称
    var fontName: String,
    //字体文件名称
    var fontFileName: String,
    //字体文件大小
    var fontFileSize: Float,
    //是否使用
    var isUse: Boolean,
) {
    //获取字体文件路径，不存在时返回空串
    fun getFontPath(): String {
        val downloadDir = CompatUtil.getApplication()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
        val fontDir = "$downloadDir/font/"

        val fontFile = File(fontDir + fontFileName)
        var path = ""
        // With an empty fontFileName the path points at the font folder itself, which may exist,
        // so the name check keeps a folder from counting as a font.
        if (fontFile.exists() && fontFileName != "") {
            path = fontFile.path
        }
        return path
    }

    //判断是否有这个字体
    fun hasFile(): Boolean {
       return getFontPath() != ""
    }
}
