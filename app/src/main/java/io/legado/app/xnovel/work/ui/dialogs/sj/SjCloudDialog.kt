/*
 * Shows a dialog that asks which reading progress to upload or download: comic, novel or both. It
 * reports the choice to whichever parent fragment or host context implements CallBack.
 * onCreateView reads the mode from the arguments, and initView uses it to pick the prompt text. On
 * confirm, the mode is passed back together with a numeric result code.
 */
package io.legado.app.xnovel.work.ui.dialogs.sj

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.immersionbar.ImmersionBar

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogSjCloudBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class SjCloudDialog : BaseDialogFragment() {
    private var callBack: CallBack? = null
    private val binding by viewBinding(DialogSjCloudBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If a parent fragment exists but is not a CallBack, the cast throws and the context is
        // never tried. runCatching swallows that, so callBack stays null and confirm only
        // dismisses.
        kotlin.runCatching {
            this.parentFragment?.let {
                callBack = it as CallBack
            } ?: context.let {
                callBack = it as CallBack
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (dialog?.window != null) {
              ImmersionBar.with(this).run {
                  statusBarDarkFont(false)
                  navigationBarDarkIcon(false)
                  init()
             }
        }
        // The argument key is SjMenuEvent's simple class name. If the arguments are missing or
        // hold a value of another type, the call throws inside runCatching and the UPLOAD default
        // is kept.
        kotlin.runCatching {
            SjMenuEvent::class.simpleName?.let {
                sjMenuEvent = requireArguments()[it] as SjMenuEvent
            }
        }
        return inflater.inflate(R.layout.dialog_sj_cloud, container)
    }
    private var sjMenuEvent = SjMenuEvent.UPLOAD
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }
    private fun initView(){
        binding.apply {
            if(sjMenuEvent == SjMenuEvent.UPLOAD){
                tvContent.setText("请选择上传漫画/小说进度（可多选）")
            }else if(sjMenuEvent == SjMenuEvent.DOWNLOAD){
                tvContent.setText("请选择下载漫画/小说进度（可多选）")
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvConfirm.setOnClickListener {
                // The code is 0 for none, 1 for comic only, 2 for novel only and 3 for both. With
                // both boxes checked, resultType goes 1, then 2, then 3.
                var resultType = 0
                if(cbComic.isChecked){
                    resultType = 1
                }
                if(cbNovel.isChecked){
                    resultType = 2
                }
                if(cbNovel.isChecked && cbComic.isChecked){
                    resultType = 3
                }

                callBack?.onSjCloudConfirm(sjMenuEvent,resultType)
                dismiss()
            }
        }
    }
    interface CallBack {
       fun onSjCloudConfirm(sjMenuEvent: SjMenuEvent, resultType: Int)

    }
}
