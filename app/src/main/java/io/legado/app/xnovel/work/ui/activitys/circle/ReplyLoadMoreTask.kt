/*
 * Fetches the page of replies under one comment that dialog.page names. It syncs the main
 * comment's reply count, then either appends the page or turns off load-more.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import io.legado.app.xnovel.work.api.OkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import splitties.init.appCtx

class ReplyLoadMoreTask(
	val id: Int,
	val dialog: CircleCommentReplyDialog
) {

	suspend fun run() {
		// Asks for replies whose pid is this task's id, with id and all set to 0.
		val resp = OkApi.circleContentTalkList(
			id = 0,
			pid = id,
			all = 0,
			dialog.page
		)
		if (resp.isSuccess) {
			val list = resp.getOrThrow()
			dialog.mainComment?.let {
				it.message_num = list.count
				withContext(Dispatchers.Main) {
					dialog.refreshReplyCount()
				}
			}
			// With page 4 and totalPage 3 nothing is appended and further load-more is disabled.
			if (dialog.page > list.totalPage) {
				dialog.binding.srlCommentReply.setEnableLoadMore(false)
				withContext(Dispatchers.Main) {
					Toast.makeText(appCtx, "没有评论了", Toast.LENGTH_SHORT).show()
				}
			} else {
				withContext(Dispatchers.Main) {
					dialog.binding.srlCommentReply.finishLoadMore()
					dialog.listAdapter.datas.addAll(list.list)
					// Dedupe by id keeps the first copy, so overlapping pages add no duplicate
					// rows.
					dialog.listAdapter.datas = dialog.listAdapter.datas.distinctBy { it.id }.toMutableList()
					dialog.listAdapter.notifyDataSetChanged()
				}
			}
		}
		if (resp.isFailure) {
			withContext(Dispatchers.Main) {
				Toast.makeText(appCtx, "加载失败", Toast.LENGTH_SHORT).show()
			}
		}
		// Runs on both success and failure so the load-more footer always stops.
		withContext(Dispatchers.Main) { dialog.binding.srlCommentReply.finishLoadMore() }
	}
}
