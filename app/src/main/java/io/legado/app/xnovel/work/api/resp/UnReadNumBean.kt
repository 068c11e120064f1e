/*
 * Holds one unread count that starts at zero.
 */
package io.legado.app.xnovel.work.api.resp

class UnReadNumBean {
    var num: Int = 0 // 未读
}
