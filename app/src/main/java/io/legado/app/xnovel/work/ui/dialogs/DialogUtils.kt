/*
 * Shows app dialogs on a given FragmentManager, each under its own tag. The share helper has two
 * paths. With a book, it opens ShareBookDialog at once. Without one, it shows a wait dialog,
 * fetches a weekly ranking in a background coroutine and returns to the main thread. There it
 * closes the wait dialog and opens the share dialog. The manager is checked for being destroyed or
 * having saved its state before each dialog step.
 */
package io.legado.app.xnovel.work.ui.dialogs

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentManager
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.ui.impl.ShareCallback
import io.legado.app.xnovel.work.ui.impl.TipCallback
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DialogUtils {
    // 分享
    fun showShareDialog(
        manager: FragmentManager,
        book: ConvertBook?,
        callback: ShareCallback?,
    ) {
        if (book == null) {
            val waitDialog = WaitDialog()
            waitDialog.show(manager, "waitDialog")
            // GlobalScope is not tied to the manager's lifecycle, so the work can finish after the
            // host is gone; this is why the main-thread blocks check isDestroyed.
            GlobalScope.launch(Dispatchers.IO) {
                // The wait dialog stays up for at least 1.5 seconds before the ranking request is
                // made.
                delay(1500L)
                val sp_config = SPUtil.get_sp_config_sexpianhao()
                val rankType = "zuire"
                val readtype = "week"
                val authKey = 1
                // The request uses fixed rank and read types, authKey 1 and the stored config from
                // SPUtil.
                val result = OkApi.library_rank(
                    rankType,
                    readtype,
                    authKey,
                    sp_config
                )
                // isSuccess and isFailure exclude each other, so exactly one of the two branches
                // below runs.
                if (result.isSuccess) {
                    val shareModel = result.getOrThrow()
                    withContext(Dispatchers.Main) {
                        if (!manager.isDestroyed) waitDialog.dismissAllowingStateLoss()
                    }
                    // The first ranked entry also becomes the default novel for AdManager; an empty
                    // list keeps the default there was and shares no book, as a failure does.
                    shareModel.list.getOrNull(0)?.let { AdManager.defaultNovel = it }
                    withContext(Dispatchers.Main) {
                        // show commits a fragment transaction, which throws once state is saved;
                        // in that case no share dialog appears on success.
                        if (manager.isDestroyed || manager.isStateSaved) return@withContext
                        ShareBookDialog.newInstance(
                            shareModel.list.getOrNull(0)?.let { ConvertBook(it) }, callback
                        ).show(manager, "showShareDialog")
                    }
                }
                // On failure the share dialog still opens, with the caller's book, which is null
                // on this path.
                if (result.isFailure) {
                    withContext(Dispatchers.Main) {
                        if (manager.isDestroyed) return@withContext
                        if (!manager.isStateSaved) {
                            ShareBookDialog.newInstance(
                                book, callback
                            ).show(manager, "showShareDialog")
                        }
                        // The wait dialog is dismissed even when state was saved, because
                        // dismissAllowingStateLoss tolerates that.
                        waitDialog.dismissAllowingStateLoss()
                    }
                }
            }
        } else {
            // A known book skips the wait dialog and the network request.
            ShareBookDialog.newInstance(
                book, callback
            ).show(manager, "showShareDialog")
        }
    }

    // ReadShare
    fun showReadBookShareDialog(
        manager: FragmentManager, callback: ReadShareCallback?,
    ) {
        ReadBookShareDialog.newInstance(
            callback
        ).show(manager, "ReadBookShareDialog")
    }

    /*阅读奖励提示*/
    fun showSignIn7DaysTipDialog(
        manager: FragmentManager, callback: TipCallback?,
    ) {
        SignIn7DayTipDialog(
            callback
        ).show(manager, "SignIn7DayTipDialog")
    }

    //弹出功能正在开发中
    fun showInDevelopDialog(manager: FragmentManager) {
        InDevelopDialog().show(manager, "InDevelopDialog")
    }

    // 修改用户昵称
    fun showNickRenameDialog(
        manager: FragmentManager,
        nick: String,
        consumer: Consumer<String>,
    ) {
        NickRenameDialog(nick, consumer).show(manager, "NickRenameDialog")
    }

    //阅读错误
    fun showReadErrorDialog(
        manager: FragmentManager,
        bookId: Int,
        chapterId: Int,
        errorTip: String,
        type: Int,
        dismissAction: IAction = IAction {},
    ) {
        ReadErrorDialog(bookId, chapterId, errorTip, type, dismissAction).show(manager, "ReadErrorDialog")
    }

    //阅完弹框提示评分
    fun showReadStarDialog(
        manager: FragmentManager, book: ConvertBook,
    ) {
        ReadStarDialog(book).show(manager, "ReadStarDialog")
    }

    //每日规则
    fun showDailyRulesDialog(
        manager: FragmentManager,
    ) {
        DailyRulesDialog().show(manager, "DailyRulesDialog")
    }

    fun inviteFriendsGuildDialog(
        manager: FragmentManager,
    ) {
        LoggerUtil.out(" inviteFriendsGuildDialog :${InviteFriendsGuildDialogFragment().javaClass.name}" )
        // A new instance is built for the log, another for showing and a third for the tag, which
        // is the fully qualified class name.
        InviteFriendsGuildDialogFragment()
            .show(manager, "${InviteFriendsGuildDialogFragment().javaClass.name}")
    }

}
