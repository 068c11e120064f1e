/*
 * Enumerates book city channels, each carrying a fixed integer code from 1 to 4.
 */
package io.legado.app.xnovel.work.model

enum class BookCityType(val value: Int) {
    /***
     * 1 编辑
     */
    CHANNEL_BY(1),

    /***
     * 2 大神
     */
    CHANNEL_GR(2),

    /***
     * 3 精选
     */
    CHANNEL_JX(3),

    /***
     * 4 漫画
     */
    CHANNEL_COMIC_BOOK(4);
}
