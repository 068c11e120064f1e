/*
 * Shows a web page inside the screen. The routed title goes in the action bar, and AgentWeb,
 * attached to webviewLl so it fills it in both directions and given its default progress
 * indicator, loads the routed url.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.just.agentweb.AgentWeb
import io.legado.app.databinding.NvActivityCommonWebBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.consts.RouterPath

/**
 * 网页：打开传入的 url（用户协议、隐私政策等），标题栏显示传入的 title
 */
@Route(path = RouterPath.Activity_CommonWebActivity)
class CommonWebActivity : CoreBaseActivity<NvActivityCommonWebBinding>() {

    override val binding: NvActivityCommonWebBinding by viewBindingActivity()

    /**
     * The route extra is named "title", not after the field, so callers must pass that key.
     */
    @Autowired(name = "title")
    @JvmField
    var pageTitle: String = ""

    @Autowired
    @JvmField
    var url: String = ""

    override fun initView() {
        binding.actionBarView.titleView.text = pageTitle
        AgentWeb.with(this)
            .setAgentWebParent(binding.webviewLl, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
    }
}
