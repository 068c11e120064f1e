/*
 * Mutable record of six Int fields, each defaulting to 0, with no behaviour.
 */
package io.legado.app.xnovel.work.api.resp

class CircleDailyTaskBonusModel {
    var daily_sign = 0
    var daily_read_thirty_min = 0
    var daily_chatroom_sign = 0
    var daily_money = 0
    var daily_reply_one_book = 0
    var daily_reply_three_book = 0
}
