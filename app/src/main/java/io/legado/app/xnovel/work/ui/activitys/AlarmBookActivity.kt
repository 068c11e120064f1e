/*
 * A book-request screen. It fetches weekly statistics into text views and scrolls success messages
 * upward in a ViewFlipper. The user types a book name and an author and picks novel or comic. Two
 * TextWatchers keep one boolean per field and recolor the submit button from both flags. On submit
 * the code checks login and both fields, shows loading, sends the request through
 * OkApi.indexLackbook, and in its callback hides loading, shows a toast and finishes.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.databinding.NvActivityAlarmbookBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.getCheckedIndex
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.CoreAppOwner
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor

/**
 * @description 我要找书
 */
@Route(path = RouterPath.Activity_AlarmBookActivity)
class AlarmBookActivity : CoreBaseActivity<NvActivityAlarmbookBinding>() {
    override val binding by viewBinding(NvActivityAlarmbookBinding::inflate)

    override fun initView() {
        // The request starts before the bar and inputs are styled; its callback fills the counts
        // and the flipper later.
        loadData()
        setStatuesBarTextColorWhite()
        binding.actionBarView.titleView.text = "我要找书"
        binding.actionBarView.setStyle1()
        binding.edBookName.addTextChangedListener(bookNameWatcher)
        binding.edAuthorName.addTextChangedListener(authorNameWatcher)
        // Checked radio buttons take the primary color and unchecked ones gray #D3D3D3; both radio
        // buttons share this one list.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)// 未选中
        )
        val colors = intArrayOf( // 选中后看到的颜色
            getPeelingPrimaryColor(),  // 未选中后的颜色
            Color.parseColor("#D3D3D3")
        )
        val colorStateList = ColorStateList(states, colors)
        binding.rbNovel.setButtonTintList(colorStateList)
        binding.rbComicBook.setButtonTintList(colorStateList)
        // The gray button color is only a hint, because the button stays clickable, so this
        // handler repeats the non-empty checks and also requires a login.
        binding.tvSubmit.clickWithTrigger {
            if (!UserCenterManager.isLogin()) {
                CompatUtil.showToast("请先登录")
                return@clickWithTrigger
            }
            if (binding.edBookName.text.toString().isEmpty()) {
                CompatUtil.showToast("书本名称不能为空")
                return@clickWithTrigger
            }
            if (binding.edAuthorName.text.toString().isEmpty()) {
                CompatUtil.showToast("作者名称不能为空")
                return@clickWithTrigger
            }
            showLoading()
            // Index 0 gives 1 and index 1 gives 2; any other index leaves the default 1.
            var bookType = 1
            when (binding.rgBookType.getCheckedIndex()) {
                0 -> bookType = 1 // 小说
                1 -> bookType = 2//漫画
            }
            // Loading is dismissed only inside this callback, which then closes the screen after
            // the toast.
            OkApi.indexLackbook(
                binding.edBookName.text.toString(),
                binding.edAuthorName.text.toString(),
                bookType,
                owner
            ) {
                dismissLoading()
                CompatUtil.showToast("已提交")
                finish()
            }
        }
    }
    /**
     * Each watcher sets its own flag on every edit and then recomputes the button color from both
     * flags.
     */
    private val bookNameWatcher = object :TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A field counts as filled once it holds at least one character, so whitespace-only
            // text counts too, as it does in the submit check.
            isBookNameCheck = s?.length!! > 0
            submitButtonCheck()
        }
    }
    private val authorNameWatcher = object :TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            isAuthorNameCheck = s?.length!! > 0
            submitButtonCheck()
        }
    }
    /**
     * Both flags start false, which matches the empty fields; each stays false until its field is
     * first edited.
     */
    private var isBookNameCheck = false
    private var isAuthorNameCheck = false
    fun loadData() {
        // On success the three counts get the unit suffixes 本 or 人, and successList feeds the
        // flipper; the trailing lambda does nothing.
        OkApi.findBookInfo( CoreAppOwner() , {
            binding.textView11.text = it.lackBookWeekFindNum.toString() + " 本"
            binding.textView15.text = it.lackBookWeekHelpNum.toString() + " 人"
            binding.textView19.text = it.lackBookHelpPeople.toString() + " 人"
            initPushUpViewFlipper(it.successList)
        } ) {}
    }
    /**
     * Inflates one view per message. The layout's root must be a TextView, or the cast throws.
     */
    private fun getFlipperView(messageList: List<String>): List<View> {
        val androidLatest = ArrayList<View>()
        for (message in messageList) {
            val view = View.inflate(this, R.layout.item_text_view, null)
            val textView = view as TextView
            textView.text = message
            androidLatest.add(view)
        }
        return androidLatest
    }
    private fun initPushUpViewFlipper(messageList: List<String>) {
        val viewFlipper = binding.pushUpFlipper
        // Clearing first keeps a repeated load from stacking the old messages in front of the new
        // ones.
        viewFlipper.removeAllViews()
        val views = getFlipperView(messageList)
        for (v in views) {
            viewFlipper.addView(v)
        }
        //开启自动滚动
        viewFlipper.startFlipping()
        //设置翻页间隔时间
        viewFlipper.setFlipInterval(2000)
        //设置向上翻的动画
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in))
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out))
    }
    inner class InnerAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.recommend_search_item, data) {
        override fun getItemCount(): Int {
            return Int.MAX_VALUE
        }
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.reg_btn_login, item)
        }
    }
    /**
     * Uses the same primary and gray colors as the radio tint; the primary color appears only when
     * both flags are true.
     */
    private fun submitButtonCheck() { //提交按钮的状态判断
        if (isAuthorNameCheck && isBookNameCheck) {
            binding.tvSubmit.setBackgroundColor(getPeelingPrimaryColor())
        } else {
            binding.tvSubmit.setBackgroundColor(Color.parseColor("#D3D3D3"))
        }
    }
}
