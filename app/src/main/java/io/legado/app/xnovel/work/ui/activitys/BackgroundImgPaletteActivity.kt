/*
 * Lets the user choose the text colour used over the custom image reading background and preview
 * it live. A colour picker, its alpha and brightness sliders, and a hex text field all mirror one
 * shared value, textColorTemp, and the preview text is recoloured from it. When the user drags the
 * picker, the field is rewritten. Editing the field moves the picker, and lockPalette stops the
 * picker's own writes from echoing back into it. Confirming validates the hex, stores it in
 * ReadBookConfig, selects the style whose bgType is 10002, and posts "upConfig" so readers reload.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.children
import com.jeremyliao.liveeventbus.LiveEventBus
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import io.legado.app.databinding.NovelActivityBackgroundImgPaletteBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil
import splitties.init.appCtx

@Route(path = RouterPath.Activity_BackgroundImgPaletteActivity)
class BackgroundImgPaletteActivity : CoreBaseActivity<NovelActivityBackgroundImgPaletteBinding>() {
    override val binding by viewBinding(NovelActivityBackgroundImgPaletteBinding::inflate)
    /**
     * The background is loaded at half the screen height and width, for preview only.
     */
    var bgTemp: BitmapDrawable? = ReadBookConfig.getCustomImgBg(
        appCtx.resources.displayMetrics.heightPixels / 2,
        appCtx.resources.displayMetrics.widthPixels / 2
    )
    /**
     * The stored colour is kept without "#". For example, "#FF123456" becomes "FF123456", and
     * "FF808080" (opaque grey) is used when none is stored.
     */
    var textColorTemp: String = ReadBookConfig.customImgPaletteTextColor?.replace("#", "") ?: "FF808080"
    var lockPalette = false

    override fun initView() {
        binding.actionBarView.titleView.text = "阅读背景"
        binding.layoutMain.background = bgTemp
        binding.tvPreviewText.setTextColor(safetyParseColor("#${textColorTemp}"))
        // Colour 0 makes the slider backgrounds fully transparent.
        binding.slidebarBrightness.setBackgroundColor(0)
        binding.slidebarAlpha.setBackgroundColor(0)
        binding.viewColorPicker.attachAlphaSlider(binding.slidebarAlpha)
        binding.viewColorPicker.attachBrightnessSlider(binding.slidebarBrightness)
        binding.viewColorPicker.setColorListener(object : ColorEnvelopeListener {
            override fun onColorSelected(envelope: ColorEnvelope?, fromUser: Boolean) {
                if (null != envelope) {
                    if (fromUser) {
                        // Setting the lock before editing makes afterTextChanged, which fires
                        // during insert, save the text without calling refreshPaletteUI. The lock
                        // is cleared right after for later typed edits.
                        lockPalette = fromUser
                        binding.editColorHex.editableText.apply {
                            this.clear()
                            this.insert(0, envelope.hexCode)
                        }
                    }
                    lockPalette = false
                    updateColorUI()
                } else LoggerUtil.out("ColorEnvelopeListener #onColorSelected() : Color get null")
            }
        })
        binding.editColorHex.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Every edit is saved raw, even partial or invalid text. Validity is checked only
                // on confirm.
                saveColorTemp(p0.toString())
                if(!lockPalette) {
                    refreshPaletteUI()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        binding.layoutSwitchToText.setOnClickListener {
            updateSwitchUI()
        }
        binding.btnConfirm.setOnClickListener {
            if(checkColorCodePattern()) {
                CompatUtil.showToast("设定成功")
                // The colour is saved, and upBg run, before the style switch, so updateConfig's
                // own upBg sees the new colour.
                savePaletteConfig()
                updateConfig(10002)
            } else {
                CompatUtil.showToast("错误色码格式，请输入6或8码格式")
            }
        }
        // Filling the field here fires the watcher with lockPalette false, which also moves the
        // picker to the stored colour.
        updateSwitchUI()
        initPalette()
    }
    private fun initPalette() {
        binding.viewColorPicker.setInitialColor(safetyParseColor("#$textColorTemp"))
    }
    private fun savePaletteConfig() {
        ReadBookConfig.customImgPaletteTextColor = "#$textColorTemp"
        ReadBookConfig.upBg()
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }
    private fun checkColorCodePattern(): Boolean {
        // matches must cover the whole string, so "FF8080" and "FF808080" pass, while "#FF8080" or
        // a 7-digit code fails.
        val regex6 = Regex("[ABCDEFabcdef1234567890]{6}")
        val regex8 = Regex("[ABCDEFabcdef1234567890]{8}")
        return regex6.matches(textColorTemp) || regex8.matches(textColorTemp)
    }
    private fun refreshPaletteUI() {
        try {
            binding.viewColorPicker.selectByHsvColor(safetyParseColor("#${textColorTemp}"))
        } catch (e: Throwable) {
            LoggerUtil.out("ViewColorPicker #selectByHsvColor() Fail")
        }
    }
    private fun saveColorTemp(color: String) {
        textColorTemp = color
    }
    private fun updateSwitchUI() {
        binding.layoutSwitchToText.children.forEach { view -> view.isSelected = true }
        binding.editColorHex.editableText.apply {
            replace(0, this.length, textColorTemp)
        }
    }
    /**
     * Any string parseColor rejects, such as "#12345", falls back to opaque grey instead of
     * throwing.
     */
    private fun safetyParseColor(colorStr: String): Int {
        return try {
            Color.parseColor(colorStr)
        } catch (e: Throwable) {
            Color.parseColor("#FF808080")
        }
    }
    private fun updateColorUI() {
        binding.tvPreviewText.setTextColor(safetyParseColor("#${textColorTemp}"))
    }
    private fun updateConfig(bgType: Int) {

        // This takes the first config with the given bgType, and indexing [0] throws if no config
        // has it.
        var pickBG = ReadBookConfig.configList.filter { it.bgType == bgType }[0]

        // 更新背景样式
        ReadBookConfig.styleSelect = pickBG.index
        ReadBookConfig.upBg()

        // 通知刷新阅读配置
        LiveEventBus.get<Boolean>("upConfig").post(true)


        // 保存当前背景索引
        SPUtil.putCurrentBgIndex(pickBG.index)
    }
}
