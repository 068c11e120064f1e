package io.legado.app.xnovel.work.ui.activitys.circle

/**
 *Describe: 领取结果
 */
enum class TaskResult {
    // 未完成
    NO_FINISH,

    // 未领取
    NOT_RECEIVED,

    // 已领取
    RECEIVED,

    // 可去打卡
    TO_SING_PAGE
}
