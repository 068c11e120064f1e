/*
 * Shows one circle comment, read from the "comment" argument as JSON, together with a paged list
 * of its replies, and lets the user like the comment or a reply and post a new reply. initView
 * fills the header and wires every listener. It then shows a blocking wait dialog, hides the root
 * view and calls loadReply for page 1. Pull-to-refresh and load-more share the `page` counter.
 * Likes and sends change the shared Reply objects on the IO dispatcher, redraw on Main, and post a
 * sticky CircleCommentReplyEvent carrying the comment id, like count, reply count and like state.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogCircleCommentReplyBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.OkApiException
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostCommentAdapter
import io.legado.app.xnovel.work.ui.dialogs.CommentAlertDialog
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.ui.widgets.like.factory.LikeAnimBitmapProviderFactory
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.SnackbarUtil
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import splitties.init.appCtx

/**
 * Returns true from supportEventBus, which turns on the base class's EventBus handling for this
 * dialog.
 */
class CircleCommentReplyDialog : BaseDialogFragment() {

    val binding by viewBinding<DialogCircleCommentReplyBinding>()

    /**
     * Built lazily on first access. Each reply row hides the recent-reply block, the divider, the
     * reply icon and the reply count, and disables the reply button, so this list offers no way to
     * reply to a reply.
     */
    val listAdapter: PostCommentAdapter<CircleContentTalkList.Reply> by lazy {
        PostCommentAdapter<CircleContentTalkList.Reply>().apply {
            convert = { holder, _, item ->
                holder.binding.tvCommentUserName.apply {
                    // An empty user_name falls back to the prefix plus the uid; for example, uid
                    // 42 shows "书友42".
                    text = if (item.user_name.isNotEmpty()) item.user_name else "书友${item.uid}"
                }
                holder.binding.tvLikeCount.text = item.like_num.toString()
                holder.binding.tvCommentContent.text = item.content
                holder.binding.tvCommentDate.text = item.time.toString()
                holder.binding.tvReplyCount.text = item.message_num.toString()
                holder.binding.layoutRecentReply.gone()
                holder.binding.viewDivider.gone()

                holder.binding.ivLike.apply {
                    // Only islike == 1 counts as liked; any other value leaves the icon
                    // unselected.
                    isSelected = item.islike == 1
                }
                holder.binding.rlLike.apply {
                    // The like area is hidden on the current user's own replies, compared by uid
                    // against the logged-in user's id.
                    visibility = if (item.uid == UserCenterManager.getUser().id) View.GONE else View.VISIBLE
                    clickWithTrigger {
                        // A logged-out user is sent to login and the tap is dropped before any
                        // request is made.
                        if (!UserCenterManager.isLogin()) {
                            GotoUtil.gotoLogin(true)
                            return@clickWithTrigger
                        }
                        // The request runs on the IO dispatcher inside the fragment's
                        // lifecycleScope, so it is cancelled together with the fragment.
                        lifecycleScope.launch(IO) {
                            val id = item.id
                            // The call is chosen from the current state: islike 0 calls
                            // likeArrows, and any other value calls unLikeArrows.
                            val result = if (item.islike == 0) {
                                OkApi.likeArrows(1, null, id, 1)
                            } else {
                                OkApi.unLikeArrows(id)
                            }
                            if (result.isSuccess) {
                                // Local state changes only after the server succeeds. The count is
                                // adjusted before islike flips because both read the old state;
                                // for example, 5 unliked becomes 6 liked, and 6 liked becomes 5
                                // unliked.
                                if (item.islike == 0) item.like_num += 1 else item.like_num -= 1
                                item.islike = if (item.islike == 0) 1 else 0
                                //刷新点赞
                                withContext(Main) {
                                    // refreshLike redraws the main comment header; the row's own
                                    // like icon and count are redrawn here as well.
                                    refreshLike()
                                    holder.binding.ivLike.isSelected = item.islike == 1
                                    holder.binding.tvLikeCount.text = item.like_num.toString()
                                }
                                // 通过 EventBus 发送点赞信息变更
                                EventBus.getDefault().postSticky(
                                    CircleCommentReplyEvent(
                                        id = id,
                                        likeNum = item.like_num,
                                        replyNum = item.message_num,
                                        likeStatus = item.islike == 1
                                    )
                                )
                            } else {
                                // On failure, retcode 20007 also opens the login screen, and every
                                // error is shown in a snackbar. The item is left unchanged, so the
                                // next tap repeats the same request.
                                result.exceptionOrNull()?.let { error ->
                                    if (error is OkApiException) {
                                        if (error.retcode == 20007) {
                                            GotoUtil.gotoLogin(true)
                                        }
                                    }
                                    withContext(Main) {
                                        SnackbarUtil.errorSnackbar(appCtx, error)
                                    }
                                }
                            }
                        }
                    }
                }
                holder.binding.ivReply.gone()
                holder.binding.tvReplyCount.gone()
                holder.binding.rlReply.isEnabled = false
            }
        }
    }

