/*
 * Shows one book comment with its replies in a translucent dialog, and lets the user post a reply,
 * optionally aimed at a specific earlier reply. The comment, book type, reply type and page count
 * arrive as fragment arguments, with the comment stored as JSON, and are written back on save so a
 * recreated dialog rebuilds from current data. Replies are fetched in pages of 30 from the novel
 * or comic endpoint, chosen by book type. Replies marked disliked stay in the comment's list but
 * never reach the adapter. Events from the app's message bus update or close the dialog.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogCommentReplyBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.observeEvent
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.adapters.CommentsListMainAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BookTalkList
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.bean.BookTalkBean
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.like.factory.LikeAnimBitmapProviderFactory
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor
import io.legado.app.xnovel.work.utils.getPeelingSecondaryColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentReplyDialog : BaseDialogFragment() {

    private val binding by viewBinding(NvDialogCommentReplyBinding::bind)
    /**
     * Parsed from the "data" argument in onCreateView; its replaylist is the full set of loaded
     * replies, including disliked ones.
     */
    lateinit var comment: BookTalkBean
    var type = 0
    var bookType: String = ""
    /**
     * Starts high so paging is not blocked before the first server response; each response
     * overwrites it with the server's page count.
     */
    var totalPage = 999

    lateinit var listAdapter: CommentsListMainAdapter

    /**
     * Set when a reply is targeted through the COMMENT_REPLY_TAG event; tag_id then holds that
     * reply's id and is sent with the next reply, where 0 means no target.
     */
    var replyHasTag = false
    var tag_id = 0

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // With an empty input and an active target, the first back press only clears the
                // target and restores the hint; a second press dismisses.
                if (binding.etCommentReply.text?.isEmpty() == true && replyHasTag) {
                    replyHasTag = false
                    tag_id = 0
                    binding.etCommentReply.hint = "写评论..."
                    return
                }
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        comment = Gson().fromJson(requireArguments().getString("data"), BookTalkBean::class.java)
        type = requireArguments().getInt("type")
        bookType = requireArguments().getString("bookType", "")
        totalPage = requireArguments().getInt("totalPage")
        // Only replies not flagged is_dislike reach the adapter, built here before the view exists
        // because later events and loads call into it.
        listAdapter = CommentsListMainAdapter(viewLifecycleOwner, comment.replaylist.filter { !it.is_dislike }.toMutableList(), App.AppBookType.stringToEnum(bookType), 2)
        return inflater.inflate(R.layout.nv_dialog_comment_reply, container)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing into the arguments bundle rather than outState means onCreateView reads these
        // updated values when the fragment is recreated, including replies loaded since it opened.
        requireArguments().apply {
            putString("data", Gson().toJson(comment))
            putString("bookType", bookType)
            putInt("type", type)
            putInt("totalPage", totalPage)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * 注册消息总线
     */
    override fun observeLiveBus() {
        //接收回复举报事件
        observeEvent<Int>("COMMENT_REPLY_REPORTED") {
            // Every entry with the reported id is flagged, so duplicates are hidden too; the list
            // keeps them so its size still matches what the server has paged out.
            comment.replaylist.forEach { replay ->
                if (replay.id == it) {
                    replay.is_dislike = true
                }
            }
            listAdapter.replaceData(comment.replaylist.filter { replay -> !replay.is_dislike })
        }
        //全局关闭评论列表
        observeEvent<Int>("COMMENT_REPORTED") {
            dismiss()
        }
        //点赞弹层
        observeEvent<Point>("COMMENT_LIKE_DIALOG") {
            binding.lalCommentReplyDialog.launch(it.x, it.y)
        }
        //设置评论回复序号
        observeEvent<BookTalkBean>("COMMENT_REPLY_TAG") {
            replyHasTag = true
            tag_id = it.id
            // Falls back to a generic placeholder hint when the target has no nickname.
            if (it.u_nick.isNullOrEmpty()) {
                binding.etCommentReply.hint = "@昵称"
            } else {
                binding.etCommentReply.hint = "@${it.u_nick}"
            }
        }
        //关闭评论列表
        observeEvent<Int>("COMMENT_DELETED") {
            dismiss()
        }
        //回复删除
        observeEvent<Int>("COMMENT_REPLY_DELETED") {
            // A deletion reloads from page 1 instead of removing locally, which also resets
            // totalPage and the load-more state.
            loadReply()
        }
    }

    private fun initView() {
        binding.apply {
            clCommentReplyMain.setOnClickListener { dismiss() }
            ivCommentReplyClose.setOnClickListener { dismiss() }
            csvCommentReplyMain.bindData(viewLifecycleOwner, comment, App.AppBookType.stringToEnum(bookType), 3)
            // Initial count comes from son_count; after any reload it is replaced by the size of
            // the loaded list.
            tvCommentReplyCount.text = "${comment.son_count}条回复"
            rvCommentReply.apply {
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                adapter = listAdapter
                setRecyclerviewDecorations()
            }
            ivCommentReplySend.clickWithTrigger {
                // The empty check runs here, so sendReply itself assumes non-empty text.
                if (etCommentReply.text.toString().isEmpty()) {
                    CompatUtil.showToast("评论内容不能为空")
                    return@clickWithTrigger
                }
                sendReply()
            }
            //添加输入框监听
            etCommentReply.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Any non-empty text shows the enabled send icon tinted with the primary color;
                // clearing the field, as sendReply does, switches back to the disabled icon and
                // secondary tint.
                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (text.toString().isNotEmpty()) {
                        ivCommentReplySend.setImageResource(R.mipmap.comment_send_able_novel)
                        ivCommentReplySend.imageTintList = ColorStateList.valueOf(ivCommentReplySend.context.getPeelingPrimaryColor())
                    } else {
                        ivCommentReplySend.setImageResource(R.mipmap.comment_send_unable_novel)
                        ivCommentReplySend.imageTintList = ColorStateList.valueOf(ivCommentReplySend.context.getPeelingSecondaryColor())
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }

            })
            etCommentReply.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && App.commentAlertEnable) {
                    val dialog = CommentAlertDialog()
                    dialog.show(childFragmentManager, "CommentAlertDialog")
                }
            }
            srlCommentReply.setOnRefreshListener {
                loadReply()
            }
            srlCommentReply.setOnLoadMoreListener {
                loadMoreReply()
            }
            context?.let {
                lalCommentReplyDialog.setProvider(LikeAnimBitmapProviderFactory.getProvider(it))
            }
        }
    }

    /**
     * 读取评论的回复列表
     */
    private fun loadReply() {
        // Network work runs on the IO dispatcher; every binding and adapter change is moved to
        // Main through withContext.
        lifecycleScope.launch(Dispatchers.IO) {
            //请求数据
            val result: Result<BookTalkList>
            if (App.AppBookType.stringToEnum(bookType) == App.AppBookType.NOVEL_BOOK) {
                result = OkApi.novelBookTalkReplyList(comment.id, 1, 30)
            } else {
                result = OkApi.comicBookTalkReplyList(comment.id, 1, 30)
            }
            //请求成功
            result.onSuccess {
                withContext(Dispatchers.Main) {
                    totalPage = it.totalPage
                    // Replaces all loaded replies with page 1, so any extra pages loaded earlier
                    // are dropped and the next load-more starts again at page 2.
                    comment.replaylist = it.list as ArrayList<BookTalkBean>
                    listAdapter.replaceData(comment.replaylist.filter { replay -> !replay.is_dislike })
                    // The count uses the unfiltered list, so disliked replies are included in the
                    // number.
                    binding.tvCommentReplyCount.text = "回复(${comment.replaylist.size})"
                    //设置是否有更多数据
                    binding.srlCommentReply.setEnableLoadMore(it.hasMore())
                    //完成刷新
                    binding.srlCommentReply.finishRefresh()
                }
            }
            //请求失败情况
            result.onFailure {
                withContext(Dispatchers.Main) {
                    // The refresh indicator is stopped on failure too, or it would keep spinning.
                    binding.srlCommentReply.finishRefresh()
                    CompatUtil.showToast("读取回复列表失败")
                }
            }
        }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreReply() {
        //检查是否有下一页
        val nextPage = comment.replaylist.size / 30 + 1
        // Next page is derived from how many replies are held: 45 gives 45/30 + 1 = 2, 60 gives 3.
        // Paging stops when that passes totalPage, or when totalPage is 1; finishLoadMore is still
        // called so the footer does not hang.
        if (nextPage > totalPage || totalPage == 1) {
            binding.srlCommentReply.finishLoadMore()
            binding.srlCommentReply.setEnableLoadMore(false)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            //请求数据
            val result: Result<BookTalkList>
            if (App.AppBookType.stringToEnum(bookType) == App.AppBookType.NOVEL_BOOK) {
                result = OkApi.novelBookTalkReplyList(comment.id, nextPage, 30)
            } else {
                result = OkApi.comicBookTalkReplyList(comment.id, nextPage, 30)
            }
            //请求成功
            result.onSuccess {
                withContext(Dispatchers.Main) {
                    totalPage = it.totalPage
                    // The stored list gets the whole page, keeping the page arithmetic above
                    // aligned with the server, while the adapter only gets non-disliked items.
                    comment.replaylist.addAll(it.list)
                    //完成加载
                    binding.srlCommentReply.finishLoadMore()
                    listAdapter.addData(it.list.filter { replay -> !replay.is_dislike })
                    //设置是否有更多数据
                    binding.srlCommentReply.setEnableLoadMore(it.hasMore())
                }
            }
            //请求失败情况
            result.onFailure {
                withContext(Dispatchers.Main) {
                    binding.srlCommentReply.finishLoadMore()
                    CompatUtil.showToast("读取回复列表失败")
                }
            }
        }
    }

    /**
     * 发送回复评论
     */
    private fun sendReply() {
        // Without a login the user is sent to the login screen and the typed text is kept.
        if (!UserCenterManager.isLogin()) {
            GotoUtil.gotoLogin(true)
            return
        }
        //禁用发送按钮
        binding.ivCommentReplySend.isEnabled = false
        //保存数据
        val content = binding.etCommentReply.text.toString()
        //关闭键盘
        RxKeyboardTool.hideKeyboard(binding.etCommentReply)
        //清空数据
        binding.etCommentReply.text?.clear()
        //重置hint
        binding.etCommentReply.hint = "请输入评论内容"
        // The target id is captured before the fields are reset, because the reset happens before
        // the request is sent.
        val replyTagId = tag_id
        tag_id = 0
        replyHasTag = false
        //发送数据
        lifecycleScope.launch(Dispatchers.IO) {
            //请求数据
            val result: Result<EmptyBean>
            if (App.AppBookType.stringToEnum(bookType) == App.AppBookType.NOVEL_BOOK) {
                // comment.bid and comment.id identify the book and parent comment; type comes from
                // the "type" argument.
                result = OkApi.novelBookTalkReply(comment.bid, comment.id, content, type, replyTagId)
            } else {
                result = OkApi.comicBookTalkReply(comment.bid, comment.id, content, type, replyTagId)
            }
            //请求成功
            result.onSuccess {
                withContext(Dispatchers.Main) {
                    // Both success and failure reload page 1 and re-enable the send button; only
                    // the toast differs.
                    CompatUtil.showToast("回复成功")
                    //刷新列表
                    loadReply()
                    binding.ivCommentReplySend.isEnabled = true
                }
            }
            //请求失败
            result.onFailure {
                withContext(Dispatchers.Main) {
                    CompatUtil.showToast("回复失败")
                    // Reloading after a failure also refreshes the list and count, even though the
                    // reply was not posted.
                    loadReply()
                    binding.ivCommentReplySend.isEnabled = true
                }
            }
        }

    }
}
