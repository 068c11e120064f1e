/*
 * Holds at most three text rules and reports which single one is set.
 */
package io.legado.app.xnovel.work.api.resp

class contentRuleNew {

    // 由唯一非空的规则推断类型
    var type:String = ""
        get() {
            // Reads "cut", "replace" or "regex" only when that rule alone is non-null; both null
            // and two set return "". Assigning type changes nothing read.
            return if(cut!=null&&replace==null&&regex==null){
               "cut"
            }else if(replace!=null&&cut==null&&regex==null){
                "replace"
            }else if(regex!=null&&cut==null&&replace==null){
                "regex"
            }else{
                ""
            }
        }

    var cut: RuleCut? = null

    var replace: RuleReplace? = null

    var regex: RuleRegex? = null

}