    /**
     * The 1-based page of replies last requested. loadReply resets it to 1 and loadMoreReply
     * raises it before each request.
     */
    var page = 1

    /**
     * 主评论，参数缺失或解析失败时为 null。
     */
    val mainComment by lazy {
        // Both a missing argument and malformed JSON give null, and every user of mainComment
        // checks for null first.
        runCatching {
            arguments?.getString("comment")?.let {
                Gson().fromJson(it, CircleContentTalkList.Reply::class.java)
            }
        }.getOrNull()
    }

    /**
     * Used only for the initial load and made non-cancelable so the hidden UI cannot be left
     * behind it; sendReply creates its own separate instance.
     */
    val waitDialog = WaitDialog().apply {
        overrideCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // The translucent window setup is reapplied on every start, after the dialog exists.
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_circle_comment_reply, container)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // All view setup happens here, once the base class reports that the view is created.
        initView()
    }

    private fun initView() {
        // Without a main comment the method returns at once: no listeners are attached and no
        // replies are loaded.
        val mainComment = this.mainComment ?: return

        // Uses the same name fallback as the reply rows.
        binding.layoutCommentMain.tvCommentUserName.text = let {
            if (mainComment.user_name.isNotEmpty()) mainComment.user_name else "书友${mainComment.uid}"
        }
        binding.layoutCommentMain.tvLikeCount.text = mainComment.like_num.toString()
        binding.layoutCommentMain.tvCommentContent.text = mainComment.content
        binding.layoutCommentMain.tvCommentDate.text = mainComment.time.toString()
        binding.layoutCommentMain.tvReplyCount.text = mainComment.message_num.toString()
        binding.layoutCommentMain.layoutRecentReply.gone()
        binding.layoutCommentMain.viewDivider.gone()

        binding.layoutCommentMain.ivLike.isSelected = mainComment.islike == 1
        binding.layoutCommentMain.rlLike.apply {
            visibility = if (mainComment.uid == UserCenterManager.getUser().id) View.GONE else View.VISIBLE
            // Toggles the like on the main comment with the same like/unlike choice and the same
            // update order as the reply rows.
            clickWithTrigger {
                lifecycleScope.launch(IO) {
                    val id = mainComment.id
                    val result = if (mainComment.islike == 0) {
                        OkApi.likeArrows(1, null, id, 1)
                    } else {
                        OkApi.unLikeArrows(id)
                    }
                    if (result.isSuccess) {
                        // The count is changed before islike flips, so both steps see the state
                        // from before the tap.
                        if (mainComment.islike == 0) mainComment.like_num += 1 else mainComment.like_num -= 1
                        mainComment.islike = if (mainComment.islike == 0) 1 else 0
                        //刷新点赞
                        withContext(Main) {
                            // refreshLike redraws the header icon and count from the mutated
                            // mainComment.
                            refreshLike()
                        }
                        // 通过 EventBus 发送点赞信息变更
                        EventBus.getDefault().postSticky(
                            CircleCommentReplyEvent(
                                id = id,
                                likeNum = mainComment.like_num,
                                replyNum = mainComment.message_num,
                                likeStatus = mainComment.islike == 1
                            )
                        )
                    } else {
                        // A failure only shows a snackbar; the state is untouched, so the next tap
                        // retries the same direction.
                        result.exceptionOrNull()?.let { error ->
                            withContext(Main) {
                                SnackbarUtil.errorSnackbar(appCtx, error)
                            }
                        }
                    }
                }
            }
        }
        // The Glide request follows this fragment's lifecycle, and the default portrait shows
        // while the avatar loads.
        Glide.with(this@CircleCommentReplyDialog).load(mainComment.icon)
            .placeholder(R.mipmap.portrait_default_icon).into(binding.layoutCommentMain.ivCmtAvator)
        // Tapping the outer container or the close icon dismisses the dialog.
        binding.clCommentReplyMain.setOnClickListener {
            dismiss()
        }
        binding.ivCommentReplyClose.setOnClickListener {
            dismiss()
        }
        binding.tvCommentReplyCount.text = "回复"
        //评论回复
        binding.rvCommentReply.run {
            // Nested scrolling is off and the size is fixed, so the list scrolls on its own inside
            // the dialog layout.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = listAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Applies the shared decoration helper with a null argument.
            setRecyclerviewDecorations(null)
        }

        // clickWithTrigger wraps the send action; the button starts disabled until real text is
        // typed.
        binding.ivCommentReplySend.clickWithTrigger {
            sendReply()
        }
        binding.ivCommentReplySend.isEnabled = false
        binding.etCommentReply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimmed text that is not empty enables sending, so "  " keeps the button
                // disabled. The button is only written when the state actually changes.
                val sendEnable = s?.let { str -> str.trim().isNotEmpty() } ?: false
                if (sendEnable != binding.ivCommentReplySend.isEnabled) {
                    binding.ivCommentReplySend.isEnabled = sendEnable
                }
            }
        })
        // Each time the field gains focus while App.commentAlertEnable is set, a new
        // CommentAlertDialog opens on the child fragment manager.
        binding.etCommentReply.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && App.commentAlertEnable) {
                val commentAlertDialog = CommentAlertDialog()
                commentAlertDialog.show(childFragmentManager, "CommentAlertDialog")
            }
        }
        //刷新
        binding.srlCommentReply.setOnRefreshListener {
            // Load-more is enabled again first, because an empty page may have turned it off, and
            // then page 1 is reloaded.
            binding.srlCommentReply.setEnableLoadMore(true)
            loadReply(mainComment.id)
        }
        //加载
        binding.srlCommentReply.setOnLoadMoreListener {
            // Requests the next page for the same main comment id.
            loadMoreReply(mainComment.id)
        }
        //点赞动画
        context?.let { context ->
            binding.lalCommentReplyDialog.setProvider(LikeAnimBitmapProviderFactory.getProvider(context))
        }

        //显示加载圈，隐藏界面
        waitDialog.show(parentFragmentManager, "InitialLoad")
        // The root stays hidden until loadReply's first completion dismisses the wait dialog and
        // shows it.
        binding.root.gone()
        //发起初次加载
        loadReply(mainComment.id)
    }

    /**
     * 刷新主评论的回复数
     */
    fun refreshReplyCount() {
        // Reads message_num, which sendReply raises after a successful post.
        val mainComment = mainComment ?: return
        binding.layoutCommentMain.tvReplyCount.text = mainComment.message_num.toString()
    }

    /**
     * Redraws only the header's like state. Both the header and the reply rows call it after a
     * like changes.
     */
    fun refreshLike() {
        val mainComment = mainComment ?: return
        binding.layoutCommentMain.ivLike.isSelected = mainComment.islike == 1
        binding.layoutCommentMain.tvLikeCount.text = mainComment.like_num.toString()
    }

    // 加载回复
    private fun loadReply(id: Int) {
        // The page is reset to 1 before the request; pages hold 10 replies.
        page = 1
        lifecycleScope.launch(IO) {
            OkApi.circleReplyList(0, id, page, 10).let { result ->
                if (result.isSuccess) {
                    result.getOrNull()?.let {
                        // An empty first page leaves whatever the adapter already shows in place.
                        if (it.list.isNotEmpty()) {
                            listAdapter.setData(it.list)
                        }
                    }
                }
                // An error gives a snackbar, and finishRefresh runs afterwards in every outcome.
                result.exceptionOrNull()?.let {
                    withContext(Main) {
                        SnackbarUtil.errorSnackbar(appCtx, it)
                    }
                }
                withContext(Main) {
                    binding.srlCommentReply.finishRefresh()
                    // 初次加载完毕，关闭等待框，显示 UI。
                    if (waitDialog.isAdded && waitDialog.showsDialog) {
                        waitDialog.dismiss()
                        binding.root.visible()
                    }
                }
            }
        }
    }

    private fun loadMoreReply(id: Int) {
        // The page is raised before the request and not changed on the result; for example, after
        // page 1 the first load-more asks for page 2.
        page += 1
        lifecycleScope.launch(IO) {
            OkApi.circleReplyList(0, id, page, 10).let { result ->
                if (result.isSuccess) {
                    result.getOrNull()?.let { data ->
                        if (data.list.isNotEmpty())
                            listAdapter.appendData(data.list)
                        else {
                            // 标记不可加载更多。
                            withContext(Main) {
                                binding.srlCommentReply.setEnableLoadMore(false)
                            }
                        }
                    }
                }
                result.exceptionOrNull()?.let { error ->
                    withContext(Main) {
                        SnackbarUtil.errorSnackbar(appCtx, error)
                    }
                }
                withContext(Main) {
                    // Ends the load-more indicator in every outcome, after any error snackbar.
                    binding.srlCommentReply.finishLoadMore()
                }
            }
        }
    }

    fun sendReply() {
        // A logged-out user goes to login, and the send button stays enabled.
        if (!UserCenterManager.isLogin()) {
            GotoUtil.gotoLogin(true)
            return
        }
        // The button is disabled at once so repeated taps cannot send twice. The text is read as
        // typed, without trimming.
        binding.ivCommentReplySend.isEnabled = false
        val content = binding.etCommentReply.text.toString()
        RxKeyboardTool.hideKeyboard(binding.etCommentReply)
        // This local wait dialog covers only this send and is dismissed after the request in every
        // outcome.
        val waitDialog = WaitDialog()
        waitDialog.show(parentFragmentManager, "SendReplyWaiting")
        // 执行请求。
        lifecycleScope.launch(IO) {
            val parent = mainComment
            // With no main comment a toast is shown and nothing is sent.
            if (parent == null) {
                Toast.makeText(appCtx, "未知的错误", Toast.LENGTH_SHORT).show()
            } else OkApi.circleContentReply(0, parent.id, content).let { result ->
                if (result.isSuccess) {
                    result.getOrNull()?.let {
                        // A new reply is added only when the response carries info. The parent's
                        // reply count then rises by one, for example from 3 to 4.
                        val newReply = it.info
                        if (newReply != null) {
                            parent.message_num = parent.message_num + 1
                            withContext(Main) {
                                // The new reply is added to the adapter's backing list on the main
                                // thread and the insertion is announced to the list.
                                listAdapter.datas.add(newReply)
                                // The reply is appended, so the inserted position is the last
                                // index of the updated list.
                                listAdapter.notifyItemInserted(listAdapter.datas.size - 1)
                                // Listeners get the parent's new reply count, with its like count
                                // and state unchanged.
                                EventBus.getDefault().postSticky(
                                    CircleCommentReplyEvent(
                                        id = parent.id,
                                        likeNum = parent.like_num,
                                        replyNum = parent.message_num,
                                        likeStatus = parent.islike == 1
                                    )
                                )
                                // Updates the header count, then clears the field. The TextWatcher
                                // then disables the send button again.
                                refreshReplyCount()
                                binding.etCommentReply.text?.clear()
                                // The animation provider is set again before the chat-message like
                                // animation plays.
                                val provider = LikeAnimBitmapProviderFactory.getProvider(appCtx)
                                binding.lalCommentReplyDialog.setProvider(provider)
                                binding.lalCommentReplyDialog.launchLikeAnimChatMessage()
                            }
                        }
                    }
                }
                result.exceptionOrNull()?.let {
                    withContext(Main) {
                        SnackbarUtil.errorSnackbar(appCtx, it)
                    }
                }
            }
            // Runs on success, on failure and in the null-parent case. On failure the text is
            // kept, and the button stays disabled until the text is edited.
            withContext(Main) {
                waitDialog.dismiss()
            }
        }
    }

    /**
     * Opts this dialog into the base class's EventBus support.
     */
    override fun supportEventBus(): Boolean {
        return true
    }

}
