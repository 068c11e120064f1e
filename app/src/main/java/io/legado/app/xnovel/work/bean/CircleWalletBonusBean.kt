/*
 * Groups a coin count with the invite, phone-binding and daily-share bonus values.
 */
package io.legado.app.xnovel.work.bean

class CircleWalletBonusBean(
    var coin: Int,
    var invite_bonus: String,
    var bind_phone: Int,
    var day_share: Int
)
