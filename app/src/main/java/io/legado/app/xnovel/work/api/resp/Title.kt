/*
 * Holds start, left and right strings whose getters rewrite quote characters on every read.
 */
package io.legado.app.xnovel.work.api.resp

class Title {
    var start: String = ""
        get() {
            // The stored text is unchanged; only reads differ, so 'a' reads back as "a".
            return field.replace("'", "\"")
        }

    var left: String = ""
        get() {
            return field.replace("'", "\"")
        }

    var right: String = ""
        get() {
            return field.replace("'", "\"")
        }
}
