/*
 * Lists the menu actions, each paired with a fixed integer from 1 to 9.
 */
package io.legado.app.xnovel.work.ui.dialogs.sj

enum class SjMenuEvent(val value: Int) {
    EDIT(1),
    SORT(2),
    UPLOAD(3),
    DOWNLOAD(4),
    GRID_NORMAL(5),
    GRID_SMALL(6),
    LIST_NORMAL(7),
    LIST_SMALL(8),
    IMPORT_LOCAL(9)
}
