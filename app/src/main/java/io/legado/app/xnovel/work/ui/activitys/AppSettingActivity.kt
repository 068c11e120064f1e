/*
 * Builds the app settings screen: it reads the saved sex preference and auto-shelving flag into
 * two switches, writes changes back through SPUtil and recolors each switch with the skin's
 * primary color. Other rows open web pages or activities through ARouterUtil, check for a new
 * version, or show a ConfirmDialogNew for clearing caches. The dialog calls back into onConfirm,
 * which deletes the chosen cache on an IO coroutine and toasts the result on the main thread. The
 * preference listener is registered in initView and unregistered in onDestroy, and it rebuilds the
 * screen when the skin setting changes.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tamsiree.rxkit.RxAppTool
import com.umeng.commonsdk.UMConfigure
import io.legado.app.databinding.NvActivityAppsettingBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.OkApiSwitch
import io.legado.app.xnovel.work.api.resp.ConfigVersionModel
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.manager.ComicCacheManager
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialogNew
import io.legado.app.xnovel.work.ui.dialogs.NewVersionDialogFragment
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.MySPUtils
import io.legado.app.xnovel.work.utils.SPUtil
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

//app设置
@Route(path = RouterPath.Activity_AppSettingActivity)
class AppSettingActivity : CoreBaseActivity<NvActivityAppsettingBinding>(),
    ConfirmDialogNew.CallBack {
    override val binding by viewBindingActivity(NvActivityAppsettingBinding::inflate)

    /**
     * Created lazily so that registration in initView and removal in onDestroy use the same
     * listener instance. Only the "sp_config_peeling_setting" key reacts: recreate() rebuilds the
     * activity, so every switch color from getPeelingPrimaryColor picks up the new skin.
     */
    val sharedPreferenceListener by lazy {
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == "sp_config_peeling_setting") {
                recreate()
            }
        }
    }

    override fun initView() {
        bindView()
        initLiveBusEvent()
        // Registered after bindView, so the first recreate can only come from a later preference
        // change.
        MySPUtils.getInstance().sp.registerOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }

    @SuppressLint("SetTextI18n")
    private fun bindView() {
        val mDataBinding = binding
        mDataBinding.titleBarView.titleView.text = "设置"
        // 設置性別
        val isMale = SPUtil.get_sp_config_sexpianhao() == 1
        // The checked state is set before the listener is attached, so showing the stored value
        // does not save it again, post it or start a ranking request. A stored 1 means male; any
        // other value shows the female state.
        mDataBinding.sexSb.isChecked = isMale
        mDataBinding.sexSb.backColor = ColorStateList.valueOf(
            if (isMale) {
                getPeelingPrimaryColor(this@AppSettingActivity)
            } else {
                Color.parseColor("#D9DCDF")
            }
        )
        // 男/女
        mDataBinding.sexTv.text = if (isMale) "男" else "女"
        // Each toggle stores 1 for checked or 2 for unchecked, repaints the track (primary color
        // on, #D9DCDF off) and updates the label. It then posts the same number on the bus and
        // refreshes the default novel.
        mDataBinding.sexSb.setOnCheckedChangeListener { _, isChecked ->
            SPUtil.put_sp_config_sexpianhao(if (isChecked) 1 else 2)
            mDataBinding.sexSb.backColor = ColorStateList.valueOf(
                if (isChecked) {
                    getPeelingPrimaryColor(this@AppSettingActivity)
                } else {
                    Color.parseColor("#D9DCDF")
                }
            )
            // 男/女
            mDataBinding.sexTv.text = if (isChecked) "男" else "女"
            val typeTo = if (isChecked) 1 else 2

            LiveEventBus.get<Int>("SETTING_PIANHAO_SEX_SWITCH").post(typeTo)

            //按性别偏好请求排行榜，取第一个作品设为默认小说
            lifecycleScope.launch(Dispatchers.IO) {
                val target = if (isChecked) 1 else 2
                OkApi.library_rank("zuire", "week", 1, target).onSuccess {
                    // Takes the first entry of the weekly "zuire" ranking for the chosen sex. An
                    // empty list keeps the default novel there was.
                    AdManager.defaultNovel = it.list.getOrNull(0) ?: return@onSuccess
                }.onFailure {
                    LoggerUtil.out("AppSettingActivity 排行榜api 資料取得失敗 ${it}")
                }
            }
        }
        //自动上架
        val autoUpload = SPUtil.get_sp_config_auto_upload_sj()
        // Same pattern as the sex switch: the state is set first, then the listener below saves it
        // and swaps the color between the skin color and #D9DCDF.
        mDataBinding.autoUploadSb.isChecked = autoUpload
        mDataBinding.autoUploadSb.backColor = ColorStateList.valueOf(
            if (autoUpload) {
                getPeelingPrimaryColor(this@AppSettingActivity)
            } else {
                Color.parseColor("#D9DCDF")
            }
        )
        // 自动上架开关点击事件
        mDataBinding.autoUploadSb.setOnCheckedChangeListener { _, isChecked ->
            SPUtil.put_sp_config_auto_upload_sj(isChecked)
            mDataBinding.autoUploadSb.backColor = ColorStateList.valueOf(
                if (isChecked) {
                    getPeelingPrimaryColor(this@AppSettingActivity)
                } else {
                    Color.parseColor("#D9DCDF")
                }
            )
        }

        //版本号
        mDataBinding.versionText.text = RxAppTool.getAppVersionName(this)

        //检测新版本
        mDataBinding.checkVersion.clickWithTrigger(1000L) {
            // The loading dialog shown here is dismissed inside the result callback before the
            // result is inspected. A non-empty download_url counts as a newer version; an empty
            // one shows the up-to-date toast.
            showLoading()
            OkApi.config_version(owner) {
                waitDialog.dismiss()
                //判断是否有新版本
                if (it.download_url.isNotEmpty()) {
                    showUpdateDialog(it)
                } else {
                    //没有最新版本
                    CompatUtil.showToast("当前已是最新版本，无需更新哦")
                }
            }
        }

        //反馈
        mDataBinding.infoFeedback.clickWithTrigger {
            val userBean = SPUtil.getLoginSp()
            val bundle = Bundle()
            bundle.putString("title", "反饋")
            // The user id is appended with "&", so onlineServiceUrl is expected to already hold a
            // query string. Without a stored login, the plain URL is opened.
            var url = CompatUtil.onlineServiceUrl
            if (userBean != null) {
                url = url + "&nickName=" + userBean.id
            }
            bundle.putString("url", url)
            ARouterUtil.startActivity("/activity/CommonWebActivity", bundle)
            //反饋已讀
            LiveEventBus.get<Boolean>("SETTING_SERVICE_RED").post(false)
        }

        //免责声明
        mDataBinding.infoMianze.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString("title", "免责声明")
            var url = CompatUtil.getPassUrl()
            bundle.putString("url", url)
            ARouterUtil.startActivity("/activity/CommonWebActivity", bundle)
        }

        //关于我们
        mDataBinding.infoAbout.clickWithTrigger {
            ARouterUtil.startActivity("/activity/AboutInfoActivity")
        }
        //皮肤
        mDataBinding.modePifu.clickWithTrigger {
            ARouterUtil.startActivity("/activity/PeelingSettingActivity")
        }
        //夜间模式
        mDataBinding.modeNight.clickWithTrigger {
            ARouterUtil.startActivity("/activity/ScreenMaskSettingActivity")
        }

        //清除小说缓存
        mDataBinding.clearNovelBookCache.clickWithTrigger {
            ConfirmDialogNew.newInstance(
                "确定清除小说缓存",
                "清除小说缓存会把已缓存的书本都清掉",
                type = "novelBook"
            )
                .show(supportFragmentManager, "ConfirmDialogNew")
        }

        //清除漫画缓存
        mDataBinding.clearComicBookCache.clickWithTrigger {
            ConfirmDialogNew.newInstance(
                "确定清除漫画缓存",
                "清除漫画缓存会把已缓存的书本都清掉",
                type = "comicBook"
            )
                .show(supportFragmentManager, "ConfirmDialogNew")
        }
        //清除全部缓存
        mDataBinding.clearAllBookCache.clickWithTrigger {
            ConfirmDialogNew.newInstance(
                "确定清除全部缓存",
                "清除全部缓存会把已缓存的书本都清掉",
                type = "allBook"
            )
                .show(supportFragmentManager, "ConfirmDialogNew")
        }

        // 复制友盟测试设备信息
        mDataBinding.tvUmdata.clickWithTrigger {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val list = UMConfigure.getTestDeviceInfo(CompatUtil.getApplication())
            // The first two entries of the test device info go into a hand-built JSON object. For
            // example, entries a and b give {"device_id":"a","mac":"b"}, which is copied and
            // echoed in the toast.
            val dataStr = "{\"device_id\":\"${list[0]}\",\"mac\":\"${list[1]}\"}"
            cm.setPrimaryClip(
                ClipData.newPlainText("UM Data", dataStr)
            )
            CompatUtil.showToast("Copy $dataStr")
        }
        // Opens the current API host in whatever app handles ACTION_VIEW for that URI.
        mDataBinding.tvHostUrl.clickWithTrigger {
            val uri = Uri.parse(OkApiSwitch.host)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        // These two rows are made visible, and the host text is filled in, only on the test
        // channel. Their click handlers are attached on every channel.
        if (CompatUtil.isTestChannel) {
            mDataBinding.tvUmdata.visibility = View.VISIBLE
            mDataBinding.tvHostUrl.visibility = View.VISIBLE
            mDataBinding.tvHostUrl.text = OkApiSwitch.host
        }
    }

    private fun showUpdateDialog(versionData: ConfigVersionModel) {
        NewVersionDialogFragment.newInstance(versionData)
            .show(supportFragmentManager, "NewVersionDialogFragment")
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so a late preference change cannot recreate an
        // activity that is being destroyed.
        MySPUtils.getInstance().sp.unregisterOnSharedPreferenceChangeListener(
            sharedPreferenceListener
        )
        super.onDestroy()
    }

    override fun onConfirm(type: String) {
        // Deletion runs on Dispatchers.IO because it touches the disk, and the toast is switched
        // back to Main. The type strings match the ones passed to ConfirmDialogNew.newInstance;
        // any other type counts as a failure.
        lifecycleScope.launch(Dispatchers.IO){
            val isSuccess = when (type) {
                "novelBook" -> {
                    deleteNovelBookCache()
                }
                "comicBook" -> {
                    deleteComicBookCache()
                }
                "allBook" -> {
                    deleteAllCache()
                }
                else -> false
            }
            val res = if (isSuccess) "已清除成功" else "清除失敗"
            withContext(Dispatchers.Main){
                CompatUtil.showToast("刪除結果：${res}")
            }
        }
    }

    suspend fun deleteNovelBookCache():Boolean {
        // A missing cache directory, or a path that is not a directory, still returns true,
        // because there is nothing to delete. Any Throwable thrown while deleting turns into
        // false.
        return try {
            val file = NovelDownloadManager.getBookCacheFile()
            val localFile = File(file.path)
            if (localFile.exists() && localFile.isDirectory) {
                FileUtils.deleteDirectory(File(file.path))
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun deleteComicBookCache():Boolean {
        // Any Throwable from ComicCacheManager is reported as false rather than propagated.
        return try {
            ComicCacheManager.removeComicCacheAll()
            true
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun deleteAllCache():Boolean {
        //清除圖片硬碟資料
        Glide.get(this).clearDiskCache()
        // Comic cache goes before novel cache. If the comic step fails, the method returns false
        // at once and the novel cache is left untouched.
        if (!deleteComicBookCache()) return false
        if (!deleteNovelBookCache()) return false

        return true
    }

    /**
     * Cancelling the dialog leaves every cache as it was.
     */
    override fun onCancel(type: String) {
    }
}
