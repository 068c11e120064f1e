/*
 * A generic base activity that applies a saved theme, then inflates the ViewBinding root, runs
 * optional routing injection, immersion-bar setup and EventBus registration, and finally calls the
 * subclass hooks in a fixed order. It also keeps two global display settings in sync with stored
 * preferences: night mode, which dims window brightness, and eye protection, which tints the whole
 * window. Both are re-applied on create and on live-bus events, and night mode also when system
 * brightness changes while resumed. A shared wait dialog is built in onCreate and is shown or
 * dismissed on the main thread.
 */
package io.legado.app.xnovel.core

import android.database.ContentObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import io.legado.app.R
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.utils.hideSoftInput
import io.legado.app.utils.observeEvent
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配置 启动的活动页面基类
 *
 */
abstract class CoreBaseActivity<VB : ViewBinding> constructor(
    @Suppress("IDENTIFIER_LENGTH") val supportImmersionBar: Boolean = true,
    @Suppress("IDENTIFIER_LENGTH") val hideStatusBar: Boolean = false,
    @Suppress("IDENTIFIER_LENGTH") val supportARouterAutowrite: Boolean = true,
    //是否支持事件总线   默认支持
    @Suppress("IDENTIFIER_LENGTH") val supportEventBus: Boolean = true,
    @Suppress("IDENTIFIER_LENGTH") val supportSwipeBackActivity: Boolean = false,
    @Suppress("IDENTIFIER_LENGTH") val stateBarTextColorIsBlack: Boolean = true,
    @Suppress("IDENTIFIER_LENGTH") val keyboardEnable: Boolean = true
) : AppCompatActivity() {
    /**
     * Assigned in onCreate, so the loading helpers below must not run before onCreate.
     */
    lateinit var waitDialog: WaitDialog
    /**
     * Read once by setContentView in onCreate; implementations must return the same binding each
     * time.
     */
    abstract val binding: VB

    val owner: CoreBaseActivity<VB>
        get() = this

    open fun detectGlobalNightMode(): Boolean {
        return true
    }

    open fun detectPeelingSetting(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to run before super.onCreate and setContentView so the inflated views pick
        // up the stored theme.
        if (detectPeelingSetting()) {
            // 主题设置失败时忽略
            runCatching {
                setTheme(SPUtil.get_sp_config_peeling_setting())
            }
        }
        super.onCreate(savedInstanceState)
        // Display modes are applied before the content is set so the first frame is already dimmed
        // or tinted.
        resetModeNight()
        resetModeEyeProtection()
        waitDialog = WaitDialog(owner)

        setContentView(binding.root)
        if (supportARouterAutowrite) {
            CoreInjectUtil.injectComponentARouter(this)
        }
        if (supportImmersionBar) {
            CoreInjectUtil.registerImmersionBar(this, stateBarTextColorIsBlack, keyboardEnable)
        }
        if (hideStatusBar) ImmersionBar.hideStatusBar(window)
        // initView runs after injection and bar setup, so injected fields are ready; saved-state
        // handling and bus observers follow it.
        initView()
        initViewWithSavedInstance(savedInstanceState)
        initLiveBusEvent()
        if (supportEventBus) CoreInjectUtil.registerEventBus(this)
    }

    protected abstract fun initView()
    open fun initViewWithSavedInstance(savedInstanceState: Bundle?) {}
    override fun onDestroy() {
        super.onDestroy()
        // Called whether or not supportEventBus was true.
        CoreInjectUtil.unregisterEventBus(this)
    }

    /**
     * Re-applies night dimming whenever the system brightness setting changes, so the 40% factor
     * follows the user's slider.
     */
    private val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            resetModeNight()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Registered only while resumed and removed in onPause, so callbacks never reach a paused
        // activity.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
            false, contentObserver
        )
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        contentResolver.unregisterContentObserver(contentObserver)
    }

    open fun initLiveBusEvent() {
        observeEvent<Boolean>("SETTING_MODE_NIGHT_SWITCH") {
            resetModeNight()
        }
        observeEvent<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED") {
            resetModeEyeProtection()
        }
    }




    override fun finish() {
        // The keyboard is hidden through the still-focused view before the window goes away.
        currentFocus?.also { it.hideSoftInput() }
        super.finish()
    }

    fun setStatuesBarTextColorBlack() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_novelBase_navigationBarColor)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
    }

    fun setStatuesBarTextColorWhite() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_novelBase_navigationBarColor)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }

    fun setAndShowLoading(text: String) {
        // Each call starts a coroutine on the main dispatcher, so these helpers can be called from
        // any thread.
        CoroutineScope(Dispatchers.Main).launch {
            waitDialog.setText(text)
            waitDialog.show()
        }
    }

    fun showLoading() {
        CoroutineScope(Dispatchers.Main).launch {
            waitDialog.show()
        }
    }

    fun dismissLoading() {
        CoroutineScope(Dispatchers.Main).launch {
            waitDialog.dismiss()
        }
    }

    fun resetModeNight() {
        // Subclasses that return false from detectGlobalNightMode keep their own brightness.
        if (!detectGlobalNightMode()) return
        val window = window
        val params = window.attributes
        if (SPUtil.get_sp_config_mode_night()) {
            // Scales the system brightness (0–255, default 1 if unset) by 0.4, e.g. 255 gives 0.4
            // and 128 gives about 0.2.
            params.screenBrightness = Settings.System.getInt(
                contentResolver, Settings.System.SCREEN_BRIGHTNESS, 1
            ) / 255.toFloat() * 0.4f
        } else {
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        window.attributes = params
    }

    fun resetModeEyeProtection() {
        // View.setForeground on the decor view exists only from API 23, so older devices get no
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (SPUtil.get_sp_config_mode_eye_protection()) {
                val value = SPUtil.get_sp_config_mode_eye_protection_value()
                window.decorView.foreground = ColorDrawable(calculateFilterColor(value))
            } else {
                window.decorView.foreground = ColorDrawable(Color.TRANSPARENT)
            }
        }
    }

    private fun calculateFilterColor(percent: Int = 40): Int {
        // The percent is clamped to 10..80 and divided by 80. For 40 the fraction is 0.5, giving
        // alpha 90, red 105, green 95 and blue 30. At 80 the result is alpha 180 with RGB 10, 10,
        // 0, and at 10 it is alpha 22 with RGB 176, 158, 52.
        val alphaPercent: Int = if (percent < 10) 10 else if (percent > 80) 80 else percent
        val fraction = alphaPercent.toFloat() / 80F
        val alpha = 0XB4 * fraction
        val red = 0XC8 - 0XBE * fraction
        val green = 0XB4 - 0XAA * fraction
        val blue = 0X3C - 0X3C * fraction
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    /**
     * This handler is empty and final, and receives CoreBusEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: CoreBusEvent) {
    }

}
