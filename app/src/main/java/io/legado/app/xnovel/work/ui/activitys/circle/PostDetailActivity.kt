/*
 * Shows one circle post with its paged comments and a comment box. The post comes from the "post"
 * extra as JSON and is parsed lazily, once. initView fills the header, images, like state and
 * comment counts from it, then starts the first comment fetch. Refresh, load-more, like and send
 * each launch a coroutine in lifecycleScope that runs fetchCommentList, loadMoreCommentList,
 * likePost or sendReply. gotoReply opens the reply dialog for a comment by passing the comment to
 * it as JSON.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.databinding.ActivityPostDetailBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import io.legado.app.xnovel.work.api.resp.CirclePostList
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostCommentAdapter
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostGalleryAdapter
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import kotlinx.coroutines.launch
import splitties.init.appCtx

/**
 * 帖子详情：主帖（"post" 参数，JSON），分页评论列表和评论输入框
 */
@Route(path = RouterPath.Activity_PostDetailActivity)
class PostDetailActivity : CoreBaseActivity<ActivityPostDetailBinding>() {

    /**
     * The binding is inflated and set as the content view on first access. The SYNCHRONIZED lazy
     * makes this happen at most once, even if two threads reach it.
     */
    private val inflatedBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPostDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Every read of binding goes through the lazy, so the first read is also what sets the content
     * view.
     */
    override val binding: ActivityPostDetailBinding
        get() = inflatedBinding

    var page = 1

    /**
     * 主帖，参数缺失或解析失败时为 null。
     */
    val mainPost: CirclePostList.CirclePost? by lazy {
        // runCatching catches a malformed JSON string, so both a missing and a bad extra give
        // null, and initView then returns without filling the screen.
        runCatching {
            intent.getStringExtra("post")?.let {
                Gson().fromJson(it, CirclePostList.CirclePost::class.java)
            }
        }.getOrNull()
    }

    val commentListAdapter: PostCommentAdapter<CircleContentTalkList.Reply> by lazy {
        PostCommentAdapter<CircleContentTalkList.Reply>().apply {
            convert = CommentItemBinder(this, this@PostDetailActivity)
        }
    }

    override fun initView() {
        val post = mainPost ?: return
        // An empty user name falls back to 书友 followed by the uid; for example, uid 42 shows 书友42.
        binding.tvPosterName.text = post.user_name.ifEmpty { "书友${post.uid}" }
        binding.tvPostTime.text = post.date_des
        // Any tag other than 1 is shown as #漫画.
        binding.tvTag.text = if (post.tag == 1) "#小说" else "#漫画"
        binding.tvPostContent.text = post.content
        Glide.with(this).load(post.icon)
            .placeholder(R.mipmap.portrait_default_icon)
            .into(binding.ivCmtAvator)
        // image holds comma-separated URLs. An empty string skips the gallery entirely; without
        // the check, split would yield one empty entry.
        post.image.takeIf { it.isNotEmpty() }?.split(",")?.let { images ->
            binding.rvGallery.layoutManager = GridLayoutManager(this, 3)
            binding.rvGallery.adapter = PostGalleryAdapter(GalleryImageBinder(this)).apply {
                datas = images
            }
        }
        binding.layoutScaleImage.clickWithTrigger(block = GoneLayoutAction)
        refreshLike(post)
        refreshMessageCount()
        // The like button is hidden on the user's own posts, found by comparing the poster's uid
        // with the current user's id.
        binding.rlLike.visibility =
            if (post.uid == UserCenterManager.getUser().id) android.view.View.GONE else android.view.View.VISIBLE
        binding.rlLike.clickWithTrigger {
            lifecycleScope.launch { likePost(post) }
        }

        binding.rvComment.layoutManager = LinearLayoutManager(this)
        binding.rvComment.adapter = commentListAdapter
        // Refresh goes back to page 1 and re-enables load-more, so paging can continue from the
        // start.
        binding.layoutRefresh.setOnRefreshListener {
            page = 1
            binding.layoutRefresh.setEnableLoadMore(true)
            lifecycleScope.launch { fetchCommentList(post.id) }
        }
        binding.layoutRefresh.setOnLoadMoreListener {
            // page is advanced before the coroutine starts, so loadMoreCommentList sees the page
            // to request.
            page += 1
            lifecycleScope.launch { loadMoreCommentList(post.id) }
        }
        binding.ivSend.clickWithTrigger {
            val content = binding.editComment.text.toString()
            // Input made only of whitespace counts as empty, so nothing is sent.
            if (content.isBlank()) {
                Toast.makeText(appCtx, "评论内容不能为空", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            // Each send shows a new wait dialog, which is passed to sendReply along with the post
            // id and text.
            val dialog = WaitDialog()
            dialog.show(supportFragmentManager, "SendReplyWaiting")
            lifecycleScope.launch { sendReply(post.id, content, dialog) }
        }
        lifecycleScope.launch { fetchCommentList(post.id) }
    }

    /**
     * 刷新主帖评论数
     */
    fun refreshMessageCount() {
        val post = mainPost ?: return
        binding.tvCommentCount.text = post.message_num.toString()
        binding.tvCommentCountSub.text = "评论 ${post.message_num}"
    }

    /**
     * 刷新主帖点赞状态
     */
    fun refreshLike(post: CirclePostList.CirclePost) {
        // An is_like of 1 shows the post as liked; any other value shows it as not liked.
        binding.ivLike.isSelected = post.is_like == 1
        binding.tvLikeCount.text = post.like_num.toString()
    }
}

/**
 * 打开某条评论的回复弹窗
 */
internal fun gotoReply(activity: PostDetailActivity, data: CircleContentTalkList.Reply) {
    // The comment is serialized with Gson into the arguments so the dialog can rebuild it.
    CircleCommentReplyDialog().apply {
        arguments = Bundle().apply {
            putString("comment", Gson().toJson(data))
        }
    }.show(activity.supportFragmentManager, "CircleCommentReply")
}
