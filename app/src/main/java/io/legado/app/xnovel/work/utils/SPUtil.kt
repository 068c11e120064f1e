/*
 * Saves and loads the app's user settings, reader and TTS options, onboarding flags and cached
 * JSON blobs by key. Every value goes through the MySPUtils instance, except the logged-in user,
 * which goes to MmkvUtil. Each pair of methods writes a value under a private key constant and
 * reads it back with a fixed default. Objects are stored as Gson JSON strings and rebuilt on read,
 * falling back to a fresh instance when nothing is stored. TTS speed and voice are checked on both
 * write and read, so a bad stored value is rewritten the first time it is read.
 */
package io.legado.app.xnovel.work.utils

import android.text.TextUtils
import com.google.gson.Gson
import io.legado.app.App
import io.legado.app.R
import io.legado.app.xnovel.core.utils.MmkvUtil
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.bean.AppLocalSettingBean
import io.legado.app.xnovel.work.manager.DailyTaskReadTime
import io.legado.app.xnovel.work.model.DailyTaskReadingModel

object SPUtil {

    /**
     * Public, unlike the other keys, so code outside this object can name the peeling key
     * directly.
     */
    const val sp_config_peeling_setting = "sp_config_peeling_setting"

    private const val sp_current_bg_index = "sp_current_bg_index"
    private const val sp_config_sexpianhao = "sp_config_sexpianhao"
    private const val sp_config_mode_night = "sp_config_mode_night"
    private const val sp_config_auto_upload_sj = "sp_config_auto_upload_sj"
    private const val sp_config_mode_eye_protection = "sp_config_mode_eye_protection"
    private const val sp_config_mode_eye_protection_value = "sp_config_mode_eye_protection_value"
    private const val sp_config_http_host = "sp_config_http_host"
    private const val sp_config_hostlist = "sp_config_hostlist"
    private const val sp_ScreenBrightness = "sp_ScreenBrightness"
    private const val sp_readview_scroll_model = "sp_readview_scroll_model"
    private const val sp_reopen_book_model = "sp_reopen_book_model"
    private const val sp_book_ad_list = "sp_book_ad_list"
    private const val sp_sj_status_json = "sp_sj_status_json"
    private const val sp_book_rule_list = "sp_book_rule_list"
    private const val sp_book_app_rule_list = "sp_book_app_rule_list"
    private const val sp_first_launch = "sp_first_launch"
    private const val sp_terms_check = "sp_terms_check"
    private const val sp_reader_guide = "sp_reader_guide"
    private const val sp_sc_guide = "sp_sc_guide"
    private const val sp_reader_menu_guide = "sp_reader_menu_guide"
    private const val sp_first_V20_launch = "sp_first_V20_launch"
    private const val sp_app_local_setting_bean = "sp_app_local_setting_bean"


    /**
     * Stores the background index; getCurrentBgIndex returns 0 until this has been called.
     */
    fun putCurrentBgIndex(index: Int) {
        MySPUtils.getInstance().put(sp_current_bg_index, index)
    }

    fun getCurrentBgIndex(): Int {
        return MySPUtils.getInstance().getInt(sp_current_bg_index, 0)
    }

    fun put_sp_config_sexpianhao(sex: Int) {
        MySPUtils.getInstance().put(sp_config_sexpianhao, sex)
    }

    /**
     * Returns 1 when no preference has been saved.
     */
    fun get_sp_config_sexpianhao(): Int {
        return MySPUtils.getInstance().getInt(sp_config_sexpianhao, 1)
    }

    fun put_sp_config_mode_night(enable: Boolean) {
        MySPUtils.getInstance().put(sp_config_mode_night, enable)
    }

