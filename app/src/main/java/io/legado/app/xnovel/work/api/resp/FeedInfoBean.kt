/*
 * Feed record where fastjson maps the JSON key reply_time onto replyTime; the other property names
 * match their keys directly.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class FeedInfoBean {
    var content: String = ""
    var ctime = 0
    var id = 0
    var reply: String = ""

    @JSONField(name = "reply_time")
    var replyTime = 0
    var status = 0
    var uid = 0
}
