package io.legado.app.xnovel.work.api.resp

/**
 * A page of comics (search, similar comics, comic ranks).
 */
class ComicBookList {
    /**
     * No totalPage here, so a page count cannot be read from this class.
     */
    var list: List<ComicBook> = emptyList()
}
