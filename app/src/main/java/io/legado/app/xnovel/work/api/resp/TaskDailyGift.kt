/*
 * Holds a status code plus content, icon, name and gold text, defaulting to empty.
 */
package io.legado.app.xnovel.work.api.resp

class TaskDailyGift {
    var status:Int = 0

    var content:String = ""

    var icon:String = ""

    var name:String = ""

    var gold = ""
}
