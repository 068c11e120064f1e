/*
 * Checks the welcome screen from a fresh install, so the terms are not accepted and the privacy
 * dialog shows. Agreeing only counts once the box is ticked, and only then does the welcome screen
 * start NovelMainActivity. Declining finishes the screen and starts nothing. Other tests cover the
 * dialog surviving a recreation, the agreement link, the splash ad opening a book's detail page,
 * and shelf groups being moved into the database even when the ranking is empty.
 */
package io.legado.app.xnovel.work

import android.os.Looper
import io.legado.app.R
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.ui.activitys.BookIntroduceActivity
import io.legado.app.xnovel.work.ui.activitys.CommonWebActivity
import io.legado.app.xnovel.work.utils.WelcomePicUtils
import java.io.File
import io.legado.app.xnovel.work.ui.dialogs.PrivacyCheckDialog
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
import io.legado.app.data.appDb
import io.legado.app.freshSettings
import io.legado.app.startStandIn
import io.legado.app.waitFor
import io.legado.app.xnovel.work.dbtables.TBGroupUtil

@RunWith(RobolectricTestRunner::class)
class NovelWelcomeActivityTest {

    // a fresh install: the stored settings outlive the test's application; the network is the stand-in
    @Before
    fun setUp() = freshSettings()

    /**
     * The consent dialog must appear exactly once even though the start path runs twice. Agreeing
     * without ticking saves nothing. Once ticked, agreeing starts the main screen, which must show
     * six tabs with the first selected.
     */
    @Test
    fun firstStartAsksForConsentThenOpensTheMainScreenWithItsTabs() {
        val welcome = Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // with no ad the start goes on at once, and again when the zero countdown ends: one dialog all the same
        val dialog = welcome.supportFragmentManager.fragments.filterIsInstance<PrivacyCheckDialog>().single()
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

        // The main activity is built from the very intent that was started, so whatever extras the
        // welcome screen put in it reach it.
        val main = Robolectric.buildActivity(NovelMainActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6, main.binding.tablayout.tabCount)
        assertEquals(0, main.getCurrentTabPosition())
    }

    /**
     * After a recreation the dialog must be there exactly once, neither lost nor doubled. It must
     * still start the main screen when agreed to.
     */
    @Test
    fun theTermsDialogOutlivesARecreationOfTheScreen() {
        val controller = Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        // past the countdown, which a splash picture saved by the app's start-up makes longer
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))

        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<PrivacyCheckDialog>().single()
        dialog.requireView().findViewById<android.widget.CheckBox>(R.id.cb_agree).isChecked = true
        dialog.requireView().findViewById<android.view.View>(R.id.tv_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NovelMainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    /**
     * A group saved in the old table before start-up must show up in the database with the same
     * name, even with the novels cleared. waitFor is used because the move happens after setup
     * returns.
     */
    @Test
    fun anEmptyRankingStillMovesTheOldShelfGroupsIntoTheDatabase() {
        startStandIn().state().novels.clear()
        TBGroupUtil.saveIfNotExists(7, "武侠", isComic = false)
        Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup()
        waitFor { appDb.groupBookDao.getGroupBookById(7) != null }
        assertEquals("武侠", appDb.groupBookDao.getGroupBookById(7)!!.groupName)
    }

    @Test
    fun theAgreementLinkOpensItsPage() {
        val welcome = Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // last() picks the newest dialog if more than one exists.
        val dialog = welcome.supportFragmentManager.fragments.filterIsInstance<PrivacyCheckDialog>().last()
        dialog.requireView().findViewById<android.view.View>(R.id.tv_user_agreement).performClick()

        val started = shadowOf(welcome).nextStartedActivity
        val page = Robolectric.buildActivity(CommonWebActivity::class.java, started).setup().get()
        assertEquals("用户协议", page.binding.actionBarView.titleView.text.toString())
        // The WebView sits two levels below webviewLl. Its last loaded address must be the
        // agreement string resource.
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

        // The screen is finishing, the terms flag stays unset, and no activity was started.
        assertTrue(welcome.isFinishing)
        assertFalse(SPUtil.get_terms_check())
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun theSplashAdOfABookOpensItsDetailPage() {
        // the app's start-up saves the ads and the splash picture for the next start
        val picture = File(WelcomePicUtils().getWelcomePicPath(RuntimeEnvironment.getApplication()))
        // Waits for an earlier start-up to have saved both the splash picture and the
        // start-position ads, so the ad view has something to open.
        waitFor { picture.exists() && AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_QIDONG).isNotEmpty() }

        val welcome = Robolectric.buildActivity(NovelWelcomeActivity::class.java).setup().get()
        welcome.findViewById<android.view.View>(R.id.iv_ad).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(welcome).nextStartedActivity
        val detail = Robolectric.buildActivity(BookIntroduceActivity::class.java, started).setup().get()
        val title = detail.binding.nvIntroduceHead.tvTitle
        // The title is filled in after the detail page loads, so it is polled until it is not
        // empty.
        waitFor { title.text.isNotEmpty() }
        assertEquals("山海行纪", title.text.toString())
    }
}
