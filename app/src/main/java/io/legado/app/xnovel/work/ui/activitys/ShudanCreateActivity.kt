package io.legado.app.xnovel.work.ui.activitys

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.databinding.NovelShudanCreateBinding
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.req.ReqContent
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.api.resp.ShudanBean
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.xnovel.work.consts.SHUDAN_CREATE_WITH_SJ
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 创建/编辑书单: a new list, or the draft passed as "shudanBean" from 我的书单's draft tab. Books
 * come from the shelf (ShudanCreateSJActivity) or the search in SELECT mode, both of which post
 * the picked books as SHUDAN_CREATE_WITH_SJ. 存草稿 saves it as a draft, 发布 publishes it.
 */
@Route(path = RouterPath.Activity_ShudanCreateActivity)
class ShudanCreateActivity : CoreBaseActivity<NovelShudanCreateBinding>() {

    override val binding by viewBindingActivity(NovelShudanCreateBinding::inflate)

    /**
     * null means a new list; otherwise the draft whose id is loaded and saved back.
     */
    @Autowired
    @JvmField
    var shudanBean: ShudanBean? = null

    /** The reason of each book kept from the draft, by book id; books added here have none. */
    private val reasons = mutableMapOf<Int, String>()

    inner class ListAdapter(list: List<NovelBook>) : BaseQuickAdapter<NovelBook, BaseViewHolder>(R.layout.nv_aditem_bookitemview_style3_cell, list) {
        override fun convert(helper: BaseViewHolder, item: NovelBook) {
            val cell = helper.getView<BookItemViewStyle>(R.id.cell)

            cell.bindData(ConvertBook(item), helper = helper)
        }
    }
    val listAdapter = ListAdapter(arrayListOf())

    override fun initView() {
        // Picked books are appended in the order picked; a book already in the list is skipped.
        observeEvent<List<SJBeanDefault>>(SHUDAN_CREATE_WITH_SJ) { picked ->
            val ids = listAdapter.data.map { it.id }.toMutableSet()
            // ids.add is false for an id already seen, so repeats inside picked are dropped as
            // well.
            listAdapter.addData(picked.map { it.book_info }.filter { ids.add(it.id) })
        }
        binding.apply {
            titleBarView.titleView.text = if (shudanBean == null) "创建书单" else "编辑书单"
            title.hint = "书单名称"
            des.hint = "书单简介"
            sexBoy.text = "男生"
            sexGirl.text = "女生"
            // Boy is the default; a loaded draft overrides it.
            sexBoy.isChecked = true
            tip1.text = "从书架添加"
            tip2.text = "从书库添加"
            save.text = "存草稿"
            publish.text = "发布"
            recyclerview.layoutManager = LinearLayoutManager(this@ShudanCreateActivity)
            recyclerview.setRecyclerviewDecorations()
            recyclerview.adapter = listAdapter

            tip1.setOnClickListener {
                // The shelf picker starts with the books already in the list ticked.
                val bundle = Bundle().apply { putString("ids", listAdapter.data.joinToString(",") { it.id.toString() }) }
                ARouterUtil.startActivity(RouterPath.Activity_ShudanCreateSJActivity, bundle)
            }
            tip2.setOnClickListener {
                // SELECT mode is the search that posts the picked books back as
                // SHUDAN_CREATE_WITH_SJ.
                val bundle = Bundle().apply { putString("searchType", BookSearchActivity.SearchType.SELECT.name) }
                ARouterUtil.startActivity(RouterPath.Activity_SearchActivity, bundle)
            }
            save.setOnClickListener { saveShudan(0) }
            publish.setOnClickListener { saveShudan(1) }
        }
        // Runs after the defaults above are set, so the draft's values replace them.
        shudanBean?.let { loadDraft(it.id) }
    }

    private fun loadDraft(id: Int) {
        binding.loadingView.visible()
        OkApi.bookDiyList_detail(id, this, consumer = {
            binding.apply {
                loadingView.gone()
                title.setText(it.title)
                des.setText(it.des)
                // sex 2 is girl and anything else is boy, matching the "2"/"1" sent by saveShudan.
                if (it.sex == 2) sexGirl.isChecked = true else sexBoy.isChecked = true
            }
            it.content.forEach { cnt -> reasons[cnt.book_id] = cnt.reason }
            listAdapter.replaceData(it.content.map { cnt -> cnt.book_info })
        })
    }

    /** confirm 1 publishes the list, 0 keeps it as a draft; the screen closes once it is saved. */
    private fun saveShudan(confirm: Int) {
        // Books are sent in list order. Only books kept from the draft carry a reason; the rest
        // send "".
        val content = listAdapter.data.map { book ->
            ReqContent().apply {
                book_id = book.id
                reason = reasons[book.id] ?: ""
            }
        }
        showLoading()
        // id 0 creates a new list. The cover is the first book's icon, else the draft's avatar,
        // else "". Sex goes as "2" for girl and "1" for boy.
        OkApi.bookDiyList_save(
            shudanBean?.id ?: 0,
            binding.title.text.toString(),
            binding.des.text.toString(),
            if (binding.sexGirl.isChecked) "2" else "1",
            listAdapter.data.firstOrNull()?.icon ?: shudanBean?.avatar ?: "",
            content,
            confirm,
            this,
            consumer = {
                dismissLoading()
                CompatUtil.showToast(if (confirm == 1) "发布成功" else "已存入草稿箱")
                finish()
            },
            errorCallback = {
                dismissLoading()
            }
        )
    }
}
