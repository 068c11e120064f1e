/*
 * Pairs an isShare value with a get_bonus amount for the daily share check.
 */
package io.legado.app.xnovel.work.bean

class CheckDayShareBean(
    var isShare: Int,
    var get_bonus: Int
)
