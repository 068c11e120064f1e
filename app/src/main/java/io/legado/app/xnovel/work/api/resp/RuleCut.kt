package io.legado.app.xnovel.work.api.resp

/**
 * Content rule that keeps the text after left and before right; either may be missing.
 */
class RuleCut {
    /**
     * Either field may be null or empty, so check both before cutting.
     */
    var left: String? = ""
    var right: String? = ""
}
