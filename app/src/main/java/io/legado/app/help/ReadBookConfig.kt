/*
 * Holds the reader's style state and turns the chosen style into a background drawable and text
 * color. Layout values are read from preferences once, at object init, and kept in fields. Other
 * values, such as the style index and page animation, go straight through SPUtil on each access.
 * upBg builds bg from durConfig at the screen size. Config.curBgDrawable picks a colour, a
 * downloaded image or the custom image by bgType. decodeBitmap samples large files down to about
 * the target size.
 */
package io.legado.app.help

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils
import io.legado.app.utils.getPrefBoolean
import io.legado.app.utils.getPrefInt
import io.legado.app.utils.getPrefString
import io.legado.app.utils.putPrefBoolean
import io.legado.app.utils.putPrefInt
import io.legado.app.utils.putPrefString
import io.legado.app.utils.safetyParseColor
import io.legado.app.xnovel.work.utils.SPUtil
import splitties.init.appCtx
import java.io.File

/**
 * 阅读样式配置：排版（字号、行距、字体、翻页动画）、背景样式列表和各个阅读开关。
 * 每项在设置时即写入偏好，save() 再把全部写一遍。
 *
 * 背景类型 bgType：0 纯色，2 下载的背景图，10001 自定义调色板颜色，10002 自定义图片。
 * 翻页动画 pageAnim：0 覆盖，1 平移，2 仿真，3 上下滚动，4 无动画。
 */
object ReadBookConfig {

    /**
     * The custom image keeps this fixed name inside bgDownloadPath, so writing a new picture
     * replaces the old one.
     */
    private const val customImgBgFileName = "custom_read_bg.jpg"

    /**
     * 背景图下载目录，以 "/" 结尾，直接拼文件名使用
     */
    val bgDownloadPath: String
        get() {
            val dir = File(appCtx.getExternalFilesDir(null) ?: appCtx.filesDir, "readBg")
            // Reading this property creates the readBg folder if it is missing, so callers can
            // write into it at once.
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath + File.separator
        }

    /**
     * onEachIndexed stamps each Config with its list position, so config.index equals the
     * styleSelect value that selects it.
     */
    val configList: List<Config> = listOf(
        Config("米黄", bgType = 0, bgStr = "#F5EFDC", textColor = "#333333"),
        Config("纸白", bgType = 0, bgStr = "#FFFFFF", textColor = "#333333"),
        Config("护眼", bgType = 0, bgStr = "#CCE8CF", textColor = "#2B3A2C"),
        Config("淡粉", bgType = 0, bgStr = "#F9E6E6", textColor = "#3A2B2B"),
        Config("浅灰", bgType = 0, bgStr = "#E6E6E6", textColor = "#333333"),
        Config("夜间", bgType = 0, bgStr = "#1E1E1E", textColor = "#8A8A8A").dark(),
        Config("自定义颜色", bgType = 10001, bgStr = "", textColor = "#333333"),
        Config("牛皮纸", bgType = 2, bgStr = "readbook_bg_1.jpg", textColor = "#3B2E1E"),
        Config("山中风光", bgType = 2, bgStr = "readbook_bg_2.jpg", textColor = "#2E3B2E"),
        Config("日出时分", bgType = 2, bgStr = "readbook_bg_3.jpg", textColor = "#3B2E2E"),
        Config("山地景观", bgType = 2, bgStr = "readbook_bg_4.jpg", textColor = "#2E2E3B"),
        Config("傍晚星空", bgType = 2, bgStr = "readbook_bg_5.jpg", textColor = "#C8C8D8").dark(),
        Config("自定义背景", bgType = 10002, bgStr = customImgBgFileName, textColor = "#333333")
    ).onEachIndexed { i, config -> config.index = i }

    /**
     * The stored index is clamped to the list: with 13 styles, a stored 20 reads as 12 and a
     * stored -1 reads as 0.
     */
    var styleSelect: Int
        get() = SPUtil.getCurrentBgIndex().coerceIn(0, configList.size - 1)
        set(value) = SPUtil.putCurrentBgIndex(value)

    /**
     * Recomputed on each access, so a new styleSelect takes effect at once without any cached
     * copy.
     */
    val durConfig: Config
        get() = configList[styleSelect]

    val config: Config
        get() = durConfig

