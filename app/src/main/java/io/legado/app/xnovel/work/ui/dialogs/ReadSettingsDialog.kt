/*
 * A bottom sheet for reader settings: screen brightness, font size, line spacing, page animation,
 * font and background style. onFragmentCreated wires every control in initView and then fills the
 * style list in initData. Each change writes to ReadBookConfig, SPUtil or the "brightnessAuto"
 * preference, then refreshes the optional ReadView and reloads the page with
 * ReadBook.loadContent(false). Colours from ReadBookConfig.durConfig are applied by upStyle, which
 * runs again after every background change. Dismissing the dialog saves ReadBookConfig before
 * dismissAction runs.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView

import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.databinding.ItemReadStyleNovelBinding
import io.legado.app.databinding.NvDialogReadSettingsNewBinding
import io.legado.app.help.AppConfig
import io.legado.app.help.ReadBookConfig
import io.legado.app.service.help.ReadBook
import io.legado.app.ui.book.read.page.ReadView
import io.legado.app.ui.widget.seekbar.SeekBarChangeListener
import io.legado.app.utils.dp
import io.legado.app.utils.gone
import io.legado.app.utils.getIndexById
import io.legado.app.utils.getPrefBoolean
import io.legado.app.utils.putPrefBoolean
import io.legado.app.utils.safetyParseColor
import io.legado.app.utils.visible
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.ui.impl.FontSelectCallback
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil

class ReadSettingsDialog(var readView: ReadView? = null, var dismissAction: IAction? = null) : BaseDialogFragment() {
    private val binding by viewBinding(NvDialogReadSettingsNewBinding::bind)
    /**
     * Created in initView and read by initData and changeBg, so initView must run before either of
     * them.
     */
    private lateinit var styleAdapter: NovelStyleAdapter

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the transparent window and the bottom-to-top animation are set on
        // the live dialog every time it is shown.
        setDialogFragmentTransparent(dialog, R.style.BottomToTopAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view binding delegate binds to this inflated root through
        // NvDialogReadSettingsNewBinding::bind.
        return inflater.inflate(R.layout.nv_dialog_read_settings_new, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // A tap on the root layout closes the dialog; the child views with their own listeners
        // handle their own taps.
        binding.root.setOnClickListener { dismiss() }
        // initView must come before initData, because initView creates styleAdapter and initData
        // fills it.
        initView()
        initData()
        initViewEvent()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal saves the config, including the ones triggered by the "more settings"
        // and custom-colour buttons, and only then runs the caller's callback.
        ReadBookConfig.save()
        dismissAction?.run()
    }

    /**
     * 更新亮度
     */
    private fun upBrightnessState(): Int {
        // Applies the brightness stored in AppConfig.readBrightness, not the current seekbar
        // position; in auto mode the value is ignored.
        return setScreenBrightness(AppConfig.readBrightness)
    }

    /**
     * 设置屏幕亮度
     */
    private fun setScreenBrightness(value: Int): Int {
        // Auto mode gives -1f, which the window treats as "follow the system". Otherwise the value
        // is clamped to at least 1 and scaled to 0..1: 0 gives 1/255 ≈ 0.004, 128 gives ≈ 0.502
        // and 255 gives 1.0.
        val brightness = if (brightnessAuto()) {
            -1f
        } else {
            value.toFloat().run { if (this < 1f) 1f else this } / 255
        }
        // The attributes object is assigned back to the window so that the new screenBrightness
        // takes effect.
        activity?.window?.attributes = activity?.window?.attributes?.apply {
            screenBrightness = brightness
        }
        LoggerUtil.out("brightness=$brightness")
        // The raw requested value is stored even in auto mode, and initView later reads it back to
        // place the seekbar.
        SPUtil.set_sp_ScreenBrightness(value)
        // Truncation makes -1f return -1, 1.0 return 1 and every value in between return 0; none
        // of the callers shown here use the result.
        return brightness.toInt()
    }

    /**
     * 是否开启亮度自动调节
     */
    private fun brightnessAuto(): Boolean = context?.getPrefBoolean("brightnessAuto", true) == true
    /**
     * Restores defaults: line spacing 12, text size 24 (shown as 19), TTS speed 5, scroll model 2,
     * danmu settings, automatic brightness and background style 0. It then syncs the labels and
     * radio buttons to those values.
     */
    private fun resetSetting() {
        ReadBookConfig.lineSpacingExtra = 12
        ReadBookConfig.textSize = 24
        // 自动亮度
        this.putPrefBoolean("brightnessAuto", true)
        upBrightnessState()
        SPUtil.setTtsSpeed(5)
        SPUtil.setTtsSound("ATTRACTIVE_M")
        SPUtil.set_sp_readview_scroll_model(2)
        ReadBookConfig.textFont = ""
        readView?.upBg()
        readView?.upStyle()
        SPUtil.set_sp_reader_danmu_enable(false)
        SPUtil.set_sp_reader_danmu_transparency(128)
        SPUtil.set_sp_reader_danmu_textsize(100)
        SPUtil.set_sp_reader_danmu_speed(50)
        binding.tvFontsize.setText("${ReadBookConfig.textSize - 5}")
        binding.tvFontspan.setText("${ReadBookConfig.lineSpacingExtra}")
        // If this changes which button is checked, the rgPagemode listener from initView also
        // applies the animation model.
        when (SPUtil.get_sp_readview_scroll_model()) {
            1 -> binding.rbLeftorright.isChecked = true
            2 -> binding.rbReally.isChecked = true
            3 -> binding.rbUnordown.isChecked = true
            4 -> binding.rbNoAnim.isChecked = true
        }
        binding.rbFollowSystemSet.setTextColor(ReadBookConfig.durConfig.menuStyleColor9.safetyParseColor())
        // Selects the config with index 0 and refreshes adapter row 0; upStyle then runs even when
        // style 0 was already selected.
        changeBg(0, 0)
        ReadBook.loadContent(false)
    }

    /**
     * 更新主题
     */
    private fun upStyle() {
        // menuStyleColor9 colours text, icons and checked states, menuStyleColor1 fills the panel
        // background, and menuStyleColor6 is used for button backgrounds and unchecked or track
        // tints.
        val styleColor = ReadBookConfig.durConfig.menuStyleColor9.safetyParseColor()
        val styleColor1 = ReadBookConfig.durConfig.menuStyleColor1.safetyParseColor()
        val styleColor2 = ReadBookConfig.durConfig.menuStyleColor2.safetyParseColor()
        val styleColor3 = ReadBookConfig.durConfig.menuStyleColor3.safetyParseColor()
        val styleColor6 = ReadBookConfig.durConfig.menuStyleColor6.safetyParseColor()
        val styleColor7 = ReadBookConfig.durConfig.menuStyleColor7.safetyParseColor()
        val textAction: AppCompatTextView.() -> Unit = {
            setTextColor(ColorStateList.valueOf(styleColor))
        }
        val textAction2: AppCompatTextView.() -> Unit = {
            setTextColor(ColorStateList.valueOf(styleColor))
            backgroundTintList = ColorStateList.valueOf(styleColor6)
        }
        // In the two-state list, the negative attribute means "not checked": checked buttons get
        // styleColor and unchecked buttons get styleColor6.
        val radioAction: AppCompatRadioButton.() -> Unit = {
            setTextColor(ColorStateList.valueOf(styleColor))
            setBackgroundTintList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        styleColor,
                        styleColor6
                    )
                )
            )
        }

        binding.rootView.setBackgroundColor(styleColor1)
        binding.tvFontspanLarg.imageTintList = ColorStateList.valueOf(styleColor)
        binding.tvFontspanLarg.backgroundTintList = ColorStateList.valueOf(styleColor6)
        binding.tvFontspanSmall.imageTintList = ColorStateList.valueOf(styleColor)
        binding.tvFontspanSmall.backgroundTintList = ColorStateList.valueOf(styleColor6)
        binding.rbFollowSystemSet.backgroundTintList = ColorStateList.valueOf(styleColor6)
        binding.rbFollowSystemSet.setTextColor(ColorStateList.valueOf(styleColor))
        binding.rbFollowSystemSet.buttonTintList = ColorStateList.valueOf(styleColor)
        binding.rbFollowSystemSetBackground.backgroundTintList = ColorStateList.valueOf(styleColor6)
        binding.tvFontsize.setTextColor(ColorStateList.valueOf(styleColor))
        binding.tvFontspan.setTextColor(ColorStateList.valueOf(styleColor))
        binding.tvFontspan.setTextColor(ColorStateList.valueOf(styleColor))
        binding.tvPageAnim.setTextColor(ColorStateList.valueOf(styleColor))
        binding.tvSetBackgroundColor.setTextColor(ColorStateList.valueOf(styleColor))
        binding.tvBrightness.setTextColor(ColorStateList.valueOf(styleColor))
        binding.progressSeekbarBg.progressTintList = ColorStateList.valueOf(styleColor)
        binding.progressSeekbarBg.progressBackgroundTintList = ColorStateList.valueOf(styleColor6)
        binding.progressSeekbarBg.thumbTintList = ColorStateList.valueOf(styleColor)

        binding.screenRotate.apply(textAction)
        binding.settingReset.apply(textAction)
        binding.moreSetting.apply(textAction)
        binding.tvSettingCustomcolors.apply(textAction2)
        binding.tvFontsizeLarg.apply(textAction2)
        binding.tvFontsizeSmall.apply(textAction2)
        binding.tvFontChange.apply(textAction2)
        binding.rbNoAnim.apply(radioAction)
        binding.rbReally.apply(radioAction)
        binding.rbLeftorright.apply(radioAction)
        binding.rbUnordown.apply(radioAction)
    }

    private fun initView() {
        with(binding) {
            settingReset.setOnClickListener {
                resetSetting()
            }
            screenRotate.setOnClickListener {
                activity?.run {
                    // Portrait switches to landscape; any other orientation, including undefined,
                    // switches to portrait.
                    requestedOrientation =
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                }
            }
            moreSetting.setOnClickListener {
                // dismiss() goes through onDismiss, so the config is saved before the other screen
                // reads it.
                ARouterUtil.startActivity("/activity/ReadSettingActivity")
                dismiss()
            }
            tvSettingCustomcolors.setOnClickListener {
                ARouterUtil.startActivity("/activity/ReadBackgroundActivity")
                dismiss()
            }
            // The checkbox starts from the stored preference, not from the window's current
            // brightness.
            rbFollowSystemSet.isChecked = brightnessAuto()
            rbFollowSystemSet.setOnClickListener {
                context?.run {
                    // The new state comes from the stored preference, not the widget: a stored
                    // true unchecks the box. The preference is written before upBrightnessState,
                    // so the brightness applied matches the new state.
                    rbFollowSystemSet.isChecked = !brightnessAuto()
                    if (rbFollowSystemSet.isChecked) {
                        this.putPrefBoolean("brightnessAuto", true)
                    } else {
                        this.putPrefBoolean("brightnessAuto", false)
                    }
                    upBrightnessState()
                    this.putPrefBoolean("brightnessAuto", rbFollowSystemSet.isChecked)
                }
            }
            context?.run {
                // A stored -1 makes the seekbar start at the system SCREEN_BRIGHTNESS setting, or
                // at 128 if that setting cannot be read; any other stored value is used as is.
                val sp_ScreenBrightness: Int = SPUtil.get_sp_ScreenBrightness()
                progressSeekbarBg.progress =
                    if (sp_ScreenBrightness == -1) Settings.System.getInt(
                        contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS, 128
                    ) else sp_ScreenBrightness
            }
            progressSeekbarBg.setOnSeekBarChangeListener(object : SeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only drags by the user change the window brightness, so setting the progress
                    // in code (as at startup) leaves the screen alone.
                    binding.progressSeekbarBg.progress = progress
                    if (fromUser) {
                        setScreenBrightness(progress)
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The value is kept in AppConfig only when the drag ends, and
                    // upBrightnessState reads it from there.
                    AppConfig.readBrightness = seekBar.progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    context?.run {
                        // Starting a drag leaves auto mode first, so setScreenBrightness then uses
                        // the manual value instead of -1.
                        this.putPrefBoolean("brightnessAuto", false)
                        binding.rbFollowSystemSet.isChecked = false
                    }
                }
            })
            styleAdapter = NovelStyleAdapter()
            rvColorStyle.adapter = styleAdapter
            // The label shows textSize minus 5, so a textSize of 24 is shown as 19.
            tvFontsize.text = "${ReadBookConfig.textSize - 5}"
            tvFontsizeSmall.setOnClickListener {
                // The shown size stays within 10..50, which is textSize 15..55. Example: at a
                // shown 10 the next step would be 9, so a toast appears and nothing changes.
                val bgCurrentIndex: Int = ReadBookConfig.textSize - 5
                val index = bgCurrentIndex - 1
                if (index < 10) {
                    CompatUtil.showToast("字体已到达最小")
                    return@setOnClickListener
                }
                ReadBookConfig.textSize = index + 5
                readView?.upBg()
                readView?.upStyle()
                ReadBook.loadContent(false)
                tvFontsize.text = "${index}"
            }
            tvFontsizeLarg.setOnClickListener {
                val bgCurrentIndex = ReadBookConfig.textSize - 5
                val index = bgCurrentIndex + 1
                // At a shown 50 the next step would be 51, which is refused, so textSize never
                // goes above 55 through this button.
                if (index > 50) {
                    CompatUtil.showToast("字体已到达最大")
                    return@setOnClickListener
                }
                ReadBookConfig.textSize = index + 5
                readView?.upBg()
                readView?.upStyle()
                ReadBook.loadContent(false)
                tvFontsize.text = "${index}"
            }
            tvFontspan.text = "${ReadBookConfig.lineSpacingExtra}"
            tvFontspanSmall.setOnClickListener {
                // Line spacing is shown as stored and stepped within 10..20. Only the new value is
                // checked: a stored 25 can still step down to 24, but it cannot step up.
                val bgCurrentIndex: Int = ReadBookConfig.lineSpacingExtra
                val index = bgCurrentIndex - 1
                if (index < 10) {
                    CompatUtil.showToast("间距已到达最小")
                    return@setOnClickListener
                }
                ReadBookConfig.lineSpacingExtra = index
                readView?.upBg()
                readView?.upStyle()
                ReadBook.loadContent(false)
                tvFontspan.text = "${index}"
            }
            tvFontspanLarg.setOnClickListener {
                val bgCurrentIndex: Int = ReadBookConfig.lineSpacingExtra
                val index = bgCurrentIndex + 1
                if (index > 20) {
                    CompatUtil.showToast("间距已到达最大")
                    return@setOnClickListener
                }
                ReadBookConfig.lineSpacingExtra = index
                readView?.upBg()
                readView?.upStyle()
                ReadBook.loadContent(false)
                tvFontspan.text = "${index}"
            }
            // The initial button is checked before the group listener is attached, so opening the
            // dialog does not reapply the animation. Models other than 1..4 leave no button
            // checked.
            when (SPUtil.get_sp_readview_scroll_model()) {
                1 -> binding.rbLeftorright.isChecked = true
                2 -> binding.rbReally.isChecked = true
                3 -> binding.rbUnordown.isChecked = true
                4 -> binding.rbNoAnim.isChecked = true
            }
            rgPagemode.setOnCheckedChangeListener { _, checkedId ->
                rgPagemode.run {
                    // The model is the integer tag of the checked child, so a tag of "2" gives
                    // model 2; a tag that is not a number throws NumberFormatException.
                    val index = rgPagemode.getIndexById(checkedId)
                    val model = getChildAt(index).tag.toString().toInt()
                    SPUtil.set_sp_readview_scroll_model(model)
                    // The model goes to three places (SPUtil, the open book and ReadBookConfig)
                    // before the ReadView switches its page animation.
                    ReadBook.book?.pageAnim = model
                    ReadBookConfig.pageAnim = model
                    readView?.apply {
                        upPageAnim()
                    }
                }
            }
            tvFontChange.setOnClickListener {
                // The font picker runs as a child dialog; on selection it stores the font path,
                // redraws the ReadView and reloads the page.
                val dialog = DownloadFontDialog(readView, object : FontSelectCallback {
                    override fun onSelect(fontInfo: FontInfo) {
                        ReadBookConfig.textFont = fontInfo.getFontPath()
                        readView?.upBg()
                        readView?.upStyle()
                        ReadBook.loadContent(false)
                    }
                })
                dialog.show(childFragmentManager, "DownloadFontDialog")
            }
            // Colours are applied last, after every widget has its starting state.
            upStyle()
        }
    }

    private fun initData() {
        // Keeps configs whose bgType is 0, and those with bgType 10001 only while
        // customPaletteBgColor is non-null. Sorting by bgType then puts the bgType 0 configs
        // first.
        styleAdapter.setItems(ReadBookConfig.configList.filter {
            !(it.bgType != 0 && (it.bgType != 10001 || ReadBookConfig.customPaletteBgColor == null))
        }.sortedBy { it.bgType })
    }

    private fun initViewEvent() {
        binding
    }

    /**
     * position is a config index (item.index), while oldPosition is the adapter row that was
     * tapped. oldIndex is the row of the current selection. Nothing changes if the tapped config
     * is already selected, but upStyle still runs.
     */
    private fun changeBg(position: Int, oldPosition: Int) {
        val currentBg = ReadBookConfig.styleSelect
        val list: MutableList<Int> = styleAdapter.items.map { it.index }.toMutableList()
        val oldIndex = list.indexOf(currentBg)
        if (position != currentBg) {
            ReadBookConfig.styleSelect = position
            ReadBookConfig.upBg()
            // Both the previously selected row and the tapped row are redrawn, so the border and
            // tick move with the selection.
            styleAdapter.notifyItemChanged(oldIndex)
            styleAdapter.notifyItemChanged(oldPosition)
            // Tells "upConfig" observers elsewhere in the app that the reading config has changed.
            LiveEventBus.get<Boolean>("upConfig").post(true)
            SPUtil.putCurrentBgIndex(position)
        }
        upStyle()
    }

    override fun setBackgroundColor(view: View) {

    }

    /**
     * An inner class, so rows can call changeBg. The constructor calls requireContext, which works
     * here because the adapter is built in initView after the fragment is attached.
     */
    inner class NovelStyleAdapter :
        RecyclerAdapter<ReadBookConfig.Config, ItemReadStyleNovelBinding>(requireContext()) {
        override fun getViewBinding(parent: ViewGroup): ItemReadStyleNovelBinding {
            return ItemReadStyleNovelBinding.inflate(inflater, parent, false)
        }

        override fun convert(
            holder: ItemViewHolder,
            binding: ItemReadStyleNovelBinding,
            item: ReadBookConfig.Config,
            payloads: MutableList<Any>
        ) {
            binding.run {
                // Each row shows a 100 by 150 preview of that config's background.
                ivStyle.setImageDrawable(item.curBgDrawable(100, 150))
                ivStyle.setBorderWidth(1.dp)
                tvSel.gone()
                // The selected config gets a border in the current text colour and a visible tick;
                // every other row gets a fixed light border and a hidden tick.
                if (item.index == ReadBookConfig.styleSelect) {
                    ivStyle.setBorderColor(ReadBookConfig.durConfig.curTextColor())
                    tvSel.visible()
                } else {
                    ivStyle.setBorderColor(Color.parseColor("#E8E8D0"))
                    tvSel.gone()
                }
                // The tick at layout position 10 is tinted gray; the ticks at every other position
                // are white.
                tvSel.imageTintList = if (holder.layoutPosition == 10) {
                    ColorStateList.valueOf(Color.GRAY)
                } else {
                    ColorStateList.valueOf(Color.WHITE)
                }

                // The listener is set on each bind, so it always passes the row's current config
                // index and layout position.
                ivStyle.setOnClickListener {
                    changeBg(item.index, holder.layoutPosition)
                }
            }
        }

        override fun registerListener(holder: ItemViewHolder, binding: ItemReadStyleNovelBinding) {
        }
    }


}
