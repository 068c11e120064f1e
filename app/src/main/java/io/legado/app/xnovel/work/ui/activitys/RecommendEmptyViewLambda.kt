/*
 * Hides the recommendation refresh view and shows the recommend adapter's empty view in its place.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.databinding.NvActivityIntroduceBinding
import io.legado.app.utils.gone
import io.legado.app.utils.visible

internal fun BookIntroduceActivity.showRecommendEmptyView(binding: NvActivityIntroduceBinding) {
    binding.nvIntroduceRecommentlist.recommRefresh.gone()
    recommendListAdapter.emptyView.visible()
}
