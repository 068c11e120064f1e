/*
 * Holds a ComicBookSourceItem list that defaults to empty rather than null.
 */
package io.legado.app.xnovel.work.api.resp

class ComicBookSourceModel {
    var list: List<ComicBookSourceItem> = emptyList()
}
