/*
 * Holds share details, a count and a list of Tg entries for invitations.
 */
package io.legado.app.xnovel.work.api.resp

class TaskInvit {
    var name:String = ""

    var icon:String = ""

    /**
     * Typed Any, so any value type is kept; check its type before use.
     */
    var share_code:Any = Any()

    var share_url:String = ""

    var tg:List<Tg> = listOf()

    var num:Int = 0
}
