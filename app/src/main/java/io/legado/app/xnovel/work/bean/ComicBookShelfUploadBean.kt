/*
 * Bundles comic shelf entries, their group links and comic info rows into one object, so the three
 * lists travel together.
 */
package io.legado.app.xnovel.work.bean

import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicBookShelfEntity
import io.legado.app.data.entities.group.GroupBookEntity

class ComicBookShelfUploadBean(
    var comicBookShelfEntityList: List<ComicBookShelfEntity>,
    var groupBookEntityList: List<GroupBookEntity>,
    var comicBookInfoEntityList: List<ComicBookInfoEntity>
)
