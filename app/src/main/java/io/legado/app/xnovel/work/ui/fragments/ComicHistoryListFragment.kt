/*
 * Shows the comic read history as a list. initView sets up the RecyclerView and starts a load.
 * refreshPageData reads the history on the IO dispatcher and passes the books to the shared
 * adapter on the main thread.
 */
package io.legado.app.xnovel.work.ui.fragments

import androidx.lifecycle.lifecycleScope
import io.legado.app.data.appDb
import io.legado.app.databinding.ComicBookHistoryListFragmentBinding
import io.legado.app.utils.EntityExtensions
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.adapters.BKStyle3Adapter
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicHistoryListFragment : CoreBaseFragment<ComicBookHistoryListFragmentBinding>() {
    /**
     * Starts empty; each refresh replaces its whole list rather than appending to it.
     */
    private var comicBookListAdapter = BKStyle3Adapter(mutableListOf())

    override fun initBinding(): ComicBookHistoryListFragmentBinding {
        return ComicBookHistoryListFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // With no binding, nothing is set up and no load starts.
        binding?.let { binding ->
            binding.recyclerview.setRecyclerviewDecorations()
            comicBookListAdapter.bindToRecyclerView(binding.recyclerview)
            refreshPageData()
        }
    }

    fun refreshPageData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val data: List<ConvertBook> = getHistoryData()
            // The adapter may only be changed on the main thread, so the IO result is handed back
            // here.
            withContext(Dispatchers.Main) {
                comicBookListAdapter.replaceData(data)
            }
        }
    }

    /**
     * This only deletes rows; call refreshPageData afterwards to update the list.
     */
    suspend fun removeAllComicBookHistory() {
        appDb.comicReadHistoryDao.removeAllHistory()
    }

    private suspend fun getHistoryData(): MutableList<ConvertBook> {
        val result: MutableList<ConvertBook> = mutableListOf()
        // Books keep the order in which getAllHistory returns them, with one book lookup per id.
        val bookIds = appDb.comicReadHistoryDao.getAllHistory().map { it.bookId }
        bookIds.forEach { bookId ->
            appDb.comicBookInfoDao.getComicBookById(bookId)?.let {
                result.add(ConvertBook(EntityExtensions.comicBookInfoEntityToComicBook(it)))
            }
        }
        return result
    }
}
