package io.legado.app.xnovel.work.api.resp

/**
 * A page of system notices.
 */
class NoticeBean {
    /**
     * Empty by default, so a missing list field reads as no notices.
     */
    var list: List<NoticeItem> = emptyList()
}
