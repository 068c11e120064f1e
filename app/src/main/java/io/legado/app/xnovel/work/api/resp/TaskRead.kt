/*
 * Holds a status code plus content, gold, icon and name text, defaulting to empty.
 */
package io.legado.app.xnovel.work.api.resp

class TaskRead {
    var status:Int = 0

    var content:String = ""

    var gold:String = ""

    var icon:String = ""

    var name:String = ""
}
