/*
 * Lets the reader pick a custom background colour and text colour, previewing both before saving
 * them into ReadBookConfig. The colour picker, the hex edit field and the two temp strings keep
 * each other in sync: a drag on the picker rewrites the field, and a typed field moves the picker.
 * Whichever temp string settingType points at receives every edit. Confirm checks both codes,
 * writes them with a leading '#', and switches the active style to the entry with the given
 * bgType.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.children
import com.jeremyliao.liveeventbus.LiveEventBus
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import io.legado.app.databinding.NovelActivityBackgroundPaletteBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.help.ReadBookConfig
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil

@Route(path = RouterPath.Activity_BackgroundPaletteActivity)
class BackgroundPaletteActivity:CoreBaseActivity<NovelActivityBackgroundPaletteBinding>(){
    override val binding by viewBindingActivity<NovelActivityBackgroundPaletteBinding>()
    /**
     * True only while a picker drag rewrites the edit field, so afterTextChanged saves the text
     * but does not push it back into the picker.
     */
    var lockPalette=false
    /**
     * The stored value keeps its '#', which is stripped here so the edit field shows bare hex. The
     * defaults match the reset button.
     */
    var bgColorTemp=ReadBookConfig.customPaletteBgColor?.replace("#","")?:"FFFFFFFF"
    var textColorTemp=ReadBookConfig.customPaletteTextColor?.replace("#","")?:"FF808080"
    var settingType:SettingType=SettingType.BackgroundColor
    override fun initView() {
        binding.actionBarView.titleView.text="阅读背景"
        //更新预览背景
        binding.layoutPreviewBg.setBackgroundColor(safetyParseColor("#$bgColorTemp"))
        //更新预览文本颜色
        binding.tvPreviewText.setTextColor(safetyParseColor("#$textColorTemp"))

        //设置调色板滑动条背景透明
        binding.slidebarBrightness.setBackgroundColor(Color.TRANSPARENT)
        binding.slidebarAlpha.setBackgroundColor(Color.TRANSPARENT)

        //绑定调色板和滑动条
        binding.viewColorPicker.attachAlphaSlider(binding.slidebarAlpha)
        binding.viewColorPicker.attachBrightnessSlider(binding.slidebarBrightness)
        //调色板变化监听器
        binding.viewColorPicker.setColorListener(ColorEnvelopeListener { envelope, fromUser ->
            if (envelope != null) {
                if(fromUser){
                    lockPalette=fromUser
                    // Clearing and then inserting fires afterTextChanged twice. The temp briefly
                    // holds an empty string, which previews as gray, before it gets the envelope's
                    // hex code.
                    binding.editColorHex.editableText.clear()
                    binding.editColorHex.editableText.insert(0,envelope.hexCode)
                }
                lockPalette=false
                updateColorUI()
            }else{
                LoggerUtil.out( "ColorEnvelopeListener #onColorSelected() : Color get null")
            }
        })
        //色码编辑框
        binding.editColorHex.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            // Every edit, including programmatic replace calls, lands in the temp of the current
            // settingType.
            override fun afterTextChanged(p0: Editable?) {
                saveColorTemp(p0.toString())
                if (!lockPalette){
                    refreshPaletteUI()
                }
            }

        })
        //点击切换为背景色
        binding.layoutSwitchToBg.setOnClickListener{
            // settingType must change before updateSwitchUI. Its text replace saves the value
            // through saveColorTemp, which would otherwise overwrite the previous type's colour.
            settingType=SettingType.BackgroundColor
            updateSwitchUI()
        }
        //点击切换为文本色
        binding.layoutSwitchToText.setOnClickListener{
            settingType=SettingType.TextColor
            updateSwitchUI()
        }
        //点击重置颜色
        binding.btnResetColor.setOnClickListener{
            // updateSwitchUI writes the current type's reset value into the field, which saves it
            // and moves the picker. The preview refreshes once the picker reports back.
            bgColorTemp="FFFFFFFF"
            textColorTemp="FF808080"
            updateSwitchUI()
        }
        binding.btnConfirm.setOnClickListener{
            if (checkColorCodePattern()){
                CompatUtil.showToast("设定成功")
                savePaletteConfig()
                // The bgType passed here selects which configList entry becomes the active style.
                updateConfig(10001)
            }else{
                CompatUtil.showToast("错误色码格式，请输入6或8码格式")
            }
        }
        // The watcher is already attached, so this replace also runs refreshPaletteUI before
        // initPalette sets the initial picker colour.
        updateSwitchUI()
        initPalette()
    }

    private fun initPalette(){
        val color=when(settingType){
            SettingType.BackgroundColor -> bgColorTemp
            SettingType.TextColor -> textColorTemp
        }
        binding.viewColorPicker.setInitialColor(safetyParseColor("#$color"))
    }

    private fun savePaletteConfig(){
        ReadBookConfig.customPaletteBgColor="#$bgColorTemp"
        ReadBookConfig.customPaletteTextColor="#$textColorTemp"
        ReadBookConfig.upBg()
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }

    /**
     * Both codes must be exactly 6 or 8 hex digits with no '#'. For example "FF0000" and
     * "80FF0000" pass, while "FFF" or "#FF0000" fail.
     */
    private fun checkColorCodePattern():Boolean{
        return (Regex("[ABCDEFabcdef1234567890]{6}").matches(bgColorTemp)||Regex("[ABCDEFabcdef1234567890]{8}").matches(bgColorTemp))&&
        (Regex("[ABCDEFabcdef1234567890]{6}").matches(textColorTemp)||Regex("[ABCDEFabcdef1234567890]{8}").matches(textColorTemp))
    }

    /**刷新调色板*/
    private fun refreshPaletteUI(){
        val color=when(settingType){
            SettingType.BackgroundColor -> bgColorTemp
            SettingType.TextColor -> textColorTemp
        }
        try {
            // Any failure here is logged and ignored, so the field can keep text that the picker
            // does not show.
            binding.viewColorPicker.selectByHsvColor(safetyParseColor("#$color"))
        }catch (e:Throwable){
            LoggerUtil.out("ViewColorPicker #selectByHsvColor() Fail")
        }
    }


    private fun saveColorTemp(color: String){
        when(settingType){
            SettingType.BackgroundColor ->bgColorTemp=color
            SettingType.TextColor -> textColorTemp=color
        }
    }

    private fun updateSwitchUI(){
        when(settingType){
            SettingType.BackgroundColor -> {//设定为背景色显示模型
                binding.layoutSwitchToText.children.forEach{//设置非背景色模型
                    it.isSelected=false
                }
                binding.layoutSwitchToBg.children.forEach{//设置背景色模型
                    it.isSelected=true
                }
                //更新文本输入框为背景色
                binding.editColorHex.editableText.replace(0, binding.editColorHex.editableText.length,bgColorTemp)
            }
            SettingType.TextColor ->{
                binding.layoutSwitchToText.children.forEach{
                    it.isSelected=true
                }
                binding.layoutSwitchToBg.children.forEach{
                    it.isSelected=false
                }
                //更新文本输入框为文本色
                binding.editColorHex.editableText.replace(0,binding.editColorHex.editableText.length,textColorTemp)
            }
        }
    }

    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB. Anything else, such as "#" from an empty
     * field or "#12345", falls back to opaque gray.
     */
    private fun safetyParseColor(colorStr: String):Int{
        return try {
            Color.parseColor(colorStr)
        }catch (e: Throwable){
            Color.parseColor("#FF808080")
        }
    }

    //更新颜色预览文本和背景
    private fun updateColorUI(){
        //更新预览背景
        binding.layoutPreviewBg.setBackgroundColor(safetyParseColor("#$bgColorTemp"))
        //更新预览文本颜色
        binding.tvPreviewText.setTextColor(safetyParseColor("#$textColorTemp"))
    }


    //启用指定配置
    private fun updateConfig(bgType:Int){
        // Takes the first configList entry whose bgType matches and relies on one existing. Its
        // index becomes styleSelect and is also persisted through SPUtil.
        val config=ReadBookConfig.configList.filter { it.bgType==bgType }[0]
        ReadBookConfig.styleSelect=config.index
        ReadBookConfig.upBg()
        LiveEventBus.get<Boolean>("upConfig").post(true)
        SPUtil.putCurrentBgIndex(config.index)
    }


    //设定种类
    sealed class SettingType{
        object BackgroundColor:SettingType()
        object TextColor:SettingType()
    }
}
