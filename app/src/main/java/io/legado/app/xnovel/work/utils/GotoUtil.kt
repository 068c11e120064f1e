/*
 * Opens app screens through ARouterUtil by route path, passing a Bundle whose string keys must
 * match the names the target screen reads. It also closes every tracked activity except
 * NovelMainActivity and posts a tab-switch event. For sharing, it builds Android ACTION_SEND
 * intents and checks the PackageManager's installed-package list first when a specific app is
 * targeted. The object holds no state, so the methods can be called in any order.
 */
package io.legado.app.xnovel.work.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.R
import io.legado.app.help.LifecycleHelp
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.api.ServerTokenErrorException
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity

import java.io.File

/**
 * 跳转转页面工具类
 */
object GotoUtil {
    //跳转到个人中心
    fun gotoUserActionActivity(
        pageName: UserActionActivity.PageName,
        pageFrom: UserActionActivity.PageFrom = UserActionActivity.PageFrom.Null,
    ) {
        // The key names "pageName" and "pageFrom" are what the receiving screen looks up. pageFrom
        // is always written, falling back to PageFrom.Null, so the key is never missing.
        val bundle = Bundle()
        bundle.putSerializable("pageName", pageName)
        bundle.putSerializable("pageFrom", pageFrom)
        ARouterUtil.startActivity("/activity/UserActionActivity",bundle)

    }

    //跳转到个人中心
    fun gotoUserActionActivity(
        mobilePhone: String,
        bind_phone: Int,
        pageName: UserActionActivity.PageName,
        pageFrom: UserActionActivity.PageFrom = UserActionActivity.PageFrom.Null,
    ) {
        val bundle = Bundle()
        bundle.putSerializable("pageName", pageName)
        // String and Int are both Serializable, so putSerializable accepts mobilePhone and
        // bind_phone here alongside the enum values.
        bundle.putSerializable("mobilePhone", mobilePhone)
        bundle.putSerializable("bind_phone", bind_phone)
        bundle.putSerializable("pageFrom", pageFrom)
        ARouterUtil.startActivity("/activity/UserActionActivity",bundle)

    }

    //跳转到个人中心
    fun gotoUserActionActivity(
        bind_phone: Int,
        pageName: UserActionActivity.PageName,
        pageFrom: UserActionActivity.PageFrom = UserActionActivity.PageFrom.Null,
    ) {
        val bundle = Bundle()
        // This overload writes the same "bind_phone" key as the four-argument one, but through
        // putInt.
        bundle.putInt("bind_phone", bind_phone)
        bundle.putSerializable("pageName", pageName)
        bundle.putSerializable("pageFrom", pageFrom)
        ARouterUtil.startActivity("/activity/UserActionActivity",bundle)
    }

    //跳转到登录中心
    fun gotoLogin(showToast: Boolean) {
        // The toast comes before the screen opens. Only pageName is set here, so no "pageFrom"
        // extra reaches the login page.
        if (showToast) {
            CompatUtil.showToast("请先登录!")
        }
        val bundle = Bundle()
        bundle.putSerializable("pageName", UserActionActivity.PageName.Login)
        ARouterUtil.startActivity("/activity/UserActionActivity", bundle)
    }

    /**
     * 若token过期需要重新登录
     */
    fun gotoLoginIfTokenError(error: Throwable,showToast: Boolean): Boolean {
        // Only ServerTokenErrorException sends the user to login and returns true. Any other
        // Throwable, such as an I/O error, returns false, leaving the caller to handle it.
        if (error is ServerTokenErrorException) {
            gotoLogin(showToast)
            return true
        }
        return false
    }

