/*
 * Exercises TBGroupUtil against a LitePal database set up on the Robolectric application. It
 * covers saving groups by id, lookup by id and by name, a rename, deletion by name and deletion of
 * every row. Group 7 is saved twice to show that saveIfNotExists keeps the first record.
 */
package io.legado.app.xnovel.work.dbtables

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TBGroupUtilTest {

    @Before
    fun setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun groupsAreSavedFoundRenamedAndDeleted() {
        TBGroupUtil.saveIfNotExists(7, "武侠", isComic = false)
        TBGroupUtil.saveIfNotExists(8, "热血", isComic = true)
        // an existing id keeps its name
        TBGroupUtil.saveIfNotExists(7, "other", isComic = true)

        val wuxia = TBGroupUtil.findItemById(7)!!
        assertEquals("武侠", wuxia.group_name)
        // isComic false is stored as bookType 0 and true as 1.
        assertEquals(0, wuxia.bookType)
        assertEquals(1, TBGroupUtil.findItemByName("热血")!!.bookType)
        assertEquals(2, TBGroupUtil.findAll().size)

        TBGroupUtil.updateNameById(7, "仙侠")
        assertEquals("仙侠", TBGroupUtil.findItemById(7)!!.group_name)
        // The rename changes the row in place, so the table still counts two rows.
        assertEquals(2, LitePal.count(TBGroup::class.java))

        TBGroupUtil.deleteByName("仙侠")
        assertNull(TBGroupUtil.findItemById(7))
        // Reads the table directly, ordered by group_id, so the remaining id is checked without
        // going through TBGroupUtil's own queries.
        assertEquals(listOf(8L), LitePal.order("group_id").find(TBGroup::class.java).map { it.group_id })

        TBGroupUtil.deleteAll()
        assertEquals(0, TBGroupUtil.findAll().size)
    }
}
