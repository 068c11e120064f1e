/*
 * Renders one comment or reply row for a book discussion. The layout is inflated once and its
 * child views are cached. Each call to `bindData` fills those views from a `BookTalkBean` and,
 * depending on `type`, wires up delete or report, reply expansion, copy on long press and like
 * toggling. Network calls run on the IO dispatcher in the owner's `lifecycleScope` and switch back
 * to Main before touching views. Outcomes are posted on `LiveEventBus` keys, and a like toggle
 * writes `islike` and `like_count` back into the bean, so a later rebind of the same bean shows
 * the new state.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.kproduce.roundcorners.CircleImageView

import io.legado.app.App
import io.legado.app.R
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.utils.activity
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.sendToClip
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.loader.glide.GlideParam
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.BookTalkBean
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.dialogs.CommentReportDialog
import io.legado.app.xnovel.work.ui.kts.getDefaultHintAlertDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import splitties.init.appCtx

/**
 * Built with an `AttributeSet`, so it can be declared in XML layouts as well as created in code.
 */
class CommentStyleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * All view fields are assigned in `init` straight after inflation, so they are set before
     * `bindData` can run.
     */
    var ivCmtAvator: CircleImageView
    var tvCmtNick: AppCompatTextView
    var tvCmtContent: AppCompatTextView
    var tvCmtDes: AppCompatTextView
    var rlCmt: RelativeLayout
    var rlCmtContent: RelativeLayout
    var tvCmtTag: TextView
    var rlCmtCopy: RelativeLayout
    var rlCmtLike: RelativeLayout
    var ivCmtLike: ImageView
    var tvCmtLikeCount: TextView
    var tvCmtExpand: TextView
    var ivCmtBlock: ImageView
    var tvCmtDelete: AppCompatTextView

    init {
        // Inflating with `attachToRoot` set to true makes the layout a child of this
        // `FrameLayout`, which is what lets the `findViewById` calls below find the views.
        LayoutInflater.from(context).inflate(R.layout.layout_comment_style_view, this, true)
        ivCmtAvator = findViewById(R.id.iv_cmt_avator)
        tvCmtNick = findViewById(R.id.tv_cmt_nick)
        tvCmtContent = findViewById(R.id.tv_cmt_content)
        tvCmtDes = findViewById(R.id.tv_cmt_des)
        rlCmt = findViewById(R.id.rl_cmt)
        rlCmtContent = findViewById(R.id.rl_cmt_content)
        tvCmtTag = findViewById(R.id.tv_cmt_tag)
        rlCmtCopy = findViewById(R.id.rl_cmt_copy)
        rlCmtLike = findViewById(R.id.rl_cmt_like)
        ivCmtLike = findViewById(R.id.iv_cmt_like)
        tvCmtLikeCount = findViewById(R.id.tv_cmt_like_count)
        tvCmtExpand = findViewById(R.id.tv_cmt_expand)
        ivCmtBlock = findViewById(R.id.iv_cmt_block)
        tvCmtDelete = findViewById(R.id.tv_cmt_delete)
    }

    /**
     * @param type
     * 0 -> no delete, report, expand, copy or like actions
     * 1 -> subcomment
     * 2 -> subreply
     * 3 -> dialog
     */
    fun bindData(owner: LifecycleOwner, bean: BookTalkBean, bookType: App.AppBookType, type: Int = 0) {
        // Inside `with(bean)`, names such as `id`, `pid`, `uid`, `islike` and `content` are the
        // bean's fields, and `this` inside the click lambdas below is the bean itself.
        with(bean) {
            GlideImageLoader.load(
                u_avatar, ivCmtAvator,
                GlideParam(
                    GlideParam.newBuilder()
                        .placeHolder(R.mipmap.portrait_default_icon)
                )
            )
            // Empty or null nickname and date values fall back to fixed placeholder text instead
            // of leaving the views blank.
            tvCmtNick.text = if (u_nick.isNullOrEmpty()) "昵称" else u_nick
            tvCmtContent.text = content
            tvCmtDes.text = if (date_des.isNullOrEmpty()) "刚刚" else date_des

            // A quoted tag line is shown only when `tag_content` is present, formatted as "@nick:
            // content"; for example, nick "Ann" with content "hi" gives "@Ann: hi", and a missing
            // nick uses the placeholder nick.
            if (tag_content.isNullOrEmpty()) {
                tvCmtTag.visibility = View.GONE
            } else {
                tvCmtTag.visibility = View.VISIBLE
                val showTagContent = if (tag_nick.isNullOrEmpty()) {
                    "@昵称: $tag_content"
                } else {
                    "@$tag_nick: $tag_content"
                }
                tvCmtTag.text = showTagContent
            }

            // Any positive `islike` counts as liked, which gives a red count colour and the
            // enabled icon; zero or negative gives the default look.
            if (islike > 0) {
                tvCmtLikeCount.setTextColor(CompatUtil.getColor(R.color.color_FB4834))
                ivCmtLike.setImageResource(R.mipmap.ic_like_enable)
            } else {
                tvCmtLikeCount.setTextColor(CompatUtil.getColor(R.color.color_333333))
                ivCmtLike.setImageResource(R.mipmap.ic_like_default)
            }
            // A count of zero shows empty text rather than "0"; for example, 12 gives "12".
            tvCmtLikeCount.text = if (like_count == 0) "" else like_count.toString()

            // 删除或举报
            when (type) {
                0 -> {
                    ivCmtBlock.visibility = View.GONE
                    tvCmtDelete.visibility = View.GONE
                }
                else -> {
                    // The comment author (`uid` equal to the logged-in user's `id`) gets the
                    // delete action; everyone else gets the report icon.
                    if (uid == UserCenterManager.getUser().id) {
                        ivCmtBlock.visibility = View.GONE
                        tvCmtDelete.visibility = View.VISIBLE
                        tvCmtDelete.clickWithTrigger {
                            val context = it.context
                            context.getDefaultHintAlertDialog(
                                null, "确定删除评论？", { alertDialog: AlertDialog, _: View ->
                                    val waitDialog = WaitDialog(context)
                                    waitDialog.setCancelable(false)
                                    waitDialog.show()
                                    // The coroutine belongs to the owner's lifecycle scope, so it
                                    // is cancelled when that owner is destroyed.
                                    owner.lifecycleScope.launch(IO) {
                                        // Novel books use the novel endpoint and every other book
                                        // type uses the comic endpoint; the call's result is then
                                        // handled by `onSuccess` or `onFailure`.
                                        when (bookType) {
                                            App.AppBookType.NOVEL_BOOK -> OkApi.novelBookTalkDeleteReply(id)
                                            else -> OkApi.comicBookTalkDeleteReply(id)
                                        }.onSuccess {
                                            withContext(Main) {
                                                waitDialog.dismiss()
                                                alertDialog.dismiss()
                                                // A `pid` of 0 marks a top-level comment and posts
                                                // to COMMENT_DELETED; any other `pid` posts to
                                                // COMMENT_REPLY_DELETED. Both carry the deleted id,
                                                // and this view does not remove itself.
                                                val eventKey =
                                                    if (pid == 0) "COMMENT_DELETED" else "COMMENT_REPLY_DELETED"
                                                LiveEventBus.get<Int>(eventKey).post(id)
                                            }
                                        }.onFailure { t ->
                                            withContext(Main) {
                                                // On failure the toast is shown and both dialogs are
                                                // closed, then the error is passed to
                                                // `GotoUtil.gotoLoginIfTokenError`.
                                                CompatUtil.showToast("删除评论失败")
                                                waitDialog.dismiss()
                                                alertDialog.dismiss()
                                                GotoUtil.gotoLoginIfTokenError(t, true)
                                            }
                                        }
                                    }
                                }, { alertDialog: AlertDialog, _: View ->
                                    alertDialog.dismiss()
                                }).show()
                        }
                    } else {
                        ivCmtBlock.visibility = View.VISIBLE
                        tvCmtDelete.visibility = View.GONE
                        ivCmtBlock.clickWithTrigger {
                            // The icon's on-screen y coordinate is passed as "positionY" together
                            // with the comment id, `pid` and the book type name, so the report
                            // dialog receives both position and target.
                            val intArray = IntArray(2)
                            it.getLocationOnScreen(intArray)
                            val y = intArray[1]
                            CommentReportDialog().apply {
                                arguments = Bundle().apply {
                                    putInt("positionY", y)
                                    putInt("id", bean.id)
                                    putInt("pid", pid)
                                    putString("bookType", bookType.name)
                                }
                            }.show(it.activity?.supportFragmentManager ?: return@clickWithTrigger, "CommentReport")
                        }
                    }
                }
            }

            // 是否有展开文案
            when (type) {
                // subcomment / subreply
                1, 2 -> {
                    // For example, a `son_count` of 0 shows just the reply label, and 5 shows "5"
                    // directly before that label.
                    tvCmtExpand.visibility = View.VISIBLE
                    tvCmtExpand.text =
                        if (son_count == 0) {
                            "回复 >"
                        } else {
                            son_count.toString() + "回复 >"
                        }
                    tvCmtExpand.clickWithTrigger {
                        // Type 1 asks for the sub-comment list to open and type 2 posts to the
                        // reply-tag key; both send the whole bean.
                        when (type) {
                            1 ->
                                LiveEventBus.get<BookTalkBean>("COMMENT_OPEN_SUBCOMMENT").post(this)
                            else ->
                                LiveEventBus.get<BookTalkBean>("COMMENT_REPLY_TAG").post(this)
                        }
                    }
                }
                else ->
                    tvCmtExpand.visibility = View.GONE
            }

            // Reset before the type check so a reused view never keeps a highlighted background or
            // a visible copy button from an earlier bind.
            rlCmtContent.setBackgroundColor(Color.TRANSPARENT)
            rlCmtCopy.visibility = View.GONE
            when (type) {
                // Type 0 attaches no copy, dismiss or like listeners.
                0 -> {}
                else -> {
                    // 长按展示复制按钮, 点击空白区域隐藏复制按钮, 点击复制按钮, 隐藏复制按钮, 复制文字到剪切板
                    rlCmtContent.setOnLongClickListener {
                        rlCmtContent.setBackgroundColor(CompatUtil.getColor(R.color.alpha_black_15))
                        rlCmtCopy.visibility = View.VISIBLE
                        // Returning true consumes the long press, so it is not also handled as a
                        // click.
                        true
                    }
                    rlCmtCopy.clickWithTrigger {
                        rlCmtContent.setBackgroundColor(Color.TRANSPARENT)
                        rlCmtCopy.visibility = View.GONE
                        // Copies the raw comment `content`, not the tag line.
                        context.sendToClip(content)
                    }
                    // A tap on the row only hides the copy button and highlight when they are
                    // showing; otherwise it does nothing.
                    rlCmt.clickWithTrigger {
                        if (rlCmtCopy.isVisible) {
                            rlCmtContent.setBackgroundColor(Color.TRANSPARENT)
                            rlCmtCopy.visibility = View.GONE
                        }
                    }
                    // 点赞 即刻查询服务器点赞, 取消点赞, 失败Toast, 点赞icon动画, 点赞人数变色
                    rlCmtLike.clickWithTrigger {
                        // The login check happens before any request, so logged-out users get a
                        // toast and no network call.
                        if (!UserCenterManager.isLogin()) {
                            CompatUtil.showToast("请先登录")
                            return@clickWithTrigger
                        }
                        owner.lifecycleScope.launch(IO) {
                            when (bookType) {
                                App.AppBookType.NOVEL_BOOK -> OkApi.novelBookTalkLike(id)
                                else -> OkApi.comicBookTalkLike(id)
                            }.onSuccess {
                                withContext(Main) {
                                    // The toggle flips the local state after any successful
                                    // response; the response body is not read. For example,
                                    // `islike` 0 with `like_count` 3 becomes `islike` 1 with a
                                    // count of 4, and the reverse gives 0 and 3.
                                    islike = if (islike > 0) 0 else 1
                                    if (islike > 0) {
                                        like_count = like_count.inc()
                                        // The position-based animation event is sent only when
                                        // liking, never when unliking.
                                        startLikeAnim(ivCmtLike, type)
                                        tvCmtLikeCount.setTextColor(CompatUtil.getColor(R.color.color_FB4834))
                                    } else {
                                        like_count = like_count.dec()
                                        tvCmtLikeCount.setTextColor(CompatUtil.getColor(R.color.color_333333))
                                    }
                                    // The icon swap happens for both directions and is delayed
                                    // inside `likeIconAnim`; the colour and count text change at
                                    // once.
                                    likeIconAnim(ivCmtLike, islike > 0)
                                    tvCmtLikeCount.text = like_count.toString()
                                }
                            }.onFailure { t ->
                                withContext(Main) {
                                    // The toast is wrapped in `runCatching`, so an exception while
                                    // showing it does not escape the coroutine.
                                    runCatching {
                                        Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the like view's on-screen position and posts it as a `Point`: type 1 posts to the
     * activity key, types 2 and 3 post to the dialog key, and any other type posts nothing.
     */
    fun startLikeAnim(likeView: View, type: Int) {
        val locationOnScreen = IntArray(2)
        likeView.getLocationOnScreen(locationOnScreen)
        val viewPoint = Point(locationOnScreen[0], locationOnScreen[1])
        when (type) {
            1 -> LiveEventBus.get<Point>("COMMENT_LIKE_ACTIVITY").post(viewPoint)
            2, 3 -> LiveEventBus.get<Point>("COMMENT_LIKE_DIALOG").post(viewPoint)
        }
    }

    /**
     * Both branches play `zoom_out`, wait 100 ms, swap the icon and play `zoom_in`; only the final
     * icon differs between liked and not liked.
     */
    fun likeIconAnim(likeIcon: ImageView, isLike: Boolean) {
        if (isLike) {
            likeIcon.startAnimation(AnimationUtils.loadAnimation(appCtx, R.anim.zoom_out))
            // A main-looper `Handler` makes the delayed icon swap and animation run on the UI
            // thread.
            Handler(Looper.getMainLooper()).postDelayed({
                likeIcon.setImageResource(R.mipmap.ic_like_enable)
                likeIcon.startAnimation(AnimationUtils.loadAnimation(appCtx, R.anim.zoom_in))
            }, 100)
        } else {
            likeIcon.startAnimation(AnimationUtils.loadAnimation(appCtx, R.anim.zoom_out))
            Handler(Looper.getMainLooper()).postDelayed({
                likeIcon.setImageResource(R.mipmap.ic_like_default)
                likeIcon.startAnimation(AnimationUtils.loadAnimation(appCtx, R.anim.zoom_in))
            }, 100)
        }
    }

}
