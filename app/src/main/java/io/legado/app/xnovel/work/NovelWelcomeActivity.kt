/*
 * Runs the splash screen: it shows a locally stored welcome picture with a countdown skip button,
 * then opens the main screen, asking first for terms consent through a dialog if none is stored.
 * In the background it configures API hosts, speed-tests them, fetches a default share book and
 * migrates the database, one after another on the IO dispatcher. The timer, the ad click and a bus
 * event share countdownSec and isShareDialogClosed, so a clicked share ad can hold navigation back
 * until its dialog closes. Navigation goes through goMain from the skip button, a missing picture,
 * the timer's end, the bus event and the dialog's agree button.
 */
package io.legado.app.xnovel.work

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import io.legado.app.R
import io.legado.app.data.utils.LitePalTransferRoomUtils
import io.legado.app.databinding.NvActivityWelcomeBinding
import io.legado.app.utils.mainHandler
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.CoreInitUtil
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.OkApiSwitch
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.ui.dialogs.PrivacyCheckCallback
import io.legado.app.xnovel.work.ui.dialogs.PrivacyCheckDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil
import io.legado.app.xnovel.work.utils.WelcomePicUtils
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig

class NovelWelcomeActivity : CoreBaseActivity<NvActivityWelcomeBinding>() {
    override val binding by viewBindingActivity(NvActivityWelcomeBinding::inflate)
    private var countDownTimer: CountDownTimer? = null
    private val welcomePicUtils = WelcomePicUtils()
    /**
     * Stays true unless the clicked ad's hrefType is 3; while false, the timer's end does not
     * navigate.
     */
    private var isShareDialogClosed = true
    /**
     * Holds the ad's seconds plus one before the timer starts, then the whole seconds left; it
     * stays 0 when there is no ad entry.
     */
    private var countdownSec: Long = 0 //倒计时剩余秒数

    override fun detectPeelingSetting(): Boolean = false

    override fun initView() {
        AutoSizeConfig.getInstance().stop(this) //不适配头条

        //刷新域名
        GlobalScope.launch(Dispatchers.IO) {
            // The four calls run in order in one coroutine, so the speed test runs on the hosts
            // configured just before it; GlobalScope ties this coroutine to no activity, so it
            // keeps running after finish.
            OkApiSwitch.configHosts()
            checkHostAvailable(this)
            getDefaultShareBook()
            onGroupLitePalTransferRoom()
        }

        //跳过按钮点击事件
        binding.tvSkip.setOnClickListener {
            // Cancelling first keeps the timer's onFinish from calling goMain a second time.
            countDownTimer?.cancel()
            goMain()
        }

        //设置广告图片
        try {
            val welcomePicPath = welcomePicUtils.getWelcomePicPath(this)
            if (File(welcomePicPath).exists()) {
                // With both caches skipped, the picture is read from the file every time.
                Glide.with(CompatUtil.getApplication())
                    .load(welcomePicPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true) //跳过内存缓存
                    .into(binding.ivAd)

                //设置广告图片点击事件
                val bookAdList = AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_QIDONG)
                if (bookAdList.isNotEmpty()) {
                    // Example: an ad with second 5 gives countdownSec 6, so the timer runs for
                    // 6000 ms.
                    countdownSec = bookAdList[0].second // 设置定时器秒数
                    countdownSec++ //倒计时+1 确保倒计时结束后能动态适配用户操作 如分享
                    binding.ivAd.setOnClickListener {
                        // An hrefType of 3 clears the flag so the countdown's end waits for the
                        // share dialog; any other type keeps timer-driven navigation.
                        isShareDialogClosed = bookAdList[0].hrefType != 3
                        AdManager.clickEvent(this, bookAdList[0])
                    }
                }
            } else { //本地无图片数据 直接跳转
                // Navigation starts here at once; onResume still starts a timer afterwards.
                binding.tvSkip.visibility = View.INVISIBLE
                goMain()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // With countdownSec 0, the timer finishes at once and calls goMain if the flag allows;
        // after a pause it restarts from the last ticked value.
        startTimer(countdownSec) //开始倒计时
    }

    override fun onPause() {
        super.onPause()
        // Stopping here keeps onFinish from navigating while the screen is in the background.
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        // Passing null removes all pending callbacks and messages of mainHandler.
        mainHandler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        super.onDestroy()
    }

    //跳转主页
    private fun goMain() {
        //友盟渠道
        CoreInitUtil.getAppMetaData(CompatUtil.getApplication(), "UMENG_CHANNEL")
        // Consent must be stored before the main screen opens; otherwise the dialog's agree button
        // calls goMain again.
        if (!SPUtil.get_terms_check()) {
            showPrivacyCheck()
        } else {
            ARouterUtil.startActivity("/activity/Activity_NovelMainActivity")
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

            val map = HashMap<String, Any>()
            map["app"] = "welcome"
            MobclickAgent.onEventObject(this, "APP启动", map)
        }
    }

    //启动倒计时
    private fun startTimer(second: Long = 3) {
        // Ticks every 1000 ms; integer division shows whole seconds, e.g. 5999 ms left displays 跳过
        // 5.
        countDownTimer = object : CountDownTimer(second * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownSec = millisUntilFinished / 1000
                binding.tvSkip.text = "跳过 $countdownSec"
            }

            override fun onFinish() {
                // When a type-3 ad was clicked, navigation is left to the CLOSE_SHARE_DIALOG
                // observer.
                if (isShareDialogClosed) {
                    goMain()
                }
            }
        }.start()
    }

