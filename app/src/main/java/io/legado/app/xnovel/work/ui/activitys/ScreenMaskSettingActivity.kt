/*
 * Builds the night-mode and eye-protection settings screen. Each switch and the strength slider
 * read their starting values from SPUtil. Each user change is written back to SPUtil and posted on
 * LiveEventBus for other screens to react to. Night mode posts on its own channel. The
 * eye-protection switch, slider and reset button all post on one shared channel.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.SeekBar

import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.databinding.NvActivityScreenMaskSettingBinding
import io.legado.app.ui.widget.seekbar.SeekBarChangeListener
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.resp.ConfigVersionModel
import io.legado.app.xnovel.work.ui.dialogs.NewVersionDialogFragment
import io.legado.app.xnovel.work.utils.SPUtil
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor

@Route(path = RouterPath.Activity_ScreenMaskSettingActivity)
class ScreenMaskSettingActivity : CoreBaseActivity<NvActivityScreenMaskSettingBinding>() {
    /**
     * The layout is inflated on first access, so initView and every later use share one binding
     * instance.
     */
    override val binding by lazy {
        NvActivityScreenMaskSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // bindView runs before initLiveBusEvent, so the views already hold their stored values
        // when event handling starts.
        setStatuesBarTextColorWhite()
        bindView()
        initLiveBusEvent()
    }

    private fun bindView() {
        binding.actionBarView.titleView.text = "夜间模式"
        binding.actionBarView.setStyle1()
        val value = SPUtil.get_sp_config_mode_night()
        // The stored state is applied before the listener is attached, so setting it here neither
        // writes back to SPUtil nor posts an event.
        binding.sbNightMode.isChecked = value
        // The track uses the primary color when the switch is on and a fixed light grey when it is
        // off; the listener repeats this rule on every toggle.
        binding.sbNightMode.backColor =
            if (value)
                ColorStateList.valueOf(getPeelingPrimaryColor())
            else
                ColorStateList.valueOf(Color.parseColor("#D9DCDF"))
        // On each toggle the new state is stored, the track is recolored, and the boolean is
        // posted on the night-mode channel.
        binding.sbNightMode.setOnCheckedChangeListener { view, isChecked ->
            SPUtil.put_sp_config_mode_night(isChecked)
            binding.sbNightMode.backColor =
                if (isChecked)
                    ColorStateList.valueOf(getPeelingPrimaryColor())
                else
                    ColorStateList.valueOf(Color.parseColor("#D9DCDF"))
            LiveEventBus.get<Boolean>("SETTING_MODE_NIGHT_SWITCH")
                .post(isChecked)
        }

        val eyeProtectionMode = SPUtil.get_sp_config_mode_eye_protection()
        binding.sbEyeProtectionMode.isChecked = eyeProtectionMode
        binding.sbEyeProtectionMode.backColor =
            if (eyeProtectionMode)
                ColorStateList.valueOf(getPeelingPrimaryColor())
            else
                ColorStateList.valueOf(Color.parseColor("#D9DCDF"))
        binding.sbEyeProtectionMode.setOnCheckedChangeListener { view, isChecked ->
            SPUtil.put_sp_config_mode_eye_protection(isChecked)
            binding.sbEyeProtectionMode.backColor =
                if (isChecked)
                    ColorStateList.valueOf(getPeelingPrimaryColor())
                else
                    ColorStateList.valueOf(Color.parseColor("#D9DCDF"))
            // This channel carries the on/off state here, while slider and reset changes post true
            // on the same channel.
            LiveEventBus.get<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED")
                .post(isChecked)
        }

        // The stored value is a percent that is used both as the slider progress and as the label,
        // for example 40 shows as "40%".
        var eyeProtectionPositon = SPUtil.get_sp_config_mode_eye_protection_value()
        binding.tvEyeProtectionValue.text = "$eyeProtectionPositon%"
        binding.seekEyeProtection.progress = eyeProtectionPositon
        binding.seekEyeProtection.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                super.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                super.onStopTrackingTouch(seekBar)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                super.onProgressChanged(seekBar, progress, fromUser)
                // Progress set from code, as at startup or by the reset button, has fromUser false
                // and is not stored or posted here.
                if (fromUser) {
                    binding.tvEyeProtectionValue.text = "$progress%"
                    SPUtil.put_sp_config_mode_eye_protection_value(progress)
                    LiveEventBus.get<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED")
                        .post(true)
                }
            }
        })
        // Setting progress from code skips the fromUser branch, so the reset writes the label, the
        // stored value of 40 and the event itself.
        binding.btnEyeProtectionDefault.setOnClickListener {
            binding.seekEyeProtection.progress = 40
            binding.tvEyeProtectionValue.text = "40%"
            SPUtil.put_sp_config_mode_eye_protection_value(40)
            LiveEventBus.get<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED")
                .post(true)
        }

    }

    /**
     * Shows the new-version dialog for the given config, using "NewVersionDialogFragment" as the
     * fragment tag.
     */
    private fun showUpdateDialog(configModel: ConfigVersionModel) {
        NewVersionDialogFragment.newInstance(configModel)
            .show(supportFragmentManager, "NewVersionDialogFragment")
    }
}
