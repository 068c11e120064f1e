/*
 * Mutable holder of the list, sort and filter modes, which start as LIST, READ and ALL.
 */
package io.legado.app.xnovel.work.bean

class SjDataBean {
    var sjListMode: SjListMode = SjListMode.LIST
    var sjSortMode: SjSortMode = SjSortMode.READ
    var sjFilterMode: SjFilterMode = SjFilterMode.ALL
}
