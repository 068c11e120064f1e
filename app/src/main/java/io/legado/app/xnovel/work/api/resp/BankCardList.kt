/*
 * Wraps the bank card response as a read-only list, empty by default.
 */
package io.legado.app.xnovel.work.api.resp

class BankCardList {
    var list: List<BankCard> = emptyList()
}
