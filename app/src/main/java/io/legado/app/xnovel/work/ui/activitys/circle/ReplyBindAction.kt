/*
 * Fills one reply row in the comment-reply dialog's list from a Reply item. It sets the text
 * fields and hides the row's reply controls, then wires a like toggle that edits the item and
 * redraws its row. Last it loads the avatar through Glide, tied to the dialog's lifecycle.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.view.View
import com.bumptech.glide.Glide
import io.legado.app.R
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostCommentAdapter

internal class ReplyBindAction(
	private val dialog: CircleCommentReplyDialog,
	private val thisApply: PostCommentAdapter<CircleContentTalkList.Reply>
): (PostCommentAdapter.Holder, Int, CircleContentTalkList.Reply) -> Unit {

	override fun invoke(holder: PostCommentAdapter.Holder, i: Int, data: CircleContentTalkList.Reply) {
		// A blank user_name falls back to "书友" plus the uid, so uid 42 shows as 书友42.
		holder.binding.tvCommentUserName.text = data.user_name.takeIf {
			it.isNotEmpty()
		} ?: "书友${data.uid}"
		holder.binding.tvLikeCount.text = data.like_num.toString()
		holder.binding.tvCommentContent.text = data.content
		holder.binding.tvCommentDate.text = data.date_des

		// 隐藏回复按钮
		holder.binding.rlReply.gone()
		holder.binding.layoutRecentReply.gone()

		// 点赞状态
		holder.binding.ivLike.isSelected = data.islike == 1
		holder.binding.rlLike.apply {
			// The like control is hidden on replies written by the signed-in user.
			visibility = if (data.uid == UserCenterManager.getUser().id) {
				View.GONE
			} else {
				View.VISIBLE
			}
			clickWithTrigger {
				// 切换点赞状态并刷新该条目
				data.islike = if (data.islike == 1) 0 else 1
				data.like_num += if (data.islike == 1) 1 else -1
				thisApply.notifyItemChanged(i)
			}
		}

		// A recycled holder may still carry the previous row's image request; clearing it first
		// keeps an old avatar from landing on this row.
		holder.imageTarget?.let { Glide.with(dialog).clear(it) }
		holder.imageTarget = Glide.with(dialog)
			.load(data.icon)
			.placeholder(R.mipmap.portrait_default_icon)
			.into(holder.binding.ivCmtAvator)
	}
}
