/*
 * Shows a comic's chapter list and opens the reader at a tapped chapter. initView takes the routed
 * book and titles the screen with its name. It then wires each row to start the reader with the
 * book id and that row's chapter id. Finally it fetches the chapters on the IO dispatcher and
 * hands them to the adapter on the main thread. The adapter starts empty, so the list stays blank
 * until the request returns, and a failed request leaves it blank and shows a toast.
 */
package io.legado.app.xnovel.work.ui.activitys

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.databinding.NvActivityChapterlistBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ComicBookChapterItem
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.xnovel.work.ui.activitys.comic.adapter.ChapterAdapter
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 漫画目录：章节列表，点击章节从该话开始阅读
 */
@Route(path = RouterPath.Activity_ComicBookChapterListActivity)
class ComicBookChapterListActivity : CoreBaseActivity<NvActivityChapterlistBinding>() {

    override val binding by viewBindingActivity(NvActivityChapterlistBinding::inflate)

    @Autowired
    @JvmField
    var convertBook: ConvertBook? = null

    internal val chapterAdapter = ChapterAdapter<ComicBookChapterItem>()

    override fun initView() {
        // Without a routed book there is no id to fetch chapters for, so the screen closes before
        // any view is set up.
        val book = convertBook ?: return finish()
        binding.titleBarView.titleView.text = book.name
        chapterAdapter.convert = { holder, _, chapter ->
            holder.binding.tvItem.text = chapter.name
            holder.binding.layoutMain.clickWithTrigger {
                GotoUtil.startComicReadBookActivity(book.id, chapter.id)
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = chapterAdapter
        lifecycleScope.launch(Dispatchers.IO) {
            val result = OkApi.comicBookChapterList(book.id)
            withContext(Dispatchers.Main) {
                // The spinner is hidden before the result is checked, so it goes away on both
                // success and failure.
                binding.loadingProgress.gone()
                result.onSuccess {
                    // The whole list replaces datas at once, which is why a full
                    // notifyDataSetChanged follows rather than a ranged notification.
                    chapterAdapter.datas = it.list.toMutableList()
                    chapterAdapter.notifyDataSetChanged()
                }.onFailure {
                    CompatUtil.showToast("章节连线请求失败")
                }
            }
        }
    }
}
