/*
 * Binds one comment reply to a recycled list row when the adapter calls invoke with a holder,
 * position and reply. It fills text, like state and avatar. Taps open the reply view, and a like
 * tap sends a request off the main thread, updates the reply in place and redraws the row. The
 * recent replies are built into one styled text block, and the row's previous image load is
 * cleared before a new one starts.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostCommentAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import splitties.init.appCtx

/**
 * Implementing Function3 lets the adapter call this as a bind function; the adapter is kept for
 * notifyItemChanged and the activity for its coroutine scope, fragment manager and Glide.
 */
class CommentItemBinder(private val adapter: PostCommentAdapter<CircleContentTalkList.Reply>, private val activity: PostDetailActivity): Function3<PostCommentAdapter.Holder,Int,CircleContentTalkList.Reply, Unit>{

    override fun invoke(holder: PostCommentAdapter.Holder,position: Int, data: CircleContentTalkList.Reply) {
        holder.binding.apply {
            // An empty user_name falls back to the prefix plus the uid, so uid 42 shows the prefix
            // followed by 42.
            tvCommentUserName.text = data.user_name.ifEmpty { "书友" + data.uid }

            tvLikeCount.text = data.like_num.toString()
            // Only islike == 1 selects the like icon; any other value shows it unselected.
            ivLike.isSelected = data.islike==1

            tvCommentContent.clickWithTrigger {
                gotoReply(activity, data)
            }
            tvCommentContent.text = data.content

            tvCommentDate.text = data.date_des

            tvReplayMore.text = "查看全部${data.message_num}条回复 >"

            layoutCommentContent.clickWithTrigger {
                gotoReply(activity, data)
            }
            layoutRecentReply.clickWithTrigger {
                gotoReply(activity, data)
            }
            tvReplyCount.text = data.message_num.toString()

            rlReply.apply {
                clickWithTrigger {
                    gotoReply(activity, data)
                }
            }

            rlLike.apply {
                // Hides liking when the reply's uid equals the signed-in user's id.
                visibility = if (data.uid == UserCenterManager.getUser().id) View.GONE else View.VISIBLE
                clickWithTrigger {
                    // The request runs on the IO dispatcher, so the adapter call and toast below
                    // switch to Main.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val response = OkApi.circleContentLike(data.id)
                        if (response.isSuccess) {
                            response.getOrThrow()
                            // The reply object is changed in place so that re-binding after
                            // notifyItemChanged shows the new state; position is the one captured
                            // at bind time.
                            data.islike = 1
                            data.like_num++
                            withContext(Dispatchers.Main){
                                adapter.notifyItemChanged(position)
                            }
                        }
                        // On failure the exception message is shown as a toast with the
                        // application context.
                        response.exceptionOrNull()?.let {
                            withContext(Dispatchers.Main){
                                Toast.makeText(appCtx, it.message.toString(), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }

            layoutRecentReply.apply {
                // Holders are reused, so the block is hidden for a null or empty list and made
                // visible again otherwise.
                if(data.reply.isNullOrEmpty()){
                    gone()
                }else {
                    data.reply!!.also { list ->
                        tvRecentReply.text = SpannableStringBuilder().apply {
                            // Each reply becomes its name and a colon in #828181, then its content
                            // in black; a newline follows every entry except the last, so two
                            // replies give two lines.
                            list.forEachIndexed { index, reply ->
                                val replyName = reply.user_name.ifEmpty { "书友" + reply.uid }
                                append("$replyName :", ForegroundColorSpan(Color.parseColor("#828181")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                append("${reply.content}${if(index != list.lastIndex) "\n" else ""}", ForegroundColorSpan(Color.BLACK), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }

                        tvReplayMore.apply {
                            clickWithTrigger {
                                CircleCommentReplyDialog().apply {
                                    val arg = Bundle().apply {
                                        // The whole comment is passed to the dialog as JSON under
                                        // the "comment" key.
                                        putString("comment", Gson().toJson(data))
                                    }
                                    arguments = arg
                                }.show(activity.supportFragmentManager, "CircleCommentReply")
                            }
                        }
                    }
                    visible()
                }
            }

            // Clears the load this holder started earlier so a late image cannot land in the
            // reused avatar view.
            holder.imageTarget?.apply {
                Glide.with(activity).clear(this)
            }
            holder.imageTarget = Glide.with(activity)
                .load(data.icon)
                .placeholder(R.mipmap.portrait_default_icon)
                .into(ivCmtAvator)
        }
    }

}
