/*
 * Holds three strings; each getter returns the stored value with single quotes turned into double
 * quotes.
 */
package io.legado.app.xnovel.work.api.resp

class Link{
    var start:String=""
        get() {
            return field.replace("'","\"")
        }
    var left:String=""
        get() {
            return field.replace("'","\"")
        }
    var right:String=""
        get() {
            return field.replace("'","\"")
        }
}