    /**
     * 当前背景（按屏幕大小生成），upBg() 时更新
     */
    var bg: Drawable? = null
        /**
         * Only upBg sets this, so it stays null until upBg is first called.
         */
        private set

    /**
     * Read from preferences once at init; the setter updates both the field and the preference.
     */
    var textSize: Int = appCtx.getPrefInt("readTextSize", 24)
        set(value) {
            field = value
            appCtx.putPrefInt("readTextSize", value)
        }

    var lineSpacingExtra: Int = appCtx.getPrefInt("readLineSpacingExtra", 12)
        set(value) {
            field = value
            appCtx.putPrefInt("readLineSpacingExtra", value)
        }

    /**
     * 字体文件路径，空为系统字体
     */
    var textFont: String = appCtx.getPrefString("readTextFont", "") ?: ""
        set(value) {
            field = value
            appCtx.putPrefString("readTextFont", value)
        }

    /**
     * 与阅读设置里的翻页方式（sp_readview_scroll_model）是同一份存储
     */
    var pageAnim: Int
        get() = SPUtil.get_sp_readview_scroll_model()
        set(value) = SPUtil.set_sp_readview_scroll_model(value)

    /**
     * 自动翻页的时间系数，越大越慢
     */
    var autoReadSpeed: Int = appCtx.getPrefInt("autoReadSpeed", 10)
        set(value) {
            field = value
            appCtx.putPrefInt("autoReadSpeed", value)
        }

    // 默认值与更多设置（ReadMoreSettingActivity）开关显示的一致
    var hideStatusBar: Boolean = appCtx.getPrefBoolean("hideStatusBar", true)
    var hideNavigationBar: Boolean = appCtx.getPrefBoolean("hideNavigationBar", true)
    var clickNextPage: Boolean = appCtx.getPrefBoolean("read_click_next_able")
    var read_non_roate: Boolean = appCtx.getPrefBoolean("read_non_roate", true)

    /**
     * Null means no custom palette colour has been chosen; curBgDrawable and curTextColor fall
     * back when it is null.
     */
    var customPaletteBgColor: String? = appCtx.getPrefString("customPaletteBgColor")
        set(value) {
            field = value
            appCtx.putPrefString("customPaletteBgColor", value)
        }

    var customPaletteTextColor: String? = appCtx.getPrefString("customPaletteTextColor")
        set(value) {
            field = value
            appCtx.putPrefString("customPaletteTextColor", value)
        }

    var customImgPaletteTextColor: String? = appCtx.getPrefString("customImgPaletteTextColor")
        set(value) {
            field = value
            appCtx.putPrefString("customImgPaletteTextColor", value)
        }

    /**
     * Must be called again after the style or screen size changes, since bg is not updated by
     * styleSelect's setter.
     */
    fun upBg() {
        val dm = appCtx.resources.displayMetrics
        bg = durConfig.curBgDrawable(dm.widthPixels, dm.heightPixels)
    }

    /**
     * Writes the cached fields; styleSelect and pageAnim are absent because SPUtil already stores
     * them on each set.
     */
    fun save() {
        appCtx.putPrefInt("readTextSize", textSize)
        appCtx.putPrefInt("readLineSpacingExtra", lineSpacingExtra)
        appCtx.putPrefString("readTextFont", textFont)
        appCtx.putPrefInt("autoReadSpeed", autoReadSpeed)
        appCtx.putPrefBoolean("hideStatusBar", hideStatusBar)
        appCtx.putPrefBoolean("hideNavigationBar", hideNavigationBar)
        appCtx.putPrefBoolean("read_click_next_able", clickNextPage)
        appCtx.putPrefBoolean("read_non_roate", read_non_roate)
        appCtx.putPrefString("customPaletteBgColor", customPaletteBgColor)
        appCtx.putPrefString("customPaletteTextColor", customPaletteTextColor)
        appCtx.putPrefString("customImgPaletteTextColor", customImgPaletteTextColor)
    }

    /**
     * Built from bgDownloadPath on each access, which also makes sure the readBg folder exists.
     */
    private val customImgBgFile: File
        get() = File(bgDownloadPath + customImgBgFileName)

    fun isCustomImgBgFileExist(): Boolean = customImgBgFile.exists()

    fun writeCustomImgBgFile(bytes: ByteArray) {
        // Overwrites any previous custom image in place.
        customImgBgFile.writeBytes(bytes)
    }

