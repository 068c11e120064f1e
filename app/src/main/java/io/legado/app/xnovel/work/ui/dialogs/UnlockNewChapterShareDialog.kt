/*
 * Shows a translucent prompt that offers to unlock a new chapter by sharing, and reports the
 * result to whatever hosts it. When attached, it takes the parent fragment as its
 * UnlockShareCallBack, or the activity context when there is no parent. A tap on share reports
 * success, while the close icon or Back reports failure. Neither a tap nor Back closes the dialog
 * in this code, so closing it is left to the callback.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.UnlockNewChapterShareDialogBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class UnlockNewChapterShareDialog : BaseDialogFragment(), View.OnClickListener {
	
	private val binding by viewBinding(UnlockNewChapterShareDialogBinding::bind)
	
	private var callBack: UnlockShareCallBack? = null
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return object : Dialog(requireActivity(), theme) {
			/**
			 * Super is not called, so Back does not close the dialog; it only reports failure.
			 */
			override fun onBackPressed() {
				callBack?.unlockShareFail()
			}
		}
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.unlock_new_chapter_share_dialog, container)
	}
	
	override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
		binding.apply {
			ivCloseUnlockDialog.setOnClickListener(this@UnlockNewChapterShareDialog)
			tvUnlockShare.setOnClickListener(this@UnlockNewChapterShareDialog)
		}
	}
	
	override fun onClick(v: View) {
		when (v.id) {
			R.id.iv_close_unlock_dialog -> {
				callBack?.unlockShareFail()
			}
			R.id.tv_unlock_share -> {
				callBack?.unlockShareSuccess()
			}
		}
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// If the host does not implement UnlockShareCallBack, the cast throws and runCatching
		// swallows it. callBack then stays null, and taps and Back do nothing.
		runCatching {
			if (parentFragment != null) {
				callBack = parentFragment as UnlockShareCallBack
			} else {
				callBack = context as UnlockShareCallBack
			}
		}
	}
	
	override fun onStart() {
		super.onStart()
		dialog.setDialogFragmentTranslucent()
	}
	
	interface UnlockShareCallBack {
		
		fun unlockShareSuccess()
		
		fun unlockShareFail()
		
	}
	
}
