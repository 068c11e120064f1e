package io.legado.app.data.relation

import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicDownloadTask

/**
 * Pairs one comic's info with all its download tasks; tasks may be empty.
 */
data class ComicWithTasks(
    val comicBookInfoEntity: ComicBookInfoEntity,
    val tasks: List<ComicDownloadTask>,
)
