package io.legado.app.xnovel.work

import io.legado.app.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import io.legado.app.startStandIn
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NovelMainActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandIn()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The dialog is found by the tag the main screen adds it under; a screen that showed no dialog
     * gives null.
     */
    private fun updateDialogOf(main: NovelMainActivity) =
        main.supportFragmentManager.findFragmentByTag("NewVersionDialogFragment")

    @Test
    fun onlyANewerVersionShowsTheUpdateDialog() {
        // without the stand-in's newer version 1.1.0 the app (version 1) is up to date
        val versions = server.state().data.getAsJsonArray("versions")
        val newer = versions.remove(versions.size() - 1)
        val current = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()

        // Putting the entry back before the second screen is built means only that screen's check
        // sees a version newer than the app's.
        versions.add(newer)
        val outdated = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()
        waitFor { updateDialogOf(outdated) != null }

        assertEquals("1.1.0", updateDialogOf(outdated)!!.requireView()
            .findViewById<android.widget.TextView>(io.legado.app.R.id.textView2).text.toString())
        assertNull(updateDialogOf(current))
    }
}
