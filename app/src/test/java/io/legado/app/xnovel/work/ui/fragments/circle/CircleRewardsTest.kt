/*
 * Robolectric tests for the circle tab's rewards: daily tasks and their claim states, reading time
 * counted per day, the make-money hub, the daily share reward, the invite page and the coin
 * exchange mall. Most tests go through the CircleTab helper and check the screens against the
 * server's user and circle state. Some build activities directly with Robolectric.buildActivity,
 * or call the task managers and SPUtil preferences with no screen at all. The reader's seeded
 * balance of 120 coins, shown by the hub, lets each claim be checked as an exact sum.
 */
package io.legado.app.xnovel.work.ui.fragments.circle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import io.legado.app.App
import io.legado.app.R
import io.legado.app.forgetFileProviderRoots
import io.legado.app.waitForStartUp
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.manager.DailyTaskManager
import io.legado.app.xnovel.work.manager.DailyTaskReadTime
import io.legado.app.xnovel.work.ui.activitys.BookCommentActivity
import io.legado.app.xnovel.work.model.DailyTaskReadingModel
import io.legado.app.xnovel.work.ui.activitys.circle.DailyTask
import io.legado.app.xnovel.work.ui.activitys.circle.DailyTasksActivity
import io.legado.app.xnovel.work.ui.activitys.circle.DailyTasksManager
import io.legado.app.xnovel.work.ui.activitys.circle.InviteFriendsActivity
import io.legado.app.xnovel.work.ui.activitys.circle.MakeMoneyActivity
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.ExchangeMallRecordAdapter
import io.legado.app.xnovel.work.ui.activitys.circle.makemoney.ExchangeMallActivity
import io.legado.app.xnovel.work.ui.activitys.circle.makemoney.ExchangeMallRecordActivity
import io.legado.app.xnovel.work.ui.activitys.circle.makemoney.ShareEveryDayActivity
import io.legado.app.xnovel.work.ui.activitys.wd.GoldActivity
import io.legado.app.xnovel.work.ui.dialogs.Confirm02Dialog
import io.legado.app.xnovel.work.ui.dialogs.DailyRulesDialog
import io.legado.app.xnovel.work.ui.dialogs.InviteFriendsGuildDialogFragment
import io.legado.app.xnovel.work.ui.dialogs.ShareBookDialog
import io.legado.app.xnovel.work.utils.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Jobs 10.7 to 10.11 from the circle tab: daily tasks, the make-money hub, the daily share, invitations, the exchange mall. */
@RunWith(RobolectricTestRunner::class)
class CircleRewardsTest {

    /**
     * Each test instance gets its own helper, closed in tearDown.
     */
    private val circle = CircleTab()
    /**
     * Re-read from the server on every access, so gold is current. Tests may also assign to it to
     * change the balance behind the app's back.
     */
    private val reader get() = circle.server.state().userByAccount("reader")!!

    @After
    fun tearDown() = circle.close()

    /**
     * Opens the hub from the tab and returns only once day_share is no longer 0, so callers read a
     * hub whose data has arrived.
     */
    private fun hub(main: NovelMainActivity, tab: NavTabQzFragment): MakeMoneyActivity {
        circle.tap(tab.binding!!.rlNavtabQzMakemoney)
        val hub = circle.follow(main, MakeMoneyActivity::class.java)
        circle.waitFor { hub.day_share != 0 }
        return hub
    }

    @Test
    fun aBookCommentCompletesTheTaskClaimedOnceAndTheRulesShow() {
        circle.signIn("reader", "reader123")
        // the reader comments on a book, on its comment page
        val intent = Intent(RuntimeEnvironment.getApplication(), BookCommentActivity::class.java)
            .putExtra("bookId", 2).putExtra("bookType", App.AppBookType.NOVEL_BOOK.name)
        // setup() takes the comment page through its lifecycle to the resumed state, so its views
        // can be tapped.
        val book = Robolectric.buildActivity(BookCommentActivity::class.java, intent).setup().get()
        book.binding.edit.setText("星港的夜色写得真美")
        circle.tap(book.binding.send)
        circle.waitFor { ShadowToast.getTextOfLatestToast() == "评论成功" }
        val (main, tab) = circle.open()
        circle.tap(tab.binding!!.rlNavtabQzDailytasks)
        val tasks = circle.follow(main, DailyTasksActivity::class.java)
        val comment = tasks.binding.task2
        // The single-comment task turns to 领取 once the book comment is recorded.
        circle.waitFor { comment.tvTaskState.text.toString() == "领取" }
        assertEquals("+10 金币", comment.tvTaskReward.text.toString())
        // The three-comment task stays disabled after only one comment.
        assertFalse(tasks.binding.icThreeBookCommentTask.tvTaskState.isEnabled)

        circle.tap(comment.tvTaskState)
        circle.waitFor { comment.tvTaskState.text.toString() == "已领取" }
        // 120 seeded coins + 10 for the comment task = 130.
        assertEquals(130, reader.gold)

        circle.tap(tasks.binding.tvRulesConnect)
        assertTrue(tasks.supportFragmentManager.fragments.any { it is DailyRulesDialog })
    }

