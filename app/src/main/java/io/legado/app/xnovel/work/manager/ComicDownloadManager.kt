package io.legado.app.xnovel.work.manager

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicCacheFileInfo
import io.legado.app.data.entities.comic.ComicDownloadTask
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.consts.COMIC_BOOK_DOWNLOAD_CANCEL
import io.legado.app.xnovel.work.consts.COMIC_BOOK_DOWNLOAD_START
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.getCompleteComicIcon
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads comics for offline reading, one book at a time in the order they were pushed.
 *
 * Each chapter of a book is a ComicDownloadTask row: status 0 waits, 1 is downloaded (its pages
 * are listed in ComicCacheFileInfo and read from getContentFile), 2 failed. The page images are
 * saved as received, still encrypted; the reader decrypts them as it does online images.
 */
object ComicDownloadManager {

    /**
     * Every download reuses this id, so each update replaces the single notification.
     */
    private const val NOTIFY_ID = 111
    /**
     * Only 1 and 2 are written here; 0, waiting, is set when a task is inserted.
     */
    private const val STATUS_DONE = 1
    private const val STATUS_FAIL = 2

    /** Book ids waiting or downloading; the head is the one being downloaded. */
    private val taskQueue = CopyOnWriteArrayList<Int>()
    /**
     * -1 means no book is downloading. It is changed only under the object lock.
     */
    private var currentBookId = -1
    /**
     * SupervisorJob keeps one failed download from cancelling the scope, so later books still
     * start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val notificationHelper by lazy { NotificationHelper(CompatUtil.getApplication()) }
    /**
     * A client of its own, with a 15 s connect timeout and a 30 s read timeout per page request.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /** The running download; null or inactive when nothing is downloading. */
    @Volatile
    var downloadJob: Job? = null
        private set

    /**
     * External app storage when it is available, else internal files. Both are removed with the
     * app.
     */
    val comicCacheRoot: File
        get() = File(
            CompatUtil.getApplication().getExternalFilesDir(null) ?: CompatUtil.getApplication().filesDir,
            "comicCache"
        )

    fun getComicCacheFile(bookId: Int): File = File(comicCacheRoot, bookId.toString())

    /**
     * The file of one downloaded page; the name is the MD5 of the content key, which may hold
     * slashes.
     */
    fun getContentFile(bookId: Int, chapterId: Int, contentKey: String): File =
        File(File(getComicCacheFile(bookId), chapterId.toString()), md5(contentKey))

    /**
     * Adds chapter tasks; chapters that already have a task keep it.
     */
    suspend fun insertTaskContent(tasks: List<ComicDownloadTask>) {
        // Ignoring duplicates keeps the status of tasks already downloaded or failed.
        appDb.comicDownloadTaskDao.insertAllOrIgnore(tasks)
    }

    /**
     * Queues a book whose tasks were inserted; it starts at once when nothing is downloading.
     */
    @Synchronized
    fun pushTask(bookId: Int) {
        // A book already queued keeps its place.
        if (!taskQueue.contains(bookId)) {
            taskQueue.add(bookId)
        }
        // A null or finished job means idle. A running download is left alone, and this book waits
        // its turn.
        if (downloadJob?.isActive != true) {
            startNext()
        }
    }

    /**
     * Reads the queue without the lock; the list is copy-on-write, so it never throws while
     * another thread changes it.
     */
    fun hasTask(bookId: Int): Boolean = taskQueue.contains(bookId)

    /**
     * Drops a book from the queue, stopping it if it is downloading; its finished chapters stay.
     */
    @Synchronized
    fun removeTask(bookId: Int) {
        taskQueue.remove(bookId)
        // Only the current book needs its job cancelled; a waiting book just leaves the queue.
        if (bookId == currentBookId) {
            downloadJob?.cancel()
            // Cleared before startNext, so a late onBookFinished of the cancelled job finds
            // another current book and does nothing.
            downloadJob = null
            currentBookId = -1
            startNext()
        }
        // Posted for every removal, whether the book was waiting or downloading.
        LiveEventBus.get<Int>(COMIC_BOOK_DOWNLOAD_CANCEL).post(bookId)
    }

    /**
     * Stops everything; -1 on COMIC_BOOK_DOWNLOAD_START tells the screens all downloads ended.
     */
    @Synchronized
    fun removeAllTask() {
        taskQueue.clear()
        downloadJob?.cancel()
        downloadJob = null
        currentBookId = -1
        cancelNotification()
        LiveEventBus.get<Int>(COMIC_BOOK_DOWNLOAD_START).post(-1)
    }

    fun cancelNotification() {
        // Also called when the queue runs empty.
        notificationHelper.cancel(NOTIFY_ID)
    }

