package io.legado.app.xnovel.work.api.resp

/**
 * A page of circle posts.
 */
class CirclePostList {
    var totalPage = 0
    var list: List<CirclePost> = emptyList()

    /** One post: tag 1 novel, otherwise comic; image holds comma-separated picture URLs. */
    class CirclePost {
        var id = 0
        var uid = 0
        var user_name = ""
        var icon = ""
        var content = ""
        var image = ""
        var tag = 0
        var date_des: String? = ""
        var like_num = 0
        var is_like = 0
        var message_num = 0
        // A single reply here, while CircleContentTalkList.Reply holds a list of them.
        var reply: CircleContentTalkList.Reply? = null
    }
}
