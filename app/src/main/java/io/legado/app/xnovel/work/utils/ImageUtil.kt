/*
 * Writes bitmaps to disk in three places: the shared camera folder, the app's files directory, and
 * an "ImageUploadTemp" folder under it. The upload path is getFileFromUri. It decodes the URI,
 * gets the angle from getImageRotationDegrees (which can fall back through getAbsolutePath to
 * EXIF), rotates with getRotationBitmap and passes the result to saveBitmapToJPG. The only state
 * shared between calls is that temp folder on disk, and files stay there until clearUploadTempFile
 * empties it. calculateInSampleSize stands apart and picks a decode sample size from bounds
 * already read into the options.
 */
package io.legado.app.xnovel.work.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils

import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import kotlin.math.max

import splitties.init.appCtx

@Suppress("ObjectPropertyName")
object ImageUtil {
    /**
     * Returns true only when compress reports success and no IOException occurs. The media scanner
     * broadcast is sent before the result is checked, so it fires even after a failed compress.
     */
    fun saveImageToGallery(url: String, bmp: Bitmap, context: Context): Boolean {
        val appDir = File(Environment.getExternalStorageDirectory().path + "/DCIM/Camera/")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        var fileName: String
        var t = true
        val suffix = url.substring(url.lastIndexOf(".") + 1).uppercase(Locale.getDefault())
        var format: Bitmap.CompressFormat
        if (suffix.contains("PNG")) {
            fileName = System.currentTimeMillis().toString() + ".png"
            format = Bitmap.CompressFormat.PNG
        } else {
            fileName = System.currentTimeMillis().toString() + ".jpg"
            format = Bitmap.CompressFormat.JPEG
        }
        try {
            val file = File(appDir, fileName)
            val fos = FileOutputStream(file)
            //通过io流的方式来压缩保存图片
            val isSuccess = bmp.compress(format, 100, fos)
            fos.flush()
            fos.close()
            //保存图片后发送广播通知更新数据库
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (!isSuccess) {
                t = false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            t = false
        }

        return t
    }

    /**
     * Uses the same format choice and write as saveImageToGallery, but into context.filesDir.
     * Returns the file only when compress reports success, and null when it does not or an
     * IOException occurs.
     */
    fun saveImage(url: String, bmp: Bitmap, context: Context): File? {
        val appDir = File(context.filesDir.absolutePath)
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        var fileName: String
        val suffix = url.substring(url.lastIndexOf(".") + 1).uppercase(Locale.getDefault())
        var format: Bitmap.CompressFormat
        if (suffix.contains("PNG")) {
            fileName = System.currentTimeMillis().toString() + ".png"
            format = Bitmap.CompressFormat.PNG
        } else {
            fileName = System.currentTimeMillis().toString() + ".jpg"
            format = Bitmap.CompressFormat.JPEG
        }
        try {
            val file = File(appDir, fileName)
            val fos = FileOutputStream(file)
            //通过io流的方式来压缩保存图片
            val isSuccess = bmp.compress(format, 100, fos)
            fos.flush()
            fos.close()
            //保存图片后发送广播通知更新数据库
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return if (isSuccess) file else null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The decoded bitmap is rotated by the orientation read from the same URI before being saved
     * as JPEG under the temporary upload folder; null when the file can't be decoded as a picture.
     */
    fun getFileFromUri(context: Context, uri: Uri, fileName: String): File? {
        // If decoding fails (the content is not a picture), the method returns before any rotation
        // or write.
        var bitmap = BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri)) ?: return null
        val degree = getImageRotationDegrees(uri)
        bitmap = getRotationBitmap(bitmap, degree)
        return saveBitmapToJPG(bitmap, fileName)
    }

    /**
     * Recomputed on every access and creates the folder on demand, so callers can write into it
     * without checking.
     */
    private val uploadTempDir: File
        get() {
            val directory = File(appCtx.filesDir.path, "ImageUploadTemp")
            if (!directory.exists()) {
                directory.mkdir()
            }
            return directory
        }

    //保存bitmap为jpg，若压缩结果超过3MB,就递降压缩比例
    fun saveBitmapToJPG(bitmap: Bitmap, fileName: String): File {
        // Quality steps through 100, 90, ..., 0, and each pass overwrites the same file. Once
        // quality is 0 the loop exits after that write whatever the size, so there are at most
        // eleven writes.
        var isOverSize = true
        var quality = 100
        // The same fileName always maps to the same path, so a repeated call replaces the earlier
        // file.
        val file = File(uploadTempDir.path + "/" + fileName + ".jpg")
        while (isOverSize) {
            try {
                val fos = FileOutputStream(file)
                //按照当前quality压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (quality != 0) {
                // 3 * 1024 * 1024 = 3145728 bytes, and a file of exactly that size still counts as
                // oversize.
                if (file.length() >= 3 * 1024 * 1024) {  //3MB
                    quality -= 10
                    quality = max(0, quality)
                    continue
                }
            }

            isOverSize = false
        }
        return file
    }

    fun clearUploadTempFile() {
        val fileFolder = uploadTempDir
        try {
            // Deletes only direct children and keeps the folder itself; delete results are
            // ignored.
            if (fileFolder.listFiles() != null && fileFolder.listFiles().size != 0) fileFolder.listFiles()
                .forEach { f -> f.delete() }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getImageRotationDegrees(imgUri: Uri): Int {
        var degree = 0
        var isOriented = false
        // The media store's orientation column is tried first. A zero there is treated as unknown
        // so that EXIF gets a chance.
        val columns = arrayOf("orientation")

        val cursor = appCtx.contentResolver.query(imgUri, columns, null, null, null)
        if (cursor != null) {
            if (cursor.columnCount > 0 && cursor.moveToFirst()) {
                degree = cursor.getInt(cursor.getColumnIndex(columns[0]))
                isOriented = degree != 0
            }
            cursor.close()
        }

        if (isOriented) return degree

        try {
            val absolutePath = getAbsolutePath(imgUri)
            val exif = ExifInterface(absolutePath!!)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            // Only the three plain rotations map to degrees; flipped or transposed EXIF values
            // leave degree at 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                else -> {
                }
            }
        } catch (ignored: IOException) {
        }

        return degree
    }

    /**
     * Non-document URIs return uri.path unchanged. For a document ID such as "image:17766", the
     * split gives type "image" and row id "17766", and that id is looked up in external images to
     * read its DATA file path.
     */
    private fun getAbsolutePath(uri: Uri): String? {
        var ret: String? = uri.path
        // 以 content:// 开头的，比如 content://media/extrenal/images/media/17766
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(appCtx, uri)) {
            // Android 4.4 KITKAT (API 19)
            val wholeID = DocumentsContract.getDocumentId(uri)

            // Split at colon, use second item in the array
            val id = TextUtils.split(wholeID, ":")
            // Document types other than "image" keep uri.path as the result.
            if ("image".equals(id[0], ignoreCase = true)) {
                val column = arrayOf(MediaStore.Images.Media.DATA)
                val sel = MediaStore.Images.Media._ID + "=?"

                val cursor = appCtx.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, sel, arrayOf(id[1]), null
                )
                if (cursor != null) {
                    val columnIndex = cursor.getColumnIndex(column[0])
                    if (cursor.moveToFirst()) {
                        // If no row matches, ret stays uri.path.
                        ret = cursor.getString(columnIndex)
                    }
                    cursor.close()
                }
            }
        }
        return ret
    }

    //对图像进行旋转角度
    @JvmStatic
    fun getRotationBitmap(sourceBitmap: Bitmap, imgRotation: Int): Bitmap {
        var sourceBitmap = sourceBitmap
        // The sign is dropped, so -90 rotates like 90. For example, -450 becomes 450, then 90
        // after the modulo.
        var degree = if (imgRotation < 0) -imgRotation else imgRotation
        degree %= 360

        // Integer division rounds down to a multiple of 90: 100 becomes 90, while 45 becomes 0 and
        // leaves the bitmap untouched.
        degree = degree / 90 * 90 //round angle
        if (degree > 0) {
            val matrix = Matrix()
            matrix.setRotate(degree.toFloat())//在Matrix矩阵中写入旋转角度
            val w = sourceBitmap.width
            val h = sourceBitmap.height

            val b2 = Bitmap.createBitmap(sourceBitmap, 0, 0, w, h, matrix, true)//把原图的内容复制到b2，并依矩阵matrix旋转

            // The source is recycled only when a rotated copy was made, so callers must not reuse
            // the bitmap they passed in after a rotation. When the degree is 0, the same object
            // comes back.
            sourceBitmap.recycle()//释放
            sourceBitmap = b2
        }

        return sourceBitmap
    }

    /**
     * 根据原始图片大小和想要显示的图片大小计算合适的采样比例,
     * 用于避免OOM
     *
     * @param reqWidth  自定义的宽度
     * @param reqHeight 自定义的高度
     */
    @JvmStatic
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Expects options.outWidth and outHeight to be filled already, typically by a bounds-only
        // decode.
        var inSampleSize = 1
        try {
            // 原始图片的宽度和高度
            val rawHeight = options.outHeight
            val rawWidth = options.outWidth

            // 只有原始图片大小超过新图才进行缩放
            if (rawHeight > reqHeight || rawWidth > reqWidth) {
                val halfHeight = rawHeight / 2
                val halfWidth = rawWidth / 2

                // 取使一半尺寸仍不小于目标尺寸的最大2的幂
                var sampleSize = 1
                // Raw 4000x3000 with a 1000x1000 request gives halves of 2000x1500. Size 1 passes
                // and doubles to 2, then 1000>=1000 holds but 750<1000 stops the loop, giving 2.
                while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                    sampleSize *= 2
                }
                inSampleSize = sampleSize
            }
        } catch (e: Exception) {
            // On any exception the fallback depends only on width: over 6000 gives 4, over 3000
            // gives 2, and otherwise the initial 1 is returned.
            if (options.outWidth > 6000) {
                return 4
            } else if (options.outWidth > 3000) {
                return 2
            }
        }
        return inSampleSize
    }
}
