/*
 * Tests that each click on a NovelExpandableTextView toggles maxLines between 1 and 100 and
 * changes its right-hand compound drawable.
 */
package io.legado.app.xnovel.work.ui.widgets

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NovelExpandableTextViewTest {

    @Test
    fun tapTogglesBetweenOneLineAndExpandedWithTheArrowFromResources() {
        val view = NovelExpandableTextView(RuntimeEnvironment.getApplication(), null)
        // Starts collapsed at one line, so the first click expands.
        view.maxLines = 1

        view.performClick()
        assertEquals(100, view.maxLines)
        // compoundDrawables holds left, top, right and bottom, so index 2 is the right-hand
        // drawable.
        val up = view.compoundDrawables[2]
        assertNotNull(up)

        view.performClick()
        assertEquals(1, view.maxLines)
        val down = view.compoundDrawables[2]
        assertNotNull(down)
        // Drawables from the same resource share a constant state, so different states show that
        // the two clicks set different images.
        assertNotSame(up.constantState, down.constantState)
    }
}
