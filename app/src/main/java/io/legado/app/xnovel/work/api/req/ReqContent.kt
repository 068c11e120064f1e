package io.legado.app.xnovel.work.api.req

/**
 * One book of a book list being saved, with the reason it is recommended.
 */
class ReqContent {
    /**
     * The field names are the JSON keys, underscores included.
     */
    var book_id: Int = 0
    var reason: String = ""
}
