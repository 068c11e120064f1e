/*
 * Tests the gold centre against a wallet server that WalletTestKit starts before each test and
 * that is stopped after it. `open` signs in a user by id, builds the visible GoldActivity and
 * settles pending work, so each test starts from a loaded screen. Results are checked both on the
 * screen and on the server's stored gold for the user. User 1 opens with 120 gold and a button
 * asking for a share, while user 2 is the one without a bound phone used for the plain sign-in and
 * withdrawal cases.
 */
package io.legado.app.xnovel.work.ui.activitys.wd

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import io.legado.app.R
import io.legado.app.waitForStartUp
import io.legado.app.xnovel.work.WalletTestKit
import io.legado.app.xnovel.work.WalletTestKit.settle
import io.legado.app.xnovel.work.ui.activitys.CoinListActivity
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.ShareBookDialog
import io.legado.app.xnovel.work.ui.dialogs.SignIn7DayTipDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.Duration

/** The 福利 centre: daily sign-in, the balance and its history, and the withdrawal pre-check. */
@RunWith(RobolectricTestRunner::class)
class GoldActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = WalletTestKit.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The sign-in must come before the activity is built so the screen's first requests go out as
     * that user.
     */
    private fun open(userId: Int): GoldActivity {
        WalletTestKit.signIn(server, userId)
        val screen = Robolectric.buildActivity(GoldActivity::class.java).setup().visible().get()
        settle()
        return screen
    }

    /**
     * Reads the balance from the server's user record, not from the screen.
     */
    private fun gold(userId: Int) = server.state().users[userId]!!.gold

    /**
     * Takes the most recently added fragment of type T, failing if none is present.
     */
    private inline fun <reified T : Fragment> GoldActivity.shown(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().last()

    @Test
    fun signingInPaysTodaysRewardAndTheButtonTurnsToSigned() {
        val coin = open(2).binding.includeFlCoin
        // The sign-in strip has seven day cells.
        assertEquals(7, coin.coinDateLl.childCount)
        assertEquals("签到", coin.tvQiandao.text.toString())

        coin.tvQiandao.performClick()
        settle()
        // User 2's sign-in pays 10 gold, and the balance label shows the new total.
        assertEquals(10, gold(2))
        assertEquals("10", coin.coinNum.text.toString())
        assertEquals("已签到", coin.tvQiandao.text.toString())
    }

    @Test
    fun theSeventhDaySignsInOnlyAfterAShare() {
        val screen = open(1)
        waitForStartUp()
        assertEquals("分享", screen.binding.includeFlCoin.tvQiandao.text.toString())

        screen.binding.includeFlCoin.tvQiandao.performClick()
        settle()
        // The first click on the share button pays nothing yet; it opens the seven-day tip dialog,
        // and the balance stays 120.
        assertEquals(120, gold(1))
        screen.shown<SignIn7DayTipDialog>().requireView().findViewById<View>(R.id.tv_share).performClick()
        // The share dialog appears only after further asynchronous work, so the test settles
        // repeatedly for up to 15 seconds of wall-clock time.
        val end = System.currentTimeMillis() + 15_000
        while (screen.supportFragmentManager.fragments.none { it is ShareBookDialog } && System.currentTimeMillis() < end) settle()

        screen.shown<ShareBookDialog>().requireView().findViewById<View>(R.id.tv_share_link).performClick()
        val share = shadowOf(screen).nextStartedActivityForResult
        // Returning RESULT_OK for the share activity the link started counts as a finished share.
        shadowOf(screen).receiveResult(share.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the sign-in follows the share by a second
        settle()
        // The share unlocks the seventh day: 120 plus 100 gives 220.
        assertEquals(220, gold(1))
        assertEquals("已签到", screen.binding.includeFlCoin.tvQiandao.text.toString())
    }

    @Test
    fun signingInTwiceADayIsRefused() {
        // Signs user 2 in on the server before the screen opens, so it loads as already signed.
        server.state().wallet.signIn(server.state().users[2]!!)
        val coin = open(2).binding.includeFlCoin
        assertEquals("已签到", coin.tvQiandao.text.toString())

        // today's cell knows it is signed; the button still asks and the stand-in refuses
        coin.coinDateLl.getChildAt(0).performClick()
        assertTrue(ShadowToast.showedToast("您今天已签到"))
        coin.tvQiandao.performClick()
        settle()
        // The repeated request is refused by the server, which keeps the single reward of 10.
        assertTrue(ShadowToast.showedToast("签到失败"))
        assertEquals(10, gold(2))
    }

    @Test
    fun theBalanceOpensItsHistory() {
        val screen = open(1)
        assertEquals("120", screen.binding.includeFlCoin.coinNum.text.toString())

        screen.binding.includeFlCoin.coinDetail.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(CoinListActivity::class.java.name, started.component!!.className)
        val history = Robolectric.buildActivity(CoinListActivity::class.java, started).setup().get()
        settle()
        val list = history.binding.recyclerview
        // The history lists seven entries with the newest first, a sign-in reward of 30.
        assertEquals(7, list.adapter!!.itemCount)
        val newest = WalletTestKit.row(list, 0)
        assertEquals("签到奖励", newest.findViewById<android.widget.TextView>(R.id.content).text.toString())
        assertEquals("+30", newest.findViewById<android.widget.TextView>(R.id.glod_num).text.toString())
    }

    @Test
    fun withdrawingWithoutABoundPhoneAsksToBindOne() {
        val screen = open(2)
        screen.binding.includeFlCoin.coinTx.performClick()
        settle()
        // User 2 has no bound phone, so the withdraw button asks first, and confirming starts the
        // login screen on its BindPhone page.
        screen.shown<ConfirmDialog>().requireView().findViewById<View>(R.id.ok).performClick()
        settle()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(UserActionActivity::class.java.name, started.component!!.className)
        assertEquals(UserActionActivity.PageName.BindPhone, started.getSerializableExtra("pageName"))
    }
}
