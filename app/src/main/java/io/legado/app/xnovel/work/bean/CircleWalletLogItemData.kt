/*
 * One page of exchange records, with count, limit, page numbers and start offset.
 */
package io.legado.app.xnovel.work.bean

class CircleWalletLogItemData(
    var count: Int,
    var limit: Int,
    var totalPage: Int,
    var page: Int,
    var start: Int,
    var list: ArrayList<ExchangeMallRecordBean>
)
