/*
 * Keeps a foreground service running while it caches every chapter of one book. The book and
 * bookId come from the start intent, and the chapter list comes from the shared companion field,
 * which must be set before the service starts. onStartCommand hands these to downBook, which posts
 * the notification, turns away a new book while isDownloading is set, and walks a copy of the list
 * on an IO coroutine. Each chapter goes through load, which suspends until the download callback
 * fires, the chapter file already exists, or a 10-second timer ends the wait. Each outcome is
 * counted in downloadResult.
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

import androidx.core.app.NotificationCompat

import io.legado.app.App
import io.legado.app.R
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.utils.CompatUtil

import java.util.Timer
import java.util.TimerTask

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 下载服务
 *
 */
class BookDownloadService : Service() {

	companion object {

		private const val DOWNLOAD_BOOK_NOTIFY = 110

		/**
		 * Chapters for the next pass; downBook copies it once, so later edits do not change a
		 * running pass, and null ends the run without downloading.
		 */
		var bookChapterList: MutableList<BookChapter> ? =null

		/**
		 * Blocks a second book while one pass is running; it is cleared at the end of a pass, when
		 * the list is null, and in onDestroy.
		 */
		var isDownloading = false //是否正在下载中

		var bookDownLoadStatus: BookDownLoadStatus? = null
	}

	//下载结果统计
	inner class DownloadResult {
		var successNum = 0
		var failureNum = 0

		fun reset() {
			successNum = 0
			failureNum = 0
		}
	}

	/**
	 * Shared by the whole pass: reset when the pass starts and read for the final summary toast.
	 */
	val downloadResult = DownloadResult()


	override fun onBind(intent: Intent?): IBinder? {
		return null
	}

	override fun onCreate() {
		super.onCreate()
		notificationHelper = NotificationHelper(App.application)
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		if(intent !=null){
			val book= intent.let {
				// The "Book" extra is required; the !! throws if it is absent.
				it.getParcelableExtra<Book>("Book")!!
			}
			val bookId =intent.let {
				it.getIntExtra("bookId",0)
			}
			downBook(book,bookId)
		}
		return super.onStartCommand(intent, flags, startId)
	}

	var notificationHelper: NotificationHelper? = null

	/**
	 * 发送通知
	 */
	private fun sendNotification(book: Book) {
		startForeground(DOWNLOAD_BOOK_NOTIFY, createForegroundNotification("下载中,请勿关闭此通知", "《${book.name}》正在下载"))
	}
	/**
	 * 下载小说
	 */
	fun downBook(book: Book,bookId: Int) {
		// Runs before the busy check, so a turned-away request still reposts the notification with
		// this book's name.
		sendNotification(book)
		if (isDownloading) {
			CompatUtil.showToast("请等上一本缓存完成!")
			return
		}
		CompatUtil.showToast("已加入缓存队列")

		GlobalScope.launch(Dispatchers.IO) {
			isDownloading = true //is downloading

			// With no chapter list, the flag is cleared and foreground state is dropped at once.
			val list = (bookChapterList ?: run {
				isDownloading = false //download over
				stopForeground(true)
				return@launch
			}).toMutableList()

			downloadResult.reset()

			list.forEachIndexed { index, item ->
				downloadItem(book, bookId, item)
				notify(book, index, list.size - 1) //更新进度
				delay(100) //每章缓存完毕暂停100毫秒
			}
			CompatUtil.showToast("书本下载完成,成功${downloadResult.successNum}章，失败${downloadResult.failureNum}章")
			isDownloading = false //download over
			stopForeground(true)
		}
	}

	/**
	 * 更新进度
	 */
	private suspend fun notify(book: Book, index: Int, totalSize: Int) {
		withContext(Dispatchers.Main) {
			sendNotification(book)
		}
	}

	/**
	 * 下载当前章节
	 */
	private suspend fun downloadItem(book: Book, bookId:Int,item: BookChapter) {
		try {
			load(book,bookId,item)// 10s 内没有成功就跳出本次循环
		} catch (e: Exception) { //错误处理
		}
	}

	/**
	 * Resumes with "success", "failure" or "timeout". Each path checks isCompleted first, so only
	 * the first outcome resumes and is counted. Example: if the timer fires at 10 s and the
	 * callback arrives at 12 s, the chapter counts once, as a failure.
	 */
	suspend fun load(book: Book,bookId: Int,item: BookChapter):String = suspendCancellableCoroutine { cont->
		try {
			val timer = Timer()
			// 超时未完成则按失败处理
			val timerTask = object : TimerTask() {
				override fun run() {
					if (!cont.isCompleted) {
						cont.resume("timeout")
						downloadResult.failureNum++
					}
				}
			}
			// Fires after 10000 ms unless a result path cancels the timer first.
			timer.schedule(timerTask,10000)

			//文件存在检测
			if (!item.getBookFile(book).exists()) {

			val loadManager = BookDownLoadManager.loadManager
			// If loadManager is null, no callback ever arrives, so only the timer resumes, after
			// 10 s, counting a failure.
			loadManager?.loadContent(bookId,book, item.tagBookChapter,
				{ _ ->
					//下载成功
					if (!cont.isCompleted) {
						cont.resume("success")
						downloadResult.successNum++
					}
					timer.cancel()
				}
			,{ _ ->
					//下载失败
					if (!cont.isCompleted) {
						cont.resume("failure")
						downloadResult.failureNum++
					}
					timer.cancel()
				})
		}else{
				//下载成功
				if (!cont.isCompleted) {
					cont.resume("success")
					downloadResult.successNum++
				}
				timer.cancel()
		}
		} catch (e: Exception) { //错误处理
		}
	}

	override fun onDestroy() {
		isDownloading = false //download over
		super.onDestroy()
	}

	/**
	 * 创建 在前台永久显示，避免被后台杀死的 通知
	 * @return Notification
	 */
	private fun createForegroundNotification(title: String, content: String): Notification {
		//8.0 以上需要创建通知渠道
		val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
		// Notification channels exist only from API 26. Creating a channel with an existing id
		// does not add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channel = NotificationChannel("notification_channel_id_01",
				"Foreground Service Notification", NotificationManager.IMPORTANCE_HIGH).apply {
				description = "Channel description"
				enableLights(true)
				lightColor = Color.RED
				vibrationPattern = longArrayOf(0, 1000, 500, 1000)
				enableVibration(true)
			}
			notificationManager.createNotificationChannel(channel)
		}

		val builder = NotificationCompat.Builder(this, "notification_channel_id_01").apply {
			setSmallIcon(R.mipmap.download_book_item_icon)
			setContentTitle(title)
			setContentText(content)
			setWhen(System.currentTimeMillis())
			/*********** 设置点击通知跳转activity ****/
			val resultIntent = Intent(this@BookDownloadService, NovelMainActivity::class.java)

			// Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reposts.
			// FLAG_IMMUTABLE is required on API 31 and later.
			val resultPendingIntent = PendingIntent.getActivity(this@BookDownloadService, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
			setContentIntent(resultPendingIntent)
		}
		return builder.build()
	}
}
