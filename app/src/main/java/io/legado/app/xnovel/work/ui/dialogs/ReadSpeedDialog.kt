/*
 * Shows a tap-to-dismiss panel for auto-read speed and page-turn mode, styled with the current
 * reading menu colors. Speed taps change a stored display value and the real time factor written
 * to ReadBookConfig.autoReadSpeed, then push the new TTS rate. Mode picks are stored and written
 * to ReadBookConfig.pageAnim. The host activity, when it implements CallBack, is told about mode
 * changes, stop requests and dismissal.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogReadspeedBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.service.BaseReadAloudService
import io.legado.app.service.help.ReadAloud
import io.legado.app.service.help.ReadBook
import io.legado.app.utils.safetyParseColor
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.core.utils.MmkvUtil
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * Both speed and mode are saved in MMKV, so the next opening restores what the user last picked.
 */
class ReadSpeedDialog : BaseDialogFragment() {


    private val binding by viewBinding(NvDialogReadspeedBinding::bind)
    /**
     * Stays null when the host context does not implement CallBack, and every call through it is
     * then skipped.
     */
    private var callBack: CallBack? = null//回调主界面 实现播放语音


    /**
     * Page animation mode: 0, 1 or 3 when set from the radio group.
     */
    var currentMode = 0
    /**
     * Time factor written to ReadBookConfig.autoReadSpeed; the buttons keep it between 2 and 19.
     */
    var currentSpeed = 0//真时间系数
    /**
     * Number shown to the user; it moves opposite to currentSpeed, one step for each step of
     * currentSpeed.
     */
    var visibleSpeed = 0//显示给用户的时间系数

    /**
     * 上次退出前的速度
     */
    val sp_autoplay_last_speed = "sp_autoplay_last_speed"

