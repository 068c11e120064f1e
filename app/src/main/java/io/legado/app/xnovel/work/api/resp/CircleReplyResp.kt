/*
 * Wraps one nullable CircleContentTalkList.Reply in info, which stays null until assigned.
 */
package io.legado.app.xnovel.work.api.resp

class CircleReplyResp {
    var info: CircleContentTalkList.Reply? = null
}
