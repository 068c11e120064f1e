/*
 * Counts reading time toward a daily 30-minute task. A Timer tick every periodTime seconds adds
 * that many seconds to a DailyTaskReadTime record kept in SPUtil, and clears the record first when
 * its reStartTime is before the latest 5 am boundary. Once a logged-in user's total passes the
 * limit, mission 6 is requested from the server; success marks the record complete, and the next
 * tick then cancels the timer.
 */
package io.legado.app.xnovel.work.manager

import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.utils.SPUtil
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DailyTaskManager {

    ///每日任务-阅读时长变量
    private const val systemDailyRestartTime = 5 //每日任务重置时间点（小时）

    private const val periodTime = 5
    private var dailyTaskReadTimeTimer: Timer? = null
    fun startDailyTaskReadTime() {
        dailyTaskReadTimeTimer = Timer()
        // Scheduling from Date() runs the first tick at once, so 5 seconds are counted as soon as
        // it starts.
        dailyTaskReadTimeTimer!!.schedule(dailyTaskReadTimeTimerTask, Date(), 1000L * periodTime)
    }

    // A TimerTask can be scheduled only once, so each start takes a new one.
    private val dailyTaskReadTimeTimerTask get() = object : TimerTask() {
        override fun run() {
            if (isDailyTaskReadTimeComplete()) {
                dailyTaskReadTimeTimer?.cancel()
                return
            } else {
                addDailyTaskReadTime(periodTime)
                //每日任务-阅读达到30分钟领取通知金
                checkAndCompleteDailyTaskReadTime()
            }
        }
    }

    fun cancelDailyTaskReadTime() {
        dailyTaskReadTimeTimer?.cancel()
    }

    /**
     * For example, at 03:00 today's 05:00:00 is still ahead, so a day is subtracted and yesterday
     * 05:00:00 is returned; at 09:00 today's 05:00:00 is returned. Milliseconds keep the current
     * value.
     */
    private fun getToday5AmTime(): Long {
        val now = Calendar.getInstance()
        now[Calendar.HOUR_OF_DAY] = systemDailyRestartTime
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        val current = Date().time
        val limit: Long = now.getTime().time
        if (current < limit) {
            now.add(Calendar.DATE, -1)
        }

        return now.getTime().time
    }

    fun addDailyTaskReadTime(addTime: Int) {
        val readTime = SPUtil.get_daily_task_read_time()
        // reStartTime is set to now, not to the boundary, which still counts as after it until the
        // next 5 am.
        if (readTime.reStartTime < getToday5AmTime()) {
            readTime.reStartTime = Calendar.getInstance().time.time
            readTime.totalReadTime = 0
            readTime.isComplete = false
        }
        readTime.totalReadTime += addTime
        SPUtil.set_daily_task_read_time(readTime)
    }

    fun isDailyTaskReadTimeComplete(): Boolean {
        val readTime = SPUtil.get_daily_task_read_time()
        // A flag set before the current 5 am boundary belongs to an earlier day.
        return readTime.isComplete && readTime.reStartTime >= getToday5AmTime()
    }

    private const val limitReadSecond = 1800 ///限制阅读30分钟=1800秒

    fun checkAndCompleteDailyTaskReadTime() {
        // Without login, time still accumulates through addDailyTaskReadTime; only the completion
        // request is skipped.
        if (!UserCenterManager.isLogin() ) {
            return
        }

        ///每日任务-阅读达到30分钟领取
        val readTime = SPUtil.get_daily_task_read_time()
        if (readTime.isComplete) {
            return
        }


        // The comparison is strict: 360 ticks reach exactly 1800 and do not qualify, while the
        // 361st (1805) does. isComplete is set only on success, so every tick until then launches
        // another request.
        if (readTime.totalReadTime > limitReadSecond) {
            CoroutineScope(Dispatchers.IO).launch {
                OkApi.circleDailyTaskDoMission(6).onSuccess {
                    readTime.isComplete = true
                    SPUtil.set_daily_task_read_time(readTime)
                }
            }

        }

    }

}
