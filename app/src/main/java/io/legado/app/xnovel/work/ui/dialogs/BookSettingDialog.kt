/*
 * Action menu for one book, which arrives as Gson JSON in the arguments under the SJBeanDefault
 * class's simple name. The header shows comic or novel info depending on isComic. Each action
 * button dismisses the dialog and forwards a BookSettingEvent, together with the parsed bean, to a
 * CallBack. That CallBack is taken from the parent fragment or the host context in onAttach,
 * before the view is built. isComic survives re-creation through the saved state.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.DialogBookSettingBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.getCompleteComicIcon

class BookSettingDialog(var isComic: Boolean) : XSDialogFragment() {

  // The fragment manager re-creates a shown dialog through a no-arg constructor; the book type
  // comes back from the saved state (the book and the callback come from arguments and onAttach).
  constructor() : this(false)

  private var callBack: CallBack? = null

  private val binding by viewBindingFragment<DialogBookSettingBinding>()

  private var sjBeanDefault: SJBeanDefault? = null

  override fun getShowStatus(): Int? {
    return 2
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Restores isComic after re-creation; a fresh instance keeps its constructor value because the
    // bundle is null.
    savedInstanceState?.let { isComic = it.getBoolean("isComic") }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("isComic", isComic)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // If a parent fragment exists but is not a CallBack, the cast throws and the context is not
    // tried. Either failure leaves callBack null, so actions only dismiss.
    runCatching {
      callBack = parentFragment as CallBack?
        ?: context as CallBack
    }
  }

  @SuppressLint("SetTextI18n")
  override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
    runCatching {
      // A missing argument bundle or bad JSON dismisses the dialog. A null bean, for example from
      // a missing key, makes initView do nothing.
      sjBeanDefault = Gson().fromJson(requireArguments().getString(SJBeanDefault::class.simpleName), SJBeanDefault::class.java)
    }.onFailure {
      dismiss()
    }

    initView()
  }

  @SuppressLint("SetTextI18n")
  private fun initView() = sjBeanDefault?.run {

    //点击根布局，关闭弹窗
    binding.root.setOnClickListener { dismiss() }
    //点击取消，关闭弹窗
    binding.tvCancel.setOnClickListener { dismiss() }
    //拦截内容区域点击，避免关闭弹窗
    binding.rlAll.setOnClickListener { }

    //判断是小说还是漫画
    if (isComic) {
      // Comic covers go through getCompleteComicIcon, while novel covers are loaded as given.
      GlideImageLoader.load(getCompleteComicIcon(comic_info.icon), binding.ivIcon, true)
      binding.tvName.text = comic_info.name
      binding.tvSubTitle.text = comic_info.last_chapter_name
    } else if (isComic.not()) {
      GlideImageLoader.load(book_info.icon, binding.ivIcon)
      binding.tvName.text = book_info.name
      binding.tvSubTitle.text = book_info.new_title
    }

    //点击头部信息，关闭弹窗并回调详情事件
    binding.rlInfo.clickWithTrigger {
      dismiss()
      onClick(BookSettingEvent.INFO)
    }

    //书籍置顶状态显示
    if (is_top) binding.tvTop.text = "取消置顶" else binding.tvTop.text = "置顶"

    //点击事件
    binding.ibTop.clickWithTrigger { onClick(BookSettingEvent.TOP) }

    binding.ibDir.clickWithTrigger { onClick(BookSettingEvent.DIR) }

    // Comment, download, share and clear are blocked for local files; the other actions still
    // fire.
    binding.ibComment.clickWithTrigger { if (isNotLocalFile()) onClick(BookSettingEvent.COMMENT) }

    binding.ibDownload.clickWithTrigger { if (isNotLocalFile()) onClick(BookSettingEvent.DOWNLOAD) }

    binding.ibShare.clickWithTrigger { if (isNotLocalFile()) onClick(BookSettingEvent.SHARE) }

    binding.ibClear.clickWithTrigger { if (isNotLocalFile()) onClick(BookSettingEvent.CLEAR) }

    binding.ibDelete.clickWithTrigger { onClick(BookSettingEvent.DELETE) }

    binding.ibMove.clickWithTrigger { onClick(BookSettingEvent.MOVE) }
  }

  /**
   * Dismisses first, then passes the event only when both a bean and a callback exist.
   */
  fun onClick(event: BookSettingEvent) {
    dismiss()
    sjBeanDefault?.let { callBack?.onBookSettingClick(event, it) }
  }

  /**
   * Returns false and shows a toast after dismissing when the book is a local file; with no bean
   * it returns true.
   */
  private fun isNotLocalFile(): Boolean {
    sjBeanDefault?.let {
      if (it.book_info.is_local_file) {
        dismiss()
        CompatUtil.toastLocalBookFeatureBlock(requireContext())
        return false
      }
    }
    return true
  }

  override fun getLayout(): Int {
    return R.layout.dialog_book_setting
  }

  override fun isImmersionBar(): Boolean {
    return false
  }

  override fun getWindowAnimations(): Int? {
    return null
  }

  interface CallBack {
    fun onBookSettingClick(
      event: BookSettingEvent,
      bean: SJBeanDefault
    )
  }
}