    fun getCustomImgBg(width: Int, height: Int): BitmapDrawable? {
        return decodeBitmap(customImgBgFile, width, height)?.let {
            BitmapDrawable(appCtx.resources, it)
        }
    }

    /**
     * 按目标大小抽样解码，文件不存在或解码失败时为 null
     */
    private fun decodeBitmap(file: File, width: Int, height: Int): Bitmap? {
        if (!file.exists()) return null
        return runCatching {
            // The first pass only reads the image size: decodeFile returns null and fills outWidth
            // and outHeight.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, options)
            var sample = 1
            // Doubles the sample while halving once more still covers the target in both
            // directions. For a 4320x7680 file and a 1080x1920 target, the checks give 2 then 4.
            // Stopping at 4 gives a 1080x1920 bitmap.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2
            }
            // The second pass decodes pixels with the chosen power-of-two sample.
            BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply {
                inSampleSize = sample
            })
        }.getOrNull()
    }

    /**
     * 一个阅读样式：背景、正文颜色和配套的菜单配色。
     * menuStyleColor1 面板底色，2 普通文字，3 选中文字，4 抽屉标题，5 分割线，
     * 6 未选中底色，7 按钮底色，8 进度条，9 面板主文字
     */
    data class Config(
        var name: String = "",
        var bgType: Int = 0,
        var bgStr: String = "#FFFFFF",
        var textColor: String = "#333333",
        var bgTypeNight: Int = bgType,
        var bgTypeEInk: Int = bgType,
        var index: Int = 0,
        var menuStyleColor1: String = "#F5F5F5",
        var menuStyleColor2: String = "#333333",
        var menuStyleColor3: String = "#3991F0",
        var menuStyleColor4: String = "#333333",
        var menuStyleColor5: String = "#E0E0E0",
        var menuStyleColor6: String = "#E8E8E8",
        var menuStyleColor7: String = "#DDDDDD",
        var menuStyleColor8: String = "#3991F0",
        var menuStyleColor9: String = "#333333"
    ) {

        /**
         * Mutates this instance and returns it, so it can be chained while the list is built;
         * colours 3 and 8 stay at their defaults.
         */
        internal fun dark(): Config = apply {
            menuStyleColor1 = "#2B2B2B"
            menuStyleColor2 = "#BBBBBB"
            menuStyleColor4 = "#DDDDDD"
            menuStyleColor5 = "#3A3A3A"
            menuStyleColor6 = "#444444"
            menuStyleColor7 = "#555555"
            menuStyleColor9 = "#DDDDDD"
        }

        fun curBgStr(): String = bgStr

        fun curBgType(): Int = bgType

        /**
         * Returns the global pageAnim, so every style shares one page animation.
         */
        fun curPageAnim(): Int = pageAnim

        /**
         * The custom types fall back to the style's own textColor when no custom colour is stored;
         * for example, bgType 10001 with a null palette colour uses textColor.
         */
        fun curTextColor(): Int {
            val color = when (bgType) {
                10001 -> customPaletteTextColor ?: textColor
                10002 -> customImgPaletteTextColor ?: textColor
                else -> textColor
            }
            return color.safetyParseColor()
        }

        fun curBgDrawable(width: Int, height: Int): Drawable {
            return when (bgType) {
                10001 -> ColorDrawable((customPaletteBgColor ?: "#FFFFFF").safetyParseColor())
                // A missing or undecodable custom image gives a white background, not null.
                10002 -> decodeBitmap(customImgBgFile, width, height)
                    ?.let { BitmapDrawable(appCtx.resources, it) } ?: ColorDrawable(Color.WHITE)
                // An image not yet downloaded falls back to a grey chosen by text luminance. Light
                // text, above 0.5 as in the dark styles, gets dark grey, and dark text gets light
                // grey, so the text stays readable.
                2 -> decodeBitmap(File(bgDownloadPath + bgStr), width, height)
                    ?.let { BitmapDrawable(appCtx.resources, it) }
                    ?: ColorDrawable(if (ColorUtils.calculateLuminance(curTextColor()) > 0.5) Color.DKGRAY else Color.LTGRAY)
                else -> ColorDrawable(bgStr.safetyParseColor())
            }
        }
    }
}
