package io.legado.app.xnovel.work.api.resp

/**
 * A page of the comments of a circle post, or of the replies under one comment.
 */
class CircleContentTalkList {
    var count = 0
    var totalPage = 0
    var list: List<Reply> = emptyList()

    /** One comment or reply; reply holds the newest replies under a comment. */
    class Reply {
        var id = 0
        var uid = 0
        var user_name = ""
        var icon = ""
        var content = ""
        var time = ""
        var date_des: String? = ""
        var like_num = 0
        // Spelled islike here but is_like in CirclePost. Each name is its JSON key, so keep it as
        // it stands.
        var islike = 0
        var message_num = 0
        var reply: List<Reply>? = null
    }
}
