package io.legado.app.ui.book.read.pure

import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import io.legado.app.freshSettings
import io.legado.app.service.help.ReadBook
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.utils.defaultSharedPreferences
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.model.SpBookStatus
import io.legado.app.xnovel.work.tts.OnlineResource
import io.legado.app.xnovel.work.ui.activitys.BookStandInTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

/** A fresh install's reader settings (the guides' first-use flags among them), still on the stand-in. */
fun BookStandInTest.freshReaderSettings() {
    // The default preferences are cleared too, and commit() writes the clear before the test goes
    // on, unlike apply().
    freshSettings()
    RuntimeEnvironment.getApplication().defaultSharedPreferences.edit().clear().commit()
}

/** Opens novel 1 of the stand-in from its detail page's read button and waits for the chapter's page. */
fun BookStandInTest.openReader(): PureReadBookActivity {
    val detail = openDetail(ConvertBook(NovelBook().apply { id = 1 }))
    // The book's status is stored before the read tap, built from the novel the detail page loaded
    // rather than the id-only one it was opened with.
    SpBookStatusManager.insert(SpBookStatus(Gson().toJson(detail.convertBook!!.novelBook)))
    tap(detail.binding.nvIntroduceBottommenu.menuRead)
    val intent = started(detail)
    // setup() takes the reader through create, start and resume, as the real start would.
    val reader = Robolectric.buildActivity(PureReadBookActivity::class.java, intent).setup().get()
    // Both must be set: ReadBook holding the chapter does not yet mean the page on show has been
    // given it.
    waitFor("the chapter's page") { ReadBook.curTextChapter != null && page(reader).textChapter != null }
    return reader
}

/** The page on show (the read view holds the next, current and previous page, in that order). */
fun page(reader: PureReadBookActivity) = reader.binding.readView.getChildAt(1) as ContentTextView

/** The dialog shown under the tag, once it is there. */
inline fun <reified D : DialogFragment> BookStandInTest.dialog(manager: FragmentManager, tag: String): D {
    // Waiting on the view, not just the tag, means the dialog's view has been created, not only
    // its transaction committed.
    waitFor(tag) { (manager.findFragmentByTag(tag) as? D)?.view != null }
    return manager.findFragmentByTag(tag) as D
}

/**
 * Lets FileDownloader's download service run in the test's process (nothing binds services here).
 * Its two sides share one message flow in one process: the download's messages go to the app's
 * side straight away, as they do when the app's side is set up after the service.
 */
fun bindDownloadService() {
    val app = RuntimeEnvironment.getApplication()
    // a connection made in an earlier test is to that test's application
    FileDownloader.getImpl().unBindService()
    val intent = Intent(app, FileDownloadService.SeparateProcessService::class.java)
    // The service is created in this process and its binder registered, so a bind to that
    // component gets it straight away.
    val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java, intent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(intent)
    )
    // The app's side of the message flow is set after the service, so snapshots reach it at once.
    MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
}

/**
 * The voice package's folder in this test's application. OnlineResource keeps the folder of the
 * application it was first loaded under, an earlier test's here, so it is pointed at this one.
 */
fun speechDir(): File {
    val dir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "speech")
    // speechDir is a static field, hence set(null, ...); it holds a path string, not a File.
    OnlineResource::class.java.getDeclaredField("speechDir").apply { isAccessible = true }.set(null, dir.path)
    return dir
}

/** The voice package as DownloadSpeechDialog leaves it: the stand-in's /speech.zip unpacked. */
fun BookStandInTest.installVoicePackage() {
    val dir = speechDir().apply { mkdirs() }
    // generateSequence ends at the first null nextEntry, the end of the zip; copyTo reads only the
    // current entry's bytes.
    ZipInputStream(URL(server.baseUrl() + "/speech.zip").openStream()).use { zip ->
        generateSequence { zip.nextEntry }.forEach { entry -> File(dir, entry.name).outputStream().use { zip.copyTo(it) } }
    }
}
