/*
 * Checks the earn-money hub: opens the activity visible, waits until the fourth entry's bonus text
 * has arrived from the server, lays the list out by hand, then checks the rows and that the first
 * entry starts DailyTasksActivity.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.os.Looper
import android.view.View
import android.widget.TextView
import io.legado.app.R
import io.legado.app.waitFor
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.MakeMoneyAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MakeMoneyActivityTest {

    @Test
    fun theHubListsItsEntriesAndATapOpensTheDailyTasks() {
        val screen = Robolectric.buildActivity(MakeMoneyActivity::class.java).setup().visible().get()
        val list = screen.binding.rvView
        // the bonuses come from the stand-in
        waitFor { (list.adapter as MakeMoneyAdapter).data[3].makeDescribe.isNullOrEmpty().not() }
        // Measured and laid out at 1080 by 4000 pixels so all five rows get view holders; without
        // it findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        assertEquals(5, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("每日任务", first.findViewById<TextView>(R.id.tvMakeMoneyTitle).text.toString())
        assertEquals("天降金币", first.findViewById<TextView>(R.id.tvMakeDescribe).text.toString())
        // Every row but the last shows its divider line.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.viewMakeMoneyLine).visibility)
        // the daily share shows its bonus; the last row has no divider
        val share = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("20金币", share.findViewById<TextView>(R.id.tvMakeDescribe).text.toString())
        val last = list.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals(View.GONE, last.findViewById<View>(R.id.viewMakeMoneyLine).visibility)

        first.performClick()
        // Idling the main looper runs the click's work so the started activity is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DailyTasksActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
