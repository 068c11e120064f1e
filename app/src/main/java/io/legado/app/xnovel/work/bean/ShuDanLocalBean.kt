/*
 * Data class wrapping a NovelBook with a mutable reason and a position that defaults to 0.
 */
package io.legado.app.xnovel.work.bean

import io.legado.app.xnovel.work.api.resp.NovelBook

data class ShuDanLocalBean(
    val book: NovelBook,
    var reason: String,
    var position: Int = 0
)
