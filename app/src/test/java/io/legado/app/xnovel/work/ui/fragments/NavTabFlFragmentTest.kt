/*
 * Checks NavTabFlFragment's invitation rewards against a server from WalletTestKit, started before
 * and stopped after each test. One user with inviterId 1 is created, user 1 signs in, and the
 * fragment is added alone to a plain AppCompatActivity. The test then compares the coin total,
 * invite list and first reward tier with the server's data, and follows the coin detail to the
 * records screen.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.legado.app.R
import io.legado.app.xnovel.work.WalletTestKit
import io.legado.app.xnovel.work.WalletTestKit.settle
import io.legado.app.xnovel.work.ui.activitys.InvitRecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The 福利 tab's invitation rewards and records. */
@RunWith(RobolectricTestRunner::class)
class NavTabFlFragmentTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = WalletTestKit.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aFriendRegisteredWithTheCodeIsRewardedAndListed() {
        // friend01 is the account that the records screen's first row must show.
        server.state().newUser().apply { account = "friend01"; inviterId = 1 }
        WalletTestKit.signIn(server, 1)
        // the tab alone: the main screen's other tabs call endpoints of other areas
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        val fragment = NavTabFlFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // settle() runs after commitNow() and again after the records screen is built, so their
        // work is done before any view is read.
        settle()
        val tab = fragment.binding!!

        assertEquals("170", tab.includeFlCoin.coinNum.text.toString())
        assertEquals(1, tab.includeFlGift.inviteRecycleview.adapter!!.itemCount)
        val firstTier = tab.includeFlGift.giftCoinsll.getChildAt(0)
        assertEquals("50", firstTier.findViewById<TextView>(R.id.num).text.toString())
        assertEquals("1-2人", firstTier.findViewById<TextView>(R.id.day).text.toString())

        tab.includeFlCoin.coinDetail.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(InvitRecordActivity::class.java.name, started.component!!.className)
        // The records screen is built from the very intent the click started, so it receives the
        // same extras.
        val records = Robolectric.buildActivity(InvitRecordActivity::class.java, started).setup().get()
        settle()
        val row = WalletTestKit.row(records.binding.recyclerview, 0)
        assertEquals("friend01", row.findViewById<TextView>(R.id.phone).text.toString())
    }
}
