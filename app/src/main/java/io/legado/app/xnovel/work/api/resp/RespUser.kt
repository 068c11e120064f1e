/*
 * Holds a user's account record, and its nick property picks a display name from whichever of the
 * name fields are filled in.
 */
package io.legado.app.xnovel.work.api.resp

class RespUser {
    var account: String =""
    var avatar: String =""
    var code: String =""
    var ctime: Int =0
    var email: String =""
    var gold: Int =0
    var id: Int =0
    var last_login: Int =0
    var name: String =""
    var phone: String =""
    var sex: Int =0
    var token: String =""
    var edit_time: Int =0

    /**
     * Returns name if it is non-empty, otherwise account, otherwise phone; when all three are
     * empty it returns a fixed login prompt, so name="" account="" phone="abc" gives "abc".
     */
    val nick:String
    get() {
        if(this.name.length>0)
            return this.name
        if(this.account.length==0&&this.phone.length==0){
            return "请先登录哦"
        }

        if(this.account.length>0)
            return this.account
        return this.phone
    }

    override fun toString(): String {
        return "RespUser(account='$account', avatar='$avatar', code='$code', ctime=$ctime, email='$email', gold=$gold, id=$id, last_login=$last_login, name='$name', phone='$phone', sex=$sex, token='$token' ,edit_Time='$edit_time')"
    }
}
