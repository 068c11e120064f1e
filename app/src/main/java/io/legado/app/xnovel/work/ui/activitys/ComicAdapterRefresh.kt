/*
 * A suspend wrapper that replaces the whole comic adapter list with the given group list.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.xnovel.work.api.resp.SJBeanDefault

class ComicAdapterRefresh(
  private val activity: GroupBookListActivity,
  private val groupList: List<SJBeanDefault>
) {
  suspend fun run() {
    activity.listComicAdapter.replaceData(groupList);
  }
}
