/*
 * Reads and writes one cache file per chapter, located through BookChapter.getBookFile. writeFile
 * strips HTML before saving and stamps the file with the chapter's mtime, which
 * isExistsWithHasContent later compares to judge staleness. A file whose text equals noDataContent
 * counts as having no content, so callers fetch it again.
 */
package io.legado.app.xnovel.work.manager

import com.blankj.utilcode.util.FileIOUtils
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.noDataContent
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.JsoupUtil
import io.legado.app.xnovel.work.utils.ReportLogUtils

object LoadUtil {
    @Synchronized
    private fun getSubStringContent(content: String?): String? {
        if (null != content && content.length > 100) {
            val subContent = content.substring(0,100)
            return "$subContent..."
        }
        return content
    }

    /**
     * Synchronized on LoadUtil, so concurrent fetch callbacks write one file at a time.
     */
    @Synchronized
    fun writeFile(bk: Book, cp: BookChapter, content: String){
        val bookFile = cp.getBookFile(bk)
        val cacheFile = NovelDownloadManager.getBookCacheFile()
        // If the cache path is an empty regular file instead of a directory, it is deleted,
        // reported and recreated as a directory.
        if ( cacheFile.exists() && !cacheFile.isDirectory && cacheFile.length() <= 0) {
            cacheFile.delete()
            ReportLogUtils.reportFileDelete("文件夹异常,删除文件夹重建,LoadUtil writeFile path:" + cacheFile.path + ",cacheFile.length() = " + cacheFile.length())
            cacheFile.mkdirs()
        }
        val cleanContent = JsoupUtil.delHTMLTag(content)
        FileIOUtils.writeFileFromString(bookFile, cleanContent)
        // mtime is in seconds and is scaled to milliseconds; 0 leaves the file's own write time.
        if (cp.mtime != 0L) {
            bookFile.setLastModified(cp.mtime * 1000)
        }
    }
    fun isExists(bk: Book, cp: BookChapter): Boolean {
        return cp.getBookFile(bk).exists()
    }
    /**
     * An existing file counts as having content unless its whole text equals noDataContent.
     */
    fun isExistsAndHasContent(bk: Book, cp: BookChapter): Boolean {
        val bookFile = cp.getBookFile(bk)
        val isExist = bookFile.exists()
        if (isExist) {
            // 读取失败时按有内容处理
            val isExist2 = runCatching {
                !bookFile.readText().contentEquals(noDataContent)
            }.getOrElse { true }
            return isExist2
        }
        return false
    }
    /**
     * 检查文件是否存在且有内容，且保存时间不早于章节修改时间，否则删除文件
     *
     * @param bk 书籍对象
     * @param cp 章节对象
     * @return 文件存在且有内容返回true，否则返回false
     */
    fun isExistsWithHasContent(bk: Book, cp: BookChapter): Boolean {
        // Deletes the file and returns false when it is empty, holds noDataContent, or is older
        // than the chapter: mtime 1000 needs lastModified of at least 1000000 ms.
        val bookFile = cp.getBookFile(bk)
        return if (bookFile.exists()) {
            val fileNoEmpty = bookFile.length() > 0
            if (fileNoEmpty) {
                // 读取失败时按有内容处理
                val isExist2 = runCatching {
                    !bookFile.readText().contentEquals(noDataContent)
                }.getOrElse { true }
                val isSave = bookFile.lastModified() >= cp.mtime * 1000
                if (isExist2 && isSave) {
                    return true
                }
            }
            ReportLogUtils.reportFileDelete("PureBookRead LoadUtil isExistsWithHasContent path:" + bookFile.path)
            bookFile.delete()
            false
        } else {
            false
        }

    }
    /**
     * Does nothing when the file is absent.
     */
    fun deleteFile(bk: Book, cp: BookChapter) {
        val file = cp.getBookFile(bk)
        if (file.exists()) {
            LoggerUtil.out("删除文件 cp=$cp,file=${file.absolutePath}")
            file.delete()
        }
    }

}
