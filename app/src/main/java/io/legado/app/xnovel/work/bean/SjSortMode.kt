package io.legado.app.xnovel.work.bean

/**首页 shujiachaptermode*/
enum class SjSortMode(val value: Int) {
    /**
     * Numbering starts at 1, so 0 matches no mode.
     */
    UPDATE(1), //更新排序
    READ(2)//阅读排序
}
