/*
 * Shows the reading history as a list. initView decorates the recycler view, binds the single
 * adapter to it and fills it with TBHistoryUtil.findAllWithMap(). refreshPageData runs the same
 * query again into the same adapter, so callers can update the list after the history changes.
 */
package io.legado.app.xnovel.work.ui.fragments

import io.legado.app.databinding.NovelBookHistoryListFragmentBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.adapters.BKStyle3Adapter
import io.legado.app.xnovel.work.dbtables.TBHistoryUtil
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations

class NovelBookHistoryListFragment : CoreBaseFragment<NovelBookHistoryListFragmentBinding>() {

    /**
     * Created once with an empty list and kept for the fragment's life; both loads swap its
     * contents through replaceData instead of building a new adapter.
     */
    private val listAdapter = BKStyle3Adapter(mutableListOf())

    override fun initBinding(): NovelBookHistoryListFragmentBinding {
        return NovelBookHistoryListFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.apply {
            recyclerview.setRecyclerviewDecorations()
            listAdapter.bindToRecyclerView(recyclerview)

            listAdapter.replaceData(TBHistoryUtil.findAllWithMap())
        }
    }

    /**
     * Uses only the adapter, never binding, so calling it while the view is gone does not touch a
     * null binding.
     */
    fun refreshPageData() {
        listAdapter.replaceData(TBHistoryUtil.findAllWithMap())
    }
}
