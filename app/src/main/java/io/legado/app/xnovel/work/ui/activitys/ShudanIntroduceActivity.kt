/*
 * Shows the detail screen of a book list identified by the routed id: it fetches the list's
 * details, fills the header and a list of books, and previews at most three of its comments with a
 * "see more" footer. Header buttons call OkApi to recommend or to collect and uncollect the list,
 * open a report dialog, or open BookCommentActivity. The collect state lives in
 * shudanDetailList.collected, and the collect button's label and icon tint show it. initView wires
 * every listener and then starts both loads. Pull-to-refresh reloads both, and a comment-success
 * event reloads only the comments.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.NovelShudanIntroduceBinding
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.adapters.CommentsListMainAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.ShudanDetailList
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil

@Route(path = "/activity/ShudanIntroduceActivity")
class ShudanIntroduceActivity : CoreBaseActivity<NovelShudanIntroduceBinding>() {

    override val binding by viewBindingActivity(NovelShudanIntroduceBinding::inflate)

    /**
     * Marked for ARouter injection and 0 by default; every request uses it as the list id, and it
     * goes to the comment screen as "bookId".
     */
    @Autowired
    @JvmField
    var id: Int = 0
    private var adapter = BookListAdapter(ArrayList())
    /**
     * Stays null until the detail response arrives. While it is null, the collect click's `== 0`
     * test fails, so that click takes the "cancel" branch.
     */
    var shudanDetailList: ShudanDetailList?=null

    private val commentListAdapter =
        CommentsListMainAdapter(this, mutableListOf(), App.AppBookType.stringToEnum(App.AppBookType.NOVEL_BOOK.name))

    /**
     * Assigned in initView before the first loadCommentsList, whose callback shows, hides and
     * relabels it.
     */
    lateinit var footView: View
    override fun initView() {
        // Refreshes the three-comment preview after a comment has been posted elsewhere.
        observeEvent<Boolean>("EVENT_COMMENT_SUCCESS") {
            loadCommentsList()
        }
        binding.apply {
            titleBarView.titleView.text = "书单详情"
            titleBarView.setTransparentBackground()
            recycleviewBooklist.adapter = adapter
            recycleviewBooklist.setRecyclerviewDecorations()
            includeHeader.apply {
                tvRecommend.setOnClickListener {
                    showLoading()
                    // Nothing about the recommendation is stored, so each tap sends a new request
                    // and tints the icon again on success.
                    OkApi.bookDiyList_amway(id, owner, consumer = {
                        dismissLoading()
                        setTint(tvRecommend.compoundDrawables, resources.getColor(R.color.primary))
                        CompatUtil.showToast("推荐成功")

                    }, errorCallback = {
                        dismissLoading()
                    })


                }
                tvCollect.setOnClickListener {
                    // A value of 0 sends a collect request with an empty action, and any other
                    // value sends "cancel". The callback then flips the local flag, so a later tap
                    // takes the opposite branch.
                    if (shudanDetailList?.collected == 0) {
                        showLoading()
                        OkApi.bookDiyList_collect(id, "", owner, consumer = {
                            dismissLoading()
                            if (!UserCenterManager.isLogin()) {
                                GotoUtil.gotoLogin(true)
                                return@bookDiyList_collect
                            }
                            CompatUtil.showToast("收藏成功")
                            setTint(tvCollect.compoundDrawables, resources.getColor(R.color.primary))
                            tvCollect.text = "已收藏"
                            shudanDetailList?.collected = 1
                        }, errorCallback = {
                            dismissLoading()
                        })
                    } else {
                        showLoading()

                        OkApi.bookDiyList_collect(id, "cancel", owner, consumer = {
                            dismissLoading()
                            if (!UserCenterManager.isLogin()) {
                                GotoUtil.gotoLogin(true)
                                return@bookDiyList_collect
                            }
                            CompatUtil.showToast("取消成功")

                            setTint(tvCollect.compoundDrawables, Color.parseColor("#4a5765"))
                            tvCollect.text = "收藏"
                            shudanDetailList?.collected = 0

                        }, errorCallback = {
                            dismissLoading()
                        })
                    }

                }
                tvReport.setOnClickListener {

                    // Reports this list by id, with an empty title if the details have not loaded
                    // yet.
                    DialogUtils.showReadErrorDialog(
                        supportFragmentManager,
                        id,
                        0,
                        shudanDetailList?.title ?: "",
                        1
                    )

                }
                tvComment.setOnClickListener {
                    // Opens the comment screen with the same keys as the "see more" footer and the
                    // same ShudanActivity_Seemore form type.
                    val bundle = Bundle().apply {
                        putInt("bookId", id)
                        putString("title", includeHeader.title1.text.toString())
                        putSerializable(
                            "formType",
                            BookCommentActivity.FormType.ShudanActivity_Seemore
                        )
                    }
                    ARouterUtil.startActivity("/activity/BookCommentActivity", bundle)
                }
            }

            // Only loadCommentsList's callback calls finishRefresh, so the spinner stops when the
            // comments arrive, whatever the detail request does.
            smartRefreshLayout.setOnRefreshListener {
                initPageData()
                loadCommentsList()
            }
        }
        initPageData()
        commentListAdapter.bindToRecyclerView(binding.includeComment.rvComments)
        commentListAdapter.setEmptyView(R.layout.nv_emptyview_style2)
        footView = CompatUtil.getLayout(R.layout.nv_footerview_seemore, binding.includeComment.rvComments, false)
        commentListAdapter.setFooterView(footView)
        // Kept hidden until a comment response shows the list is empty, so the empty view does not
        // appear before any data has loaded.
        commentListAdapter.emptyView.gone()
        binding.includeComment.rvComments.adapter = commentListAdapter
        loadCommentsList()
    }


    /**
     * SRC_IN paints every non-transparent pixel of each drawable in the given colour, keeping its
     * alpha. compoundDrawables gives four slots (start, top, end, bottom), and the empty slots are
     * null and skipped.
     */
    fun setTint(drawables: Array<Drawable?>, color: Int) {
        drawables.forEach {
            it?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun initPageData() {
        // Stores the response for the collect handler, then fills the header and the book list
        // from it.
        OkApi.bookDiyList_detail(id, this, consumer = {
            shudanDetailList = it
            binding.apply {
                loadingView.gone()
                includeHeader.let { sd ->
                    sd.title1.text = it.title
                    // The count comes from the number of content entries, so 12 entries show
                    // "共12本书".
                    sd.title2.text = "共" + it.content.size + "本书"
                    sd.title3.text = it.date
                    sd.expandableTextview.text = it.des
                    GlideImageLoader.load(it.avatar, sd.ivFm, false)
                    // Only a value of 1 counts as collected. Any other value shows the "收藏" label
                    // with the grey tint.
                    if (it.collected == 1) {
                        sd.tvCollect.text = "已收藏"
                        setTint(sd.tvCollect.compoundDrawables, resources.getColor(R.color.primary))
                    } else {
                        sd.tvCollect.text = "收藏"
                        setTint(sd.tvCollect.compoundDrawables, Color.parseColor("#4a5765"))
                    }
                }
                // Takes book_info from each content entry, in order, and wraps it in a
                // ConvertBook. This replaces the adapter's data, so a refresh does not append
                // duplicates.
                adapter.replaceData(ArrayList<NovelBook>().also { books ->
                    it.content.forEach { cnt ->
                        books.add(cnt.book_info)
                    }
                }.map { book -> ConvertBook(book) })
            }
        })
    }

    private fun loadCommentsList() {
        // Requests the comments for this list. The response feeds the preview, the empty view, the
        // footer and the write button.
        OkApi.bookTalk_list(id, 0, 1, 1, 10, this, consumer = {

            // Only the first three comments are previewed here
            commentListAdapter.replaceData(it.list.subList(0, if (it.list.size > 3) 3 else it.list.size))

            if (it.list.isNullOrEmpty()) {
                // The empty view shows only when the returned list is empty. Otherwise the preview
                // rows are shown.
                commentListAdapter.emptyView.visible()
            } else {
                commentListAdapter.emptyView.gone()

            }

            if (it.list.size > 3) {
                // The footer shows only when more than three comments came back. With 10 returned,
                // 3 rows and the footer are shown. With exactly 3 returned, the footer is hidden.
                footView.visible()
                footView.findViewById<AppCompatTextView>(R.id.textview).text = "查看更多"
                // Each load sets a new listener, which replaces the previous one instead of adding
                // to it.
                footView.setOnClickListener {
                    val bundle = Bundle().apply {
                        putInt("bookId", id)
                        putString("title", binding.includeHeader.title1.text.toString())
                        putSerializable(
                            "formType",
                            BookCommentActivity.FormType.ShudanActivity_Seemore
                        )
                    }
                    ARouterUtil.startActivity("/activity/BookCommentActivity", bundle)
                }
            } else footView.gone()

            binding.smartRefreshLayout.finishRefresh()

            binding.includeComment.writeComment.setOnClickListener {
                // The write button gets its listener only here, so a tap does nothing until the
                // first comment response has arrived. It opens the same comment screen in
                // ShudanActivity_Write mode.
                val bundle = Bundle().apply {
                    putInt("bookId", id)
                    putString("title", binding.includeHeader.title1.text.toString())
                    putSerializable(
                        "formType",
                        BookCommentActivity.FormType.ShudanActivity_Write
                    )
                }
                ARouterUtil.startActivity("/activity/BookCommentActivity", bundle)
            }
        }, 1)
    }


    /**
     * An inner class of the activity that shows each ConvertBook in the
     * nv_aditem_bookitemview_style3_cell layout. The activity creates it empty, and initPageData
     * fills it.
     */
    inner class BookListAdapter(list: List<ConvertBook>) :
        BaseQuickAdapter<ConvertBook, BaseViewHolder>(
            R.layout.nv_aditem_bookitemview_style3_cell,
            list
        ) {
        override fun convert(helper: BaseViewHolder, item: ConvertBook) {
            // Hands both the item and its holder to the cell view, which does all the binding.
            helper.getView<BookItemViewStyle>(R.id.cell).apply {
                bindData(item, helper = helper)
            }
        }
    }
}