    fun startBookIntroduceActivity(book_id: Int, bookType: String) {
        val bundle = Bundle()
        // "bookId" plus "argumentBookType" are the two extras the introduce screen receives.
        bundle.putInt("bookId", book_id)
        bundle.putString("argumentBookType", bookType)
        ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)

    }

    fun startComicReadBookActivity(bookId: Int) {
        val bundle = Bundle()
        bundle.putInt("bookId", bookId)
        ARouterUtil.startActivity("/activity/comic/ComicReadActivity", bundle)
    }

    fun startComicReadBookActivity(bookId: Int, chapterId: Int) {
        val bundle = Bundle()
        bundle.putInt("bookId", bookId)
        // Only this overload adds "jumpToChapterId". The single-argument version leaves it out
        // entirely, so the reader falls back to whatever it does without that key.
        bundle.putInt("jumpToChapterId", chapterId)
        ARouterUtil.startActivity("/activity/comic/ComicReadActivity", bundle)
    }

    fun startShareEveryDayActivity(isShare: Boolean, day_share: Int, isBonus: Boolean) {
        // Debug logging at error level of two of the flags; day_share is not logged.
        Log.e("EveryDayActivity", "Boolean====" + isShare)
        Log.e("EveryDayActivity", "isBonus====" + isBonus)
        val bundle = Bundle()
        bundle.putBoolean("isShare", isShare)
        bundle.putInt("day_share", day_share)
        bundle.putBoolean("isBonus", isBonus)
        ARouterUtil.startActivity("/activity/circle/ShareEveryDayActivity", bundle)
    }

    /**
     * 跳转到无广告的小说阅读页面，可以从任何地方跳转这里
     */
    fun startPureReadBookActivity(
        book:NovelBook,
        chapter_id: Int = -1,
        chapter_list_position: Int
    ){
        // Sends the chosen fields separately and also the whole book serialized by Gson as
        // "book_json", so the reader gets both forms. chapter_id has a default but comes before
        // the required chapter_list_position, so callers skipping it must use named arguments.
        startPureReadBookActivity(
            book.id,
            book.name,
            book.is_local_file,
            book.local_file_url,
            Gson().toJson(book),
            chapter_id,
            chapter_list_position
        )
    }

    fun startPureReadBookActivity(
        book_id: Int,
        book_name: String = "",
        is_local_file: Boolean = false,
        local_file_url: String = "",
        book_json:String = "",
        chapter_id: Int = -1,
        chapter_list_position: Int = -1
    ) {
        // Every key below is always written, so unspecified values arrive as -1 for chapter_id and
        // chapter_list_position and "" for the strings, never as absent keys.
        LoggerUtil.out("startPureReadBookActivity book_id=$book_id,book_name=$book_name,chapter_id=$chapter_id")
        val bundle = Bundle()
        bundle.putInt("book_id", book_id)
        bundle.putString("book_name",book_name)
        bundle.putString("local_file_url",local_file_url)
        bundle.putBoolean("is_local_file",is_local_file)
        bundle.putString("book_json",book_json)
        bundle.putInt("chapter_id",chapter_id)
        bundle.putInt("chapter_list_position",chapter_list_position)
        ARouterUtil.startActivity("/activity/PureReadBookActivity", bundle)

    }

    /**
     * 打开日常任务页面
     */
    fun startDailyTasksActivity() {
        ARouterUtil.startActivity("/activity/circle/DailyTasksActivity")
    }

    /**
     * 打开赚钱页面
     */
    fun startMakeMoneyActivity() {
        ARouterUtil.startActivity("/activity/circle/MakeMoneyActivity")
    }

    /**
     * 打开邀请朋友页面
     */
    fun startInviteFriendsActivity() {
        ARouterUtil.startActivity("/activity/circle/InviteFriendsActivity")
    }

    /**
     * 打开兑换商城页面
     */
    fun startExchangeMallActivity(coin: Int) {
        val bundle = Bundle()
        bundle.putInt("coin", coin)
        ARouterUtil.startActivity("/activity/circle/ExchangeMallActivity", bundle)
    }

    /**
     * 打开发帖页面
     */
    fun startPostActivity() {
        ARouterUtil.startActivity("/activity/circle/post/PostActivity")
    }


    //跳转到 首页
    fun gotoTabWithSj() {
        // Each entry is read through get(). Any activity that is not a NovelMainActivity is
        // finished, which leaves only the main screen(s) on the stack.
        LifecycleHelp.activities.forEach {
            if (it.get() !is NovelMainActivity) {
                ARouterUtil.finishActivity(it.get())
            }
        }

        // Runs after the finishing loop and posts the value 0 on "MAIN_TAB_SWITCH" for whatever
        // observers are registered on that channel.
        LiveEventBus.get<Int>("MAIN_TAB_SWITCH").post(0)
    }

    //调用系统的分享
    fun gotoSystemShare(fragment: Fragment, shareText: String) {
        // 调用系统的分享
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // The share text also serves as the chooser's title.
        fragment.startActivity(Intent.createChooser(shareIntent, shareText))
    }
    fun gotoSystemShare(activity: Activity, shareText: String) {
        // 调用系统的分享
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        activity.startActivity(Intent.createChooser(shareIntent, shareText))
    }
    /**
     * 分享应用
     * @param packageName 指定分享的程序包名，null则调用系统默认的分享功能，用来指定分享到某个具体的app
     * @param shareText 分享的文字
     * @param imageFile 要分享的图片文件
     * @param resultLauncher 分享的返回结果回调
     */
    fun shareApp(
        fragment: Fragment,
        packageName: String?,
        shareText: String,
        imageFile: File,
        resultLauncher: ActivityResultLauncher<Intent>
    ): Boolean {
        // The install check runs only for a non-null, non-empty packageName. Null or "" skips it
        // and shares without targeting an app.
        if (packageName?.isNotEmpty() == true) {
            val isAppExit = isAppExit(fragment.requireActivity(), packageName)
            if (!isAppExit) {
                //提示先安装app
                val message: String = if (packageName == "com.tencent.mm") {
                    fragment.getString(R.string.wechat_uninstall_message)
                } else if (packageName == "com.tencent.mobileqq") {
                    fragment.getString(R.string.qq_uninstall_message)
                } else {
                    fragment.getString(R.string.app_uninstall_message)
                }
                CompatUtil.showToast(message)
                return false
            }
        }

        val shareIntent: Intent = Intent(Intent.ACTION_SEND)
        // Assigning flags replaces any flags already set. The read grant lets the receiving app
        // open the content URI built below.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION//必须配置，表示接收方应用可以从你的provider获取数据
        shareIntent.type = "image/*"
        // The authority string must match a FileProvider declared for this app. getUriForFile
        // throws IllegalArgumentException when imageFile lies outside that provider's configured
        // paths.
        val imageUri: Uri? = FileProvider.getUriForFile(
            fragment.requireActivity(),
            "novel.kanssq.xyxs.fileProvider",
            imageFile
        )

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // takeIf turns "" into null, so the intent is bound to a package only when one was given.
        // For example, packageName "com.tencent.mm" targets WeChat, while "" or null leaves
        // resolution to the system.
        shareIntent.setPackage(packageName?.takeIf { it.isNotEmpty() })
        // The outcome arrives in resultLauncher's callback. Returning true means only that the
        // intent was launched, not that the share finished.
        resultLauncher.launch(shareIntent)
        return true
    }

    /**
     * 跳转到微信分享
     */
    fun gotoWeiXinShare(activity: Activity, shareText: String): Boolean {
        // The guard returns false before any intent is built when WeChat is absent.
        if (!isWeixinAvilible(activity)) {
            CompatUtil.showToast("请先安装微信")
            return false
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setPackage("com.tencent.mm")
        shareIntent.type = "text/plain" // 纯文本
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // Started directly with the package set, so no chooser is shown.
        activity.startActivity(shareIntent)
        return true
    }

    /**
     * 判断微信是否安装
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageName = "com.tencent.mm"

        val packaManager = context.packageManager
        // Flag 0 requests basic PackageInfo. On newer Android versions the list holds only
        // packages visible to this app, so an installed app can still be missed. The loop is a
        // linear scan with an early return.
        val pinfo = packaManager.getInstalledPackages(0)
        for (i in pinfo.indices) {
            if (pinfo[i].packageName == packageName)
                return true
        }
        return false
    }

    /**
     * 判断app是否安装
     */
    fun isAppExit(context: Context, packageName: String?): Boolean {
        val packageManager = context.packageManager
        val pinfo = packageManager.getInstalledPackages(0)
        for (i in pinfo.indices) {
            // A null packageName never equals a real package's name, so the method returns false
            // for it.
            if (pinfo[i].packageName == packageName)
                return true
        }
        return false
    }


}
