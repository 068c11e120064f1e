package io.legado.app.xnovel.work.bean

/**首页 shujiachaptermode*/
enum class SjFilterMode(val value: Int) {
    /**
     * value is a stable number, distinct from ordinal; ALL starts at 1, not 0.
     */
    ALL(1), //全部
    Unread(2),//未读
    Update(3),//有更新
    Reading(4),//在读
    Finish(5)//完结
}
