/*
 * A suspend wrapper so that coroutine code can call the activity's refreshAdapter.
 */
package io.legado.app.xnovel.work.ui.activitys

// 负责刷新 Adapter 的任务
class RefreshAdapterTask(private val activity: GroupBookListActivity) {
  suspend fun run() {
    activity.refreshAdapter()
  }
}
