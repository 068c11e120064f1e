/*
 * Two import tests write TXT files under a folder in emulated external storage and register its
 * parent with ShadowEnvironment. One test drives the scan tab (AutoSearchFileFragment) and the
 * other the folder browser (ManualSearchFileFragment). Each then ticks rows, checks the count on
 * the import button, presses it and waits for the screen to finish. Last, it reads the books
 * stored in appDb. Each folder is deleted in a finally block, so a failed run does not leave files
 * for the next one.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.child
import io.legado.app.rows
import io.legado.app.waitFor
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.File

/** Importing a TXT book from the device's storage into the shelf. */
@RunWith(RobolectricTestRunner::class)
class ImportLocalFileActivityTest {

    @Before
    fun setUp() = ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

    @Test
    fun theScanFindsATxtBookAndImportsItToTheShelf() {
        // the storage root the scan walks
        val dir = File("/storage/emulated/0/StandInImport").apply { mkdirs() }
        // The book holds a heading plus 120,000 characters, while the second file holds one short
        // line; only the long file is expected among the scan results.
        val txt = File(dir, "导入之书.txt").apply { writeText("第一章\n" + "山".repeat(120_000)) }
        File(dir, "短文.txt").writeText("too small to be a book")
        try {
            // Registers /storage/emulated/0, the folder's parent, as an external storage root, so
            // the scan and the browser reach the new folder from there.
            ShadowEnvironment.addExternalDir(dir.parentFile!!.path)
            val import = Robolectric.buildActivity(ImportLocalFileActivity::class.java).setup().visible().get()
            val scan = import.supportFragmentManager.fragments.filterIsInstance<AutoSearchFileFragment>().single()
            scan.requireView().findViewById<View>(R.id.iv_search_all_txt).performClick()
            val found = scan.requireView().findViewById<RecyclerView>(R.id.recycler_data)
            waitFor { found.childCount > 0 }
            // Exactly one path: the short file must not be listed.
            assertEquals(listOf(txt.path), scan.adapter!!.items.map { it.path })

            found.getChildAt(0).findViewById<CheckBox>(R.id.checkbox_select).isChecked = true
            // The button label counts the ticked rows: one tick gives 导入书架(1).
            assertEquals("导入书架(1)", import.binding.btnImport.text.toString())
            import.binding.btnImport.performClick()
            // The import screen finishing is the sign that the import has ended; the database is
            // read only after that.
            waitFor { import.isFinishing }

            val book = TBNovelBookUtil.findLastLocalBook()!!
            // The imported book is stored with a book_id below zero.
            assertTrue(book.book_id < 0)
            // Only books whose file ends in .txt are compared, so shelf books from other tests
            // that have no local file are left out.
            assertEquals(listOf("导入之书"), appDb.bookDao.all.filter { it.local_file_url.endsWith(".txt") }.map { it.name })
        } finally {
            dir.deleteRecursively()
        }
    }

    @Test
    fun browsingTheFoldersTicksTwoBooksAndImportsBoth() {
        val dir = File("/storage/emulated/0/StandInBrowse").apply { mkdirs() }
        listOf("甲之书", "乙之书").forEach { File(dir, "$it.txt").writeText("第一章\n" + "水".repeat(120_000)) }
        try {
            ShadowEnvironment.addExternalDir(dir.parentFile!!.path)
            val import = Robolectric.buildActivity(ImportLocalFileActivity::class.java).setup().visible().get()
            import.binding.layoutTab.getTabAt(1)!!.select()
            val browse = import.supportFragmentManager.child<ManualSearchFileFragment>()
            val list = browse.requireView().findViewById<RecyclerView>(R.id.recycler_data)
            // Waits until the new folder appears among the entries, then taps the row at its index
            // to enter it.
            waitFor { browse.adapter!!.items.contains(dir) }
            list.rows()[browse.adapter!!.items.indexOf(dir)].performClick()
            // Inside the folder exactly the two books are listed, so ticking every row ticks both.
            waitFor { list.rows().size == 2 }
            list.rows().forEach { it.findViewById<CheckBox>(R.id.checkbox_select).isChecked = true }
            assertEquals("导入书架(2)", import.binding.btnImport.text.toString())
            import.binding.btnImport.performClick()
            waitFor { import.isFinishing }
            // Filtering on the folder name keeps books imported by the other test out of the set.
            assertEquals(setOf("甲之书", "乙之书"), appDb.bookDao.all.filter { "StandInBrowse" in it.local_file_url }.map { it.name }.toSet())
        } finally {
            dir.deleteRecursively()
        }
    }
}
