/*
 * Shows the reading-background picker tab: a grid of image-type background styles plus one
 * trailing tile for picking a custom image from the album. `initBinding` builds the list and the
 * adapter, and `initView` attaches that adapter, so binding creation must come first. Inside
 * `BackgroundAdapter`, `convert` derives each tile's apply-button state from whether the style is
 * selected and whether its file exists under `ReadBookConfig.bgDownloadPath`. `startDownload`
 * fetches a missing file and rebinds the row when the download finishes. `changeBg` switches the
 * selection, refreshes the old and new rows, and broadcasts "upConfig".
 */
package io.legado.app.xnovel.work.ui.activitys

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import io.legado.app.R
import io.legado.app.databinding.NovelReadbackgroundImagetabBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.help.ReadBookConfig.Config
import io.legado.app.utils.OpenAlbumContract
import io.legado.app.utils.readBytes
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApiSwitch
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil

import java.io.File

import splitties.init.appCtx

/**
 * Hosts the adapter; the album-picker registration happens here at binding creation, which the
 * Activity Result API requires before the fragment is started.
 */
class ImageTabFragment : CoreBaseFragment<NovelReadbackgroundImagetabBinding>() {

    /**
     * Null until `initBinding` runs; `initView` and `notifyDataChanged` rely on that order.
     */
    var backgroundAdapter: BackgroundAdapter? = null

    override fun initBinding(): NovelReadbackgroundImagetabBinding {
        // The selected image goes to the custom background file, is applied, and is announced on
        // "upConfig". Then the palette screen opens and the host activity finishes; if the URI is
        // missing or unreadable, nothing happens.
        val callback = registerForActivityResult(OpenAlbumContract()) {
            it?.second?.let { uri ->
                uri.readBytes(appCtx)?.let { bytes ->
                    ReadBookConfig.writeCustomImgBgFile(bytes)
                    ReadBookConfig.upBg()
                    LiveEventBus.get<Boolean>("upConfig").post(true)
                    //打开图片调色盘
                    ARouterUtil.startActivity("/activity/BackgroundImgPaletteActivity")
                    ARouterUtil.finishActivity(activity)
                }
            }
        }

        //选择一定不为空
        val list = ReadBookConfig.configList.filter {
            // Type 2 styles always appear, while the 10002 custom-image style only appears once
            // its file has been written by the album callback above.
            it.bgType == 2
                    || (it.bgType == 10002 && ReadBookConfig.isCustomImgBgFileExist())
        }
        // The filtered styles come first and one sentinel tile is always appended last, so the
        // list is never empty.
        val dataSource = mutableListOf<Config>().apply {
            addAll(list)
            add(
                Config().apply {
                    // Every type field is set to -1 so the sentinel matches the -1 checks in
                    // `convert` and the click handlers, whichever field they read.
                    index = -1
                    bgType = -1
                    bgTypeEInk = -1
                    bgTypeNight = -1
                    name = "自定义背景"
                }
            )
        }
        backgroundAdapter = BackgroundAdapter(dataSource).apply {
            // Only the sentinel tile triggers this, through the card click in `convert`.
            onCustomItemClick = { callback.launch(1) }
        }
        return NovelReadbackgroundImagetabBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.apply {
            recyclerview.adapter = backgroundAdapter
        }
    }

    /**
     * Rebinds every tile, for example after the selected style changes outside this adapter.
     */
    fun notifyDataChanged() {
        backgroundAdapter?.notifyDataSetChanged()
    }

