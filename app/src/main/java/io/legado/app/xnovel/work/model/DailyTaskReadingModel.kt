/*
 * Holds daily reading timing: start and leave timestamps, accumulated reading time, and a
 * 1800-second (thirty-minute) constant.
 */
package io.legado.app.xnovel.work.model

import java.time.LocalDateTime

data class DailyTaskReadingModel(
    //30*60=30分钟 单位s
    val thirtyMinuteTimes: Long = 30 * 60L,
    //当前阅读时间
    var startReadingTime: LocalDateTime? = null,
    //当前挂机退出时间
    var leaveReadingTime: LocalDateTime? = null,
    //当天累计阅读时间
    var accumulateTime: Long = 0,
)
