/*
 * Mutable record; id and uid start at -1, and every other field starts empty or zero.
 */
package io.legado.app.xnovel.work.api.resp

class CircleContentInfo {
    var id = -1
    var uid = -1
    var user_name = ""
    var icon = ""
    var time = ""
    var content = ""
    var message_num = 0
    var like_num = 0
    var tag = ""
}
