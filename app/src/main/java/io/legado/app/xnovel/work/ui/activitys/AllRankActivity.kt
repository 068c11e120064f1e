/*
 * A routed activity that only inflates its layout through the view binding delegate; initView adds
 * no behavior, so the screen shows that layout unchanged.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.databinding.NvActivityAllrankBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.CoreBaseActivity

@Route(path = RouterPath.Activity_AllRankActivity)
class AllRankActivity : CoreBaseActivity<NvActivityAllrankBinding>() {
    override val binding by viewBinding(NvActivityAllrankBinding::inflate)

    override fun initView() {}
}
