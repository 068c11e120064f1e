/*
 * Lets the user switch between grid and list layout for novel and comic data at once. Each choice
 * reads both beans from SjNovelDataManager and SjComicDataManager and sets the same SjListMode on
 * them. It then writes them back and posts that mode on the LiveEventBus key
 * HOME_SJ_LIST_MODEL_CHANGE so observers can react.
 */
package io.legado.app.xnovel.work.ui.dialogs.sj

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.SjModelSelectLayoutBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.manager.SjComicDataManager
import io.legado.app.xnovel.work.manager.SjNovelDataManager
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class SjModelSelectDialog : BaseDialogFragment() {

    private val binding by viewBindingFragment {
        SjModelSelectLayoutBinding.bind(it)
    }

    /**
     * The dialog exists by onStart, so the translucent window setup is applied here each time the
     * dialog starts.
     */
    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sj_model_select_layout, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.tvGrid.setOnClickListener {
            val sjNovelDataBean = SjNovelDataManager.getSjNovelDataBean()
            val sjComicDataBean = SjComicDataManager.getSjComicDataBean()
            sjNovelDataBean.sjListMode = SjListMode.GIRD
            sjComicDataBean.sjListMode = SjListMode.GIRD
            // The beans are copies read from storage, so the change is kept only once they are
            // handed back to the managers, which store them.
            SjComicDataManager.setSjComicDataBean(sjComicDataBean)
            SjNovelDataManager.setSjNovelDataBean(sjNovelDataBean)
            // The mode is posted only after both set calls return, so observers are told of the
            // change after the managers have been given it.
            LiveEventBus.get<SjListMode>("HOME_SJ_LIST_MODEL_CHANGE").post(SjListMode.GIRD)
            dismiss()
        }
        binding.tvList.setOnClickListener {
            val sjNovelDataBean = SjNovelDataManager.getSjNovelDataBean()
            val sjComicDataBean = SjComicDataManager.getSjComicDataBean()
            // This mirrors the grid branch with SjListMode.LIST, except that here the novel bean
            // is written before the comic one.
            sjNovelDataBean.sjListMode = SjListMode.LIST
            sjComicDataBean.sjListMode = SjListMode.LIST
            SjNovelDataManager.setSjNovelDataBean(sjNovelDataBean)
            SjComicDataManager.setSjComicDataBean(sjComicDataBean)
            LiveEventBus.get<SjListMode>("HOME_SJ_LIST_MODEL_CHANGE").post(SjListMode.LIST)
            dismiss()
        }
    }

}
