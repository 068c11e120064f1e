/*
 * Applies a loaded comment page by syncing the post's message count, then either ending load-more
 * or merging in the new comments.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import splitties.init.appCtx

internal fun PostDetailActivity.`LoadMoreCommentList$main`(list: CircleContentTalkList) {
    mainPost?.let {
        it.message_num = list.count
        refreshMessageCount()
    }
    // For example, with totalPage 3, page 4 is past the end, so load-more is disabled.
    if (page > list.totalPage) {
        Toast.makeText(appCtx, "没有评论了", Toast.LENGTH_SHORT).show()
        binding.layoutRefresh.setEnableLoadMore(false)
    } else {
        // 删除重复添加的数据
        commentListAdapter.datas.addAll(list.list)
        // distinctBy keeps the first entry for each id, so comments already shown win over
        // refetched copies.
        commentListAdapter.datas = (
            commentListAdapter.datas.distinctBy { it.id }.toMutableList()
        )
        commentListAdapter.notifyDataSetChanged()
    }
}