    @Test
    fun thirtyMinutesOfReadingAreClaimedWithATap() {
        circle.signIn("reader", "reader123")
        // a comic read from 10:00 to 10:31 today, as the comic reader records it
        SPUtil.set_reading_daily_task_data(DailyTaskReadingModel(startReadingTime = LocalDate.now().atTime(10, 0)))
        // Ends the session at 10:31, 31 minutes after the stored start, which is more than the 30
        // the task needs.
        DailyTasksManager.saveReading30MinuteTask(LocalDate.now().atTime(10, 31))
        val (main, tab) = circle.open()
        circle.tap(tab.binding!!.rlNavtabQzDailytasks)
        val reading = circle.follow(main, DailyTasksActivity::class.java).binding.ic30ReadingTask
        circle.waitFor { reading.tvTaskState.text.toString() == "领取" }
        assertTrue(reading.tvTaskState.isEnabled)

        circle.tap(reading.tvTaskState)
        circle.waitFor { reading.tvTaskState.text.toString() == "已领取" }
        assertEquals("+20 金币", reading.tvTaskReward.text.toString())
        // 120 + 20 for the reading task = 140.
        assertEquals(140, reader.gold)
    }

    @Test
    fun yesterdaysReadingDoesNotCountTowardsToday() {
        // Yesterday's session, 10:00 to 10:31, is saved first.
        SPUtil.set_reading_daily_task_data(DailyTaskReadingModel(startReadingTime = LocalDate.now().minusDays(1).atTime(10, 0)))
        DailyTasksManager.saveReading30MinuteTask(LocalDate.now().minusDays(1).atTime(10, 31))
        // Keeps the stored model and moves only its start to today, so whatever yesterday left in
        // it is still there.
        SPUtil.set_reading_daily_task_data(SPUtil.get_reading_daily_task_model().apply { startReadingTime = LocalDate.now().atTime(10, 0) })
        DailyTasksManager.saveReading30MinuteTask(LocalDate.now().atTime(10, 5))
        // Today has only 10:00 to 10:05, five minutes, so yesterday's 31 minutes must not count
        // toward today's task.
        assertFalse(DailyTasksManager.isTodayTaskFinish())
    }

