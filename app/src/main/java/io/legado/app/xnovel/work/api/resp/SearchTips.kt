/*
 * Wraps the list of search suggestion items, which is empty by default.
 */
package io.legado.app.xnovel.work.api.resp

class SearchTips {
    var list: List<SearchTipsItem> = listOf()
}
