/*
 * Switches the recommend section to its empty state by hiding the refresh control and showing the
 * adapter's empty view.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.utils.gone
import io.legado.app.utils.visible

suspend fun showRecommendEmpty(activity: BookIntroduceActivity) {
    activity.binding.nvIntroduceRecommentlist.recommRefresh.gone()
    activity.recommendListAdapter.emptyView.visible()
}
