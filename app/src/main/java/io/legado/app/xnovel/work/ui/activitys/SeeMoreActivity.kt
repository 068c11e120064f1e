/*
 * Shows a ranked list of books for one channel and rank type. It loads page one on start and
 * appends later pages each time scrolling stops. The title, channel, r_type and bookType fields
 * come from intent extras. bookType picks one of two loading paths. Novels use a callback API and
 * work out the next page from the item count. Comics run a coroutine on the IO dispatcher, apply
 * results on Main, and track progress in the page and totalPage fields.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.NovelSeemoreBinding
import io.legado.app.ui.widget.recycler.Dp8TransparentVerticalDivider
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.adapters.FuckCellLikeAdapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewPadding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouterPath.Activity_SeeMoreActivity)
class SeeMoreActivity : CoreBaseActivity<NovelSeemoreBinding>() {
    // 总页数
    var totalPage = 0
    /**
     * Used only by the comic path: page is the page last requested or loaded, and totalPage is the
     * count reported by the last successful comic response.
     */
    var page = 0
    
    override val binding by viewBindingActivity<NovelSeemoreBinding>()
    var adapter = FuckCellLikeAdapter(R.layout.nv_aditem_fuckcell_like, mutableListOf())
    private val lineSpace = Dp8TransparentVerticalDivider(App.application)

    /**
     * Filled from the same-named intent extras by the generated injector; each stays empty when
     * that extra is absent.
     */
    @JvmField
    var title = ""

    @JvmField
    var channel = ""

    @JvmField
    var r_type = ""

    @JvmField
    var bookType = ""
    
    override fun initView() {
        binding.run {
            actionBarView.titleView.text = title
            recyclerview.setRecyclerviewPadding()
            recyclerview.adapter = adapter
            recyclerview.addItemDecoration(lineSpace)
            
            // 添加滚动监听
            recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Belongs to this listener only; it is set before a request starts and cleared in
                // that request's callback, so scroll-idle events during a load are ignored.
                var isLoading = false
                
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading) {
                        isLoading = true
                        // 小说：按页累加，page 从 1 开始
                        if(bookType == App.AppBookType.NOVEL_BOOK.name) {
                            // For example, 20 items gives 20 % 10 == 0, so page 3 is requested; 25
                            // items means the list is treated as complete.
                            if (adapter.data.size % 10 != 0) {
                                // A short last page means there are no more pages to request.
                                isLoading = false
                                return
                            }
                            // This local page shadows the field and is recomputed from the item
                            // count, so the novel path keeps no page counter of its own.
                            val page = adapter.data.size / 10 + 1
                            OkApi.library_channelRankList(channel, r_type, page, owner) { it ->
                                isLoading = false
                                adapter.addData(it.list.map { ConvertBook(it) })
                            }
                        }else{
                            // 漫画：用 totalPage 控制，超过最后一页不再请求
                            page++
                            if (page > totalPage) {
                                return
                            }
                            // page was incremented before the bound check, so it already names the
                            // page to fetch; views, adapter and counters are touched only inside
                            // withContext(Main).
                            lifecycleScope.launch(Dispatchers.IO) {
                                OkApi.libraryChannelComicBookRankList(convertRankType(r_type), page).onSuccess {
                                    withContext(Dispatchers.Main) {
                                        isLoading = false
                                        binding.loadingProgress.visibility = View.GONE
                                        binding.recyclerview.visibility = View.VISIBLE
                                        adapter.addData(it.list.map { ConvertBook(it) })
                                        // 更新总页数
                                        totalPage = it.totalPage
                                    }
                                }.onFailure {
                                    // A failed page is requested again on the next scroll.
                                    withContext(Dispatchers.Main) {
                                        page--
                                        isLoading = false
                                    }
                                }
                            }
                        }
                    }
                }
            })
            
            // The first page is requested only after the adapter, divider and scroll listener are
            // in place.
            initData()
        }
    }
    
    private fun initData() {
        if(bookType == App.AppBookType.NOVEL_BOOK.name) {
            // Page one replaces any existing data rather than appending to it.
            OkApi.library_channelRankList(channel, r_type, 1, this) { it ->
                binding.loadingProgress.visibility = View.GONE
                binding.recyclerview.visibility = View.VISIBLE
                adapter.replaceData(it.list.map { ConvertBook(it) })
            }
        }else{
            // 漫画：初始加载第一页，并记录 totalPage 和当前页
            lifecycleScope.launch(Dispatchers.IO) {
                OkApi.libraryChannelComicBookRankList(convertRankType(r_type), 1).onSuccess {
                    withContext(Dispatchers.Main) {
                        binding.loadingProgress.visibility = View.GONE
                        binding.recyclerview.visibility = View.VISIBLE
                        adapter.replaceData(it.list.map { ConvertBook(it) })
                        // Seeding page from the response lets the listener's page++ request the
                        // page after it.
                        totalPage = it.totalPage
                        // 后端返回的当前页码
                        page = it.page
                    }
                }
            }
        }
    }

    /**
     * Maps the r_type string to the number the comic rank API takes; an unknown value gets 4, the
     * same as "like".
     */
    fun convertRankType(rankType: String):Int {
        return when (rankType) {
            "hot" -> 5
            "new" -> 3
            "boy" -> 6
            "girl" -> 7
            "like" -> 4
            else -> 4
        }
    }
}
