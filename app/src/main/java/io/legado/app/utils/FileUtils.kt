package io.legado.app.utils

import java.io.File

object FileUtils {

    /**
     * root 下按 subDirs 逐级拼出的文件（不创建）
     */
    fun getFile(root: File, vararg subDirs: String): File {
        var file = root
        subDirs.forEach { file = File(file, it) }
        return file
    }
}
