/*
 * Shows a bottom settings panel that tunes a PureDanmuView's danmu transparency, text size and
 * scroll speed through three seek bars. At start, each bar is loaded from SPUtil, and its label
 * and the view's danmuContext are set from it. After that, only lifting the thumb saves and
 * applies a value; dragging alone changes nothing. When pureDanmuView or its danmuContext is null,
 * the bars keep their layout values and the listeners do nothing. Colors come from the current
 * ReadBookConfig menu style, and dismissAction runs on every dismiss.
 */
package io.legado.app.ui.book.read.config

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogReadDanmusettingNovelBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.ui.book.read.pure.PureDanmuView
import io.legado.app.utils.safetyParseColor
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.SPUtil

/**
 * pureDanmuView may be null, in which case every setting step is skipped. dismissAction defaults
 * to a no-op.
 */
class ReadDanmuSettingDialog(
     var pureDanmuView: PureDanmuView?,
     var dismissAction: IAction = IAction { },
) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's view; such a copy closes in onCreate.
    constructor() : this(null)
    override val closesWhenRecreated = true
    private val binding by viewBinding(DialogReadDanmusettingNovelBinding::bind)
    val callBack: ReadBookActivity? get() = activity as? ReadBookActivity

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_read_danmusetting_novel, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's action runs before the base class handles the dismiss.
        dismissAction.run()
        super.onDismiss(dialog)
    }

    private fun initView() = binding.run {
        // Consume clicks on the panel so they don't reach the root and dismiss
        rootView.setOnClickListener { }
        tvCancel.setOnClickListener { dismiss() }
        // Tapping the binding's outer root, outside the inner panel, closes the dialog just like
        // Cancel.
        root.setOnClickListener { dismiss() }
        initTrans()
        initSeekFontsize()
        initSeekSpeed()
        // Styling runs after the bars are set up, so it only recolors them and never changes their
        // values.
        upStyle(binding)
    }

    // The four menu style colors are used as follows: c1 is the panel background, c9 the text and
    // seek-bar thumbs, c8 the progress track, and c6 the divider.
    private fun upStyle(binding: DialogReadDanmusettingNovelBinding) {
        val c9 = safetyParseColor(ReadBookConfig.durConfig.menuStyleColor9)
        val c1 = safetyParseColor(ReadBookConfig.durConfig.menuStyleColor1)
        val c6 = safetyParseColor(ReadBookConfig.durConfig.menuStyleColor6)
        val c8 = safetyParseColor(ReadBookConfig.durConfig.menuStyleColor8)
        val styleAction: (AppCompatSeekBar) -> Unit = { seekBar ->
            seekBar.thumbTintList = ColorStateList.valueOf(c9)
            seekBar.progressTintList = ColorStateList.valueOf(c8)
        }
        binding.apply {
            rootView.setBackgroundColor(c1)
            tvAlphaTitle.setTextColor(c9)
            tvFontTitle.setTextColor(c9)
            tvSpeedTitle.setTextColor(c9)
            tvSeekFont.setTextColor(c9)
            tvSeekSpeed.setTextColor(c9)
            tvSeekTrans.setTextColor(c9)
            tvCancel.setTextColor(c9)
            viewDivider.setBackgroundColor(c6)
            styleAction(danmuSeekbarTrans)
            styleAction(danmuSeekbarFontsize)
            styleAction(danmuSeekbarSpeed)
        }
    }

    /**
     * 初始化透明度seekbar
     */
    private fun initTrans() = binding.run {
        pureDanmuView?.danmuContext?.apply {
            danmuSeekbarTrans.progress = SPUtil.get_sp_reader_danmu_transparency()
            // The stored progress is read as 0..255. For example, 128 gives 128/255 ≈ 0.502, so
            // the transparency is 0.502 and the label shows "50%", because toInt truncates 50.2.
            val percentage = (danmuSeekbarTrans.progress * 1.0f)
            tvSeekTrans.text = "${((percentage / 255) * 100).toInt()}%"
            setDanmakuTransparency(percentage/255)
        }

        danmuSeekbarTrans.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                pureDanmuView?.danmuContext?.apply {
                    // The value is saved before it is applied, so the next opening reads the same
                    // progress that is shown now.
                    SPUtil.set_sp_reader_danmu_transparency(seekBar.progress)
                    val percentage = seekBar.progress / 255f
                    tvSeekTrans.text = "${(percentage * 100).toInt()}%"
                    setDanmakuTransparency(percentage)
                }
            }
        })
    }

    /**
     * 初始化字体大小seekbar
     */
    private fun initSeekFontsize() = binding.run {
        pureDanmuView?.danmuContext?.apply {
            danmuSeekbarFontsize.progress =  SPUtil.get_sp_reader_danmu_textsize()
            refreshFontText(danmuSeekbarFontsize.progress)
            // The scale is 2 × progress / max. For example, with max 200, progress 100 gives 1.0,
            // 200 gives 2.0 and 0 gives 0.
            setScaleTextSize(danmuSeekbarFontsize.progress*2f / danmuSeekbarFontsize.max)
            LoggerUtil.out("initSeekFontsize init scaleTextSize=${scaleTextSize},progress=${danmuSeekbarFontsize.progress}")
        }

        danmuSeekbarFontsize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                pureDanmuView?.danmuContext?.apply {
                    // 缩放倍数
                    SPUtil.set_sp_reader_danmu_textsize(seekBar.progress) // 持久化
                    refreshFontText(seekBar.progress)
                    val scale = seekBar.progress * 2f / seekBar.max
                    setScaleTextSize(scale)
                    LoggerUtil.out("initSeekFontsize onStopTrackingTouch scale=${scale},progress=${seekBar.progress}")
                }
            }
        })
    }

    // Maps progress to one of three size labels by fixed ranges up to 200. Any progress outside
    // 0..200 leaves the previous label in place.
    fun refreshFontText(progress: Int){
        when (progress) {
            in 0..66 -> {
                binding.tvSeekFont.text = "小"
            }
            in 67..132 -> {
                binding.tvSeekFont.text = "标准"
            }
            in 133..200 -> {
                binding.tvSeekFont.text = "大"
            }
        }
    }

    /**
     * 初始化移动速度
     */
    private fun initSeekSpeed() {
        binding.run {
            pureDanmuView?.danmuContext?.apply {
                danmuSeekbarSpeed.progress =  SPUtil.get_sp_reader_danmu_speed()
                refreshSpeedText(danmuSeekbarSpeed.progress)
                // The factor is 1.5 − progress / max, so it runs from 1.5 at 0 down to 0.5 at max.
                // For example, half of max gives 1.0. This is the same formula used when the thumb
                // is released.
                setScrollSpeedFactor(1.5f-1.0f*danmuSeekbarSpeed.progress / danmuSeekbarSpeed.max)
                LoggerUtil.out("scrollSpeedFactor=${scrollSpeedFactor},progress=${danmuSeekbarSpeed.progress}")
            }

            danmuSeekbarSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    pureDanmuView?.danmuContext?.apply {
                        SPUtil.set_sp_reader_danmu_speed(seekBar.progress) // 持久化
                        refreshSpeedText(seekBar.progress)
                        // 速度系数
                        val pec = 1.0f * seekBar.progress / danmuSeekbarSpeed.max
                        val speed = 1.5f - pec // 移动速度的系数：0.5-1.5
                        setScrollSpeedFactor(speed)
                        LoggerUtil.out("pec:$pec,speed=$speed,progress=${seekBar.progress}")
                    }
                }
            })

        }
    }

    // Maps progress to one of three speed labels by fixed ranges up to 100. Any progress outside
    // 0..100 keeps the previous label.
    fun refreshSpeedText(progress: Int){
        when (progress) {
            in 0..33 -> {
                binding.tvSeekSpeed.text = "慢"
            }
            in 34..66 -> {
                binding.tvSeekSpeed.text = "正常"
            }
            in 67..100 -> {
                binding.tvSeekSpeed.text = "快"
            }
        }
    }

    override fun setBackgroundColor(view: View) {
        // Background is applied in upStyle
    }
}
