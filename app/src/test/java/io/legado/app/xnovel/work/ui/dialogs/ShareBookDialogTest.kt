/*
 * Robolectric tests for ShareBookDialog, opened from the 我的 tab of NovelMainActivity. setUp starts
 * a fresh server, calls forgetFileProviderRoots, and waits for start-up, because the share link
 * comes from it. share() picks the book through AdManager.defaultNovel, opens the tab, presses its
 * share entry and returns once the QR code is drawn. The tests check the share Intent, the dialog
 * with no book available, and a saved poster whose QR code ZXing decodes back to the share link.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.view.View
import io.legado.app.R
import io.legado.app.waitForStartUp
import io.legado.app.forgetFileProviderRoots
import io.legado.app.startStandIn
import io.legado.app.waitFor
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.ui.fragments.NavTabWdFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.io.File
import java.time.Duration

/** 我的 → 推荐好友: the share dialog shares the app's link with the book's card. */
@RunWith(RobolectricTestRunner::class)
class ShareBookDialogTest {

    /**
     * Set in each setUp and stopped in tearDown, so every test gets its own server.
     */
    lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandIn()
        forgetFileProviderRoots()
        waitForStartUp() // the share link comes from the app's start-up
    }

    @After
    fun tearDown() = server.stop()

    private fun tap(view: View) {
        // Advances the main looper by a second before clicking, so delayed work queued earlier has
        // run, then runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 我的 → 推荐好友 with the default novel, once its QR code is drawn. */
    private fun share(): ShareBookDialog {
        // The dialog's card shows this default novel, so it is set before the main screen is
        // built.
        AdManager.defaultNovel = NovelBook().apply { id = 1; name = "山海行纪" }
        val main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()
        // The tab fragment is added after setup returns, so the test waits for it before looking
        // it up.
        waitFor { main.supportFragmentManager.fragments.any { it is NavTabWdFragment } }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<NavTabWdFragment>().single()
        tap(mine.binding!!.tvShare)
        val dialog = mine.childFragmentManager.findFragmentByTag("showShareDialog") as ShareBookDialog
        // The QR code is drawn later, so the dialog is returned only once its image view has a
        // drawable.
        waitFor { dialog.view?.findViewById<android.widget.ImageView>(R.id.iv_qrcode)?.drawable != null }
        return dialog
    }

    @Test
    fun theLinkIsSharedWithTheBooksCard() {
        val dialog = share()
        // screens the main screen and earlier tests started are not the share's
        while (shadowOf(dialog.requireActivity()).nextStartedActivity != null) continue
        tap(dialog.requireView().findViewById(R.id.tv_share_link))
        val intent = shadowOf(dialog.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        // The shared text is the link from start-up, built on the server's base URL.
        assertEquals(server.baseUrl() + "/share.html", intent.getStringExtra(Intent.EXTRA_TEXT))
        // The book's card goes with the link as an attached stream.
        assertTrue(intent.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun withNoDefaultNovelAndNoneRankedTheDialogOpensWithoutABook() {
        AdManager.defaultNovel = null
        // With no default novel and an empty novel list on the server, there is no book to fall
        // back on.
        server.state().novels.clear()
        val main = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()
        waitFor { main.supportFragmentManager.fragments.any { it is NavTabWdFragment } }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<NavTabWdFragment>().single()
        tap(mine.binding!!.tvShare)
        // No QR wait here; the check only needs the dialog's view to exist.
        waitFor { mine.childFragmentManager.findFragmentByTag("showShareDialog")?.view != null }
        val dialog = mine.childFragmentManager.findFragmentByTag("showShareDialog") as ShareBookDialog
        // With no book, the dialog shows an empty name instead of failing to open.
        assertEquals("", dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_book_name).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePosterIsSavedWithTheLinksQrCode() {
        // Storage permissions are granted up front, so saving goes ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
        camera.parentFile!!.mkdirs() // a device's storage has its DCIM folder
        val dialog = share()
        tap(dialog.requireView().findViewById(R.id.tv_save_picture))
        // Exactly one file must be written to the Camera folder.
        val saved = camera.listFiles()!!.single().readBytes()
        val poster = BitmapFactory.decodeByteArray(saved, 0, saved.size)
        val pixels = IntArray(poster.width * poster.height)
        poster.getPixels(pixels, 0, poster.width, 0, 0, poster.width, poster.height)
        // The poster's pixels are decoded with ZXing, so the drawn QR code itself must carry the
        // share link.
        val qr = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(poster.width, poster.height, pixels))))
        assertEquals(server.baseUrl() + "/share.html", qr.text)
    }
}
