/*
 * Shows the comment list for one book or chapter, lets a logged-in user post a comment, and reacts
 * to comment events raised elsewhere in the app. Every server call picks the novel or comic
 * endpoint from bookType, runs on the IO dispatcher and switches to Main before touching views.
 * commentList keeps the unfiltered server list, which loadCommentsList replaces and loadMore
 * appends to, while the adapter only receives entries whose is_dislike is false. Pull-to-refresh,
 * sending, deletion and sort changes all lead to loadCommentsList, which restarts at page 1.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.NvActivityBookcommentBinding
import io.legado.app.utils.observeEvent
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.adapters.CommentsListMainAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BookTalkList
import io.legado.app.xnovel.work.bean.BookTalkBean
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.dialogs.CommentAlertDialog
import io.legado.app.xnovel.work.ui.dialogs.CommentReplyDialog
import io.legado.app.xnovel.work.ui.kts.RecyclerviewDecorationsMix
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.like.factory.LikeAnimBitmapProviderFactory
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor
import io.legado.app.xnovel.work.utils.getPeelingSecondaryColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouterPath.Activity_BookCommentActivity)
class BookCommentActivity : CoreBaseActivity<NvActivityBookcommentBinding>() {

    @JvmField
    var chapterId: Int = 0

    @JvmField
    var bookId: Int = 0

    @JvmField
    var title: String? = ""

    @JvmField
    var bookType: String? = ""

    @JvmField
    var formType: FormType = FormType.None

    var orderId = 2 // 1=最新评论，2=热门评论

    /**
     * Starts high so that loadMore's page check cannot stop paging before the first response
     * replaces it with the server's count.
     */
    var totalPage = 999 // total pages

    /**
     * Holds every comment received so far, reported ones included, so its size counts server items
     * for paging.
     */
    var commentList:BookTalkList = BookTalkList()

    /**
     * Sent to the list, post and reply requests and to the reply dialog: 1 for the two
     * ShudanActivity form types, 0 for every other FormType.
     */
    val type get():Int{
       return when(formType){
            FormType.ShudanActivity_Seemore,
            FormType.ShudanActivity_Write->{
                1
            }
            else -> {
                0
            }
        }
    }

    override val binding by viewBindingActivity(NvActivityBookcommentBinding::inflate)

    /**
     * Created on first access by either initLiveBusEvent or initView, and bookType is read at that
     * moment, so it must already be injected by then.
     */
    internal val listAdapter by lazy {
        CommentsListMainAdapter(
            lifecycleOwner = this,
            list = ArrayList(),
            bookType = App.AppBookType.stringToEnum(bookType),
            type = 1
        )
    }

    override fun initLiveBusEvent(){
        super.initLiveBusEvent()
        // Marks every entry with the reported id as disliked in the stored list, then rebuilds the
        // adapter from the filtered list, so the mark stays in commentList across later appends.
        observeEvent<Int>("COMMENT_REPORTED"){id->
            commentList.list.forEach {
                if(it.id == id){
                    it.is_dislike = true
                }
            }
            listAdapter.replaceData(commentList.list.filter { !it.is_dislike })
        }

        observeEvent<BookTalkBean>("COMMENT_OPEN_SUBCOMMENT"){ bean ->
            waitDialog.show()
            lifecycleScope.launch(Dispatchers.IO) {
                // Fetches the first 30 replies of the tapped comment.
                val result = if (App.AppBookType.stringToEnum(bookType) == App.AppBookType.NOVEL_BOOK)
                    OkApi.novelBookTalkReplyList(bean.id, 1, 30)
                else OkApi.comicBookTalkReplyList(bean.id, 1, 30)
                result.onSuccess { rs ->
                    withContext(Dispatchers.Main) {
                        waitDialog.dismiss()
                        // The tag check stops a second event from stacking another reply dialog
                        // over one that is already open.
                        var fra = supportFragmentManager.findFragmentByTag("Reply")
                        if(fra == null){
                            // The replies travel inside the bean, which is serialized to JSON for
                            // the dialog's arguments along with type, bookType and the reply page
                            // count.
                            bean.replaylist = rs.list as ArrayList<BookTalkBean>
                            val dialog = CommentReplyDialog()
                            val bundle = Bundle()
                            bundle.putInt("type", type)
                            bundle.putString("bookType", bookType)
                            bundle.putString("data", Gson().toJson(bean))
                            bundle.putInt("totalPage", rs.totalPage)
                            dialog.arguments = bundle
                            dialog.show(supportFragmentManager, "Reply")
                        }
                    }
                }
                result.onFailure {
                    waitDialog.dismiss()
                    CompatUtil.showToast("读取回复列表失败")
                }
            }
        }

        // Plays the like animation at the screen point carried by the event.
        observeEvent<Point>("COMMENT_LIKE_ACTIVITY") {
            binding.lalBookcomment.launch(it.x, it.y)
        }
        // Any deleted id triggers a full reload from page 1.
        observeEvent<Int>("COMMENT_DELETED") {
            loadCommentsList()
        }
    }
    override fun initView() {
        setStatuesBarTextColorWhite()
        binding.smartRefreshLayout.setOnRefreshListener {
            loadCommentsList()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        binding.recyclerview.setRecyclerviewDecorations(RecyclerviewDecorationsMix.TOP_WITH_BOTTOM_WITH_CENTER)

        binding.titleBarView.run {
            titleView.text = title
            setStyle1()
        }

        // Empty input only shows a toast; whitespace-only text counts as non-empty and is sent.
        binding.send.setOnClickListener {
            if (binding.edit.text.toString().isEmpty()) {
                CompatUtil.showToast("评论内容不能为空")
                return@setOnClickListener
            }
            sendComment()
        }



        binding.edit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Swaps the send icon and its tint between the enabled and disabled look, depending on
            // whether the field has text.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                if(text.toString().isNotEmpty()){
                    binding.send.setImageResource(R.mipmap.comment_send_able_novel)
                    binding.send.imageTintList = ColorStateList.valueOf(binding.send.context.getPeelingPrimaryColor())
                }else{
                    binding.send.setImageResource(R.mipmap.comment_send_unable_novel)
                    binding.send.imageTintList = ColorStateList.valueOf(binding.send.context.getPeelingSecondaryColor())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Each time the field gains focus, the comment notice dialog is shown while
        // App.commentAlertEnable is set.
        binding.edit.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus && App.commentAlertEnable) {
                val dialog = CommentAlertDialog()
                dialog.show(supportFragmentManager, "CommentAlertDialog")
            }
        }



        listAdapter.bindToRecyclerView(binding.recyclerview)
        val header = LayoutInflater.from(this).inflate(R.layout.comment_list_header,null,false)
        val sortButton = header.findViewById<View>(R.id.sort_layout)
        // Toggles orderId between 1 and 2 and relabels the header; the reload itself comes from
        // autoRefresh firing the refresh listener.
        sortButton.setOnClickListener{
            val textView = header.findViewById<TextView>(R.id.textView45)
            val imageView = header.findViewById<ImageView>(R.id.imageView8)
            binding.smartRefreshLayout.autoRefresh()
            if (orderId == 1) {
                orderId = 2
                textView.text = "最热"
            }else{
                orderId = 1
                textView.text = "最新"
            }
            imageView.rotation = 180f
        }
        listAdapter.addHeaderView(header)
        binding.recyclerview.adapter = listAdapter


        binding.lalBookcomment.setProvider(LikeAnimBitmapProviderFactory.getProvider(this))

        loadCommentsList()
    }

    /**
     * A user who is not logged in is sent to login and the text stays in the field. Otherwise the
     * text is captured before the field is cleared and then posted. On success,
     * EVENT_COMMENT_SUCCESS is broadcast for other screens and page 1 is reloaded; on failure only
     * a toast appears, and the cleared text is not restored.
     */
    private fun sendComment() {
        if(!UserCenterManager.isLogin()){
            GotoUtil.gotoLogin(true)
            return
        }
        val content = binding.edit.text.toString()
        RxKeyboardTool.hideKeyboard(binding.edit)
        binding.edit.setText("")
        binding.edit.hint = "请输入评论内容"
        lifecycleScope.launch(Dispatchers.IO) {
            val result = if (App.AppBookType.stringToEnum(bookType) == App.AppBookType.NOVEL_BOOK)
                OkApi.novelBookTalkNew(bookId, chapterId, content, type)
            else OkApi.comicBookTalkNew(bookId, chapterId, content, type)
            result.onSuccess { rs ->
                withContext(Dispatchers.Main) {
                    CompatUtil.showToast("评论成功")
                    LiveEventBus.get<Boolean>("EVENT_COMMENT_SUCCESS").post(true)
                    loadCommentsList()
                }
            }

            result.onFailure {
                withContext(Dispatchers.Main) {
                    CompatUtil.showToast("评论失败")
                }
            }
        }
    }

    /**
     * Always requests page 1 with 10 items in the current orderId and replaces both commentList
     * and the adapter data. It calls both finishRefresh and finishLoadMore because it runs after
     * pull-to-refresh, sending, deletion and sort changes, and whichever indicator is active must
     * stop.
     */
    internal fun loadCommentsList() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = if (App.AppBookType.stringToEnum(bookType) == App.AppBookType.NOVEL_BOOK)
                OkApi.novelBookTalkList(bookId, chapterId, type, 1, 10, orderId)
            else OkApi.comicBookTalkList(bookId, chapterId, type, 1, 10, orderId)
            result.onSuccess { rs ->
                withContext(Dispatchers.Main) {
                    commentList = rs
                    totalPage = rs.totalPage
                    binding.smartRefreshLayout.finishRefresh()
                    binding.smartRefreshLayout.finishLoadMore()
                    listAdapter.setEmptyView(R.layout.nv_emptyview_style1)
                    listAdapter.replaceData(rs.list.filter { !it.is_dislike })
                    // Load-more stays enabled only while the response reports further pages.
                    binding.smartRefreshLayout.setEnableLoadMore(rs.hasMore())
                }
            }
            result.onFailure {
                withContext(Dispatchers.Main) {
                    binding.smartRefreshLayout.finishRefresh(false)
                    binding.smartRefreshLayout.finishLoadMore(false)
                    CompatUtil.showToast("读取评论列表失败")
                }
            }
        }
    }

    /**
     * Derives the next page from how many comments are held, at 10 per page. With 20 stored, page
     * is 20 / 10 + 1 = 3, and with totalPage 3 that page is fetched. With 30 stored, page 4
     * exceeds totalPage, so load-more is switched off without a request. A single-page result also
     * stops here.
     */
    private fun loadMore() {
        val page = commentList.list.size / 10 + 1
        if(page > totalPage || totalPage == 1){
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.setEnableLoadMore(false)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val result = if (App.AppBookType.stringToEnum(bookType) == App.AppBookType.NOVEL_BOOK)
                OkApi.novelBookTalkList(bookId, chapterId, type, page, 10, orderId)
            else OkApi.comicBookTalkList(bookId, chapterId, type, page, 10, orderId)
            result.onSuccess { rs ->
                withContext(Dispatchers.Main) {
                    // Appends the raw page, reported entries included, so the next page
                    // calculation still counts server items.
                    commentList.list = commentList.list + rs.list

                    totalPage = rs.totalPage
                    binding.smartRefreshLayout.finishLoadMore()
                    listAdapter.addData(rs.list.filter { !it.is_dislike })
                    binding.smartRefreshLayout.setEnableLoadMore(rs.hasMore())
                }
            }
            result.onFailure {
                withContext(Dispatchers.Main) {
                    binding.smartRefreshLayout.finishLoadMore(false)
                    CompatUtil.showToast("读取评论列表失败")
                }
            }
        }
    }
    /**
     * Identifies the screen that opened this activity; only the two ShudanActivity values change
     * type.
     */
    enum class FormType {
        None,
        IntroActivity_Seemore,//介绍页点击全部评论按钮
        IntroActivity_Write,//介绍页点击我要评论按钮
        ShudanActivity_Seemore,//书单详情页点击全部评论按钮
        ShudanActivity_Write,//书单详情页点击我要吐槽
        SjFragment,//专辑页点《全部》评论按钮
        ReadView //段评
    }
}
