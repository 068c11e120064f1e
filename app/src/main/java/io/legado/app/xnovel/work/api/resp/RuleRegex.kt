/*
 * Pairs a regex pattern with its replacement text; both are nullable and start as empty strings.
 */
package io.legado.app.xnovel.work.api.resp

class RuleRegex {
    var regex: String? = ""
    var replace: String? = ""
}
