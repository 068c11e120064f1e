/*
 * Shows a full-screen, transparent reading-guide dialog that repaints its settings panel in the
 * current reading config's menu colours, lists the available reading styles as thumbnails with the
 * selected one marked, and closes through a close view. After the view is created,
 * onFragmentCreated runs the steps in a fixed order: upStyle tints the widgets and creates the
 * style adapter, initData fills that adapter, and initViewEvent wires the close click. Colours and
 * the selected style are all read from the shared ReadBookConfig state. Closing dismisses the
 * dialog and then notifies the ReadGuideCallback given at construction.
 */
package io.legado.app.xnovel.work.ui.dialogs.readguide

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import com.gyf.immersionbar.ImmersionBar

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.databinding.ItemReadStyleNovelBinding
import io.legado.app.databinding.NvDialogReadReadguide3Binding
import io.legado.app.help.ReadBookConfig
import io.legado.app.utils.dp
import io.legado.app.utils.gone
import io.legado.app.utils.safetyParseColor
import io.legado.app.utils.visible
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.work.ui.impl.ReadGuideCallback
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent

class ReadGuide3Dialog(var callbacks: ReadGuideCallback) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's callbacks; such a copy closes in onCreate.
    constructor() : this(object : ReadGuideCallback { override fun onClose() {} })
    override val closesWhenRecreated = true

    /**
     * Binds to the view returned by onCreateView, so it can only be used from onFragmentCreated
     * onward.
     */
    private val binding by viewBindingFragment(NvDialogReadReadguide3Binding::bind)
    /**
     * Inner class because it calls requireContext() when it is built, so it must only be created
     * while the fragment is attached, as upStyle does.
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
        ) = binding.run {
            // Draws each config's current background as the thumbnail.
            ivStyle.setImageDrawable(item.curBgDrawable(100, 150))
            ivStyle.setBorderWidth(1.dp)
            tvSel.gone()
            // Only the config whose index equals the selected style gets a border in the current
            // text colour and a visible mark; every other item gets the fixed light border and a
            // hidden mark, so recycled holders never keep an old highlight.
            if (item.index == ReadBookConfig.styleSelect) {
                ivStyle.setBorderColor(ReadBookConfig.durConfig.curTextColor())
                tvSel.visible()
            } else {
                ivStyle.setBorderColor(Color.parseColor("#E8E8D0"))
                tvSel.gone()
            }
            // The mark at layout position 10 is tinted gray and every other position white; this
            // depends on the item's position in the list, not on its config.
            tvSel.imageTintList =
                if (holder.layoutPosition == 10) {
                    ColorStateList.valueOf(Color.GRAY)
                } else {
                    ColorStateList.valueOf(Color.WHITE)
                }
        }

        override fun registerListener(
            holder: ItemViewHolder,
            binding: ItemReadStyleNovelBinding
        ) {
        }
    }
    /**
     * Set in upStyle and first read in initData, so upStyle must run first or this lateinit
     * property throws.
     */
    private lateinit var styleAdapter: NovelStyleAdapter
    override fun onStart() {
        super.onStart()
        // Runs on each start, after the dialog already exists, so the window it changes is in
        // place.
        dialog.setDialogFragmentTransparent()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets light status-bar text and navigation-bar icons only once the dialog has a window.
        if (dialog?.window!=null){
            ImmersionBar.with(this).apply {
                statusBarDarkFont(false)
                navigationBarDarkIcon(  false)
                init()
            }
        }
        return inflater.inflate(R.layout.nv_dialog_read_readguide3,container)
    }

    private fun upStyle() = binding.run {

        //文字颜色
        val contentColor = ReadBookConfig.durConfig.menuStyleColor9.run { safetyParseColor() }
        //背景
        val bgColor = ReadBookConfig.durConfig.menuStyleColor1.run { safetyParseColor() }
        val fontColor = ReadBookConfig.durConfig.menuStyleColor2.run { safetyParseColor() }
        val bdColor = ReadBookConfig.durConfig.menuStyleColor3.run { safetyParseColor() }
        val styleColor6 = ReadBookConfig.durConfig.menuStyleColor6.run { safetyParseColor() }
        val progressBg = ReadBookConfig.durConfig.menuStyleColor7.run { safetyParseColor() }
        // Applies the content colour to the text and to its compound drawables.
        val setStyleAction: (AppCompatTextView.() -> Unit) = {
            setTextColor(contentColor)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(contentColor))
        }
        // ColorStateList picks the first state set that matches, so a checked button gets the
        // content colour and an unchecked one gets menuStyleColor6.
        val segRadioAction: (AppCompatRadioButton.() -> Unit) = {
            setTextColor(ColorStateList.valueOf(contentColor))
            setBackgroundTintList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)),
                    intArrayOf(
                        contentColor,
                        styleColor6
                    )
                )
            )
        }

        // Same as setStyleAction, plus a menuStyleColor6 background tint for button-like labels.
        val actionTv: (AppCompatTextView.() -> Unit) = {
            setTextColor(contentColor)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(contentColor))
            setBackgroundTintList(ColorStateList.valueOf(styleColor6))
        }

        tvGuideFontSpanLarg.setBackgroundTintList(ColorStateList.valueOf(styleColor6))
        tvGuideFontSpanSmall.setBackgroundTintList(ColorStateList.valueOf(styleColor6))
        // The run receiver gets the panel background colour; every other call inside reaches its
        // view through layoutSetting.
        layoutSetting.rootView.run{
            setBackgroundColor(bgColor)
            layoutSetting.tvFontspan.setTextColor(ColorStateList.valueOf(contentColor))
            layoutSetting.tvPageAnim.setTextColor(ColorStateList.valueOf(contentColor))
            layoutSetting.tvFontspanLarg.imageTintList = ColorStateList.valueOf(contentColor)
            layoutSetting.rbFollowSystemSet.setBackgroundTintList(ColorStateList.valueOf(styleColor6))
            layoutSetting.rbFollowSystemSet.setTextColor(ColorStateList.valueOf(contentColor))
            layoutSetting.rbFollowSystemSet.setButtonTintList(ColorStateList.valueOf(contentColor))
            layoutSetting.rbFollowSystemSetBackground.setBackgroundTintList(ColorStateList.valueOf(styleColor6))
            layoutSetting.progressSeekbarBg.setProgressTintList(ColorStateList.valueOf(contentColor))
            layoutSetting.progressSeekbarBg.setProgressBackgroundTintList(ColorStateList.valueOf(styleColor6))
            layoutSetting.progressSeekbarBg.setThumbTintList(ColorStateList.valueOf(contentColor))
            layoutSetting.tvSetBackgroundColor.setTextColor(ColorStateList.valueOf(contentColor))
            layoutSetting.tvBrightness.setTextColor(ColorStateList.valueOf(contentColor))
            layoutSetting.screenRotate.setStyleAction()
            layoutSetting.settingReset.setStyleAction()
            layoutSetting.moreSetting.setStyleAction()
        }
        layoutSetting.tvSettingCustomcolors.actionTv()
        layoutSetting.tvFontChange.actionTv()
        tvGuideFontSizeSmall.actionTv()
        tvGuideFontSizeLarg.actionTv()
        layoutSetting.rbNoAnim.segRadioAction()
        layoutSetting.rbReally.segRadioAction()
        layoutSetting.rbLeftorright.segRadioAction()
        layoutSetting.rbUnordown.segRadioAction()
        // Built here, after every colour is set, and attached to the colour-style list before
        // initData supplies items.
        styleAdapter = NovelStyleAdapter()
        layoutSetting.rvColorStyle.adapter = styleAdapter
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        upStyle()
        initData()
        initViewEvent()
    }
    private fun initData() {
        //只保留 bgType 为 0 的样式，以及已设置自定义调色板时 bgType 为 10001 的样式
        styleAdapter.setItems(ReadBookConfig.configList.filter{
            // A config with bgType 10001 is shown only when customPaletteBgColor is set. For
            // example, bgTypes 2, 10001 and 0 give just 0 without a custom palette, and 0 then
            // 10001 with one.
            it.bgType == 0 || (it.bgType == 10001 && ReadBookConfig.customPaletteBgColor != null)
        }.sortedBy {
            // sortedBy keeps the original order among configs that share a bgType, so bgType 0
            // styles stay in config-list order ahead of the custom one.
            it.bgType
        })
    }
    private fun initViewEvent() = with(binding) {
        rlReadguideClose.setOnClickListener {
            // Allows dismissal even after the state has been saved, and the callback is notified
            // right after.
            dismissAllowingStateLoss()
            callbacks.onClose()
        }
    }

}
