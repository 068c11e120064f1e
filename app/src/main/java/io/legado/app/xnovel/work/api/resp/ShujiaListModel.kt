/*
 * Wraps a list of single-item shelf entries, empty by default.
 */
package io.legado.app.xnovel.work.api.resp

class ShujiaListModel {
    var list: List<SJBeanDefault> = listOf()
}
