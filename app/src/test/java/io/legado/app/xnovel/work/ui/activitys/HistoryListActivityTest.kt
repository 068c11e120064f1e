/*
 * Seeds the LitePal reading history with two books and opens the history screen. It then checks
 * the list, the detail screen a row starts and the clear action, all against the local database
 * with no server. Order matters: the two rows are saved a few milliseconds apart, so the first row
 * shown is the later save.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.waitFor
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.dbtables.TBHistoryUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The reading history: listing the books read, opening one, clearing it. */
@RunWith(RobolectricTestRunner::class)
class HistoryListActivityTest {

    /**
     * Moves Robolectric's clock on a second before each test; the tap helper in BookStandInTest
     * notes that clickWithTrigger ignores a tap within 600 ms of the last one.
     */
    @Before
    fun setUp() = ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

    @Test
    fun historyListsTheBooksReadNewestFirstOpensOneAndClears() {
        LitePal.initialize(io.legado.app.App.application)
        // Starts from an empty table, so rows left by other tests do not change the count of two.
        TBHistoryUtil.removeAll()
        TBHistoryUtil.saveIfNotExist(NovelBook().apply { id = 1; name = "山海行纪" })
        // Keeps the two saves apart in time, so the newest-first order has a clear winner.
        Thread.sleep(5)
        TBHistoryUtil.saveIfNotExist(NovelBook().apply { id = 2; name = "星港夜航" })

        val history = Robolectric.buildActivity(HistoryListActivity::class.java).setup().visible().get()
        val list = history.novelBookHistoryListFragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { list.childCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)

        (list.getChildAt(0) as ViewGroup).findViewById<android.view.View>(R.id.cell).performClick()
        val started = shadowOf(history).nextStartedActivity
        assertEquals(BookIntroduceActivity::class.java.name, started.component!!.className)
        // Row 0 opens book 2, the later save, which is what a newest-first order gives.
        assertEquals(2, started.getIntExtra("bookId", 0))

        history.binding.titleBarView.rightMenuText.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(0, TBHistoryUtil.findAllWithMap().size)
    }
}
