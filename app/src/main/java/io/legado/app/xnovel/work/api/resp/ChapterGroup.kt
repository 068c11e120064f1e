package io.legado.app.xnovel.work.api.resp

/**
 * One volume of a novel's chapter list with its chapters.
 */
class ChapterGroup {
    var id = 0
    /**
     * Null when the server sends null, empty when the field is absent.
     */
    var name: String? = ""
    var list: List<ChapterItem> = emptyList()
}
