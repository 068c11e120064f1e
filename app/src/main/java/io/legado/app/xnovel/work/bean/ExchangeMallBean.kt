/*
 * Pairs a coin amount with the money amount it corresponds to.
 */
package io.legado.app.xnovel.work.bean

class ExchangeMallBean(var coin: Int, var money: Int)
