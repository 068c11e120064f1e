package io.legado.app.xnovel.work.ui.fragments.circle

import android.view.View
import android.widget.TextView
import io.legado.app.R
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.activitys.circle.DailyTasksActivity
import io.legado.app.xnovel.work.ui.activitys.circle.InviteFriendsActivity
import io.legado.app.xnovel.work.ui.activitys.circle.MakeMoneyActivity
import io.legado.app.xnovel.work.ui.activitys.circle.makemoney.ExchangeMallActivity
import io.legado.app.xnovel.work.ui.activitys.circle.makemoney.ShareEveryDayActivity
import io.legado.app.xnovel.work.ui.dialogs.DailyRulesDialog
import io.legado.app.xnovel.work.ui.dialogs.InviteFriendsGuildDialogFragment
import io.legado.app.xnovel.work.ui.dialogs.ShareBookDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 10.7 to 10.11 from the circle tab: daily tasks, the make-money hub, the daily share, invitations, the exchange mall. */
@RunWith(RobolectricTestRunner::class)
class CircleRewardsTest {

    private val circle = CircleTab()
    private val reader get() = circle.server.state().userByAccount("reader")!!

    @After
    fun tearDown() = circle.close()

    private fun hub(main: NovelMainActivity, tab: NavTabQzFragment): MakeMoneyActivity {
        circle.tap(tab.binding!!.rlNavtabQzMakemoney)
        val hub = circle.follow(main, MakeMoneyActivity::class.java)
        circle.waitFor { hub.day_share != 0 }
        return hub
    }

    @Test
    fun aDoneTaskIsClaimedOnceAndTheRulesShow() {
        circle.signIn("reader", "reader123")
        // the reader commented on a book today
        circle.server.state().circle.commentedOnBook(reader, "1")
        val (main, tab) = circle.open()
        circle.tap(tab.binding!!.rlNavtabQzDailytasks)
        val tasks = circle.follow(main, DailyTasksActivity::class.java)
        val comment = tasks.binding.task2
        circle.waitFor { comment.tvTaskState.text.toString() == "领取" }
        assertEquals("+10 金币", comment.tvTaskReward.text.toString())
        assertFalse(tasks.binding.icThreeBookCommentTask.tvTaskState.isEnabled)

        circle.tap(comment.tvTaskState)
        circle.waitFor { comment.tvTaskState.text.toString() == "已领取" }
        assertEquals(130, reader.gold)

        circle.tap(tasks.binding.tvRulesConnect)
        assertTrue(tasks.supportFragmentManager.fragments.any { it is DailyRulesDialog })
    }

    @Test
    fun theHubShowsTheRewardsAndTheBalance() {
        circle.signIn("reader", "reader123")
        val (main, tab) = circle.open()
        val hub = hub(main, tab)
        assertEquals("120", hub.binding.tvAmount.text.toString())
        assertEquals("100金币+", circle.row(hub.binding.rvView, 1).findViewById<TextView>(R.id.tvMakeDescribe).text.toString())
        assertEquals("50金币", circle.row(hub.binding.rvView, 2).findViewById<TextView>(R.id.tvMakeDescribe).text.toString())
        assertEquals("20金币", circle.row(hub.binding.rvView, 3).findViewById<TextView>(R.id.tvMakeDescribe).text.toString())
    }

    @Test
    fun theDailyShareRewardIsClaimedOnceADay() {
        circle.signIn("reader", "reader123")
        assertTrue(runBlocking { OkApi.circleWalletDayShare(1, 1) }.isSuccess)
        val (main, tab) = circle.open()
        val hub = hub(main, tab)
        circle.tap(circle.row(hub.binding.rvView, 3))
        circle.waitFor { org.robolectric.Shadows.shadowOf(hub).peekNextStartedActivity() != null }
        val share = circle.follow(hub, ShareEveryDayActivity::class.java)
        assertEquals(View.VISIBLE, share.binding.btnBonus.visibility)

        circle.tap(share.binding.btnBonus)
        circle.waitFor { reader.gold == 140 }
        assertEquals(140, reader.gold)

        // a second claim the same day is refused
        circle.tap(share.binding.btnBonus)
        circle.waitFor { ShadowToast.getTextOfLatestToast() == "今日分享奖励已领取" }
        assertEquals("今日分享奖励已领取", ShadowToast.getTextOfLatestToast())
        assertEquals(140, reader.gold)
    }

    @Test
    fun theInvitePageShowsItsGuideAndSharesARedEnvelope() {
        circle.signIn("reader", "reader123")
        val (main, tab) = circle.open()
        circle.tap(tab.binding!!.rlNavtabQzInvitefriends)
        val invite = circle.follow(main, InviteFriendsActivity::class.java)
        circle.tap(invite.binding.tvInviteGuild)
        assertTrue(invite.supportFragmentManager.fragments.any { it is InviteFriendsGuildDialogFragment })
        circle.tap(invite.binding.tvGiveRedEnvelopes)
        circle.waitFor { invite.supportFragmentManager.fragments.any { it is ShareBookDialog } }
        assertTrue(invite.supportFragmentManager.fragments.any { it is ShareBookDialog })
    }

    @Test
    fun coinsAreExchangedInTheMall() {
        circle.signIn("reader", "reader123")
        val (main, tab) = circle.open()
        val hub = hub(main, tab)
        circle.tap(hub.binding.tvExchangeMall)
        val mall = circle.follow(hub, ExchangeMallActivity::class.java)
        circle.waitFor { mall.binding.rvView.adapter!!.itemCount == 3 }
        val cheapest = circle.row(mall.binding.rvView, 0).findViewById<View>(R.id.btn_exchange)
        assertTrue(cheapest.isEnabled)
        assertFalse(circle.row(mall.binding.rvView, 1).findViewById<View>(R.id.btn_exchange).isEnabled)

        circle.tap(cheapest)
        circle.waitFor { mall.coin == 20 }
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
        assertEquals(20, reader.gold)
        assertEquals(1, circle.server.state().circle.cashOf(reader))
        assertFalse(circle.row(mall.binding.rvView, 0).findViewById<View>(R.id.btn_exchange).isEnabled)
    }

    @Test
    fun anExchangeTheCoinsDoNotCoverIsRefused() {
        circle.signIn("reader", "reader123")
        val (main, tab) = circle.open()
        val hub = hub(main, tab)
        circle.tap(hub.binding.tvExchangeMall)
        val mall = circle.follow(hub, ExchangeMallActivity::class.java)
        circle.waitFor { mall.binding.rvView.adapter!!.itemCount == 3 }
        // the coins were spent elsewhere after the mall opened
        reader.gold = 50
        circle.tap(circle.row(mall.binding.rvView, 0).findViewById(R.id.btn_exchange))
        circle.waitFor { ShadowToast.getTextOfLatestToast() == "金币不足" }
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast())
        assertEquals(50, reader.gold)
        assertTrue(circle.server.state().circle.exchanges.isEmpty())
    }
}
