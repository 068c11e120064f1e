/*
 * One exchange record with money, coin, record id, user id and ctime.
 */
package io.legado.app.xnovel.work.bean

class ExchangeMallRecordBean(
    var money: Int,
    var ctime: Long,
    var id: Int,
    var uid: String,
    var coin: Int
)
