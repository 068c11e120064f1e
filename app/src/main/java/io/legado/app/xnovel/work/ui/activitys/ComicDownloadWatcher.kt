/*
 * Collects the download tasks for one comic from a database flow. Each emission becomes a
 * percentage written into that comic's row in the activity list. Every update and redraw runs on
 * the main thread.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.data.appDb
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 漫画下载进度监听类
 * 构造时传入 Activity 和 目标漫画 ID
 */
class ComicDownloadWatcher(
  private val activity: GroupBookListActivity,
  private val bookId: Int
) {

  /**
   * run stays suspended while the flow keeps emitting, so the caller's coroutine decides how long
   * it lives.
   */
  suspend fun run() {
    // 直接调用 Flow
    appDb.comicDownloadTaskDao.getAllFlowById(bookId).collect { list ->
      val total = list.size
      // 统计状态不为 0 的任务数
      val successCount = list.count { it.status != 0 }

      withContext(Dispatchers.Main) {
        // An empty task list skips the update, which avoids dividing by zero and leaves the old
        // progress.
        if (total != 0) {
          // Integer division rounds down: 3 of 7 tasks done gives 300 / 7 = 42.
          val progress = (successCount * 100) / total

          val adapter = activity.binding?.recyclerview?.adapter as BaseMultiDelegateQuickAdapter<Any>
          val listData = adapter.data

          // 查找 id 匹配的漫画条目
          val target = listData.firstOrNull {
            it is SJBeanDefault && it.comic_info.id == bookId
          }
          // indexOf gives -1 when there is no match, but the index is only used once target is
          // found.
          val index = listData.indexOf(target)
          if ( target != null) {
            // 修改 Model 数据
            (target as SJBeanDefault).comicProgress = progress

            // 局部刷新 UI
            adapter.notifyItemChanged(index)

          }

        }
      }
    }
  }
}
