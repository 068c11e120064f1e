/*
 * Tests that GotoUtil.gotoLogin starts UserActionActivity from the current activity. The started
 * screen, built from that intent, must read its page from the extras, land on Login and show that
 * page's title in its action bar.
 */
package io.legado.app.xnovel.work.utils

import android.os.Looper
import io.legado.app.xnovel.work.ui.activitys.AboutInfoActivity
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GotoUtilRouteTest {

    @Test
    fun loginRouteStartsTheAccountScreenWhoseExtrasAreInjected() {
        // routes start from the activity on top of the stack
        val origin = Robolectric.buildActivity(AboutInfoActivity::class.java).setup().get()
        GotoUtil.gotoLogin(false)
        // Runs posted main-thread work, so the start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(origin).nextStartedActivity
        assertEquals(UserActionActivity::class.java.name, intent.component!!.className)

        // Building from the same intent gives the screen its extras, so its pageName shows they
        // were read.
        val screen = Robolectric.buildActivity(UserActionActivity::class.java, intent).setup().get()
        assertEquals(UserActionActivity.PageName.Login, screen.pageName)
        // The title shown comes from the page enum's own title.
        assertEquals(UserActionActivity.PageName.Login.title, screen.binding.actionBarView.titleView.text.toString())
    }
}
