package io.legado.app.xnovel.work.api.resp

// Getters hand back the rule text with single quotes turned into double quotes
class GetBody {
    /**
     * Only reads are rewritten: a value set with 'a' is read back as "a", while the stored field
     * keeps the single quotes.
     */
    var left = ""
        get() = field.replace("'", "\"")
    var start = ""
        get() = field.replace("'", "\"")
    var split = ""
        get() = field.replace("'", "\"")
    var right = ""
        get() = field.replace("'", "\"")
}
