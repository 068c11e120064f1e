/*
 * Sets up the app's third-party libraries at startup and fetches startup data from the server.
 * thirdComponentInitial runs the steps in a fixed order: routing, downloads, MMKV, refresh-layout
 * defaults, LitePal, then the OkGo client, and only after that the OkApi requests in
 * initHttpConfig and getAd. getAppMetaData reads a manifest meta-data value. Its "UMENG_CHANNEL"
 * entry serves as the Umeng channel, the "qd" header and the ad query. Request results end up in
 * AdManager, WelcomePicUtils and CoreAppConfig.
 */
package io.legado.app.xnovel.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.filedownloader.FileDownloader
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheEntity
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tamsiree.rxkit.RxAppTool
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import io.legado.app.App
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.AdBean
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.WelcomePicUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.litepal.LitePal

object CoreInitUtil {

    private val welcomePicUtils = WelcomePicUtils()

    /**
     * Startup entry point. The OkGo setup comes before the two calls at the end, which start OkApi
     * requests.
     */
    fun thirdComponentInitial() {
        initARouter()
        initRxTool()
        initFileDownloader()
        initMMKV()
        UserCenterManager.getUser().token
        initSmartRefreshLayout()
        initOrm()
        initOkGo()
        initHttpConfig()
        getAd()
    }


    /**
     * 获取广告
     */
    fun getAd() {
        // The ad request is keyed by the channel read from manifest meta-data.
        val channel = getAppMetaData(CompatUtil.getApplication(), "UMENG_CHANNEL")
        OkApi.getBookAd(channel, CoreAppOwner()) { model: AdBean ->
            //开屏
            AdManager.save(model)
            // Only the first launch-position ad feeds the welcome picture. An empty list leaves
            // the welcome picture untouched.
            val adItems = AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_QIDONG)
            if (adItems.isNotEmpty()) {
                welcomePicUtils.loadWelcomePng(CompatUtil.getApplication(), adItems[0].image)
            }
        }


    }


    /**
     * 友盟初始化
     */
    fun initUM() {
        //获取渠道号
        val channel = App.getAppMetaData(CompatUtil.getApplication(), "UMENG_CHANNEL")
        UMConfigure.init(CompatUtil.getApplication(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "")

    }

    private fun initOkGo() {
        //获取当前版本号
        val versionCode = RxAppTool.getAppVersionCode(CompatUtil.getApplication())
        //广告渠道号
        val channel = getAppMetaData(CompatUtil.getApplication(), "UMENG_CHANNEL")

        //默认添加至每个请求的header
        val headers = HttpHeaders()
        // Header values are captured when this runs, so the token is whatever UserCenterManager
        // holds at startup.
        headers.put("token", UserCenterManager.getUser().token)
        headers.put("push-key", App.getDeviceId1())
        headers.put("versionCode", versionCode.toString())
        headers.put("qd", channel)
        headers.put("SYS", "android")
        val params = HttpParams()
        //全局配置
        OkGo.getInstance().init(CompatUtil.getApplication())
            .setOkHttpClient(OkHttpClient.Builder().build())
            .setCacheMode(CacheMode.NO_CACHE)
            .setCacheTime(CacheEntity.CACHE_NEVER_EXPIRE)
            .setRetryCount(5)
            .addCommonHeaders(headers)
            .addCommonParams(params)
        //在 init 之后替换 OkHttpClient
        initOkhttp()
    }

    /**
     * Builds the client that replaces the plain OkHttpClient.Builder().build() set in initOkGo. It
     * uses a 30 s connect timeout and 20 s read and write timeouts. It relies on OkHttp's retry on
     * connection failure plus RetryInterceptor(3). OkGo's own retry count of 5 stays set
     * separately.
     */
    private fun initOkhttp() {
        val okhttpBuilder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            //无网络异常重试
            .retryOnConnectionFailure(true)
            //自定义异常拦截器
            .addInterceptor(RetryInterceptor(3))
            .build()
        //自定义OkHttp
        OkGo.getInstance().setOkHttpClient(okhttpBuilder)
    }

    private fun initFileDownloader() {
        FileDownloader.setupOnApplicationOnCreate(CompatUtil.getApplication())
    }

    private fun initARouter() {
        ARouter.init(CompatUtil.getApplication())
    }

    fun thirdComponentRelease() {

    }

    private fun initRxTool() {
    }

    /**
     * 初始化MMKV存储
     */
    private fun initMMKV() {
        MMKV.initialize(CompatUtil.getApplication())
    }

    /**
     * Returns the meta-data string for key. It returns "" when ctx is null, key is null or empty,
     * the package is not found, or there is no meta-data bundle.
     */
    fun getAppMetaData(ctx: Context?, key: String?): String {
        var resultData = ""
        if (ctx == null || TextUtils.isEmpty(key)) {
            return resultData
        }
        var packageManager: PackageManager? = null
        var applicationInfo: ApplicationInfo? = null
        try {
            packageManager = ctx.packageManager
            applicationInfo = packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            if (applicationInfo != null && applicationInfo.metaData != null) {
                // A key absent from the bundle makes getString return null, and toString turns
                // that into the text "null", not "".
                resultData = applicationInfo.metaData.getString(key).toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return resultData
    }

    /**
     * 初始化刷新栏
     */
    private fun initSmartRefreshLayout() {
        // These are process-wide defaults: every SmartRefreshLayout that sets no header or footer
        // of its own gets a ClassicsHeader and a ClassicsFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            return@setDefaultRefreshHeaderCreator ClassicsHeader(context).apply {
            }
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator{ context, layout ->
            return@setDefaultRefreshFooterCreator ClassicsFooter(context).apply {
                setDrawableSize(20f)

            }
        }
    }

    private fun initOrm() {
        LitePal.initialize(CompatUtil.getApplication())
    }

    /**
     * Fires two requests. CoreAppConfig.configSomeModel and indexSystemModel change only when
     * their callbacks run.
     */
    private fun initHttpConfig() {
        OkApi.config_some(CoreAppOwner()){
            CoreAppConfig.configSomeModel = it
        }
        OkApi.index_system(CoreAppOwner()){
            CoreAppConfig.indexSystemModel = it
        }
    }
}
