package io.legado.app.xnovel.work.api.resp

/**
 * Content rule that replaces the text origin with replace; either may be missing.
 */
class RuleReplace {
    /**
     * Either field may be null or empty, so check both before replacing.
     */
    var origin: String? = ""
    var replace: String? = ""
}
