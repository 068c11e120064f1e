package io.legado.app.xnovel.work.manager

/**
 * Comic reading modes; three values, with no behaviour defined here.
 */
enum class ComicReadMode{
    Normal,
    Japan,
    Scroll
}
