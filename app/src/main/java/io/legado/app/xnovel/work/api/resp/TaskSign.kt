/*
 * Holds a status code plus content, gold, icon and name text; gold is inferred as String.
 */
package io.legado.app.xnovel.work.api.resp

class TaskSign {
    var status: Int = 0

    var content: String = ""

    var gold = ""

    var icon: String = ""

    var name: String = ""
}
