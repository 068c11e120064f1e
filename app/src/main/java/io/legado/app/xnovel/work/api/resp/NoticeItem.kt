package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

/**
 * One system notice; status 2 while unread, 1 once read; jumpType 1 opens the novel in jumpParams.
 */
class NoticeItem {
    var id = 0
    var title: String = ""
    var content: String = ""
    var ctime: Long = 0
    /**
     * Only 1 and 2 carry meaning; 0 means the field was not sent.
     */
    var status = 0
    @JSONField(name = "jump_type")
    var jumpType = 0
    @JSONField(name = "jump_params")
    var jumpParams: JumpParams? = null

    /** Selection state of the notice list's edit mode; not part of the response. */
    var adapter_selected = false
}
