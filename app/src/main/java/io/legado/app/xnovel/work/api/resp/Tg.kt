/*
 * One entry of the TaskInvit list: num, gold and range, all kept as text.
 */
package io.legado.app.xnovel.work.api.resp

class Tg{
    var num: String = ""

    var gold:String = ""

    var range: String =""
}
