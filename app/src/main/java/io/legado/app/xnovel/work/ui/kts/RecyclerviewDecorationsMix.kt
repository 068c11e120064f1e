package io.legado.app.xnovel.work.ui.kts

/**
 * Which decorations setRecyclerviewDecorations adds: offsets above and/or below the items, the
 * grid divider between them, or a mix.
 */
enum class RecyclerviewDecorationsMix {
    TOP,
    BOTTOM,
    /**
     * Only the divider between items, with no top or bottom offset.
     */
    CENTER,
    TOP_WITH_BOTTOM,
    TOP_WITH_BOTTOM_WITH_CENTER
}
