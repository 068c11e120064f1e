/*
 * Shows a paged feed of circle posts with pull-to-refresh and load-more. initView sets up the
 * title bar, shortcut buttons and the list, registers the event observers, then loads page 1.
 * loadPostList and loadMorePostList share the page counter; each fetches through OkApi on the IO
 * dispatcher and switches to Main before touching postListAdapter.datas or the refresh layout.
 * Each row's convert binds the post's text, tag colours, like button, latest reply, image gallery
 * and avatar, and most taps open the post detail screen with the post serialized as JSON. Like and
 * comment events from elsewhere patch the matching loaded post in place.
 */
package io.legado.app.xnovel.work.ui.fragments.circle

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.databinding.FragmentNavTabQzBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.dp
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CirclePostList
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostGalleryAdapter
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostListAdapter
import io.legado.app.xnovel.work.utils.GotoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import splitties.init.appCtx

class NavTabQzFragment : CoreBaseFragment<FragmentNavTabQzBinding>() {

    val viewModel by viewModels<NavTabQzViewModel>()

    /**
     * Current 1-based page of the feed. loadPostList resets it to 1, and loadMorePostList advances
     * it before each request and steps it back if the request fails.
     */
    var page = 1

    override fun initBinding(): FragmentNavTabQzBinding {
        return FragmentNavTabQzBinding.inflate(layoutInflater)
    }

    override fun supportEventBus(): Boolean {
        return true;
    }

    /**
     * Each observer finds the post by id among the rows already loaded. If none matches, for
     * example because the feed was refreshed, the event is ignored. Otherwise the model is edited
     * in place and only that row is redrawn.
     */
    private fun initEventObserver() {
        observeEvent<Int>("CIRCLE_POST_COMMENT_INCREASE") { id ->
            val targetPost = postListAdapter.datas.find { it.id == id }
            if (targetPost != null) {
                targetPost.message_num += 1
                postListAdapter.notifyItemChanged(postListAdapter.datas.indexOf(targetPost))
            }
        }
        observeEvent<Int>("CIRCLE_POST_LIKE_SUCCESS") { id ->
            val targetPost = postListAdapter.datas.find { it.id == id }
            if (targetPost != null) {
                targetPost.like_num += 1
                targetPost.is_like = 1
                postListAdapter.notifyItemChanged(postListAdapter.datas.indexOf(targetPost))
            }
        }
    }