    //显示用户协议和隐私弹窗
    private fun showPrivacyCheck() {
        // goMain runs again when a later countdown ends (with no ad picture, right after the
        // start's own call); the dialog already shown stays the only one.
        if (supportFragmentManager.findFragmentByTag("PrivacyCheckDialog") != null) return
        val dialog = PrivacyCheckDialog(object : PrivacyCheckCallback {
            override fun onUserAgreementClick() {
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("url", resources.getString(R.string.yonghuye))
                ARouterUtil.startActivity("/activity/CommonWebActivity", bundle)
            }

            override fun onPrivacyPolicyClick() {
                val bundle = Bundle()
                bundle.putString("title", "隐私政策")
                bundle.putString("url", resources.getString(R.string.yinsiye))
                ARouterUtil.startActivity("/activity/CommonWebActivity", bundle)
            }

            override fun onCancelClick() {
                // Declining closes the splash without opening the main screen.
                finish()
            }

            override fun onAgreeClick() {
                // Storing consent first makes the repeated goMain take the navigation branch.
                SPUtil.set_terms_check()
                goMain()
            }
        })
        dialog.show(supportFragmentManager, "PrivacyCheckDialog")
    }

    //获取可用的网址
    private suspend fun checkHostAvailable(coroutineScope: CoroutineScope) {
        val first = OkApi.host_speed_test("https://speedcheck.example")
        // Only a failed speed test triggers host switching, within the caller's IO coroutine
        // scope.
        if (first.isFailure) {
            //测试失败进行线路切换
            OkApiSwitch.hostOptimization(coroutineScope)
        }
    }

    //获取缺省的分享信息
    private suspend fun getDefaultShareBook() {
        val sexpianhao = SPUtil.get_sp_config_sexpianhao()
        // Asks for page 1, passing the stored sexpianhao preference.
        val ret = OkApi.library_rank("zuire", "week", 1, sexpianhao)
        ret.onSuccess {
            // Only the first ranked book becomes the default share novel; an empty list keeps the
            // one there was.
            val shareInfo = it.list.getOrNull(0) ?: return@onSuccess
            AdManager.defaultNovel = shareInfo
        }
        ret.onFailure {
            // A failure is only logged, leaving AdManager.defaultNovel unchanged.
            LoggerUtil.out("取得預設小說失敗 $it")
        }
    }

    //数据库转化
    private suspend fun onGroupLitePalTransferRoom() {
        LitePalTransferRoomUtils.onTBGroupLitePalTransferRoom()
    }

    override fun initLiveBusEvent() {
        LiveEventBus.get("CLOSE_SHARE_DIALOG", Boolean::class.java).observe(this, Observer {
            // Acts only when countdownSec is 0, meaning the countdown has reached its end or no ad
            // count was set; earlier events change nothing.
            if (countdownSec == 0L) { //定时器结束 跳转主页
                isShareDialogClosed = true
                goMain()
            }
        })
    }

    private fun initCloudChannel() {
    }
}
