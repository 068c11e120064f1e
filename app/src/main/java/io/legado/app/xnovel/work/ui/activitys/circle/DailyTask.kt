/*
 * Daily task kinds with integer codes 1, 4, 5 and 6; getType scans all constants and returns null
 * for any other code.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

enum class DailyTask(val value: Int) {
    TASK_SIGN_IN(1), //每日簽到

    TASK_COMMENT_ONE_BOOK(4), //每日評論一本書

    TASK_COMMENT_THREE_BOOK(5), //每日評論三本書
    TASK_READING_30_MINUTE(6);//每日閱讀30分鐘

    companion object {
        fun getType(value: Int): DailyTask? {
            DailyTask.values().forEach {
                if (value == it.value) {
                    return it
                }
            }
            return null
        }

    }
}
