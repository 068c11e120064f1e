/*
 * Covers the notices screen reached from the 我的 tab, using the helpers AccountScreens supplies.
 * notices() signs in as "reader", reads the unread badge, taps into the list and waits for four
 * rows, and every signed-in test starts from that. menu() opens the title bar menu and taps one
 * item of its dialog. The signed-out test skips notices() and goes straight to the tab.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.view.View
import android.widget.TextView
import io.legado.app.R
import io.legado.app.rows
import io.legado.app.xnovel.work.api.OkApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 我的 → 消息通知: the unread badge, opening a notice's book, mark all read, deleting chosen notices. */
@RunWith(RobolectricTestRunner::class)
class NotificationListActivityTest : AccountScreens() {

    /** Signed in, 我的 → 通知, with the badge the tab showed before the tap. */
    private fun notices(): Pair<String, NotificationListActivity> {
        signIn("reader")
        val mine = mineTab().binding!!
        waitFor("the unread badge") { mine.tvNotificationNum.visibility == View.VISIBLE }
        val badge = mine.tvNotificationNum.text.toString()
        tap(mine.tvNotification)
        val list = next(NotificationListActivity::class.java)
        // Waits for exactly four rows; the titles and row indexes used below depend on these four
        // notices.
        waitFor("the notices") { list.binding.recycleView.rows().size == 4 }
        return badge to list
    }

    private fun NotificationListActivity.titles() =
        binding.recycleView.rows().map { it.findViewById<TextView>(R.id.textView46).text.toString() }

    private fun menu(list: NotificationListActivity, item: Int) {
        // The right menu item opens a dialog tagged NotificationMenuDialog, and the item is looked
        // up inside its view.
        tap(list.binding.actionBarView.rightMenu)
        tap(list.supportFragmentManager.findFragmentByTag("NotificationMenuDialog")!!.requireView().findViewById(item))
    }

    @Test
    fun theBadgeCountsTheUnreadAndANoticeOpensItsBook() {
        val (badge, list) = notices()
        // The badge shows 4, the same count as the four notices listed, all of them still unread.
        assertEquals("4", badge)
        assertEquals(listOf("系统维护", "更新提醒", "新书上架", "欢迎来到书城"), list.titles())
        // Row 1 is 更新提醒, the notice whose book is book 1.
        tap(list.binding.recycleView.rows()[1])
        val detail = next(BookIntroduceActivity::class.java)
        assertEquals(1, detail.intent.getIntExtra("bookId", 0))
    }

    @Test
    fun markingAllReadDimsTheNoticesAndZeroesTheUnreadCount() {
        val (_, list) = notices()
        menu(list, R.id.tv_readAll)
        waitFor("marked read") { toast() == "设置成功" }
        // After marking all read, each title is drawn at half alpha.
        list.binding.recycleView.rows().forEach { assertEquals(0.5f, it.findViewById<View>(R.id.textView46).alpha) }
        var unread = -1
        // Asks the server for the count directly, so the test checks stored state and not only the
        // dimmed rows.
        OkApi.unreadNum(list) { unread = it.num }
        waitFor("the unread count") { unread == 0 }
    }

    @Test
    fun deletingRemovesOnlyTheChosenNotices() {
        val (_, list) = notices()
        menu(list, R.id.tv_del_multi)
        tap(list.binding.controlDelete)
        // Pressing delete with nothing chosen only shows this toast.
        assertEquals("请先选择要删除的内容", toast())
        val rows = list.binding.recycleView.rows()
        // Rows 0 and 2 are 系统维护 and 新书上架, which leaves 更新提醒 and 欢迎来到书城.
        tap(rows[0])
        tap(rows[2])
        tap(list.binding.controlDelete)
        tap(list.supportFragmentManager.findFragmentByTag("ConfirmDialog")!!.requireView().findViewById(R.id.ok))
        waitFor("deleted") { toast() == "删除成功" }
        assertEquals(listOf("更新提醒", "欢迎来到书城"), list.titles())
        // Reloads from the server, so the two deleted notices must be gone from stored state too.
        list.loadData(true)
        waitFor("the list reloaded") { list.titles() == listOf("更新提醒", "欢迎来到书城") }
    }

    @Test
    fun signedOutTheNoticesAskForALogin() {
        // No signIn call here, so the user from the base class setup is still signed out.
        tap(mineTab().binding!!.tvNotification)
        assertEquals("请先登录!", toast())
        next(UserActionActivity::class.java)
    }
}
