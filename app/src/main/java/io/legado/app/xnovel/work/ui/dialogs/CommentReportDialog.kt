/*
 * Shows a popup list of report reasons positioned at a comment's vertical position and sends the
 * chosen reason to the server. Arguments are read in onCreateView before initView uses them to
 * decide whether the box sits above or below that position. Each row's index plus one is the
 * reason code sent to the novel or comic dislike call, depending on bookType. On success the
 * comment id is posted on one of two LiveEventBus channels, chosen by whether the comment has a
 * parent; on failure a toast is shown and the error goes to GotoUtil.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogCommentReportBinding
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.ui.widget.recycler.VerticalDivider
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.getDp
import io.legado.app.utils.setItemClickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


/**
 * 评论检举弹窗
 */
class CommentReportDialog() : BaseDialogFragment() {
    /**
     * Screen Y from the "positionY" argument, used as the divisor when choosing the side; if it is
     * 0 the float ratio becomes infinite, so the box goes below.
     */
    private var layoutPositionY = 0
    /**
     * Sent to the dislike API and posted on the event bus after success.
     */
    var commentId = 0
    /**
     * Zero marks a top-level comment (COMMENT_REPORTED channel); any other value selects
     * COMMENT_REPLY_REPORTED.
     */
    var commentPid = 0
    private val binding by viewBinding(NvDialogCommentReportBinding::bind)
    /**
     * Only a value mapping to NOVEL_BOOK uses the novel API; anything else, including the empty
     * default, uses the comic API.
     */
    var bookType = ""
    /**
     * Not cancelable, so it stays up until the request's result dismisses it.
     */
    val waitDialog by lazy { WaitDialog(requireContext()).apply { setCancelable(false) } }

    override fun onStart() {
        super.onStart()
        dialog.setDialogFragmentTranslucent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = dialog?.window
        if (window != null) {
            ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).init()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val window = dialog?.window
        if (window != null) {
            ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).init()
        }
        // Missing arguments fall back to 0 or an empty string.
        layoutPositionY = arguments?.getInt("positionY") ?: 0
        commentId = arguments?.getInt("id") ?: 0
        commentPid = arguments?.getInt("pid") ?: 0
        bookType = arguments?.getString("bookType") ?: ""
        return inflater.inflate(R.layout.nv_dialog_comment_report, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        //方向判断 屏幕高度 / 书评位置Y小于两倍时 开口朝下
        val isReverse =
            (Point().apply { (requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(0).getRealSize(this) }.y / layoutPositionY.toFloat()) < 2f

        binding.apply {
            // Above: a 600px-tall box with positionY 1500 gets y = 900. Below: y = positionY plus
            // 10dp.
            layoutMain.y = if (isReverse) {
                (layoutPositionY - layoutMain.layoutParams.height).toFloat()
            } else layoutPositionY.toFloat() + 10.getDp()       //实际距离 + padding

            // Flips the background vertically when the box is placed above.
            ivBoxBg.rotationX = if (isReverse) 180f else 0f
            rvReason.apply {
                // The 15dp gap is on the side facing away from the comment; reassigning
                // layoutParams requests a new layout with the changed margin.
                if (isReverse) {
                    (layoutParams as RelativeLayout.LayoutParams).bottomMargin = 15.getDp()
                    layoutParams = this.layoutParams
                } else {
                    (layoutParams as RelativeLayout.LayoutParams).topMargin = 15.getDp()
                    layoutParams = this.layoutParams
                }

                addItemDecoration(
                    VerticalDivider(context),
                )
                // Order matters: index plus one is the reason code, so "营销广告" sends 2.
                val list = listOf(
                    "淫秽色情",
                    "营销广告",
                    "网络暴力",
                    "违法信息",
                    "虚假谣言",
                    "养老诈骗",
                    "不想看到此评论"
                )
                adapter = ReasonAdapter(list).apply {
                    setItemClickWithTrigger { _, _, position ->
                        waitDialog.show()
                        // Runs in the fragment's lifecycleScope, so the request is cancelled if
                        // the fragment is destroyed.
                        this@CommentReportDialog.lifecycleScope.launch(Dispatchers.IO) {
                            val res =
                                if (App.AppBookType.stringToEnum(bookType) == App.AppBookType.NOVEL_BOOK) {
                                    OkApi.novelBookTalkDislike(
                                        commentId,
                                        position + 1
                                    )
                                } else {
                                    OkApi.comicBookTalkDislike(
                                        commentId,
                                        position + 1
                                    )
                                }
                            // Success and failure are handled separately; each dismisses both the
                            // wait dialog and this dialog.
                            if (res.isSuccess) {
                                waitDialog.dismiss()
                                if (commentPid == 0) {
                                    LiveEventBus.get<Int>("COMMENT_REPORTED").post(commentId)
                                } else {
                                    LiveEventBus.get<Int>("COMMENT_REPLY_REPORTED").post(commentId)
                                }
                                CompatUtil.showToast("检举成功")
                                dismiss()
                            }
                            res.exceptionOrNull()?.let {
                                CompatUtil.showToast("检举/屏蔽失败")
                                dismiss()
                                waitDialog.dismiss()
                                GotoUtil.gotoLoginIfTokenError(it, true)
                            }
                        }
                    }
                }
            }
            // Tapping the full-screen root outside the box closes the dialog without reporting.
            layoutRoot.clickWithTrigger {
                dismiss()
            }
        }
    }

    /**
     * Binds each reason string into tv_content and gives every row a fixed height.
     */
    inner class ReasonAdapter(list: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_simple_textview, list) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.tv_content).apply {
                text = item
                ((layoutParams as ConstraintLayout.LayoutParams).apply {

                }).run {
                    // ConstraintLayout.LayoutParams has no setHeight, so this calls the TextView's
                    // own setHeight, fixing the row at 45dp.
                    setHeight(45.getDp())
                    layoutParams = this
                }
            }
        }
    }
}
