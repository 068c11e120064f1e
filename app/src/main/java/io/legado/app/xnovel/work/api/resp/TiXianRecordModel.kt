/*
 * One record of a TiXianRecordModelList, with ids, gold, bank details, status and two times.
 */
package io.legado.app.xnovel.work.api.resp

class TiXianRecordModel {
    var id: Int = 0
    var uid: Int = 0
    var gold: String = ""

    var bank_id:String=""

    /**
     * Kept as a Long, while short_card_no is plain text.
     */
    var bank_card_no = 0L

    var status:Int = 0

    var ctime = 0

    var review_time:String = ""

    // 銀行
    var bank:String = ""

    var short_card_no:String = ""
}
