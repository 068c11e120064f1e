/*
 * Table of contents for one novel. convertBook is injected before the screen is built; without it
 * the screen closes. book_chapterList loads the volumes and chapters, and convertList flattens
 * them into one list of volume titles and chapter rows. Tapping a chapter opens the reader at that
 * chapter's id and at its position among chapters only.
 */
package io.legado.app.xnovel.work.ui.activitys

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.databinding.NvActivityChapterlistBinding
import io.legado.app.utils.gone
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ChapterItem
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil

/**
 * 小说目录：书籍的卷与章节列表，点击章节从该章开始阅读
 */
@Route(path = RouterPath.Activity_ChapterListActivity)
class ChapterListActivity : CoreBaseActivity<NvActivityChapterlistBinding>() {

    override val binding by viewBindingActivity(NvActivityChapterlistBinding::inflate)

    /**
     * Filled by ARouter from the extra of the same name; the field must be plain for the injector
     * to assign it.
     */
    @Autowired
    @JvmField
    var convertBook: ConvertBook? = null

    internal val listAdapter = ChapterListAdapter(arrayListOf())

    override fun initView() {
        // finish() returns Unit, so this ends initView with no title, list or request set up.
        val book = convertBook ?: return finish()
        binding.titleBarView.titleView.text = book.name
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        listAdapter.bindToRecyclerView(binding.recyclerview)
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = listAdapter.data[position]
            // 卷标题不可点击；章节位置只数章节，与阅读页的章节列表一致
            if (item.itemType == ChapterItem.FLEX_ITEM_GROUPTITLE) return@setOnItemClickListener
            val chapters = listAdapter.data.filter { it.itemType == ChapterItem.FLEX_ITEM_CONTENT }
            // Positions skip volume titles: with rows [Vol1, c1, c2, Vol2, c3], tapping c3 at
            // adapter position 4 gives chapter index 2.
            GotoUtil.startPureReadBookActivity(book.novelBook, item.id, chapters.indexOf(item))
        }
        // Success and failure both hide the spinner; on failure the list stays empty.
        OkApi.book_chapterList(book.id, this, {
            binding.loadingProgress.gone()
            listAdapter.replaceData(it.convertList())
        }, {
            binding.loadingProgress.gone()
        })
    }

    class ChapterListAdapter(list: MutableList<ChapterItem>) :
        BaseQuickAdapter<ChapterItem, BaseViewHolder>(R.layout.nv_item_chapter_list, list) {
        override fun convert(helper: BaseViewHolder, item: ChapterItem) {
            helper.setText(R.id.textview, item.name)
            // Volume titles are drawn grey and chapters dark, which is the only visual difference
            // between the two row types.
            helper.setTextColor(
                R.id.textview,
                CompatUtil.getColor(if (item.itemType == ChapterItem.FLEX_ITEM_GROUPTITLE) R.color.color_9DA3AC else R.color.color_333333)
            )
        }
    }
}
