package io.legado.app.xnovel.work.ui.activitys.circle

/**
 * Sticky EventBus event: the like and reply state of a circle comment changed.
 */
data class CircleCommentReplyEvent(
    val id: Int,
    val likeNum: Int,
    val replyNum: Int,
    val likeStatus: Boolean
)
