/*
 * Shows the invite-reward screen: the view binding is inflated and set as the content view on
 * first access, and initView sets the title and wires two buttons to dialogs shown through the
 * support fragment manager.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.databinding.ActivityInviteFriendsBinding
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils

/**
 * 邀请好友活动类
 * 提供邀请好友功能，包括邀请攻略和红包赠送
 */
@Route(path = RouterPath.Activity_InviteFriendsActivity)
class InviteFriendsActivity : CoreBaseActivity<ActivityInviteFriendsBinding>() {

    // 使用惰性初始化ViewBinding
    private val inflatedBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // setContentView runs inside the lazy initializer, so the layout is attached once, on the
        // first read of binding; SYNCHRONIZED stops a second thread from inflating it again.
        ActivityInviteFriendsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Each access returns the same lazily inflated instance.
     */
    override val binding: ActivityInviteFriendsBinding
        get() = inflatedBinding

    override fun initView() {
        binding.apply {
            actionBarView.titleView.text = "\u9080\u8bf7\u6709\u5956"
            tvInviteGuild.setOnClickListener {
                LoggerUtil.out("\u986f\u793a\u9080\u8bf7\u653b\u7565 dialog")
                DialogUtils.inviteFriendsGuildDialog(supportFragmentManager)
            }
            tvGiveRedEnvelopes.setOnClickListener {
                // When AdManager.defaultNovel is null, let yields null and the share dialog gets
                // no book.
                DialogUtils.showShareDialog(
                    supportFragmentManager,
                    AdManager.defaultNovel?.let { ConvertBook(it) },
                    null)
            }
        }
    }

}
