package io.legado.app.xnovel.work

import android.os.Looper
import io.legado.app.xnovel.work.ui.dialogs.PrivacyCheckDialog
import io.legado.app.xnovel.work.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NovelWelcomeActivityTest {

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
}
