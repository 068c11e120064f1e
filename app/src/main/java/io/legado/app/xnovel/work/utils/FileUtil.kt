package io.legado.app.xnovel.work.utils

import android.content.res.AssetManager
import java.io.File
import java.io.IOException

object FileUtil {

    /**
     * Copies an asset to dest. An existing dest file is kept unless isCover is true.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFromAssets(assets: AssetManager, source: String, dest: String, isCover: Boolean) {
        val file = File(dest)
        // Without isCover an existing file is never overwritten, even if it differs from the
        // asset.
        if (!isCover && file.exists()) {
            return
        }
        // Missing parent folders are created before writing.
        file.parentFile?.mkdirs()
        assets.open(source).use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
    }
}
