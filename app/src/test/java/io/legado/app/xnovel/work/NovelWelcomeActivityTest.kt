package io.legado.app.xnovel.work

import android.os.Looper
import io.legado.app.R
import io.legado.app.xnovel.core.CoreInitUtil
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.ui.activitys.BookIntroduceActivity
import io.legado.app.xnovel.work.ui.activitys.CommonWebActivity
import io.legado.app.xnovel.work.utils.WelcomePicUtils
import java.io.File
import io.legado.app.xnovel.work.ui.dialogs.PrivacyCheckDialog
import io.legado.app.xnovel.work.utils.MySPUtils
import io.legado.app.xnovel.work.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.legado.app.startStandIn

@RunWith(RobolectricTestRunner::class)
class NovelWelcomeActivityTest {

    // a fresh install: the stored settings outlive the test's application
    @Before
    fun setUp() = MySPUtils.getInstance().getSP().edit().clear().commit().let { }

    @Test
    fun firstStartAsksForConsentThenOpensTheMainScreenWithItsTabs() {
        val welcome = Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // with no ad the start goes on at once, and again when the zero countdown ends
        val dialog = welcome.supportFragmentManager.fragments.filterIsInstance<PrivacyCheckDialog>().last()
        val agree = dialog.requireView().findViewById<android.view.View>(io.legado.app.R.id.tv_agree)
        agree.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // agreeing needs the box ticked
        assertFalse(SPUtil.get_terms_check())

        dialog.requireView().findViewById<android.widget.CheckBox>(io.legado.app.R.id.cb_agree).isChecked = true
        agree.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SPUtil.get_terms_check())

        val started = shadowOf(welcome).nextStartedActivity
        assertEquals(NovelMainActivity::class.java.name, started.component!!.className)

        val main = Robolectric.buildActivity(NovelMainActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6, main.binding.tablayout.tabCount)
        assertEquals(0, main.getCurrentTabPosition())
    }

    @Test
    fun theAgreementLinkOpensItsPage() {
        val welcome = Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = welcome.supportFragmentManager.fragments.filterIsInstance<PrivacyCheckDialog>().last()
        dialog.requireView().findViewById<android.view.View>(R.id.tv_user_agreement).performClick()

        val started = shadowOf(welcome).nextStartedActivity
        val page = Robolectric.buildActivity(CommonWebActivity::class.java, started).setup().get()
        assertEquals("用户协议", page.binding.actionBarView.titleView.text.toString())
        val web = (page.binding.webviewLl.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.webkit.WebView
        assertEquals(welcome.getString(R.string.yonghuye), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun decliningTheTermsClosesTheAppWithoutTheMainScreen() {
        val welcome = Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = welcome.supportFragmentManager.fragments.filterIsInstance<PrivacyCheckDialog>().last()
        dialog.requireView().findViewById<android.view.View>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(welcome.isFinishing)
        assertFalse(SPUtil.get_terms_check())
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun theSplashAdOfABookOpensItsDetailPage() {
        val server = startStandIn()
        try {
            // the start-up's ad request, which saves the ads and the splash picture for the next start
            CoreInitUtil.getAd()
            val picture = File(WelcomePicUtils().getWelcomePicPath(RuntimeEnvironment.getApplication()))
            val end = System.currentTimeMillis() + 10_000
            while (!(picture.exists() && AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_QIDONG).isNotEmpty())
                && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            val welcome = Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup().get()
            welcome.findViewById<android.view.View>(R.id.iv_ad).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val started = shadowOf(welcome).nextStartedActivity
            assertEquals(BookIntroduceActivity::class.java.name, started.component!!.className)
            assertEquals(1, started.getIntExtra("bookId", 0))
        } finally {
            server.stop()
        }
    }
}
