/*
 * Holds one talk entry for a book and chapter, mapped from JSON by fastjson. Replies sit in
 * replaylist as entries of the same type, so a thread forms a tree.
 */
package io.legado.app.xnovel.work.bean

import com.alibaba.fastjson.annotation.JSONField

class BookTalkBean {
    var bid: Int = 0
    var chapter: Int = 0

    var content: String = ""
    var ctime: Int = 0
    var date_des: String? = ""
    var id: Int = 0
    var like: Int = 0
    var like_count: Int = 0
    var pid: Int = 0
    var son_count: Int = 0
    var type: Int = 0
    var u_avatar: String? = ""
    var u_nick: String? = ""
    var uid: Int = 0
    var is_dislike = false
    /**
     * The JSON key is_like binds to islike only through this annotation, since the names differ.
     */
    @JSONField(name = "is_like")
    var islike: Int = 0
    var tag_nick: String? = ""
    var tag_content: String? = ""

    //拉踩内容
    var dislike_data: String? = ""
    /**
     * Leaves out is_dislike, islike, dislike_data, replaylist and replylistIsExpand.
     */
    override fun toString(): String {
        return "BookTalkBean(bid=$bid, chapter=$chapter, content='$content', ctime=$ctime, date_des='$date_des', id=$id, like=$like, like_count=$like_count, pid=$pid, son_count=$son_count, type=$type, u_avatar=$u_avatar, u_nick='$u_nick', uid=$uid," +
                " tag_nick=$tag_nick, tag_content=$tag_content)"
    }

    //回复
    var replaylist: MutableList<BookTalkBean> = ArrayList()
    var replylistIsExpand = false

}
