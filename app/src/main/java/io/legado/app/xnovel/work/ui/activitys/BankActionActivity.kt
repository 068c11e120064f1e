/*
 * Hosts one of five bank card and withdrawal pages, chosen by pageName.
 * `BankActionActivity$$ARouter$$Autowired` fills pageName from the intent extra of the same name.
 * initView shows the enum's title in the action bar and puts the matching fragment into
 * fl_fragment. The fragments then reach novelActionBar to change its right-hand menu.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import androidx.fragment.app.Fragment
import io.legado.app.R
import io.legado.app.databinding.NvActivityBankactionBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.ui.fragments.bank.BankAddresslistFragment
import io.legado.app.xnovel.work.ui.fragments.bank.BankBindCardFragment
import io.legado.app.xnovel.work.ui.fragments.bank.BankMycardsFragment
import io.legado.app.xnovel.work.ui.fragments.bank.BankTixianFragment
import io.legado.app.xnovel.work.ui.fragments.bank.BankTixianlogFragment
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar

/**
 * 银行卡、提现相关页面（绑卡、提现、我的银行卡等）
 */
@Route(path = RouterPath.Activity_BankActionActivity)
class BankActionActivity : CoreBaseActivity<NvActivityBankactionBinding>() {

    override val binding: NvActivityBankactionBinding by viewBindingActivity()

    /**
     * A plain field so the injector can assign it directly. When it is null, the title stays empty
     * and no fragment is shown.
     */
    @JvmField
    var pageName: BankPageName? = null

    /**
     * The hosted fragments change the right-hand menu of this bar.
     */
    val novelActionBar: NovelActionBar
        get() = binding.actionBarView

    /**
     * Kotlin enums are Serializable, so a value can travel as the serializable "pageName" extra;
     * title is the action bar text for that page.
     */
    enum class BankPageName(val title: String) {
        BindCard("绑定银行卡"),
        AddressList("选择地址"),
        MyCards("我的银行卡"),
        Tixian("提现"),
        TiXianLog("提现记录")
    }

    override fun initView() {
        //白色状态栏
        setStatuesBarTextColorWhite()
        binding.actionBarView.setStyle1()
        binding.actionBarView.titleView.text = pageName?.title
        // The when covers every enum value and null, so adding a page value fails to compile until
        // it gets a branch here.
        val fragment: Fragment? = when (pageName) {
            BankPageName.BindCard -> BankBindCardFragment()
            BankPageName.AddressList -> BankAddresslistFragment()
            BankPageName.MyCards -> BankMycardsFragment()
            BankPageName.Tixian -> BankTixianFragment()
            BankPageName.TiXianLog -> BankTixianlogFragment()
            null -> null
        }
        fragment?.let {
            // commitNow attaches the fragment before initView returns, and allowing state loss
            // avoids the exception thrown when the state was already saved.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_fragment, it)
                .commitNowAllowingStateLoss()
        }
    }
}