    class BackgroundAdapter(list: MutableList<Config>) :
        BaseQuickAdapter<Config, BaseViewHolder>(
            R.layout.novel_readbackground_adapter_img_item,
            list
        ) {
        var onCustomItemClick: (() -> Unit) = {}
        /**
         * The empty-name check matters: with an empty name the path is the download directory
         * itself, whose existence would otherwise read as downloaded.
         */
        private fun checkBgFileIsDownloaded(name: String): Boolean {
            return File(ReadBookConfig.bgDownloadPath + name).exists() && name != ""
        }
        /**
         * Bundled thumbnails are keyed by the style's display name; any unknown name falls back to
         * the first thumbnail.
         */
        private fun getBackgroundThumbnail(configName: String): Int {
            return when (configName) {
                "牛皮纸" -> R.mipmap.ic_readbook_bg_thumbnail_1
                "山中风光" -> R.mipmap.ic_readbook_bg_thumbnail_2
                "日出时分" -> R.mipmap.ic_readbook_bg_thumbnail_3
                "山地景观" -> R.mipmap.ic_readbook_bg_thumbnail_4
                "傍晚星空" -> R.mipmap.ic_readbook_bg_thumbnail_5
                else -> R.mipmap.ic_readbook_bg_thumbnail_1
            }
        }
        // 切换背景图样式
        fun changeBg(index: Int, position: Int) {
            // Selecting the style already in use does nothing, so nothing is re-broadcast or
            // re-saved.
            if (index != ReadBookConfig.styleSelect) {
                val preItem = ReadBookConfig.styleSelect
                // Looks up the row of the old selection by style index, because list positions and
                // style indices differ; `indexOf` yields -1 when no row has that index.
                val preItemIndex = this.data.map { it.index }.indexOf(preItem)
                ReadBookConfig.styleSelect = index
                ReadBookConfig.upBg()
                // Both rows are refreshed so the old tile shows its enable state again and the new
                // one shows the in-use state.
                notifyItemChanged(preItemIndex)
                notifyItemChanged(position)
                LiveEventBus.get<Boolean>("upConfig").post(true)
                //保存当前的背景index值
                SPUtil.putCurrentBgIndex(index)
            }
        }

        /**
         * Every view is reset first because recycled holders keep the state of the item they
         * showed before.
         */
        override fun convert(helper: BaseViewHolder, item: Config) {
            try {
                val ivBg = helper.getView<AppCompatImageView>(R.id.tv_color)
                val btnApplySwitch = helper.getView<AppCompatButton>(R.id.btn_apply_switch)
                val rlNofile = helper.getView<ViewGroup>(R.id.rl_bg_hasnofile)
                val cardContent = helper.getView<ViewGroup>(R.id.cardview_content)
                rlNofile.visibility = View.VISIBLE
                btnApplySwitch.visibility = View.VISIBLE

                ivBg.run {
                    scaleType = ImageView.ScaleType.FIT_XY
                    visibility = View.VISIBLE
                    setImageResource(0)
                    background = null
                }

                helper.setText(R.id.tv_title, item.name)
                // Uses the current mode's type: 2 shows a bundled thumbnail, 10002 draws the
                // custom image at 240×160, and anything else (the sentinel) hides the preview and
                // the button.
                when (item.curBgType()) {
                    2 -> {
                        rlNofile.visibility = View.VISIBLE
                        btnApplySwitch.visibility = View.VISIBLE
                        ivBg.setImageResource(getBackgroundThumbnail(item.name))
                    }
                    10002 -> {
                        rlNofile.visibility = View.VISIBLE
                        btnApplySwitch.visibility = View.VISIBLE
                        ivBg.background = item.curBgDrawable(240, 160)
                    }
                    else -> {
                        ivBg.visibility = View.INVISIBLE
                        rlNofile.visibility = View.INVISIBLE
                        btnApplySwitch.visibility = View.INVISIBLE
                    }
                }
                val isBgFileDownloaded = checkBgFileIsDownloaded(item.curBgStr())
                val isInUseNow = item.index == ReadBookConfig.styleSelect
                // 10002 tiles ignore the download check and depend only on selection. Other tiles
                // form a table: selected and downloaded is disabled, selected and missing is
                // hidden, unselected and downloaded is enabled, and unselected and missing is
                // hidden. For example, an unselected type 2 style without its file shows no
                // button, and its overlay starts the download.
                if (isInUseNow && item.curBgType() == 10002) {
                    btnApplySwitch.isEnabled = false
                    btnApplySwitch.text = "使用中"
                    btnApplySwitch.visibility = View.VISIBLE
                    btnApplySwitch.setBackgroundColor(Color.parseColor("#D5D7D8"))
                }
                else if (!isInUseNow && item.curBgType() == 10002) {
                    btnApplySwitch.isEnabled = true
                    btnApplySwitch.text = "启用"
                    btnApplySwitch.visibility = View.VISIBLE
                    btnApplySwitch.setBackgroundColor(Color.parseColor("#5EA2EB"))
                }
                else if (isInUseNow && isBgFileDownloaded) {
                    btnApplySwitch.isEnabled = false
                    btnApplySwitch.text = "使用中"
                    btnApplySwitch.visibility = View.VISIBLE
                    btnApplySwitch.setBackgroundColor(Color.parseColor("#D5D7D8"))
                }
                else if (isInUseNow && !isBgFileDownloaded) {
                    btnApplySwitch.isEnabled = false
                    btnApplySwitch.visibility = View.GONE
                    btnApplySwitch.text = "使用中"
                    btnApplySwitch.setBackgroundColor(Color.parseColor("#D5D7D8"))
                }
                else if (!isInUseNow && isBgFileDownloaded) {
                    btnApplySwitch.isEnabled = true
                    btnApplySwitch.text = "启用"
                    btnApplySwitch.visibility = View.VISIBLE
                    btnApplySwitch.setBackgroundColor(Color.parseColor("#5EA2EB"))
                }
                else {
                    btnApplySwitch.isEnabled = false
                    btnApplySwitch.text = "启用"
                    btnApplySwitch.visibility = View.GONE
                    btnApplySwitch.setBackgroundColor(Color.parseColor("#5EA2EB"))
                }
                // Only the sentinel opens the album; the card of any other style ignores clicks.
                cardContent.setOnClickListener {
                    if (item.curBgType() == -1) {
                        onCustomItemClick.invoke()
                    }
                }
                // Any non-sentinel tile starts a download from the overlay, which `startDownload`
                // makes unclickable while a download is running.
                rlNofile.setOnClickListener {
                    if (item.curBgType() != -1) {
                        startDownload(item, helper)
                    }
                }
                // Both applicable types select the style the same way; the row position is read at
                // click time so it matches the holder's current place.
                btnApplySwitch.setOnClickListener {
                    if (item.bgType == 2) {
                        changeBg(item.index, helper.layoutPosition)
                    }
                    else if (item.bgType == 10002) {
                        changeBg(item.index, helper.layoutPosition)
                    }
                }
            } catch (e: Throwable) {
                // Any binding failure is only printed, which can leave the row partly updated.
                e.printStackTrace()
            }
        }

        // 更新UI
        fun updateUI(position: Int) {
            // Rebinds one row so `convert` re-checks the file on disk.
            this.notifyItemChanged(position)
        }

        private fun startDownload(config: Config,
                                  viewHolder: BaseViewHolder)
        {
            CompatUtil.showToast("背景开始下载")
            val cardLayout = viewHolder.getView<ViewGroup>(R.id.rl_bg_hasnofile)
            val pbDownload = viewHolder.getView<ProgressBar>(R.id.pb_download)
            val tvStartDownload = viewHolder.getView<TextView>(R.id.tv_start_download)
            cardLayout.isClickable = false
            tvStartDownload.text = "下载中"
            // The position is captured once here, and the listener later refreshes that same row.
            val position = viewHolder.layoutPosition
            val orgFile = File(ReadBookConfig.bgDownloadPath + config.curBgStr())
            // Any existing file and its ".temp" sibling are removed first, so a previous partial
            // or old copy cannot count as downloaded.
            if (orgFile.exists()) {
                orgFile.delete()
            }
            val tempFile = File(ReadBookConfig.bgDownloadPath + config.curBgStr() + ".temp")
            if (tempFile.exists()) {
                tempFile.delete()
            }

            var downloadTask: BaseDownloadTask? = null
            // The URL is the API host joined to the style's background name, and the target path
            // is the same file `checkBgFileIsDownloaded` checks.
            FileDownloader.getImpl().create("${OkApiSwitch.host}/${config.curBgStr()}")
                .setPath(orgFile.absolutePath)
                .setListener(object : FileDownloadListener() {
                    override fun pending(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        downloadTask = task
                        tvStartDownload.text = "下载中"
                        pbDownload.max = 100
                        pbDownload.progress = 0
                        LoggerUtil.out("download...pending totalBytes = $totalBytes,soFarBytes=$soFarBytes")
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        downloadTask = task
                        try {
                            // The percentage is only logged: for 512 of 2048 bytes it gives 25,
                            // while the bar itself works in bytes through `max` = `totalBytes`.
                            val percentage: Int = (soFarBytes.toDouble() / totalBytes.toDouble() * 100.0).toInt()
                            tvStartDownload.text = "下载中"
                            pbDownload.max = totalBytes
                            pbDownload.progress = soFarBytes
                            LoggerUtil.out("download...progress totalBytes = $totalBytes,soFarBytes=$soFarBytes,percentage=$percentage")
                        } catch (e: Throwable) {
                            //无需处理
                        }
                    }

                    // Rebinding after completion finds the file present, so the tile's button
                    // becomes enabled, or disabled if that style is in use.
                    override fun completed(task: BaseDownloadTask?) {
                        downloadTask = task
                        LoggerUtil.out("download...completed")
                        CompatUtil.showToast("背景下载完成")
                        cardLayout.isClickable = false
                        tvStartDownload.text = "下载"
                        pbDownload.max = 100
                        pbDownload.progress = 100
                        updateUI(position)
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        downloadTask = task
                        LoggerUtil.out("download...paused")
                    }

                    // Removes the temp file and makes the overlay clickable again so the user can
                    // retry; the row is rebound and still shows the missing-file state.
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        downloadTask = task
                        LoggerUtil.out("download...error")
                        CompatUtil.showToast("背景下载失败")
                        if (tempFile.exists()) {
                            tempFile.delete()
                        }
                        cardLayout.isClickable = true
                        tvStartDownload.text = "下载"
                        pbDownload.max = 100
                        pbDownload.progress = 100
                        updateUI(position)
                    }

                    override fun warn(task: BaseDownloadTask?) {
                        downloadTask = task
                        LoggerUtil.out("download...warn")
                    }
                })
                .start()
        }
    }

    companion object {
        /**
         * @return a new instance of fragment
         */
        fun instance(): ImageTabFragment {
            // Plain factory; the fragment takes no arguments.
            return ImageTabFragment()
        }
    }
}