    /**
     * 上次退出前的模式
     */
    val sp_autoplay_last_model = "sp_autoplay_last_model"

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)

        kotlin.runCatching {

            if (context is CallBack) {

                callBack = context
            }

        }


    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host is notified before the base dismissal runs.
        callBack?.onReadSpeedDialogDismiss()
        super.onDismiss(dialog)
        setReadMode()
    }

    override fun setBackgroundColor(view: View) {
        //透明不用设置颜色
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.nv_dialog_readspeed, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setOnClickListener {
            dismiss()
        }
        initData()
        initOnChange()
        initEvent()
    }



    private fun initData() {



        val menuStyle9 = ReadBookConfig.durConfig.menuStyleColor9.safetyParseColor()
        val menuStyle1 = ReadBookConfig.durConfig.menuStyleColor1.safetyParseColor()
        val menuStyle3 = ReadBookConfig.durConfig.menuStyleColor3.safetyParseColor()
        val menuStyle6 = ReadBookConfig.durConfig.menuStyleColor6.safetyParseColor()


        // Applies the menu text color and button tint to one radio button.
        val setStyle = { cb: AppCompatRadioButton ->
            cb.setTextColor(menuStyle9)
            cb.buttonTintList = ColorStateList.valueOf(menuStyle3)
        }


        LoggerUtil.out("ReadBookConfig.autoReadSpeed=" + ReadBookConfig.autoReadSpeed)
        LoggerUtil.out("ReadBookConfig.curPageAnim()=" + ReadBookConfig.config.curPageAnim())

        // Values below 2 are raised to 2, e.g. a stored 0 starts at 2.
        currentSpeed = if (ReadBookConfig.autoReadSpeed < 2) 2 else ReadBookConfig.autoReadSpeed

        // The shown value comes from MMKV when present, so it can differ from currentSpeed; with
        // nothing stored (-1) it starts equal to currentSpeed.
        val lastSpeed = MmkvUtil.getInt(sp_autoplay_last_speed, -1)

        if (lastSpeed != -1) {

            visibleSpeed = lastSpeed
        } else {

            visibleSpeed = currentSpeed
        }


        binding.apply {
            tvSpeed.setTextColor(menuStyle9).also {
                tvSpeed.text = "速度 : $visibleSpeed"
            }
            // An empty listener makes the panel take its own taps, so they don't reach the root
            // listener that dismisses.
            rootView.setOnClickListener { }
            tvSpeedSmall.setTextColor(menuStyle9)
            tvSpeedSmall.setBackgroundColor(menuStyle6)
            tvSpeedLarg.setTextColor(menuStyle9)
            tvSpeedLarg.setBackgroundColor(menuStyle6)
            tvSpeedTitle.setTextColor(menuStyle9)
            tvExit.setTextColor(menuStyle9)
            tvMode.setTextColor(menuStyle9)
            rootView.setBackgroundColor(menuStyle1)
            viewDivider.setBackgroundColor(menuStyle6)

            setStyle(cbShangxia)
            setStyle(cbZuoyou)
            setStyle(cbFugai)

        }


    }

    private fun initOnChange() {
        binding.tvSpeedSmall.setOnClickListener {

            LoggerUtil.out("currentSpeed=" + currentSpeed)

            // Slower means a larger factor; e.g. from 18 one tap gives 19, and at 19 the check
            // fails and only the toast shows.
            if ((currentSpeed + 1) < 20) {
                currentSpeed++
                visibleSpeed--
                MmkvUtil.putInt(sp_autoplay_last_speed, visibleSpeed)
                binding.tvSpeed.text = "速度 : $visibleSpeed"

                ReadBookConfig.autoReadSpeed = currentSpeed
                upTtsSpeechRate()

            } else {
                CompatUtil.showToast("最慢速度")
            }


        }

        binding.tvSpeedLarg.setOnClickListener {

            LoggerUtil.out("currentSpeed=" + currentSpeed)

            // Faster means a smaller factor; e.g. from 3 one tap gives 2, and at 2 the check
            // fails.
            if (currentSpeed - 1 > 1) {
                currentSpeed--
                visibleSpeed++
                MmkvUtil.putInt(sp_autoplay_last_speed, visibleSpeed)
                binding.tvSpeed.text = "速度 : $visibleSpeed"

                ReadBookConfig.autoReadSpeed = currentSpeed
                upTtsSpeechRate()
            } else {
                CompatUtil.showToast("最大速度")
            }

        }

        // With no saved mode, the current page animation of the config is the default.
        currentMode = MmkvUtil.getInt(sp_autoplay_last_model, ReadBookConfig.config.curPageAnim())

        LoggerUtil.out("currentMode=" + currentMode)

        // Modes 0, 1 and 3 check their matching button, and other values check no button, so the
        // checked button can differ from the stored mode.
        when (currentMode) {
            0 -> {
                binding.cbFugai.isChecked = true
            }
            1 -> {
                binding.cbZuoyou.isChecked = true
            }
            3 -> {
                binding.cbShangxia.isChecked = true
            }
        }

        // A checkedId matching none of the three buttons leaves currentMode unchanged, and that
        // value is still saved and applied.
        binding.rgGroup.setOnCheckedChangeListener { group, checkedId ->

            ReadBook.book?.pageAnim = -1

            when (checkedId) {
                R.id.cb_fugai -> {

                    currentMode = 0
                }
                R.id.cb_shangxia -> {
                    currentMode = 3
                }
                R.id.cb_zuoyou -> {
                    currentMode = 1
                }
            }

            MmkvUtil.putInt(sp_autoplay_last_model, currentMode)
            ReadBookConfig.pageAnim = currentMode

            callBack?.onReadSpeedDialogModeChange()
        }

    }

    private fun initEvent() {

        binding.tvExit.setOnClickListener {
            callBack?.onReadSpeedDialogStopPlay()
            // Dismissing also runs onDismiss, so the host gets the stop call first and the dismiss
            // call after it.
            dismissAllowingStateLoss()

        }
    }

    private fun upTtsSpeechRate() {
        // When read-aloud is running, it is paused and resumed right after the rate is updated;
        // when paused, only the rate changes.
        ReadAloud.upTtsSpeechRate(requireContext())
        val pause = BaseReadAloudService.pause
        if (!pause) {
            ReadAloud.pause(requireContext())
            ReadAloud.resume(requireContext())
        }
    }

    private fun setReadMode() {
    }

    /**
     * Implemented by the host context and picked up in onAttach.
     */
    interface CallBack {

        //需要更改播放模式
        fun onReadSpeedDialogModeChange()

        //停止播放
        fun onReadSpeedDialogStopPlay()

        //弹窗关闭
        fun onReadSpeedDialogDismiss()

    }


}
