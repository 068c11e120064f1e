/*
 * Tracks reading time for the daily 30-minute task in one model stored through SPUtil. startRecord
 * stamps a start; saveReading30MinuteTask, run on leaving, adds elapsed seconds to a total that
 * restarts at each 05:00 boundary; isTodayTaskFinish tests that total.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.SPUtil
import java.time.Duration
import java.time.LocalDateTime

object DailyTasksManager {

    fun saveReading30MinuteTask(leaveReadingTime: LocalDateTime) {
        val taskData = SPUtil.get_reading_daily_task_model()
        // With no stored start nothing is saved; the start is never cleared here, so each call
        // measures from the latest startRecord.
        taskData.startReadingTime?.let {
            val duration = Duration.between(it, leaveReadingTime)
            val lastLeaveTime = taskData.leaveReadingTime
            taskData.leaveReadingTime = leaveReadingTime
            //驗證當前閱讀時間是否為同一天或5點鐘之前,
            val compareTime = if (taskData.startReadingTime!!.dayOfMonth != leaveReadingTime.dayOfMonth) {
                // Start and leave fall on different days of the month: the edge is 05:00 of the
                // current day, taken from now().
                LocalDateTime.now().withHour(5).withMinute(0).withSecond(0) //同一天
            } else if (taskData.startReadingTime!!.hour < 5 && leaveReadingTime.hour >= 5) {//跨天處理,開始時間小於5點,離開時間5點後
                LocalDateTime.now().withHour(5).withMinute(0).withSecond(0)//同一天
            } else {
                // Same day and not crossing 05:00: the window ends at 05:00 tomorrow.
                // A total left over from an earlier 05:00 window does not carry into this one.
                val lastWindowEnd = lastLeaveTime?.let { last ->
                    (if (last.hour < 5) last else last.plusDays(1)).withHour(5).withMinute(0).withSecond(0)
                }
                if (lastWindowEnd != null && !it.isBefore(lastWindowEnd)) {
                    taskData.accumulateTime = 0
                }
                LocalDateTime.now().plusDays(1).withHour(5).withMinute(0).withSecond(0)//第二天
            }
            // E.g. start 04:30, leave 05:20 gives an edge of 05:00, so the total becomes 1200 s,
            // only the time after 05:00; start 10:00, leave 10:40 gives an edge of 05:00 tomorrow,
            // so 2400 s is added.
            if (leaveReadingTime.isBefore(compareTime)) {//同一天(5點窗口)
                taskData.accumulateTime = taskData.accumulateTime + duration.seconds
                SPUtil.set_reading_daily_task_data(taskData)
            } else {//第二天(5點窗口)
                taskData.accumulateTime = Duration.between(compareTime, taskData.leaveReadingTime).seconds
                SPUtil.set_reading_daily_task_data(taskData)
            }
        }

    }

    fun startRecord() {
        LoggerUtil.out("儲存開始時間")
        val taskData = SPUtil.get_reading_daily_task_model()
        taskData.startReadingTime = LocalDateTime.now()
        SPUtil.set_reading_daily_task_data(taskData)
    }

    /**
     * 是否完成閱讀任務
     */
    fun isTodayTaskFinish(): Boolean {
        val taskData = SPUtil.get_reading_daily_task_model()
        var finish = false
        taskData.leaveReadingTime?.let {
            val compareTime = it.plusDays(1).withHour(5).withMinute(0).withSecond(0)
            val toDay = LocalDateTime.now()
            // True only if the 05:00 after the last leave's day is still ahead and the total
            // strictly exceeds thirtyMinuteTimes; with no leave time it stays false.
            finish = (toDay.isBefore(taskData.leaveReadingTime?.plusDays(1)?.withHour(5)?.withMinute(0)?.withSecond(0))
                    && (taskData.accumulateTime > taskData.thirtyMinuteTimes))
            LoggerUtil.out("今日閱讀任務完成？ $finish")
        }
        return finish
    }
}
