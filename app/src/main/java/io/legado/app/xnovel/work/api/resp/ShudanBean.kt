/*
 * Summary of a shudan list: title, description, avatars, book count and status. It is Serializable
 * so it can be passed around as serialized data.
 */
package io.legado.app.xnovel.work.api.resp

import java.io.Serializable

class ShudanBean: Serializable {
    var id: Int=0
    var title: String=""
    var des: String = ""
    var avatar: String = ""
    var avatar_admin: String = ""
    var book_count: Int = 0
    var status: Int = 0
}
