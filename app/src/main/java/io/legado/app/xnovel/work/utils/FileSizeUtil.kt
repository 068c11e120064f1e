package io.legado.app.xnovel.work.utils

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

object FileSizeUtil {

    /**
     * Size of a file, or of everything under a folder, in the unit sizeType (1 B, 2 KB, 3 MB,
     * 4 GB) rounded to two decimals; 0.0 when the path does not exist.
     */
    fun getFileOrFilesSize(filePath: String, sizeType: Int): Double {
        val file = File(filePath)
        val bytes = if (file.isDirectory) {
            // Counts files recursively; folders themselves add nothing.
            file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        } else {
            file.length()
        }
        val unit = when (sizeType) {
            2 -> 1024.0
            3 -> 1024.0 * 1024
            4 -> 1024.0 * 1024 * 1024
            else -> 1.0
        }
        // Example: 1,572,864 bytes with sizeType 3 give 1.5. Any other sizeType means bytes, and a
        // missing path has length 0.
        return BigDecimal(bytes / unit).setScale(2, RoundingMode.HALF_UP).toDouble()
    }
}
