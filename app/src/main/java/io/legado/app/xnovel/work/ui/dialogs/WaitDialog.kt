/*
 * Shows a translucent loading indicator with a tip text, and runs dismissAction whenever the
 * dialog goes away. Set setTip and overrideCancelable before the view is created, because initView
 * reads them only once, in onFragmentCreated.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogLoadingBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class WaitDialog(var dismissAction: IAction = IAction {}) : BaseDialogFragment() {
	
	
	var overrideCancelable = true
	private val binding by viewBinding(NvDialogLoadingBinding::bind)
	
	private var tipStr = "加载中,请稍候..."
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.nv_dialog_loading, container)
	}
	
	override fun setBackgroundColor(view: View) {
	}
	
	override fun onStart() {
		super.onStart()
		dialog.setDialogFragmentTranslucent()
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		dismissAction.run()
	}
	
	fun setTip(_tipStr: String) {
		tipStr = _tipStr
	}
	
	private fun initView() {
		// This is applied here rather than at construction, so a caller can change
		// overrideCancelable after creating the dialog and before showing it.
		isCancelable = overrideCancelable
		binding.tip.text = tipStr
	}
	
	// Dismissal goes through dismissAllowingStateLoss so it still works after state is saved. Any
	// exception it throws is ignored.
	override fun dismiss() {
		try {
			dismissAllowingStateLoss()
		} catch (ignored: Exception) {
		}
	}
	
	override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
		initView()
	}
}
