/*
 * Holds the Rule entries of a response, with an empty list by default.
 */
package io.legado.app.xnovel.work.api.resp

class BookSourceRules {
    var rules: List<Rule> = emptyList()
}
