/*
 * Shows an about screen with a title, the app name from CompatUtil and the version name read by
 * RxAppTool. Two text links open the shared web activity through ARouter, each with its own title
 * and a URL taken from string resources.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.os.Bundle
import com.tamsiree.rxkit.RxAppTool
import io.legado.app.R
import io.legado.app.databinding.NvActivityAboutinfoBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * @description 关于我们
 */
@Route(path = RouterPath.Activity_AboutInfoActivity)
class AboutInfoActivity : CoreBaseActivity<NvActivityAboutinfoBinding>() {
    override val binding by viewBinding(NvActivityAboutinfoBinding::inflate)

    override fun initView() {
        binding.actionBarView.titleView.text = "关于我们"
        binding.tvAboutinfoAppname.text = CompatUtil.getAppName()
        binding.versionText.text = RxAppTool.getAppVersionName(this)
        //隐私政策
        binding.tvYsxy.setOnClickListener {
            // The bundle's only data is the page title and a URL from resources, under the keys
            // title and url.
            val bundle = Bundle()
            bundle.putString("title", "隐私政策")
            bundle.putString("url", resources.getString(R.string.yinsiye))
            ARouterUtil.startActivity("/activity/CommonWebActivity", bundle)
        }
        //用户协议
        binding.tvYhxy.setOnClickListener {
            // This builds the same two keys as the privacy link; only the title text and the
            // string resource differ.
            val bundle = Bundle()
            bundle.putString("title", "用户协议")
            bundle.putString("url", resources.getString(R.string.yonghuye))
            ARouterUtil.startActivity("/activity/CommonWebActivity", bundle)
        }
    }
}
