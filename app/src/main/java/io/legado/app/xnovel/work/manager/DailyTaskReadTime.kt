package io.legado.app.xnovel.work.manager

//每日任务-阅读达到30分钟
data class DailyTaskReadTime(
    var reStartTime: Long = 0, //任务重置时间
    var totalReadTime: Int = 0, //记录的阅读时间，单位秒
    var isComplete: Boolean = false //是否已经完成
)
