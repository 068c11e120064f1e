/*
 * Holds a numbered, named group of category items, all empty by default.
 */
package io.legado.app.xnovel.work.api.resp

class Tags {
    var id: Int = 0

    var list: ArrayList<CategoryItem> =  ArrayList()

    var name: String = ""
}
