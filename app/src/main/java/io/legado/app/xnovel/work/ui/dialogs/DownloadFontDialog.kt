/*
 * Lists a fixed set of reader fonts that can be downloaded from the API host and picked for
 * reading. onFragmentCreated creates the font folder under the app's external downloads directory,
 * fills the list, marks the entry matching ReadBookConfig.textFont as in use, and hands the list
 * to FontAdapter. The adapter draws each row either as a download button or as a use/in-use
 * marker, themed from the current menu style colors. Tapping use reports the entry to
 * FontSelectCallback and moves the in-use flag, while tapping download runs a FileDownloader task
 * that writes into fontDir and refreshes the row through notifyItemChanged.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogDownloadFontBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.ui.book.read.page.ReadView
import io.legado.app.utils.safetyParseColor
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApiSwitch
import io.legado.app.xnovel.work.ui.impl.FontSelectCallback
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil
import java.io.File

/**
 * The callback is passed to FontAdapter, which calls it when the user taps use on a row.
 */
class DownloadFontDialog(var readView: ReadView? = null, var callback: FontSelectCallback?= null) : BaseDialogFragment() {

    /**
     * Binds the view inflated in onCreateView from dialog_download_font.
     */
    private val binding: DialogDownloadFontBinding by viewBinding(DialogDownloadFontBinding::bind)

    //创建一个字体集合
    private var fonts: MutableList<FontInfo> = ArrayList()
    //下载路径
    private val downloadDir = CompatUtil.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath.toString()
    //字体保存路径
    private val fontDir = downloadDir + "/font/"
    /**
     * Set in onFragmentCreated; stays null until then.
     */
    private var fontAdapter: FontAdapter? = null

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog's window is in place by then.
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_download_font, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        //创建下载路径
        val file = File(fontDir)
        // mkdirs also creates missing parent folders, and its result is not checked, so a failed
        // create only shows up later when a download writes into fontDir.
        if (!file.exists()) {
            file.mkdirs()
        }

        //显示几个常用字体
        fonts.add(FontInfo("系统字体", "", 0f, false))
        // Arguments are display name, file name (used both as the download path under the host and
        // as the file name in fontDir), size in MB shown on the row, and the in-use flag. The
        // system entry above has an empty file name and size 0, which the adapter uses to hide its
        // size and treat it as always available.
        fonts.add(FontInfo("汉仪旗黑", "1.otf", 2.2f, false))
        fonts.add(FontInfo("宋黑繁體", "2.ttf", 4.3f, false))
        fonts.add(FontInfo("汉仪文宋", "3.ttf", 4.5f, false))
        fonts.add(FontInfo("思源宋体", "4.otf", 11.4f, false))
        fonts.add(FontInfo("方正新楷", "5.ttf", 3.9f, false))
        fonts.add(FontInfo("汉仪正圆", "6.ttf", 4.8f, false))

        //标记当前正在使用的字体
        if (ReadBookConfig.textFont == ""){
            // An empty textFont means the system font; otherwise the loop starts at 1, so the
            // system entry stays unflagged and each other entry is flagged only if its getFontPath
            // result equals the saved font.
            fonts[0].isUse = true
        }else {
            for (i in 1 until fonts.size) {
                fonts[i].isUse = ReadBookConfig.textFont == fonts[i].getFontPath()
            }
        }

        binding.apply {
            // The adapter gets the same list object, so flags changed by setSelect are also seen
            // in fonts.
            fontAdapter = FontAdapter(fonts, callback)
            //给rvDownloadFont设置adapter对象
            rvDownloadFont.layoutManager = LinearLayoutManager(view.context)
            rvDownloadFont.adapter = fontAdapter

            //刷新时,避免闪烁
            (rvDownloadFont.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Tapping the root view closes the dialog.
            root.setOnClickListener {
                dismiss()
            }

            // Title and arrow use menuStyleColor9; the background parse is wrapped in runCatching
            // so that a color string Color.parseColor rejects falls back to black.
            tvListTitle.setTextColor(safetyParseColor((ReadBookConfig.durConfig.menuStyleColor9)))
            ivArrowIcon.imageTintList = ColorStateList.valueOf(safetyParseColor(ReadBookConfig.durConfig.menuStyleColor9))
            layoutRoot.setBackgroundColor(
                kotlin.runCatching{Color.parseColor(ReadBookConfig.durConfig.menuStyleColor1)}
                .getOrDefault(Color.BLACK)
            )
        }
    }

