/*
 * Sets up a titled screen holding a single vertical list for picking shelf items, backed by a
 * ShujiaSelectAdapter.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import androidx.recyclerview.widget.LinearLayoutManager
import io.legado.app.databinding.NovelShudanCreateSkBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.adapters.ShujiaSelectAdapter
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations

@Route(path = RouterPath.Activity_ShudanCreateSKActivity)
class ShudanCreateSKActivity : CoreBaseActivity<NovelShudanCreateSkBinding>() {
    override val binding by viewBindingActivity<NovelShudanCreateSkBinding>()
    /**
     * The adapter starts with an empty list, and nothing in this class adds items to it.
     */
    private var listAdapter = ShujiaSelectAdapter(mutableListOf())
    override fun initView() {
        binding.apply {
            titleBarView.titleView.text = "书架添加"
            // Passing null to the decoration helper adds no decoration.
            recyclerView3.setRecyclerviewDecorations(null)
            // A plain LinearLayoutManager lays out the items in one vertical column, one row per
            // adapter item.
            recyclerView3.layoutManager = LinearLayoutManager(this@ShudanCreateSKActivity)
            recyclerView3.adapter = listAdapter
        }
    }
}
