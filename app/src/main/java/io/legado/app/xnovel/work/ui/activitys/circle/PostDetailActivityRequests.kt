/*
 * Suspend extensions on PostDetailActivity that call the circle API to like a post or load its
 * comments. UI updates and toasts switch to Dispatchers.Main.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import com.jeremyliao.liveeventbus.LiveEventBus
import android.widget.Toast
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CirclePostList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import splitties.init.appCtx

/**
 * 点赞
 */
internal suspend fun PostDetailActivity.likePost(post: CirclePostList.CirclePost) {
    OkApi.circleContentLike(post.id).onSuccess {
        // The post is changed in place, so refreshLike sees the new state and count.
        post.is_like = 1
        post.like_num += 1
        withContext(Dispatchers.Main) {
            refreshLike(post)
            // The post id is broadcast so listeners on this key can mark the same post liked.
            LiveEventBus.get<Int>("CIRCLE_POST_LIKE_SUCCESS").post(post.id)
        }
    }.onFailure {
        withContext(Dispatchers.Main) {
            Toast.makeText(appCtx, "${it.message}", Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * 拉取评论盖楼列表
 */
internal suspend fun PostDetailActivity.fetchCommentList(pid: Int) {
    // Requests the activity's current page, then replaces the adapter's list rather than appending
    // to it.
    OkApi.circleContentTalkList(0, pid, 0, page).onSuccess { list ->
        withContext(Dispatchers.Main) {
            // The response's total count updates the main post's message count, which is skipped
            // when mainPost is null.
            mainPost?.let {
                it.message_num = list.count
                refreshMessageCount()
            }
            commentListAdapter.datas.clear()
            commentListAdapter.datas.addAll(list.list)
            commentListAdapter.notifyDataSetChanged()
        }
    }.onFailure {
        withContext(Dispatchers.Main) {
            Toast.makeText(appCtx, "加载失败", Toast.LENGTH_SHORT).show()
        }
    }
    // Runs after either outcome, so the refresh indicator stops on both success and failure.
    withContext(Dispatchers.Main) {
        binding.layoutRefresh.finishRefresh()
    }
}
