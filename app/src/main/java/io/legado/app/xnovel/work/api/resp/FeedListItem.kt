/*
 * Serializable feed row shaped like FeedInfoBean but with ctime as a Long; fastjson reads
 * reply_time into replyTime.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class FeedListItem : Serializable {
    var content: String = ""
    var ctime: Long = 0
    var id: Int = 0
    var reply: String = ""

    @JSONField(name = "reply_time")
    var replyTime: Int = 0
    var status: Int = 0
    var uid: Int = 0
}
