/*
 * One search suggestion: a word and its type string, both empty by default.
 */
package io.legado.app.xnovel.work.api.resp

class SearchTipsItem {
    var type: String = ""
    var word: String = ""
}
