/*
 * Tracks one host string, whether it is used and when it was used.
 */
package io.legado.app.xnovel.work.bean

class HostBean {
    var host: String = ""
    var isUsed = false
    var usedTime: Long = 0

    override fun toString(): String {
        return "HostBean(host='$host', isUsed=$isUsed, usedTime=$usedTime)"
    }

}
