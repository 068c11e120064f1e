/*
 * Pairs an isBind value with a get_bonus amount for the phone-binding check.
 */
package io.legado.app.xnovel.work.bean

class CircleWalletCheckBindPhone(
    var isBind: Int,
    var get_bonus: Int
)
