/*
 * Holds a status code plus content, icon, name and gold text, all with empty defaults.
 */
package io.legado.app.xnovel.work.api.resp

class TaskVideo {
    var status: Int = 0

    var content: String = ""

    var icon: String =""

    var name:String = ""

    var gold = ""
}