    @Test
    fun theReaderTimerCountsAgainOnANewDayAndOnAnotherStart() {
        // Yesterday at 10:00 as epoch milliseconds in the system time zone, the form the stored
        // read time takes.
        val yesterday = LocalDate.now().minusDays(1).atTime(10, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        // 1805 seconds stored for yesterday, already more than the 1800 checked below.
        SPUtil.set_daily_task_read_time(DailyTaskReadTime(yesterday, 1805, true))
        DailyTaskManager.startDailyTaskReadTime()
        DailyTaskManager.cancelDailyTaskReadTime()
        // Start, cancel, start again: the timer has to resume after a cancel as well as after the
        // date changes.
        DailyTaskManager.startDailyTaskReadTime()
        // A total in 1..1800 means yesterday's 1805 was dropped and counting began again.
        circle.waitFor { SPUtil.get_daily_task_read_time().totalReadTime in 1..1800 }
        DailyTaskManager.cancelDailyTaskReadTime()
        assertTrue(SPUtil.get_daily_task_read_time().totalReadTime in 1..1800)
        assertFalse(DailyTaskManager.isDailyTaskReadTimeComplete())
    }

    @Test
    fun signedOutTheDailyTasksOfferTheSignInPage() {
        // No sign-in comes first, so the task page opens signed out.
        val tasks = Robolectric.buildActivity(DailyTasksActivity::class.java).setup().get()
        // Rows are tagged with their DailyTask name, so the sign-in row is found by that tag.
        val signIn = tasks.binding.root.findViewWithTag<TextView>(DailyTask.TASK_SIGN_IN.name)
        circle.waitFor { signIn.text.toString() == tasks.getString(R.string.daily_task_to_sing) }
        assertEquals(tasks.getString(R.string.daily_task_to_sing), signIn.text.toString())
    }

    @Test
    fun aSignInOnTheGoldPageShowsTheSignInTaskClaimed() {
        circle.signIn("writer", "writer123")
        // visible() attaches the activity's window, so taps on the gold page reach its views.
        val gold = Robolectric.buildActivity(GoldActivity::class.java).setup().visible().get()
        // The sign-in button is only tapped after the page's data model has arrived.
        circle.waitFor { gold.dataModel != null }
        val qiandao = gold.binding.includeFlCoin.tvQiandao
        circle.tap(qiandao)
        circle.waitFor { qiandao.text.toString() == "已签到" }
        val (main, tab) = circle.open()
        circle.tap(tab.binding!!.rlNavtabQzDailytasks)
        val row = circle.follow(main, DailyTasksActivity::class.java).binding.icTaskSignIn.tvTaskState
        // A sign-in made on the gold page shows up as the daily task already claimed.
        circle.waitFor { row.text.toString() == "已领取" }
        assertEquals("已领取", row.text.toString())
    }

    @Test
    fun theHubShowsTheRewardsAndTheBalance() {
        circle.signIn("reader", "reader123")
        val (main, tab) = circle.open()
        val hub = hub(main, tab)
        // The reader's seeded balance.
        assertEquals("120", hub.binding.tvAmount.text.toString())
        assertEquals("100金币+", circle.row(hub.binding.rvView, 1).findViewById<TextView>(R.id.tvMakeDescribe).text.toString())
        assertEquals("50金币", circle.row(hub.binding.rvView, 2).findViewById<TextView>(R.id.tvMakeDescribe).text.toString())
        assertEquals("20金币", circle.row(hub.binding.rvView, 3).findViewById<TextView>(R.id.tvMakeDescribe).text.toString())
    }

    @Test
    fun theDailyShareRewardIsClaimedOnceAfterAShare() {
        circle.signIn("reader", "reader123")
        forgetFileProviderRoots()
        waitForStartUp() // the share link comes from the app's start-up
        val (main, tab) = circle.open()
        val hub = hub(main, tab)
        // Row 3, the 20-coin reward, leads to the daily share page.
        circle.tap(circle.row(hub.binding.rvView, 3))
        // peekNextStartedActivity does not consume the intent, so follow can still take it
        // afterwards.
        circle.waitFor { shadowOf(hub).peekNextStartedActivity() != null }
        val share = circle.follow(hub, ShareEveryDayActivity::class.java)
        assertEquals("分享", share.binding.btnFx.text.toString())
        assertEquals(View.VISIBLE, share.binding.btnFx.visibility)
        // Before a share, only the share button shows; the claim button is hidden.
        assertEquals(View.GONE, share.binding.btnBonus.visibility)

        // a book shared from the page
        circle.tap(share.binding.btnFx)
        circle.waitFor { share.supportFragmentManager.fragments.any { it is ShareBookDialog && it.view != null } }
        val dialog = share.supportFragmentManager.fragments.filterIsInstance<ShareBookDialog>().single()
        circle.tap(dialog.requireView().findViewById(R.id.tv_share_link))
        val sent = shadowOf(share).nextStartedActivityForResult
        // The share intent was started for a result; returning RESULT_OK stands for a completed
        // share.
        shadowOf(share).receiveResult(sent.intent, Activity.RESULT_OK, null)
        circle.waitFor { share.supportFragmentManager.fragments.any { it is Confirm02Dialog && it.view != null } }
        // Confirming the dialog swaps the buttons: share hidden, claim shown.
        circle.tap(share.supportFragmentManager.fragments.filterIsInstance<Confirm02Dialog>().single().requireView().findViewById(R.id.ok))
        assertEquals(View.GONE, share.binding.btnFx.visibility)
        assertEquals("领取", share.binding.btnBonus.text.toString())
        assertEquals(View.VISIBLE, share.binding.btnBonus.visibility)

        circle.tap(share.binding.btnBonus)
        // 120 + 20 for the share = 140.
        circle.waitFor { reader.gold == 140 }
        assertEquals(140, reader.gold)

        // a second claim the same day is refused
        circle.tap(share.binding.btnBonus)
        // The second claim is refused by toast, and the balance stays at 140.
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
        // The guide link opens its dialog fragment.
        assertTrue(invite.supportFragmentManager.fragments.any { it is InviteFriendsGuildDialogFragment })
        circle.tap(invite.binding.tvGiveRedEnvelopes)
        // The red-envelope button opens the same share dialog that the daily share page uses.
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
        // At 120 coins the cheapest item can be bought, but the one in row 1 cannot.
        assertTrue(cheapest.isEnabled)
        assertFalse(circle.row(mall.binding.rvView, 1).findViewById<View>(R.id.btn_exchange).isEnabled)

        circle.tap(cheapest)
        // 120 − 100 leaves 20, so the cheapest item costs 100 coins.
        circle.waitFor { mall.coin == 20 }
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
        assertEquals(20, reader.gold)
        // The server records 1 yuan of cash for the reader.
        assertEquals(1, circle.server.state().circle.cashOf(reader))
        // With 20 coins left, the same item is no longer affordable.
        assertFalse(circle.row(mall.binding.rvView, 0).findViewById<View>(R.id.btn_exchange).isEnabled)

        // the action bar's 兑换记录 lists the exchange
        circle.tap(mall.binding.actionBarView.rightMenuText)
        val records = circle.follow(mall, ExchangeMallRecordActivity::class.java)
        circle.waitFor { (records.binding.rvView.adapter as ExchangeMallRecordAdapter).data.isNotEmpty() }
        assertEquals("1元彩金兑换", circle.row(records.binding.rvView, 0).findViewById<TextView>(R.id.tv_money).text.toString())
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
        // The refused exchange leaves the coins at 50 and records nothing.
        assertTrue(circle.server.state().circle.exchanges.isEmpty())
    }
}