    /**
     * Draws one row per FontInfo and owns row selection and the download flow; rows are redrawn
     * only through updateUI.
     */
    inner class FontAdapter(private val mData: List<FontInfo>, var callback: FontSelectCallback? = null) : RecyclerView.Adapter<FontAdapter.ViewHolder>() {
        //创建ViewHolder类
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Child views are looked up once per holder and reused when the row is recycled.
             */
            val tv_font_name: TextView = v.findViewById(R.id.tv_font_name)
            val tv_font_filesize: TextView = v.findViewById(R.id.tv_font_filesize)
            val rl_font_hasfile: RelativeLayout = v.findViewById(R.id.rl_font_hasfile)
            val iv_font_isuse: ImageView = v.findViewById(R.id.iv_font_isuse)
            val tv_font_notuse: TextView = v.findViewById(R.id.tv_font_notuse)
            val rl_font_hasnofile: RelativeLayout = v.findViewById(R.id.rl_font_hasnofile)
            val pb_font: ProgressBar = v.findViewById(R.id.pb_font)
            val tv_font_start_download: TextView = v.findViewById(R.id.tv_font_start_download)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_font_download, parent,false)
            return ViewHolder(view)
        }

        /**
         * Every bind re-applies colors and visibilities in both branches, because a recycled
         * holder keeps whatever state the previous row left on it.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            //style
            holder.tv_font_start_download.setTextColor(safetyParseColor(ReadBookConfig.durConfig.menuStyleColor9))
            holder.pb_font.apply {
                progressTintList = ColorStateList.valueOf(
                    safetyParseColor(
                        ReadBookConfig.durConfig.menuStyleColor7
                    )
                )
                progressBackgroundTintList = ColorStateList.valueOf(
                    safetyParseColor(
                        ReadBookConfig.durConfig.menuStyleColor8
                    )
                )
            }
            holder.tv_font_notuse.apply {
                setTextColor(safetyParseColor (ReadBookConfig.durConfig.menuStyleColor9))
                backgroundTintList = ColorStateList.valueOf(safetyParseColor(ReadBookConfig.durConfig.menuStyleColor7))
            }
            holder.iv_font_isuse.imageTintList = ColorStateList.valueOf(safetyParseColor(ReadBookConfig.durConfig.menuStyleColor9))


            //设置字体名称
            holder.tv_font_name.text = mData[position].fontName
            holder.tv_font_filesize.apply {
                setTextColor(safetyParseColor(ReadBookConfig.durConfig.menuStyleColor2))
                // A size of 2.2f shows as "2.2MB".
                text = mData[position].fontFileSize.toString() + "MB"
            }
            // Only the system entry has size 0 in the list built above, so its size text is
            // hidden.
            if (mData[position].fontFileSize == 0f)
                holder.tv_font_filesize.visibility = View.INVISIBLE
            // The download controls show only when hasFile reports no file and the entry has a
            // file name; the system entry, with an empty name, always takes the else branch.
            if (!mData[position].hasFile() && mData[position].fontFileName != ""){
                //未下载字体
                holder.apply {
                    tv_font_name.apply {
                        setTextColor(safetyParseColor(ReadBookConfig.durConfig.menuStyleColor9))
                        setTypeface(tv_font_name.typeface, Typeface.NORMAL)
                    }
                    rl_font_hasfile.visibility = View.GONE
                    rl_font_hasnofile.visibility = View.VISIBLE
                }
            }else{
                holder.apply {
                    rl_font_hasfile.visibility = View.VISIBLE
                    rl_font_hasnofile.visibility = View.GONE

                    tv_font_filesize.visibility = View.GONE
                    // The row in use shows the check icon and a bold name in menuStyleColor3; the
                    // other rows show the use button instead.
                    if (mData[position].isUse){
                        iv_font_isuse.visibility = View.VISIBLE
                        tv_font_notuse.visibility = View.GONE

                        tv_font_name.apply {
                            setTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD.style)
                            setTextColor(safetyParseColor(ReadBookConfig.durConfig.menuStyleColor3))
                        }
                    }
                    else{
                        iv_font_isuse.visibility = View.GONE
                        tv_font_notuse.visibility = View.VISIBLE
                        tv_font_name.apply {
                            setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
                            setTextColor(safetyParseColor(ReadBookConfig.durConfig.menuStyleColor9))
                        }
                    }
                }
            }

            // The listener reads position as captured at bind time; each notifyItemChanged rebind
            // installs a fresh listener.
            holder.tv_font_notuse.setOnClickListener {
                // The callback is told first, then the flags are moved so the rows redraw.
                callback?.onSelect(mData[position])
                setSelect(mData[position].fontName)
            }

            //点击开始开始下载
            holder.tv_font_start_download.setOnClickListener {
                // startDownload disables the button and shows 0% before the request is queued.
                updateUI(position)
                startDownload(mData[position], holder)
            }
        }

        /**
         * Clears the flag on every row that was in use and sets it on rows whose name equals
         * fontName, refreshing only rows that changed. Example: with the system font in use and
         * "思源宋体" picked, index 0 is cleared and refreshed and index 4 is set and refreshed; other
         * rows are not rebound. The use button only shows on rows not in use, so the picked row
         * always reaches the else branch.
         */
        fun setSelect(fontName: String) {
            for (i in 0 until mData.size) {
                if (mData[i].isUse) {
                    mData[i].isUse = false
                    updateUI(i)
                } else {
                    mData[i].isUse = fontName == mData[i].fontName
                    if (mData[i].isUse) {
                        updateUI(i)
                    }
                }
            }
        }

        override fun getItemCount() = mData.size

        /**
         * notifyItemChanged makes RecyclerView call onBindViewHolder again for that row.
         */
        fun updateUI(position: Int){
            notifyItemChanged(position)
        }

        @SuppressLint("SetTextI18n")
        private fun startDownload(fontInfo: FontInfo, viewHolder: ViewHolder) {
            CompatUtil.showToast("字体开始下载")
            // The position is read once here and reused by every listener callback below.
            val position = viewHolder.layoutPosition
            // The button stays disabled until completed or error enables it again, so the same row
            // cannot start a second download while one is running.
            viewHolder.tv_font_start_download.isEnabled = false
            viewHolder.tv_font_start_download.text = "0%"
            updateUI(position)
            //如果文件已经存在，那么先删除
            val fontFile = File(fontDir + fontInfo.fontFileName)
            // Any earlier copy and a leftover .temp file beside it are removed so the download
            // starts from scratch.
            if (fontFile.exists()) {
                fontFile.delete()
            }
            val fontFileTemp = File(fontDir + fontInfo.fontFileName + ".temp")
            if (fontFileTemp.exists()) {
                fontFileTemp.delete()
            }

            var downloadTask: BaseDownloadTask? = null

            // The URL is the host plus the file name, e.g. host + "/4.otf", saved to fontDir +
            // "4.otf".
            FileDownloader.getImpl().create(OkApiSwitch.host + "/" + fontInfo.fontFileName)
                .setPath(fontFile.absolutePath)
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        downloadTask = task
                        LoggerUtil.out("download...pending totalBytes = $totalBytes,soFarBytes=$soFarBytes")
                    }

                    // Percentage is soFarBytes over totalBytes as a double: 1150000 of 2300000
                    // gives 0.5 × 100 = 50, shown as "50%". runCatching drops any exception thrown
                    // while updating the views.
                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        downloadTask = task
                        kotlin.runCatching {
                            //更新进度时出现的异常在此忽略
                            viewHolder.pb_font.apply {
                                max = totalBytes
                                progress = soFarBytes
                            }
                            //设置下载进度
                            viewHolder.tv_font_start_download.text = (soFarBytes / totalBytes.toDouble() * 100).toInt().toString() + "%"
                            //刷新UI
                            updateUI(position)
                            LoggerUtil.out("download...progress totalBytes = $totalBytes,soFarBytes=$soFarBytes,percentage=${(soFarBytes / totalBytes.toDouble() * 100).toInt()}")
                        }
                    }

                    // Re-enabling and rebinding lets onBindViewHolder choose the row layout again
                    // from hasFile.
                    override fun completed(task: BaseDownloadTask) {
                        downloadTask = task
                        LoggerUtil.out("download...completed")
                        CompatUtil.showToast("字體下载完成")
                        viewHolder.tv_font_start_download.isEnabled = true
                        updateUI(position)
                    }

                    // Only logs; the button stays disabled.
                    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        downloadTask = task
                        LoggerUtil.out("download...paused")
                    }

                    // Deletes the .temp file and re-enables the button so the user can retry.
                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        downloadTask = task
                        LoggerUtil.out("download...error")
                        CompatUtil.showToast("字体下载失败")

                        if (fontFileTemp.exists()) {
                            fontFileTemp.delete()
                        }
                        viewHolder.tv_font_start_download.isEnabled = true
                        updateUI(position)
                    }

                    // Only logs; the button state is left as it is.
                    override fun warn(task: BaseDownloadTask) {
                        downloadTask = task
                        LoggerUtil.out("download...warn")
                    }
                }).start()

        }
    }
}