    fun get_sp_config_mode_night(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_config_mode_night, false)
    }

    fun put_sp_config_auto_upload_sj(enable: Boolean) {
        MySPUtils.getInstance().put(sp_config_auto_upload_sj, enable)
    }

    /**
     * Auto upload is on by default: the getter passes true, unlike the other switches here, which
     * default to false.
     */
    fun get_sp_config_auto_upload_sj(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_config_auto_upload_sj, true)
    }

    fun put_sp_config_mode_eye_protection(enable: Boolean) {
        MySPUtils.getInstance().put(sp_config_mode_eye_protection, enable)
    }

    fun get_sp_config_mode_eye_protection(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_config_mode_eye_protection, false)
    }

    /**
     * Reads the eye-protection strength, which is stored separately from its on/off switch and
     * defaults to 40.
     */
    fun get_sp_config_mode_eye_protection_value(): Int {
        return MySPUtils.getInstance().getInt(sp_config_mode_eye_protection_value, 40)
    }

    fun put_sp_config_mode_eye_protection_value(value: Int) {
        MySPUtils.getInstance().put(sp_config_mode_eye_protection_value, value)
    }

    fun put_sp_config_http_host(host: String) {
        MySPUtils.getInstance().put(sp_config_http_host, host)
    }

    fun get_sp_config_http_host(): String {
        return MySPUtils.getInstance().getString(sp_config_http_host, "https://api-primary.example")
    }

    /**
     * Stores the caller's JSON as given, without checking it; the getter returns it unparsed.
     */
    fun put_sp_config_hostlist(hostJson: String) {
        MySPUtils.getInstance().put(sp_config_hostlist, hostJson)
    }

    /**
     * Falls back to defaultHostList, the three-entry JSON array at the bottom of this object, each
     * entry with isUsed false and usedTime 0.
     */
    fun get_sp_config_hostlist(): String {
        return MySPUtils.getInstance().getString(sp_config_hostlist, defaultHostList)
    }

    fun set_sp_ScreenBrightness(brightness: Int) {
        MySPUtils.getInstance().put(sp_ScreenBrightness, brightness)
    }

    /**
     * -1 is what callers get when no brightness has been saved, so they must handle that value
     * separately from stored levels.
     */
    fun get_sp_ScreenBrightness(): Int {
        return MySPUtils.getInstance().getInt(sp_ScreenBrightness, -1)
    }

    fun set_sp_readview_scroll_model(mode: Int) {
        MySPUtils.getInstance().put(sp_readview_scroll_model, mode)
    }

    /**
     * Defaults to mode 2 when nothing has been saved.
     */
    fun get_sp_readview_scroll_model(): Int {
        return MySPUtils.getInstance().getInt(sp_readview_scroll_model, 2)
    }

    fun set_sp_book_reopen_model(mode: String) {
        MySPUtils.getInstance().put(sp_reopen_book_model, mode)
    }

    /**
     * No default is passed, so the result is nullable and callers must handle null.
     */
    fun get_sp_book_reopen_model(): String? {
        return MySPUtils.getInstance().getString(sp_reopen_book_model)
    }

    fun set_sp_book_ad_list(mode: String) {
        MySPUtils.getInstance().put(sp_book_ad_list, mode)
    }

    /**
     * Returns the raw stored string, nullable like the other getters without a default; any
     * parsing is up to the caller.
     */
    fun get_sp_book_ad_list(): String? {
        return MySPUtils.getInstance().getString(sp_book_ad_list)
    }
    fun set_sp_sj_status_json(mode: String) {
        MySPUtils.getInstance().put(sp_sj_status_json, mode)
    }

    fun get_sp_sj_status_json(): String? {
        return MySPUtils.getInstance().getString(sp_sj_status_json)
    }

    fun set_rule_list(rule: String) {
        MySPUtils.getInstance().put(sp_book_rule_list, rule)
    }

    fun get_rule_list(): String? {
        return MySPUtils.getInstance().getString(sp_book_rule_list)
    }

    fun set_book_app_rule_list(rule: String) {
        MySPUtils.getInstance().put(sp_book_app_rule_list, rule)
    }

    fun get_book_app_rule_list(): String? {
        return MySPUtils.getInstance().getString(sp_book_app_rule_list)
    }

    /**
     * One-way flag: the getter returns true until this writes false, and no method here sets it
     * back to true.
     */
    fun set_first_launch() {
        MySPUtils.getInstance().put(sp_first_launch, false)
    }

    fun get_first_launch(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_first_launch, true)
    }

    /**
     * Works the opposite way to the launch flags: the default is false and this call stores true.
     */
    fun set_terms_check() {
        MySPUtils.getInstance().put(sp_terms_check, true)
    }

    fun get_terms_check(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_terms_check, false)
    }

    /**
     * Like set_first_launch, this only ever writes false, turning off a guide that defaults to on.
     */
    fun set_sp_reader_guide() {
        MySPUtils.getInstance().put(sp_reader_guide, false)
    }

    fun get_sp_reader_guide(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_reader_guide, true)
    }

    /**
     * Unlike the other guide flags, this setter takes the value, so the guide can be turned on
     * again.
     */
    fun set_sp_sc_guide(enable: Boolean) {
        MySPUtils.getInstance().put(sp_sc_guide, enable)
    }

    fun get_sp_sc_guide(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_sc_guide, true)
    }

    fun set_sp_reader_menu_guide() {
        MySPUtils.getInstance().put(sp_reader_menu_guide, false)
    }

    fun get_sp_reader_menu_guide(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_reader_menu_guide, true)
    }

    /**
     * Separate one-way flag with the same pattern as set_first_launch, kept under its own key.
     */
    fun set_first_V20_launch() {
        MySPUtils.getInstance().put(sp_first_V20_launch, false)
    }

    fun get_first_V20_launch(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_first_V20_launch, true)
    }

    /**
     * Stores a style resource id as a raw Int; the getter defaults to R.style.Peeling_Feature_01.
     */
    fun set_sp_config_peeling_setting(resId: Int) {
        MySPUtils.getInstance().put(sp_config_peeling_setting, resId)
    }

    fun get_sp_config_peeling_setting(): Int {
        return MySPUtils.getInstance()
            .getInt(sp_config_peeling_setting, R.style.Peeling_Feature_01)
    }

    /**
     * Takes JSON the caller has already serialized; getAppLocalSettingBean parses it back with
     * Gson.
     */
    fun setAppLocalSettingBean(json: String) {
        MySPUtils.getInstance().put(sp_app_local_setting_bean, json)
    }

    /**
     * A missing or empty value returns a fresh AppLocalSettingBean without parsing. Any exception
     * while parsing is caught and also gives a fresh bean, so callers always get an object even
     * when the stored JSON is corrupt.
     */
    fun getAppLocalSettingBean(): AppLocalSettingBean {
        val bookJsonString = MySPUtils.getInstance().getString(sp_app_local_setting_bean, "")
        try {
            if (bookJsonString.isEmpty()) {
                return AppLocalSettingBean()
            }
            return Gson().fromJson(bookJsonString, AppLocalSettingBean::class.java)
        } catch (e: Exception) {
            return AppLocalSettingBean()
        }

    }

    const val TTS_SPEED = "TTS_SPEED"
    // Out-of-range stored values are reset to the default speed 5
    fun getTTSSpeed() = run {
        // Accepted range is 0..15 inclusive. For example, a stored 20 fails the check, 5 is
        // written back, and 5 is returned, so the bad value does not come back on the next read.
        val speed = MySPUtils.getInstance().getInt(TTS_SPEED, 5)
        if (speed < 0 || speed > 15) {
            setTtsSpeed(5)
            5
        } else speed
    }

    /**
     * Keeps the same 0..15 rule when writing: setTtsSpeed(-3) or setTtsSpeed(16) stores 5 instead.
     */
    fun setTtsSpeed(speed: Int) {
        MySPUtils.getInstance()
            .put(TTS_SPEED, if (speed < 0 || speed > 15) 5 else speed)
    }

    const val TTS_SOUND = "TTS_SOUND"
    // Unknown stored voices are replaced by ATTRACTIVE_M
    fun getTTSSound() = run {
        // toString() turns the read value into a non-null String. An empty or unknown value
        // matches none of the 13 accepted names below and falls to the else branch.
        val sound = MySPUtils.getInstance().getString(TTS_SOUND, "").toString()
        if (TextUtils.equals("ATTRACTIVE_M", sound)
            || TextUtils.equals("EMOTION_F1", sound)
            || TextUtils.equals("EMOTION_F2", sound)
            || TextUtils.equals("EMOTION_M", sound)
            || TextUtils.equals("ADULT_M", sound)
            || TextUtils.equals("ADULT_F", sound)
            || TextUtils.equals("SWEET_F", sound)
            || TextUtils.equals("CUTE_F1", sound)
            || TextUtils.equals("CUTE_F2", sound)
            || TextUtils.equals("CUTE_F3", sound)
            || TextUtils.equals("LIVELY_F", sound)
            || TextUtils.equals("TW_M", sound)
            || TextUtils.equals("C", sound)
        ) {
            sound
        } else {
            // Writes the fallback back to storage, so the first read with nothing stored also
            // saves ATTRACTIVE_M.
            setTtsSound("ATTRACTIVE_M")
            "ATTRACTIVE_M"
        }
    }

    /**
     * Uses the same 13-name list as getTTSSound, and the two lists must be kept in step: a name
     * added to only one would be saved here and then replaced with ATTRACTIVE_M on read, or the
     * other way round. A null or unknown name stores ATTRACTIVE_M.
     */
    fun setTtsSound(sound: String?) {
        MySPUtils.getInstance()
            .put(
                TTS_SOUND,
                if (TextUtils.equals("ATTRACTIVE_M", sound)
                    || TextUtils.equals("EMOTION_F1", sound)
                    || TextUtils.equals("EMOTION_F2", sound)
                    || TextUtils.equals("EMOTION_M", sound)
                    || TextUtils.equals("ADULT_M", sound)
                    || TextUtils.equals("ADULT_F", sound)
                    || TextUtils.equals("SWEET_F", sound)
                    || TextUtils.equals("CUTE_F1", sound)
                    || TextUtils.equals("CUTE_F2", sound)
                    || TextUtils.equals("CUTE_F3", sound)
                    || TextUtils.equals("LIVELY_F", sound)
                    || TextUtils.equals("TW_M", sound)
                    || TextUtils.equals("C", sound)
                ) {
                    sound ?: ""
                } else {
                    "ATTRACTIVE_M"
                }
            )
    }

    private const val sp_reader_danmu_enable = "sp_reader_danmu_enable"
    /**
     * The danmu switch defaults to off; the three danmu settings below have their own defaults.
     */
    fun set_sp_reader_danmu_enable(enable: Boolean) {
        MySPUtils.getInstance().put(sp_reader_danmu_enable, enable)
    }

    fun get_sp_reader_danmu_enable(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_reader_danmu_enable, false)
    }

    private const val sp_reader_danmu_transparency = "sp_reader_danmu_transparency"
    fun set_sp_reader_danmu_transparency(transparency: Int) {
        MySPUtils.getInstance().put(sp_reader_danmu_transparency, transparency)
    }

    /**
     * Defaults to 128 when no transparency has been saved.
     */
    fun get_sp_reader_danmu_transparency(): Int {
        return MySPUtils.getInstance().getInt(sp_reader_danmu_transparency, 128)
    }

    private const val sp_reader_danmu_textsize = "sp_reader_danmu_textsize"
    fun set_sp_reader_danmu_textsize(textsize: Int) {
        MySPUtils.getInstance().put(sp_reader_danmu_textsize, textsize)
    }

    /**
     * Defaults to 100 when no text size has been saved.
     */
    fun get_sp_reader_danmu_textsize(): Int {
        return MySPUtils.getInstance().getInt(sp_reader_danmu_textsize, 100)
    }

    private const val sp_reader_danmu_speed = "sp_reader_danmu_speed"
    fun set_sp_reader_danmu_speed(speed: Int) {
        MySPUtils.getInstance().put(sp_reader_danmu_speed, speed)
    }

    /**
     * Defaults to 50 when no speed has been saved.
     */
    fun get_sp_reader_danmu_speed(): Int {
        return MySPUtils.getInstance().getInt(sp_reader_danmu_speed, 50)
    }

    private const val sp_app_comment_alert_enable = "sp_app_comment_alert_enable"
    fun set_sp_app_comment_alert_enable(enable: Boolean) {
        MySPUtils.getInstance().put(sp_app_comment_alert_enable, enable)
    }

    /**
     * Defaults to true, so the comment alert is on until it is turned off.
     */
    fun get_sp_app_comment_alert_enable(): Boolean {
        return MySPUtils.getInstance().getBoolean(sp_app_comment_alert_enable, true)
    }


    const val sp_app_book_type = "sp_app_book_type"
    /**
     * Stores the enum's toString() form. get_sp_app_book_type returns that String and not the
     * enum, so callers compare it against AppBookType values' toString().
     */
    fun set_sp_app_book_type(type: App.AppBookType) {
        MySPUtils.getInstance().put(sp_app_book_type, type.toString())
    }
    fun get_sp_app_book_type(): String {
        return MySPUtils.getInstance().getString(sp_app_book_type, App.AppBookType.NOVEL_BOOK.toString())
    }

    private const val sp_share_to_read_book_time = "sp_share_to_read_book_time"
    /**
     * Stores a Long; reading with nothing saved returns 0L.
     */
    fun set_sp_share_to_read_book_time(time: Long) {
        MySPUtils.getInstance().put(sp_share_to_read_book_time, time)
    }
    fun get_sp_share_to_read_book_time(): Long {
        return MySPUtils.getInstance().getLong(sp_share_to_read_book_time, 0L)
    }

    private const val sp_last_read_book = "sp_last_read_book"
    fun set_last_read_book(json: String) {
        MySPUtils.getInstance().put(sp_last_read_book, json)
    }
    /**
     * Returns "" when no book has been saved; callers parse the JSON themselves.
     */
    fun get_last_read_book(): String {
        return MySPUtils.getInstance().getString(sp_last_read_book, "")
    }

    private const val sp_app_daily_task_reading_data = "sp_app_daily_task_reading_data"
    /**
     * Serializes the whole model with Gson, replacing any earlier value.
     */
    fun set_reading_daily_task_data(model: DailyTaskReadingModel) {
        MySPUtils.getInstance().put(sp_app_daily_task_reading_data, Gson().toJson(model).toString())
    }
    /**
     * A blank value gives a fresh DailyTaskReadingModel. Unlike getAppLocalSettingBean there is no
     * try/catch, so malformed JSON makes Gson throw to the caller.
     */
    fun get_reading_daily_task_model(): DailyTaskReadingModel {
        val string: String = MySPUtils.getInstance().getString(sp_app_daily_task_reading_data, "")
        return if (string.isBlank()) DailyTaskReadingModel() else Gson().fromJson(
            string,
            DailyTaskReadingModel::class.java
        )
    }

    private const val sp_login_user = "sp_login_user"
    /**
     * Stores the logged-in user as JSON in MMKV, so MMKV must be initialised first; null clears
     * it.
     */
    fun setLoginSp(user: RespUser?) {
        // Clearing stores an empty string under the key instead of a JSON user; getLoginSp treats
        // that blank value as logged out. This key lives in MmkvUtil, a different store from every
        // other value in this object.
        MmkvUtil.putString(sp_login_user, if (user == null) "" else Gson().toJson(user))
    }
    /**
     * The stored user, or null when nobody is logged in or the stored JSON does not parse.
     */
    fun getLoginSp(): RespUser? {
        val json = MmkvUtil.getString(sp_login_user, "")
        // A blank value means logged out, so it returns null before any parsing.
        if (json.isNullOrBlank()) return null
        return try {
            Gson().fromJson(json, RespUser::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private const val sp_daily_task_read_time = "sp_daily_task_read_time"
    /**
     * Same Gson round trip as set_reading_daily_task_data, kept under its own key.
     */
    fun set_daily_task_read_time(model: DailyTaskReadTime) {
        MySPUtils.getInstance().put(sp_daily_task_read_time, Gson().toJson(model).toString())
    }
    /**
     * A blank value gives a fresh DailyTaskReadTime; malformed JSON is not caught and Gson's
     * exception reaches the caller.
     */
    fun get_daily_task_read_time(): DailyTaskReadTime {
        val string: String = MySPUtils.getInstance().getString(sp_daily_task_read_time, "")
        return if (string.isBlank()) DailyTaskReadTime() else Gson().fromJson(
            string,
            DailyTaskReadTime::class.java
        )
    }



    /**
     * Raw triple-quoted string, so the JSON quotes need no escaping; it is used only as the
     * fallback in get_sp_config_hostlist.
     */
    private const val defaultHostList = """[{"host":"https://api-primary.example","isUsed":false,"usedTime":0},{"host":"https://api-secondary.example","isUsed":false,"usedTime":0},{"host":"https://api-tertiary.example","isUsed":false,"usedTime":0}]"""
}
