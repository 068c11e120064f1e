package io.legado.app.xnovel.work.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.databinding.NvFragmentNavtabWdBinding
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreAppOwner
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.loader.glide.GlideParam
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.OkApiSwitch
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavTabWdFragment : CoreBaseFragment<NvFragmentNavtabWdBinding>() {
    override fun supportEventBus(): Boolean {
        return true;
    }

    override fun initBinding(): NvFragmentNavtabWdBinding {
        return NvFragmentNavtabWdBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvent<Boolean>("USER_CHANGED_AVATOR") {
            //更新头像
            val param = GlideParam(
                GlideParam.newBuilder()
                    .placeHolder(io.legado.app.R.mipmap.portrait_default_icon)
            )
            GlideImageLoader.load(UserCenterManager.getUser().avatar, binding?.ivIcon, param)
        }

        observeEvent<Boolean>("USER_CHANGED_NAME") {
            //更新名称
            FakeBoldSpan.setText(binding?.tvNick, UserCenterManager.getUser().nick)
        }
    }

    override fun initView() {
        binding?.apply {
            //加载用户名，和头像
            val param = GlideParam(
                GlideParam.newBuilder()
                    .placeHolder(io.legado.app.R.mipmap.portrait_default_icon)
            )
            GlideImageLoader.load(UserCenterManager.getUser().avatar, binding?.ivIcon, param)

            FakeBoldSpan.setText(tvNick, UserCenterManager.getUser().nick)

            ivIcon.setOnClickListener {
                if (UserCenterManager.isLogin()) {
                    ARouterUtil.startActivity("/activity/UserInfoActivity")
                } else {
                    //去登录
                    GotoUtil.gotoLogin(false);
                }
            }

            // This does the same as tapping the avatar: the profile page when logged in, login
            // otherwise.
            tvNick.setOnClickListener({
                if (UserCenterManager.isLogin()) {
                    ARouterUtil.startActivity("/activity/UserInfoActivity")
                } else {
                    //去登录
                    GotoUtil.gotoLogin(false);
                }
            })

            tvNotification.clickWithTrigger {
                if (!UserCenterManager.isLogin()) {
                    //去登录
                    GotoUtil.gotoLogin(true);
                } else {
                    // The badge is hidden before the list opens, so it stays hidden until loadData
                    // sets it again.
                    tvNotificationNum.gone()
                    ARouterUtil.startActivity("/activity/NotificationListActivity")
                }
            }

            tvHistory.clickWithTrigger {
                ARouterUtil.startActivity("/activity/HistoryListActivity")
            }

            tvList.clickWithTrigger {
                if (!UserCenterManager.isLogin()) {
                    //去登录
                    GotoUtil.gotoLogin(true);
                } else {
                    ARouterUtil.startActivity("/activity/ShudanListActivity")
                }
            }

            tvShare.clickWithTrigger {
                //推荐好友，加载默认书籍分享
                val defNovel = AdManager.defaultNovel;
                DialogUtils.showShareDialog(
                    childFragmentManager,
                    defNovel?.let { ConvertBook(it) },
                    null
                );
            }

            bookCacheManager.clickWithTrigger {
                ARouterUtil.startActivity("/activity/BookCacheManagerActivity")
            }

            tvSetting.clickWithTrigger {
                ARouterUtil.startActivity("/activity/AppSettingActivity")
            }

            tvMyBonus.clickWithTrigger {
                DialogUtils.showInDevelopDialog(childFragmentManager)
            }

            ivFindbook.clickWithTrigger {
                ARouterUtil.startActivity("/activity/AlarmBookActivity")
            }

            val mAdList = AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_SJ_TOP)
            bannerView.loadData(mAdList)

            tvSwitchHost.clickWithTrigger {
                val dialog = WaitDialog();
                // The wait dialog cannot be cancelled, so it stays up until the host check
                // finishes on the main thread below.
                dialog.overrideCancelable = false;
                dialog.show(childFragmentManager, "waitDialog show");
                // Running in the view's lifecycle scope stops this work when the view is
                // destroyed. The host check runs on IO, and the dialog and toast go back to Main.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val avgRTT = OkApiSwitch.hostOptimization(this)
                    withContext(Dispatchers.Main) {
                        dialog.dismiss();
                        // A result of 0 counts as failure. Any other value is reported as the
                        // average round-trip time in milliseconds.
                        if (avgRTT == 0L) {
                            CompatUtil.showToast("优化线路失败");
                        } else {
                            CompatUtil.showToast("优化线路成功 ${avgRTT}ms");
                        }
                    }
                }
            }
        }
        // The exchange and bonus observers are registered once per view, together with the click
        // handlers.
        initEventObserver()
    }

    private fun initEventObserver() {
        observeEvent<Boolean>("USER_SUCCESSFUL_EXCHANGE") {
            //更新当前的状态
            this@NavTabWdFragment.updateUserInfo()
        }

        observeEvent<Boolean>("USER_SUCCESSFUL_BONUS") {
            //更新当前的状态
            this@NavTabWdFragment.updateUserInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs from onCreate, before the view is created, so everything it updates goes
        // through the null-checked binding.
        loadData()
    }

    public fun loadData() {
        // Logged-out users get no unread-count request and no profile refresh.
        if (!UserCenterManager.isLogin()) {
            return;
        }

        //读取未读通知
        OkApi.unreadNum(this, { it ->
            if (it.num > 0) {
                binding?.tvNotificationNum?.visible()
                binding?.tvNotificationNum?.text =
                    if (it.num > 99) "99+" else it.num.toString()
            } else {
                binding?.tvNotificationNum?.gone()
            }
        })

        //读取用户信息
        this.updateUserInfo();
    }

    private fun updateUserInfo() {
        if (UserCenterManager.isLogin()) {
            OkApi.getUserInfo(CoreAppOwner(), { it ->
                //用户信息也更新了下
                UserCenterManager.getUser().id = it.id
                UserCenterManager.getUser().sex = it.sex
                UserCenterManager.getUser().phone = it.phone
                UserCenterManager.getUser().name = it.name
                UserCenterManager.getUser().last_login = it.last_login
                UserCenterManager.getUser().code = it.code
                UserCenterManager.getUser().gold = it.gold
                UserCenterManager.getUser().account = it.account
                UserCenterManager.getUser().email = it.email
                UserCenterManager.getUser().avatar = it.avatar
                UserCenterManager.getUser().edit_time = it.edit_time
                UserCenterManager.syncSp()
                Log.e("updateUserInfo", "updateUserInfo==it.gold" + it.gold + "=")

                // These posts trigger the avatar and name observers set up in onViewCreated, which
                // reload the header from the stored user.
                LiveEventBus.get<Boolean>("USER_CHANGED_AVATOR").post(true)
                LiveEventBus.get<Boolean>("USER_CHANGED_NAME").post(true)
                LiveEventBus.get<Boolean>("USER_CHANGED_GOLD").post(true)
            })
        }
    }
}
