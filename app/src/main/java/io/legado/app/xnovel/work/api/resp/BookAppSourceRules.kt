/*
 * Holds the RuleNew entries of a response, with an empty list by default.
 */
package io.legado.app.xnovel.work.api.resp

class BookAppSourceRules {
    var rules: List<RuleNew> = emptyList()
}
