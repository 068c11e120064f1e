package io.legado.app.xnovel.work.bean

/**首页 shujiachaptermode*/
enum class SjListMode(val value: Int) {
    /**
     * GIRD is spelled as in the code; renaming it would break references by name.
     */
    LIST(1), //列表
    GIRD(2), //大图宫格
    LIST_SMALL(3),//列表small
    GIRD_SMALL(4) //小图宫格
}
