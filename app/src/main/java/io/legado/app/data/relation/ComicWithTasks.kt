/*
 * Room query result that pairs one ComicBookInfoEntity with every ComicDownloadTask sharing its
 * bookId, or with an empty list when none match.
 */
package io.legado.app.data.relation

import androidx.room.Embedded
import androidx.room.Relation
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicDownloadTask

data class ComicWithTasks(
    @Embedded
    val comicBookInfoEntity: ComicBookInfoEntity,
    @Relation(parentColumn = "bookId", entityColumn = "bookId")
    val tasks: List<ComicDownloadTask>,
)
