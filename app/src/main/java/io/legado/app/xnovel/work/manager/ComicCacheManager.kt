/*
 * Measures and deletes downloaded comic files under ComicDownloadManager's cache root, for one
 * book or for all books. Each delete first stops the matching download tasks, then deletes their
 * database rows, then removes the folder.
 */
package io.legado.app.xnovel.work.manager

import io.legado.app.data.appDb

import java.io.File

import org.apache.commons.io.FileUtils

object ComicCacheManager {
    suspend fun getComicCacheSize(bookId: Int):Long{
      return  getCacheMBSize(ComicDownloadManager.getComicCacheFile(bookId))
    }
    /**
     * 获取全部漫画本下载的缓存大小
     */
    suspend fun getComicCacheSizeAll():Long{
        return  getCacheMBSize(ComicDownloadManager.comicCacheRoot)
    }

    /**
     * Adds up the lengths of everything under the folder and integer-divides by 1048576 bytes, so
     * 1572864 bytes gives 1 MB. A missing path or a plain file gives 0.
     */
    private fun getCacheMBSize(file: File):Long{
        val fileSize = if (file.exists() && file.isDirectory) {
            // 获取文件夹中所有文件的总大小
            file.walkTopDown().map { it.length() }.sum()
        } else {
            0
        }
        return fileSize/(1024*1024)
    }

    /**
     * 删除全部漫画本下载的缓存文件
     */
    suspend fun removeComicCacheAll(){
        if(ComicDownloadManager.downloadJob!=null &&ComicDownloadManager.downloadJob!!.isActive){
            ComicDownloadManager.removeAllTask()
        }
        appDb.comicDownloadTaskDao.deleteAll()
        val comicCacheFile=ComicDownloadManager.comicCacheRoot
        // Delete errors are swallowed here, so files may stay on disk after the task rows are
        // already gone.
        runCatching {
            if(comicCacheFile.exists() && comicCacheFile.isDirectory){
                FileUtils.deleteDirectory(comicCacheFile)
            }
        }
    }
    suspend fun removeComicCache(bookId: Int){
        if(ComicDownloadManager.hasTask(bookId)){
            ComicDownloadManager.removeTask(bookId)
        }
        appDb.comicDownloadTaskDao.delete(bookId)
        val comicCacheFile=ComicDownloadManager.getComicCacheFile(bookId)
        runCatching {
            if(comicCacheFile.exists() && comicCacheFile.isDirectory){
                FileUtils.deleteDirectory(comicCacheFile)
            }
        }
    }

}
