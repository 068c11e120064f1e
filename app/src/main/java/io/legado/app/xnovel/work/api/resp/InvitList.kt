package io.legado.app.xnovel.work.api.resp

/**
 * A page of gold log or invitation records.
 */
class InvitList {
    /**
     * Stays 0 when not sent; one class serves both kinds of record.
     */
    var totalPage = 0
    var list: List<InvitLog> = emptyList()
}
