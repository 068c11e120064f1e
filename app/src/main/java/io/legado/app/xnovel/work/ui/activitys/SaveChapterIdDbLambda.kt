/*
 * Turns each chapter in a `ChapterListModel` into a `ComicBookChapterEntity` keyed by chapter id
 * and the model's `book_id`. It copies the chapter's fields and stamps `convertBook`'s name, or an
 * empty name. All entities are saved in one `addAll` call.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicBookChapterEntity
import io.legado.app.xnovel.work.api.resp.ChapterListModel

internal suspend fun BookIntroduceActivity.saveChaptersToDb(it: ChapterListModel) {
    val copy = it.list.map {ChapterList->
        val model = ComicBookChapterEntity(ChapterList.id, it.book_id)
        model.name = ChapterList.name
        model.url = ChapterList.url
        model.isContent = ChapterList.is_content
        model.path = ChapterList.path
        model.updatedAt = ChapterList.updated_at
        model.bookName = convertBook?.name ?: ""
        return@map model
    }
    appDb.comicBookChapterDao.addAll(copy)
}
