/*
 * Keeps the comic reader's settings in one preferences store named by sp_name. Each getter or
 * setter reads or writes a single key through MySPUtils.getInstance(sp_name), and each getter
 * passes its own default for when the key is absent. Enum settings are saved as their ordinal and
 * turned back into an entry by indexing values(); any failure there returns a fixed entry. No
 * setter checks its value, so a getter returns exactly what was last stored.
 */
package io.legado.app.xnovel.work.manager

import android.content.SharedPreferences
import io.legado.app.xnovel.work.utils.MySPUtils

object ComicSPUtil {

    const val sp_name = "ComicConfig"

    /**
     * This is computed on every read, so each access calls MySPUtils.getInstance again; code that
     * writes through it directly has to use the key constants below to stay visible to these
     * getters.
     */
    val spInstance: SharedPreferences
        get() = MySPUtils.getInstance(sp_name).sp

    /**
     * These strings are the stored key names; renaming one leaves the saved value unreachable, and
     * its getter then falls back to its default.
     */
    const val sp_config_night_mode_setting = "night_mode_setting"
    const val sp_config_reader_brightness_level = "reader_brightness_level"
    const val sp_config_danmu_enable = "danmu_enable"
    const val sp_config_danmu_transparency_level = "danmu_transparency_level"
    const val sp_config_danmu_font_size_level = "danmu_font_size_level"
    const val sp_config_danmu_max_lines = "danmu_max_lines"
    const val sp_config_danmu_speed = "danmu_speed"
    const val sp_config_read_mode_setting = "read_mode_setting"
    const val sp_config_orientation_type_setting = "orientation_type_setting"


    ///夜间模式
    fun getNightMode(): Boolean {
        return MySPUtils.getInstance(sp_name).getBoolean(sp_config_night_mode_setting, false)
    }

    fun setNightMode(night: Boolean) {
        MySPUtils.getInstance(sp_name).put(sp_config_night_mode_setting, night)
    }

    ///阅读器屏幕亮度
    fun getReaderBrightnessLevel(): Int {
        // The default is 100 when nothing is stored; no clamping happens on read or write.
        return MySPUtils.getInstance(sp_name).getInt(sp_config_reader_brightness_level, 100)
    }

    fun setReaderBrightnessLevel(level: Int) {
        MySPUtils.getInstance(sp_name).put(sp_config_reader_brightness_level, level)
    }

    ///弹幕
    fun getDanmuEnable(): Boolean {
        return MySPUtils.getInstance(sp_name).getBoolean(sp_config_danmu_enable, false)
    }

    fun setDanmuEnable(enable: Boolean) {
        MySPUtils.getInstance(sp_name).put(sp_config_danmu_enable, enable)
    }

    ///弹幕透明度
    fun getDanmuTransparencyLevel(): Int {
        return MySPUtils.getInstance(sp_name).getInt(sp_config_danmu_transparency_level, 100)
    }

    fun setDanmuTransparencyLevel(level: Int) {
        MySPUtils.getInstance(sp_name).put(sp_config_danmu_transparency_level, level)
    }

    ///弹幕字体大小
    fun getDanmuFontSizeLevel(): Int {
        // Font size, max lines and speed each default to 2 until their setter is called.
        return MySPUtils.getInstance(sp_name).getInt(sp_config_danmu_font_size_level, 2)
    }

    fun setDanmuFontSizeLevel(level: Int) {
        MySPUtils.getInstance(sp_name).put(sp_config_danmu_font_size_level, level)
    }

    ///弹幕显示行数
    fun getDanmuMaxLines(): Int {
        return MySPUtils.getInstance(sp_name).getInt(sp_config_danmu_max_lines, 2)
    }

    fun setDanmuMaxLines(level: Int) {
        MySPUtils.getInstance(sp_name).put(sp_config_danmu_max_lines, level)
    }

    ///弹幕速度
    fun getDanmuSpeed(): Int {
        return MySPUtils.getInstance(sp_name).getInt(sp_config_danmu_speed, 2)
    }

    fun setDanmuSpeed(level: Int) {
        MySPUtils.getInstance(sp_name).put(sp_config_danmu_speed, level)
    }


    ///阅读模式
    fun getReadMode(): ComicReadMode {
        // Stored value is an ordinal into ComicReadMode; default 2 maps to Scroll. An index outside
        // 0..2 throws and falls back to Normal, so reordering or removing enum entries silently
        // changes saved choices.
        try {
            return MySPUtils.getInstance(sp_name)
                .getInt(sp_config_read_mode_setting, 2)
                .let { ComicReadMode.values()[it] }
        } catch (e: Throwable) {
            return ComicReadMode.Normal
        }
    }

    fun setReadMode(mode: ComicReadMode) {
        // The ordinal saved here is what getReadMode uses as an index into values().
        MySPUtils.getInstance(sp_name).put(sp_config_read_mode_setting, mode.ordinal)
    }

    ///屏幕方向模式
    fun getOrientationType(): ComicOrientationType {
        // With no stored key, ordinal 0 is used, so values()[0] is returned; an out-of-range
        // index, or any Throwable from the read, is caught and gives Vertical.
        try {
            return MySPUtils.getInstance(sp_name)
                .getInt(sp_config_orientation_type_setting, 0)
                .let { ComicOrientationType.values()[it] }
        } catch (e: Throwable) {
            return ComicOrientationType.Vertical
        }
    }

    fun setOrientationType(type: ComicOrientationType) {
        // This is stored as an ordinal, so reordering the enum changes which entry a saved value
        // maps to.
        MySPUtils.getInstance(sp_name).put(sp_config_orientation_type_setting, type.ordinal)
    }

}