    /**
     * Built on first use. The one decoration object is shared by the gallery of every row, which
     * is why convert removes it before adding it again.
     */
    val postListAdapter by lazy {
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                val space = 2.dp
                // Every cell gets 4dp of total horizontal inset, so cells in a row of three get
                // equal width. Position 0 gets left 0 and right 4dp, position 1 gets 2dp on both
                // sides, and position 2 gets left 4dp and right 0. That leaves 6dp between
                // neighbours and no gap at the outer edges, with 2dp above and below.
                when (itemPosition % 3) {
                    1 -> outRect.set(space, space, space, space)
                    0 -> outRect.set(0, space, space * 2, space)
                    else -> outRect.set(space * 2, space, 0, space)
                }
            }
        }
        PostListAdapter<CirclePostList.CirclePost>().apply {
            convert = { holder, position, data ->
                // Cut the text after the fifth line and append a highlighted "...全文" marker
                holder.binding.tvPostContent.doOnPreDraw { tv ->
                    runCatching {
                        val tv = tv as TextView
                        if (tv.layout.lineCount >= 5) {
                            // Line index 4 is the fifth visible line.
                            val lineStart = tv.layout.getLineStart(4)
                            var lineEnd = tv.layout.getLineEnd(4)
                            // A fifth line longer than 12 characters loses 10 of them to make room
                            // for the marker. For example, if the line ends at 230 and is 30
                            // characters long, lineEnd becomes 220.
                            if (lineEnd - lineStart > 12) {
                                lineEnd -= 10
                            }
                            val content = "${
                                tv.text.substring(0..lineEnd)
                            }...全文"
                            val spannable = SpannableStringBuilder(content)
                            val greenSpanColor = ForegroundColorSpan(Color.parseColor("#3991F2"))
                            // substring(0..lineEnd) is inclusive, so the kept text has lineEnd + 1
                            // characters and the marker starts exactly at lineEnd + 1. In the
                            // example that gives 221 characters, with the colour applied from
                            // index 221 to the end.
                            spannable.setSpan(
                                greenSpanColor,
                                lineEnd + 1,
                                content.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            tv.text = spannable
                        }
                        tv
                    }
                }
                holder.binding.tvPosterName.text = data.user_name.takeIf {
                    it.isNotEmpty()
                } ?: "书友${data.uid}"
                holder.binding.tvPostTime.text = data.date_des
                holder.binding.tvReplyCount.text = data.message_num.toString()
                holder.binding.tvLikeCount.text = data.like_num.toString()
                holder.binding.tvPostContent.clickWithTrigger {
                    // Opens the detail screen, passing the whole post as Gson JSON under the
                    // "post" key. The other tap handlers in this convert do the same.
                    ARouterUtil.startActivity(
                        "/activity/circle/PostDetailActivity",
                        Bundle().apply {
                            putString("post", Gson().toJson(data))
                        })
                }
                holder.binding.tvPostContent.movementMethod = LinkMovementMethod.getInstance()
                holder.binding.tvPostContent.text = data.content
                holder.binding.tvReplyCount.text = data.message_num.toString()
                holder.binding.tvLikeCount.text = data.like_num.toString()
                holder.binding.tvPostTag.text = if (data.tag == 1) "#小说" else "#漫画"
                holder.binding.tvPostTag.setTextColor(
                    if (data.tag == 1) Color.parseColor("#3991F2")
                    else Color.parseColor("#F23939")
                )
                holder.binding.tvPostTag.setBackgroundColor(
                    Color.parseColor(
                        if (data.tag == 1) "#E9F3FF"
                        else "#FFEEEE"
                    )
                )
                holder.binding.tvReplyMore.text = "查看${data.message_num}条回复 > "
                holder.binding.rlLike.isGone = data.uid == UserCenterManager.getUser().id
                holder.binding.rlLike.isSelected = data.is_like == 1
                holder.binding.rlLike.clickWithTrigger {
                    // The like request runs on IO. On success, the bound model is marked liked,
                    // its count is raised by one, and the row at the position captured during this
                    // bind is redrawn on Main. On failure, the exception message is shown as a
                    // toast.
                    lifecycleScope.launch(Dispatchers.IO) {
                        OkApi.circleContentLike(data.id).onSuccess {
                            data.is_like = 1
                            data.like_num += 1
                            withContext(Dispatchers.Main) {
                                notifyItemChanged(position)
                            }
                        }.onFailure {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    appCtx,
                                    it.message.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
                holder.binding.rlReply.clickWithTrigger {
                    ARouterUtil.startActivity(
                        "/activity/circle/PostDetailActivity",
                        Bundle().apply {
                            putString("post", Gson().toJson(data))
                        })
                }
                data.reply?.let {
                    holder.binding.layoutRecentComment.visible()
                    holder.binding.tvFirstReply.text = SpannableStringBuilder()
                        .append("${it.user_name?.takeIf { it.isNotEmpty() } ?: "书友${data.uid}"} : ",
                            ForegroundColorSpan(Color.parseColor("#3991F2")),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(it.content.toString(),
                            ForegroundColorSpan(Color.parseColor("#000000")),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.tvReplyMore.clickWithTrigger {
                        ARouterUtil.startActivity(
                            "/activity/circle/PostDetailActivity",
                            Bundle().apply {
                                putString("post", Gson().toJson(data))
                            })
                    }
                } ?: run {
                    // A row with no reply hides the block and clears its text, so a recycled
                    // holder does not keep the previous post's reply.
                    holder.binding.layoutRecentComment.gone()
                    holder.binding.tvFirstReply.text = ""
                }
                holder.binding.layoutPostContent.clickWithTrigger {
                    ARouterUtil.startActivity(
                        "/activity/circle/PostDetailActivity",
                        Bundle().apply {
                            putString("post", Gson().toJson(data))
                        })
                }
                holder.binding.layoutRecentComment.clickWithTrigger {
                    ARouterUtil.startActivity(
                        "/activity/circle/PostDetailActivity",
                        Bundle().apply {
                            putString("post", Gson().toJson(data))
                        })
                }
                data.image.takeIf { it.isNotEmpty() }?.split(",")?.toMutableList()
                    ?.takeIf { it.isNotEmpty() }?.let { images ->
                        holder.binding.rvGallery.apply {
                            // Removing before adding keeps the shared decoration attached only
                            // once when a holder is rebound. Index 0 puts it first among the
                            // decorations.
                            removeItemDecoration(decoration)
                            addItemDecoration(decoration, 0)
                            // A new gallery adapter is built for every bind, and tapping any image
                            // opens the post detail.
                            adapter = PostGalleryAdapter().apply {
                                onItemClick = { v, item, position ->
                                    ARouterUtil.startActivity(
                                        "/activity/circle/PostDetailActivity",
                                        Bundle().apply {
                                            putString("post", Gson().toJson(data))
                                        })
                                }
                                datas = images
                            }
                        }
                    } ?: run {
                    // Drops the images of whatever post this recycled holder showed before.
                    holder.binding.rvGallery.adapter = null
                }
                holder.avatarTarget?.let { Glide.with(this@NavTabQzFragment).clear(it) }
                holder.avatarTarget = Glide.with(this@NavTabQzFragment)
                    .load(data.icon)
                    .placeholder(R.mipmap.portrait_default_icon)
                    .into(holder.binding.ivCmtAvator)
            }
        }
    }

    override fun initView() {
        // Observers are registered before the list is built and before the first load.
        initEventObserver()
        binding?.apply {
            titleBarView.titleView.text = "圈子"
            titleBarView.setStyle1()
            titleBarView.leftButton.gone()
            titleBarView.rightMenu.gone()
            titleBarView.rightMenuText.gone()
            rlNavtabQzDailytasks.clickWithTrigger {
                GotoUtil.startDailyTasksActivity()
            }
            rlNavtabQzMakemoney.clickWithTrigger {
                GotoUtil.startMakeMoneyActivity()
            }
            rlNavtabQzInvitefriends.clickWithTrigger {
                GotoUtil.startInviteFriendsActivity()
            }
            ivNavtabPost.clickWithTrigger {
                // Logged-out users are sent to login instead of the post editor.
                if (!UserCenterManager.isLogin()) {
                    GotoUtil.gotoLogin(true)
                } else {
                    GotoUtil.startPostActivity()
                }
            }
            // Change animations are off, so the notifyItemChanged calls after likes and comments
            // redraw the row without a cross-fade. The cast assumes the list keeps an animator of
            // type SimpleItemAnimator.
            rvPostList.let {
                it.layoutManager = LinearLayoutManager(it.context)
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                it.adapter = postListAdapter
            }
            layoutRefresh.setOnLoadMoreListener {
                loadMorePostList()
            }
            layoutRefresh.setOnRefreshListener {
                // Refreshing re-enables load-more, which loadMorePostList turns off once it runs
                // past the last page.
                binding?.layoutRefresh?.setEnableLoadMore(true)
                loadPostList()
            }
            loadPostList()
        }
    }

    /**
     * Resets to page 1 and replaces the whole list on success, or shows a toast on failure.
     * finishRefresh sits outside both branches, so the refresh indicator stops either way.
     */
    private fun loadPostList() {
        page = 1
        lifecycleScope.launch(Dispatchers.IO) {
            OkApi.circlePostList(page).onSuccess {
                withContext(Dispatchers.Main) {
                    postListAdapter.datas.clear()
                    postListAdapter.datas.addAll(it.list)
                    postListAdapter.notifyDataSetChanged()
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        appCtx,
                        "加载失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            withContext(Dispatchers.Main) {
                binding?.layoutRefresh?.finishRefresh()
            }
        }
    }

    private fun loadMorePostList() {
        // The page is advanced before the request and rolled back on failure, but not past the last
        // page.
        page += 1
        lifecycleScope.launch(Dispatchers.IO) {
            OkApi.circlePostList(page).onSuccess {
                // The request is still made for the advanced page, and the result is judged
                // against totalPage. With totalPage 3, moving from page 3 to page 4 turns
                // load-more off and leaves the list unchanged.
                if (page > it.totalPage) {
                    binding?.layoutRefresh?.setEnableLoadMore(false)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            appCtx,
                            "没有帖子了",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // New posts are appended after the existing ones, then the whole list is
                        // redrawn.
                        postListAdapter.datas.addAll(it.list)
                        postListAdapter.notifyDataSetChanged()
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    // The rollback runs on Main, so the next load-more retries the same page.
                    page -= 1
                    Toast.makeText(
                        appCtx,
                        "加载失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Like finishRefresh above, this stops the load-more indicator whatever the outcome.
            withContext(Dispatchers.Main) {
                binding?.layoutRefresh?.finishLoadMore()
            }
        }
    }
}
