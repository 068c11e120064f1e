/*
 * Handles the send-danmu button. If danmu is turned off in preferences, it only shows a toast.
 * Users who are not logged in are sent to the login screen. Otherwise it closes any open panel and
 * shows ComicSendDanmuDialog, passing the book id and the current chapter id as arguments.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.os.Bundle
import android.widget.Toast
import com.kproduce.roundcorners.RoundTextView
import io.legado.app.xnovel.work.manager.ComicSPUtil
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.comic.dialog.ComicSendDanmuDialog
import io.legado.app.xnovel.work.utils.GotoUtil

internal class DanmuClick(
    private val activity: ComicReadActivity
) : (RoundTextView) -> Unit {
    override fun invoke(tinyDB: RoundTextView) {
        if (!ComicSPUtil.getDanmuEnable()) {
            Toast.makeText(activity, "请先开启弹幕功能", Toast.LENGTH_SHORT).show()
            return
        }
        if (UserCenterManager.isLogin()) {
            activity.setUIStatus(ComicReadActivity.UIStatus.None)
            val args  = Bundle().apply {
                putInt("bookId", activity.bookId)
                // When there is no current chapter, the dialog gets chapter id 0.
                putInt("chapterId", activity.viewModel.nowChapter?.id ?: 0)
            }
            activity.supportFragmentManager.let {
                val fragment = ComicSendDanmuDialog()
                fragment.arguments = args
                fragment.show(it, "ComicSendDanmuDialog")
            }
        } else {
            GotoUtil.gotoLogin(true)
        }
    }
}
