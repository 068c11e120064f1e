/*
 * Holds one invitation log entry; numbers default to zero, text to empty.
 */
package io.legado.app.xnovel.work.api.resp

class InvitLog{
    var ctime:Long = 0
    var content = ""
    var gold_num = 0
    var id = 0
    var uid = 0
    var type = 0
    var invit_uid = 0
    var code:String = "" //邀请码
    var user = ""// 用户名
}
