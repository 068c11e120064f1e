/*
 * Groups five task records, each pre-built so none is null before values are filled in.
 */
package io.legado.app.xnovel.work.api.resp

class TaskList {
    var task_sign: TaskSign = TaskSign()

    var task_video: TaskVideo = TaskVideo()

    var task_daily_gift: TaskDailyGift = TaskDailyGift()

    var task_read: TaskRead = TaskRead()

    var task_invit: TaskInvit = TaskInvit()
}
