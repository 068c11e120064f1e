/*
 * A foreground Android service that downloads the chapters of queued books, one book at a time.
 * Tasks wait in the shared companion list downloadTaskList, and index 0 is the task in progress.
 * onStartCommand begins work only when no download is running. startDownload then walks the head
 * task's chapters on an IO coroutine, and downloadChapter asks loadManager for each chapter's
 * content. Most chapter outcomes (written, already saved, failed or thrown) end in
 * addDownloadProgress. That method counts against the head task, posts throttled progress on
 * LiveEventBus, and at the chapter total either finishes or moves to the next task through
 * goNextTask.
 */
package io.legado.app.xnovel.work.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.utils.CompatUtil
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NovelDownloadService : Service() {

    /**
     * One queued book. bookId must match the head task for progress to count, and startDownload
     * skips a task whose book or chapter list is null.
     */
    class DownloadTask(var bookId: Int, book: Book, bookChapterList: List<BookChapter>) {
        var book: Book? = book
        var bookChapterList: List<BookChapter>? = bookChapterList
    }

    /**
     * Loads chapter content through consumer and fail callbacks, so a call returns before the
     * chapter is done.
     */
    private val loadManager: LoadManager = LoadManager()
    var notificationBuilder: NotificationCompat.Builder? = null
    var notificationManager: NotificationManager? = null
    private val notificationChannelId = "notification_download"

    /**
     * Counts finished chapters of the head task only. It is incremented from several IO coroutines
     * and replaced with a fresh zero counter when a new task starts.
     */
    var downloadProgress = AtomicInteger(0)

    companion object {
        // The same id is passed to startForeground, matched in isNotificationExist and reused by
        // updateNotification, so all three act on one notification.
        private const val DOWNLOAD_BOOK_NOTIFY = 110
        // Makes onStartCommand ignore repeat starts, and the chapter loop and downloadChapter read
        // it to stop fetching.
        var isDownloading: Boolean = false

        var downloadTaskList: MutableList<DownloadTask> = mutableListOf()

        // Last progress posted; null when idle or destroyed.
        var bookDownLoadStatus: BookDownLoadStatus? = null
    }

    override fun onCreate() {
        super.onCreate()

        // createForegroundNotification dereferences this with !!, so it must be set here before
        // any download starts.
        notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        super.onDestroy()

        // The companion fields outlive the instance, so they are reset here for the next service
        // instance.
        downloadProgress = AtomicInteger(0)

        isDownloading = false

        bookDownLoadStatus = null

        stopForeground(true)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an already running download leaves the current state untouched.
        if (intent != null && !isDownloading) {
            isDownloading = true
            // Each start command that begins a download restarts the count at zero; a running
            // download picks up queued tasks itself.
            downloadProgress = AtomicInteger(0)
            if (downloadTaskList.size > 0) {
                startDownload()
            } else {
                isDownloading = false
                stopForeground(true)
                stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startDownload() {
        if (downloadTaskList.size > 0) {
            // A task without a book or chapter list is dropped, and the next one starts.
            if (downloadTaskList[0].bookChapterList == null || downloadTaskList[0].book == null) {
                //当前分组为空,前往下一个分组开始下载
                goNextTask()
                return
            }

            // If the notification is already showing, only its text changes to the new book name;
            // the empty title leaves the title as it is.
            if (isNotificationExist()) {
                updateNotification("", downloadTaskList[0].book!!.name)
            } else {
                sendNotification(downloadTaskList[0].book!!)
            }

            // Each downloadChapter call only requests content and waits 100 ms, so requests are
            // paced but their results are not awaited.
            CoroutineScope(Dispatchers.IO).launch {
                if (downloadTaskList.size > 0 && isDownloading) {
                    for (chapterIndex in downloadTaskList[0].bookChapterList!!.indices) {
                        Log.d("NovelDownloadService", "chapterIndex: " + chapterIndex)
                        if (downloadTaskList.size > 0 && isDownloading) {
                            downloadChapter(downloadTaskList[0], chapterIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Earliest time at which an intermediate progress event may be posted.
     */
    private var canUpdateUiTime: Long = 0

    private suspend fun updateDownloadStatus(book: Book, current: Int, total: Int) {
        if (current == 1) {
            canUpdateUiTime = System.currentTimeMillis()
        }
        // First and last chapters always post; others post at most every 2000 ms. Example: chapter
        // 1 at t=0 posts and sets the gate to 2000; chapter 5 at t=1500 is skipped; chapter 9 at
        // t=2100 posts and moves the gate to 4100.
        if (current == 1 || current == total || System.currentTimeMillis() > canUpdateUiTime) {
            canUpdateUiTime = System.currentTimeMillis() + 2000
            withContext(Dispatchers.Main) {
                bookDownLoadStatus = BookDownLoadStatus(book, current, total)
                LiveEventBus.get<BookDownLoadStatus>("BOOK_DOWNLOAD_PROGRESS")
                    .post(bookDownLoadStatus)
            }
        }
    }

    private suspend fun downloadChapter(task: DownloadTask, chapterIndex: Int) {
        try {
            // A task with bookId 0 returns without counting progress.
            if (task.bookChapterList == null || task.book == null || task.bookId == 0) {
                Log.d("NovelDownloadService", "downloadChapter: DataError")
                return
            }

            val tagBookChapter = task.bookChapterList!![chapterIndex]

            // A chapter already saved, or any chapter after downloading stops, still counts, so
            // the total can still be reached.
            if (tagBookChapter.getBookFileHasContent(task.book!!) || !isDownloading) {
                addDownloadProgress(task.bookId)
                Log.d("NovelDownloadService", "downloadChapter: File exist")
                return
            }

            Log.d("NovelDownloadService", "downloadChapter: " + tagBookChapter.tagBookChapter.name)

            // loadContent reports through callbacks, so progress is added when consumer or fail
            // runs, not when this call returns.
            loadManager.loadContent(task.bookId, task.book!!, tagBookChapter.tagBookChapter,
                consumer = { tagContent ->
                    CoroutineScope(Dispatchers.IO).launch {
                        LoadUtil.writeFile(task.book!!, tagBookChapter, tagContent.content)
                        addDownloadProgress(task.bookId)
                    }
                    Log.d("NovelDownloadService", "writeFile: chapterIndex:" + chapterIndex)
                }, fail = {
                    CoroutineScope(Dispatchers.IO).launch {
                        //断网,超时访问失败
                        addDownloadProgress(task.bookId)
                    }
                    Log.d("NovelDownloadService", "downloadChapter: Fail")
                })
            delay(100)

        } catch (e: Exception) {
            Log.d("NovelDownloadService", "Exception=" + e)
            addDownloadProgress(task.bookId)
        }
    }

    suspend fun addDownloadProgress(bookId: Int) {
        if (downloadTaskList.size <= 0) {
            return
        }
        val bookChapterList = downloadTaskList[0].bookChapterList
        // Reports for a book other than the head task are dropped, for example late callbacks from
        // a task already removed.
        if (bookChapterList == null || (downloadTaskList[0].bookId != bookId)) {
            return
        }
        val progress = downloadProgress.incrementAndGet()
        updateDownloadStatus(
            downloadTaskList[0].book!!,
            progress,
            downloadTaskList[0].bookChapterList!!.size
        )
        // Only the increment that exactly reaches the chapter count triggers completion. Example:
        // with 3 chapters, counts 1 and 2 only post progress, and 3 finishes the task.
        if (progress == bookChapterList.size) {
            //list[0]的下载任务完成
            if (downloadTaskList.size == 1) {
                //所有分组下载完成
                CompatUtil.showToast("书本下载完成")
                // After the last task, the shared state is cleared and stopForeground(true)
                // removes the notification.
                isDownloading = false
                downloadTaskList.clear()
                bookDownLoadStatus = null
                stopForeground(true)
            } else {
                goNextTask()
            }
        }
    }

    private fun goNextTask() {
        if (downloadTaskList.size > 0) {
            // A new counter is created before the next task begins, so the old task's count does
            // not carry over.
            downloadProgress = AtomicInteger(0)

            downloadTaskList.removeAt(0)

            // Returns once the coroutine is launched, or recurses for a task that is skipped.
            startDownload()

            // Announces the book now at the head of the queue.
            val book: Book? = downloadTaskList[0].book
            LiveEventBus.get<Book>("BOOK_DOWNLOAD_START").post(book)
        }
    }

    /**
     * Started-only service; binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 发送一个通知
     */
    private fun sendNotification(book: Book) {
        // Promotes the service to the foreground and shows the download notification with
        // DOWNLOAD_BOOK_NOTIFY.
        startForeground(
            DOWNLOAD_BOOK_NOTIFY,
            createForegroundNotification(
                "下载中,请勿关闭此通知",
                "《" + book.name + "》正在下载"
            )
        )
    }

    /**
     * 判断是否存在当前通知
     */
    private fun isNotificationExist(): Boolean {
        var result: Boolean = false
        // activeNotifications needs API 23. On older versions this returns false, so
        // sendNotification runs for every task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notificationManager = notificationManager
            if (notificationManager != null) {
                val barNotifications = notificationManager.activeNotifications
                for (barNotification in barNotifications) {
                    if (barNotification.id == DOWNLOAD_BOOK_NOTIFY) {
                        result = true
                        break
                    }
                }
            }
        }
        return result
    }

    /**
     * 前台唤醒通知栏
     */
    private fun createForegroundNotification(title: String, msg: String): Notification {
        // Notification channels exist from Android 8, and the builder below uses this channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                "下載",
                NotificationManager.IMPORTANCE_MIN
            )

            notificationChannel.description = "小说下载通知"
            // 闪光灯
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.vibrationPattern = longArrayOf(0, 0)
            notificationManager!!.createNotificationChannel(notificationChannel)
        }
        // The builder is kept in a field so updateNotification can change its text later.
        notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
        notificationBuilder!!.setSmallIcon(R.mipmap.download_book_item_icon)
        notificationBuilder!!.setSound(null)
        notificationBuilder!!.setContentTitle(title)
        notificationBuilder!!.setContentText(msg)
        notificationBuilder!!.setWhen(System.currentTimeMillis())

        /* 增加自定义行为 */

        val stopPendingIntent: PendingIntent?

        val mainIntent = Intent(this, NovelMainActivity::class.java)

        // Tapping the notification opens NovelMainActivity. Request code 1 with
        // FLAG_UPDATE_CURRENT reuses one pending intent.
        stopPendingIntent =
            PendingIntent.getActivity(
                this,
                1, mainIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        notificationBuilder!!.setContentIntent(stopPendingIntent)
        return notificationBuilder!!.build()
    }

    /**
     * 更新通知栏
     */
    private fun updateNotification(title: String, msg: String) {
        val builder = notificationBuilder
        val manager = notificationManager
        // Before the first createForegroundNotification the builder is null, and this does
        // nothing.
        if (builder != null && manager != null) {
            if (msg.isNotEmpty()) {
                builder.setContentText(msg)
            }
            if (title.isNotEmpty()) {
                builder.setContentTitle(title)
            }
            manager.notify(DOWNLOAD_BOOK_NOTIFY, builder.build())
        }
    }
}
