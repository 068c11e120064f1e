/*
 * Detail of a shudan list, with its owner, counters, timestamps and book entries. fastjson fills
 * each annotated field from the snake_case key named in its JSONField, and unannotated fields read
 * keys matching their own names.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class ShudanDetailList {

    var id: Int = 0
    var sex: Int = 0
    var status: Int = 0
    @JSONField(name = "avatar_admin")  var avatarAdmin: String = ""
    var avatar: String = ""
    var des: String = ""
    @JSONField(name = "user_name")  var userName: String = ""
    var date: String = ""
    var content: List<ShudanDetailBean> = listOf()
    var title: String = ""
    @JSONField(name = "collect_count")  var collectCount: Int = 0
    var collected: Int = 0                //是否已收藏，1：已收藏，0：未收藏
    var ctime: Int = 0
    var mtime: Int =0
    @JSONField(name = "talk_count")  var talkCount: Int = 0
    @JSONField(name = "is_admin")  var isAdmin: Int = 0
    var uid: Int = 0
    @JSONField(name = "book_count") var bookCount: Int = 0
    @JSONField(name = "amway_count") var amwayCount: Int = 0
}
