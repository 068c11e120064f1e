package io.legado.app.xnovel.work.api.resp

/**
 * A page of the user's feedback entries.
 */
class FeedListBean {
    /**
     * Empty by default, so a missing list field reads as no entries.
     */
    var list: List<FeedListItem> = emptyList()
}
