/*
 * Registers an ARouter route for an activity whose view binding inflates its test layout; initView
 * is empty, so the screen shows only that layout's static content.
 */
package io.legado.app.xnovel.work.test

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.databinding.NovelTestTestactivityBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.CoreBaseActivity

@Route(path = RouterPath.Activity_TestActivity)
class TestActivity : CoreBaseActivity<NovelTestTestactivityBinding>() {
    override val binding by viewBinding(NovelTestTestactivityBinding::inflate)

    override fun initView() {}
}
