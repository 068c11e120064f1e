package io.legado.app.xnovel.work.manager

/**
 * Comic page layout direction: either vertical or horizontal.
 */
enum class ComicOrientationType {
    Vertical,
    Horizontal
}
