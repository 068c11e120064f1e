/*
 * Carries the single new_money value of a wallet change.
 */
package io.legado.app.xnovel.work.bean

class CircleWalletChange(var new_money: Int)
