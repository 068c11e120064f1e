/*
 * Holds a source's rule record with nullable charset, name and host fields and a list of content
 * rules that is empty by default.
 */
package io.legado.app.xnovel.work.api.resp

class RuleNew {
    var source_id: Int = 0
    var charset: String? = ""
    var name: String? = ""
    var host: String? = ""
    var content_rules: List<contentRuleNew> = listOf()
}