    private fun startNext() {
        // The head of the queue goes next; an empty queue ends with the notification removed.
        val bookId = taskQueue.firstOrNull()
        if (bookId == null) {
            cancelNotification()
            return
        }
        currentBookId = bookId
        LiveEventBus.get<Int>(COMIC_BOOK_DOWNLOAD_START).post(bookId)
        // onBookFinished runs only if downloadBook returns. A cancel throws out before it, so a
        // removed book does not advance the queue a second time.
        downloadJob = scope.launch {
            downloadBook(bookId)
            onBookFinished(bookId)
        }
    }

    @Synchronized
    private fun onBookFinished(bookId: Int) {
        // A book removed meanwhile is no longer current, so its late finish neither drops another
        // book nor starts a second job.
        if (bookId != currentBookId) return
        taskQueue.remove(bookId)
        currentBookId = -1
        startNext()
    }

    /**
     * Downloads every chapter not yet downloaded, failed ones included, so pushing a book again
     * retries its failures.
     */
    private suspend fun downloadBook(bookId: Int) {
        val dao = appDb.comicDownloadTaskDao
        // Tasks are read once. Chapters inserted during the download wait for the next push of the
        // book.
        val tasks = dao.getAllById(bookId)
        // Progress starts from chapters already done, e.g. 3 done of 10 shows 3/10 before the
        // first new chapter.
        var done = tasks.count { it.status == STATUS_DONE }
        tasks.filter { it.status != STATUS_DONE }.forEach { task ->
            currentCoroutineContext().ensureActive()
            notificationHelper.showProgress(NOTIFY_ID, "漫画下载中", "$done/${tasks.size}", done, tasks.size)
            // Any exception counts as a failed chapter. runCatching also swallows cancellation,
            // which the check below rethrows.
            val ok = runCatching { downloadChapter(task) }.getOrDefault(false)
            // A book removed meanwhile leaves this chapter waiting rather than failed.
            currentCoroutineContext().ensureActive()
            task.status = if (ok) STATUS_DONE else STATUS_FAIL
            dao.update(task)
            // Failures count too, so done reaches tasks.size when the loop ends.
            done++
        }
        // Shown even when some chapters failed; those keep status 2 in their rows.
        notificationHelper.showProgress(NOTIFY_ID, "漫画下载完成", "${tasks.size}/${tasks.size}", tasks.size, tasks.size)
    }

    /**
     * Saves every page of one chapter and lists them in ComicCacheFileInfo; false when the
     * chapter or any page could not be fetched.
     */
    private suspend fun downloadChapter(task: ComicDownloadTask): Boolean {
        // A failed content request fails the chapter without touching the disk.
        val info = OkApi.comicBookContent(task.bookId, task.chapterId).getOrNull()?.info
            ?: return false
        // An empty page list counts as a failed chapter.
        if (info.content.isEmpty()) return false
        val pages = info.content.mapIndexed { index, page ->
            val file = getContentFile(task.bookId, task.chapterId, page.content_key)
            // Pages already saved with content are kept, so a retry fetches only the missing ones.
            if (!file.exists() || file.length() == 0L) {
                // One failed page fails the whole chapter. Pages saved before it stay on disk, and
                // no rows are written.
                if (!downloadFile(page.content_key.getCompleteComicIcon(), file)) return false
            }
            ComicCacheFileInfo(
                bookId = task.bookId,
                chapterId = task.chapterId,
                contentId = page.content_id,
                contentIndex = index,
                contentKey = page.content_key,
                contentHeight = page.content_height,
                contentWidth = page.content_width
            )
        }
        // Rows are written only after every page is on disk, replacing earlier rows with the same
        // keys.
        appDb.comicCacheFileInfoDao.insertAllOrReplace(pages)
        return true
    }

    /**
     * Writes to a temporary file first, so an interrupted download never leaves a partial page.
     */
    private fun downloadFile(url: String, file: File): Boolean {
        val request = Request.Builder().url(url).build()
        // use closes the response on every path, the early false return included.
        client.newCall(request).execute().use { response ->
            val body = response.body
            // A non-2xx status writes no file.
            if (!response.isSuccessful || body == null) return false
            file.parentFile?.mkdirs()
            // The temporary file sits beside the target, so the rename stays within one directory.
            // A failed rename returns false.
            val tmp = File(file.path + ".tmp")
            tmp.outputStream().use { out -> body.byteStream().copyTo(out) }
            return tmp.renameTo(file)
        }
    }

    /**
     * Each byte becomes two hex digits, e.g. byte -1 becomes ff, so the name is always 32
     * characters.
     */
    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
