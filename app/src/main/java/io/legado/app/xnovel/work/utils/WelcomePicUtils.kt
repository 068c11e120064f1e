/*
 * Downloads a welcome image with Glide and saves it as welcome.jpg in the app's external Pictures
 * directory. loadWelcomePng starts the download. When Glide reports the file ready, createSaveFile
 * builds the destination and copy writes the bytes across. getWelcomePicPath rebuilds the same
 * path so the saved image can be found later. A failed download writes nothing, so any earlier
 * image stays.
 */
package io.legado.app.xnovel.work.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

// 获取欢迎图并保存本地
class WelcomePicUtils {
    fun loadWelcomePng(context: Context, picUrl: String) {
        // downloadOnly fetches the source file without decoding it, so the listener receives a
        // File rather than an image.
        Glide.with(context).downloadOnly().load(picUrl)
            .addListener(object : RequestListener<File> {
                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The true flag picks the external Pictures directory itself, so folderName
                    // goes unused and the target matches getWelcomePicPath; a null result skips
                    // the copy.
                    createSaveFile(context, true, "welcome.jpg", "welcome_file")?.let {
                        copy(resource, it)
                    }
                    // Returning false lets Glide go on to notify its target as usual.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).preload()
    }

    fun getWelcomePicPath(context: Context): String {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/welcome.jpg"
    }

    private fun createSaveFile(
        context: Context,
        isUseExternalFilesDir: Boolean,
        fileName: String,
        folderName: String = ""
    ): File? {
        return try {
            // From Android Q on, the app's own Pictures directory is used whatever the flag says;
            // a missing directory throws at !! and the catch below turns that into null.
            val dirPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath!!
            } else {
                if (isUseExternalFilesDir) context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath!! else Environment.getExternalStorageDirectory().absolutePath
            }
            if (isUseExternalFilesDir) File(dirPath, fileName) else {
                val dstDirFile = File(dirPath, folderName)
                if (!dstDirFile.exists()) {
                    dstDirFile.mkdirs()
                }
                File(dstDirFile, fileName)
            }
        } catch (e: Exception) {
            null
        }
    }

    // 复制后删除源文件
    private fun copy(src: File, dir: File) {
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            fis = FileInputStream(src)
            fos = FileOutputStream(dir)
            val buffer = ByteArray(1024)
            var len = fis.read(buffer)
            // read returns -1 at the end of the stream, which ends the loop.
            while (len > 0) {
                fos.write(buffer, 0, len)
                len = fis.read(buffer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                src.delete()
                fis?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
