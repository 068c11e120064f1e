/*
 * Shelf group entry with a name, an id, its member novels, comic shelf entries and comic URLs. It
 * never sets cellItemType itself, so it stays CELL_DEFAULT unless a caller assigns CELL_GROUP.
 */
package io.legado.app.xnovel.work.api.resp

import io.legado.app.data.entities.comic.ComicBookShelfEntity
import io.legado.app.xnovel.work.dbtables.TBNovelBook

class SJBeanGroup : SJBean() {
    var group_name: String = ""
    var group_id: Long = 0
    var list: List<TBNovelBook> = listOf()
    var comicList: List<ComicBookShelfEntity> = listOf()
    var comicUrls:List<String?> = listOf()
}
