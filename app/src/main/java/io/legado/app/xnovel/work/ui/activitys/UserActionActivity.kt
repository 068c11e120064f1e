/*
 * Hosts the account screens in one activity, where pageName picks both the fragment placed in
 * fl_fragment and the toolbar style and layout. The fields are filled from intent extras by
 * UserActionActivity$$ARouter$$Autowired. initView sets the status bar, title and transparent bar,
 * restarts AutoSize adaptation, builds the fragment, adjusts the layout in updateUiRelative and
 * then commits the fragment at once. The adaptation restarted there is stopped again in onDestroy.
 * Through LoginToolbarListener, fragments report scrolling and the bar hides past 34 pixels.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import io.legado.app.R
import io.legado.app.databinding.NvActivityUseractionBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.ui.fragments.user.DestroyAccountFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionBindphoneFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionFindpasswordFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionFindpasswordsmsFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionForgetFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionLoginFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionLoginSmsFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneCodeFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionPasswordFixFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionPasswordSetFragment
import io.legado.app.xnovel.work.ui.fragments.user.UserActionRegisterFragment
import io.legado.app.xnovel.work.ui.impl.LoginToolbarListener
import me.jessyan.autosize.AutoSizeConfig

/**
 * 用户操作相关页面（登录、注册、等）
 */
@Route(path = RouterPath.Activity_UserActionActivity)
class UserActionActivity : CoreBaseActivity<NvActivityUseractionBinding>(), LoginToolbarListener {

    override val binding: NvActivityUseractionBinding by viewBindingActivity()

    /**
     * When null, no title text is set, no fragment is shown and no style is applied.
     */
    @JvmField
    var pageName: PageName? = null

    /**
     * 从 返回的页面，默认null
     */
    @JvmField
    var pageFrom: PageFrom? = null

    enum class PageFrom {
        Null, Bindcard,
    }

    /**
     * mobilePhone and bind_phone are only forwarded to the MobilePhone and MobilePhoneCode
     * fragments.
     */
    @JvmField
    var mobilePhone: String = ""

    @JvmField
    var bind_phone = 0

    override fun initView() {
        //白色状态栏
        setStatuesBarTextColorWhite()
        binding.actionBarView.titleView.text = pageName?.title
        binding.actionBarView.setTransparentBackground()
        //开启适配
        AutoSizeConfig.getInstance().restart()
        // Both this when and the one in updateUiRelative are expressions and must cover every
        // PageName, so a new entry needs a branch in each.
        val fragment: Fragment? = when (pageName) {
            PageName.Login -> UserActionLoginFragment()
            PageName.SmsLogin -> UserActionLoginSmsFragment()
            PageName.Register -> UserActionRegisterFragment()
            PageName.ForgetPass -> UserActionForgetFragment()
            PageName.BindPhone -> UserActionBindphoneFragment()
            PageName.PasswordSet -> UserActionPasswordSetFragment()
            PageName.Findpassword -> UserActionFindpasswordFragment()
            PageName.Findpasswordsms -> UserActionFindpasswordsmsFragment()
            PageName.PasswordFix -> UserActionPasswordFixFragment()
            PageName.DestroyAccount -> DestroyAccountFragment()
            PageName.MobilePhone -> UserActionMobilePhoneFragment(bind_phone = bind_phone)
            PageName.MobilePhoneCode -> UserActionMobilePhoneCodeFragment(mobilePhone = mobilePhone, bind_phone = bind_phone)
            null -> null
        }
        // The layout rules are changed before the fragment is committed into the container.
        updateUiRelative()
        fragment?.let {
            // commitNowAllowingStateLoss runs the replace synchronously and does not throw if the
            // activity state was already saved.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_fragment, it)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * The title is only the bar text; several entries share the same one.
     */
    enum class PageName(val title: String) {
        Login("登录"),
        SmsLogin("登录"),
        Register("注册"),
        ForgetPass("忘记密码"),
        BindPhone("绑定手机号"),
        Findpassword("忘记密码"),
        Findpasswordsms("忘记密码"),
        PasswordSet("设置密码"),
        PasswordFix("修改密码"),
        DestroyAccount("注销账号"),
        MobilePhone("输入手机号码"),
        MobilePhoneCode("输入验证码")
    }

    fun hideToolbar() {
        binding.actionBarView.visibility = View.GONE
    }

    fun showToolbar() {
        binding.actionBarView.visibility = View.VISIBLE
    }

    /**
     * 随页面变化的UI样式
     */
    private fun updateUiRelative() {
        pageName?.let {
            // Groups pages into styles: 3 for the login, register and password recovery pages, 1
            // for the phone binding pages, 2 for PasswordFix and DestroyAccount.
            val style = when (it) {
                PageName.Login,
                PageName.SmsLogin,
                PageName.Register,
                PageName.ForgetPass,
                PageName.PasswordSet,
                PageName.Findpassword,
                PageName.Findpasswordsms,
                -> 3

                PageName.BindPhone,
                PageName.MobilePhone,
                PageName.MobilePhoneCode,
                -> 1

                PageName.PasswordFix,
                PageName.DestroyAccount,
                -> 2
            }

            when (style) {
                1 -> {
                    binding.actionBarView.setStyle1()
                    // The cast needs fl_fragment's parent to be a RelativeLayout; the BELOW rule
                    // puts the fragment under the bar.
                    val roll = binding.flFragment.layoutParams as RelativeLayout.LayoutParams
                    roll.addRule(RelativeLayout.BELOW, R.id.action_bar_view)
                    binding.flFragment.layoutParams = roll
                }

                2 -> {
                    binding.actionBarView.setStyle2()
                    val roll = binding.flFragment.layoutParams as RelativeLayout.LayoutParams
                    roll.addRule(RelativeLayout.BELOW, R.id.action_bar_view)
                    binding.flFragment.layoutParams = roll
                }

                3 -> {
                    // Removing BELOW lays the container out from the top of the parent instead of
                    // under the bar.
                    val roll = binding.flFragment.layoutParams as RelativeLayout.LayoutParams
                    roll.removeRule(RelativeLayout.BELOW)
                    binding.flFragment.layoutParams = roll
                    binding.actionBarView.setStyle3()
                }
            }
        }
    }

    override fun scrollListener(newScrollY: Int) {
        // For example, a scroll of 35 hides the bar and a scroll of 34 shows it again.
        if (newScrollY > 34) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Stops the AutoSize adaptation for this activity, pairing with the restart in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        //关闭适配
        AutoSizeConfig.getInstance().stop(this)
    }
}
