package io.legado.app.xnovel.work.ui.activitys

import androidx.recyclerview.widget.LinearLayoutManager
import io.legado.app.databinding.NovelShudanCreateSkBinding
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.adapters.ShujiaSelectAdapter
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations

class ShudanCreateSKActivity : CoreBaseActivity<NovelShudanCreateSkBinding>() {
    override val binding by viewBindingActivity<NovelShudanCreateSkBinding>()
    /**
     * The adapter starts with an empty mutable list, so the screen shows no rows until items are
     * added to it.
     */
    private var listAdapter = ShujiaSelectAdapter(mutableListOf())
    override fun initView() {
        binding.apply {
            titleBarView.titleView.text = "书架添加"
            // Passing null to the decoration helper leaves it to pick its own divider behaviour.
            recyclerView3.setRecyclerviewDecorations(null)
            recyclerView3.layoutManager = LinearLayoutManager(this@ShudanCreateSKActivity)
            recyclerView3.adapter = listAdapter
        }
    }
}
