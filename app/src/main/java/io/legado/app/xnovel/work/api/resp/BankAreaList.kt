/*
 * Wraps the area list response; the list starts empty and is mutable.
 */
package io.legado.app.xnovel.work.api.resp

class BankAreaList {
    var list: MutableList<BankArea> = mutableListOf()


}
