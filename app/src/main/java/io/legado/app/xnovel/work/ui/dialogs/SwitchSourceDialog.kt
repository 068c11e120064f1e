/*
 * Shows a bottom sheet listing the sources a book can be read from and hands the tapped source
 * back to the caller. When the view is created it requests the list for the book's id. When the
 * reply arrives it records the current chapter so the adapter can highlight that chapter's source,
 * fills the list and hides the loading view. Tapping the source already in use only closes the
 * sheet. Any other source goes to the server callback or the Jsoup callback before the sheet
 * closes. Every dismissal runs dismissAction.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Consumer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogSwitchsourceBinding
import io.legado.app.ui.book.read.pure.PureReadBookContext
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BookSourceItem
import io.legado.app.xnovel.work.api.resp.BookSourceModel
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.manager.LoadManager
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent
import io.legado.app.xnovel.work.utils.CompatUtil

class SwitchSourceDialog(
	var pbkContext: PureReadBookContext?,
	var dismissAction: IAction,
	var replaceServerChapterCallback: Consumer<BookSourceItem>,
	var replaceJsoupChapterCallback: Consumer<BookSourceItem>
) : BaseDialogFragment() {
	// The fragment manager re-creates a shown dialog through a no-arg constructor, without the
	// caller's book and callbacks; such a copy closes in onCreate.
	constructor() : this(null, IAction {}, Consumer {}, Consumer {})
	override val closesWhenRecreated = true

	private val binding by viewBinding(DialogSwitchsourceBinding::bind)
	/**
	 * Starts empty and is filled only by replaceData when the source list reply arrives.
	 */
	private val switchSourceChapterSiteAdapter = SwitchSourceSiteAdapter(mutableListOf())
	/**
	 * Set in the list callback just before the rows are replaced, so every row bound from that
	 * data compares against it.
	 */
	private var currentChapterItem: ChapterItem? = null
	
	override fun onStart() {
		super.onStart()
		dialog.setDialogFragmentTransparent(R.style.BottomToTopAnim)
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.dialog_switchsource, container)
	}
	
	/**
	 * Overridden with no body, so nothing is set here; the window's look comes from
	 * setDialogFragmentTransparent in onStart.
	 */
	override fun setBackgroundColor(view: View) {
	
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		dismissAction.run()
	}
	
	override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
		// Tapping the root view, around the list, closes the sheet.
		binding.root.setOnClickListener {
			dismiss()
		}
		binding.recyclerview.apply {
			adapter = switchSourceChapterSiteAdapter
		}
		switchSourceChapterSiteAdapter.setOnItemClickListener { adapter, view, position ->
			val bookSourceItem = adapter.data[position] as BookSourceItem
			onItemClick(bookSourceItem)
		}
		getSourceSiteList()
	}
	
	inner class SwitchSourceSiteAdapter(list: MutableList<BookSourceItem>) : BaseQuickAdapter<BookSourceItem, BaseViewHolder>(R.layout.nv_aditem_read_switchsource, list) {
		override fun convert(helper: BaseViewHolder, item: BookSourceItem) {
			helper.setText(R.id.text, item.name)
			// A row turns blue only when its source_id equals the source of the chapter captured
			// at load time; every other row is white.
			if (currentChapterItem != null && item.source_id == currentChapterItem?.source) {
				helper.setTextColor(R.id.text, CompatUtil.getColor(R.color.color_3991F0))
			} else {
				helper.setTextColor(R.id.text, CompatUtil.getColor(R.color.white))
			}
		}
	}
	
	private fun onItemClick(item: BookSourceItem) {
		// This compares against the live chapter in pbkContext, not the currentChapterItem
		// captured when the list loaded.
		if (item.source_id == pbkContext?.bookChapter?.tagBookChapter?.source) {
			dismiss()
		} else {
			// The main source, or any item with a positive internal_book_id, goes to the server
			// callback. For example, another source with internal_book_id 0 goes to the Jsoup
			// callback.
			if (item.source_id == LoadManager.MAIN_SOURCE || item.internal_book_id > 0) {
				replaceServerChapterCallback.accept(item)
			} else {
				replaceJsoupChapterCallback.accept(item)
			}
			dismiss()
		}
	}
	
	private fun getSourceSiteList() {
		binding.visibleLoading.visible()
		// The book id is turned into an Int by way of its string form before the request.
		OkApi.book_source(
			pbkContext!!.bookId.toString().toInt(),
			owner,
			Consumer { data: BookSourceModel ->
				runCatching {
					currentChapterItem = pbkContext?.bookChapter?.tagBookChapter
					switchSourceChapterSiteAdapter.replaceData(data.list)
					binding.visibleLoading.gone()
				}.onFailure { LoggerUtil.onKotlinFailure(it) }
			}
		)
	}
}
