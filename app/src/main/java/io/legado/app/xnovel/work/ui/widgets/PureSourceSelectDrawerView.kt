/*
 * Implements a drawer panel that lists alternative sources for a book. initData asks
 * OkApi.book_source for the list once and fills SwitchSourceSiteAdapter. Tapping a row rewrites
 * the book's source fields, persists them through SpBookStatusManager, hands the item to the
 * callback, closes the drawer and logs the switch. Colours come from ReadBookConfig.durConfig menu
 * colours, with black used when a value cannot be parsed. The hosting context is cast to
 * LifecycleOwner, so it must be one.
 */
package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.util.Consumer
import androidx.core.widget.TextViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.R
import io.legado.app.help.ReadBookConfig
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BookSourceItem
import io.legado.app.xnovel.work.api.resp.BookSourceModel
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.model.SpBookStatus

/**
 * 切换备用站点的列表抽屉
 *
 */
class PureSourceSelectDrawerView : RelativeLayout {

    /**
     * Set by initData; while null, choosing a source closes no drawer.
     */
    var drawerLayout: DrawerLayout? = null
    lateinit var pbkContext: PureReadBookActivity
    lateinit var recyclerView: RecyclerView
    private var listAdapter = SwitchSourceSiteAdapter(mutableListOf())
    /**
     * An empty placeholder until initData; the adapter reads its id to decide which row to
     * highlight.
     */
    var book: NovelBook = NovelBook()
    lateinit var loadingView: View
    lateinit var rootLayoutView: View
    lateinit var chapterListTips: View// 底部提示

    var replaceServerChapterCallback: Consumer<BookSourceItem>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.pure_source_select_drawer_layout, this)
        recyclerView = findViewById(R.id.recyclerView)
        loadingView = findViewById(R.id.loading)
        rootLayoutView = findViewById(R.id.rootLayoutView)
        chapterListTips = findViewById(R.id.chapter_show_view)
        initView()
    }

    fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = listAdapter
        listAdapter.bindToRecyclerView(recyclerView)
        // An empty listener makes the panel clickable, so taps on blank areas are consumed instead
        // of reaching views beneath it.
        rootLayoutView.setOnClickListener { }
        chapterListTips.setOnClickListener {
            // Posts an empty string on the PURE_SHOW_CHAPTER_LIST channel for whatever observes
            // it.
            LiveEventBus.get<String>("PURE_SHOW_CHAPTER_LIST").post("")
        }

        listAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = adapter.data[position] as BookSourceItem
            // Mutates the same NovelBook instance handed to initData, so the caller's object sees
            // the new source.
            book.source_id = item.source_id
            book.source_name = item.name
            book.chapter_list_url = item.chapter_list_url
            book.internal_book_id = item.internal_book_id

            //更新书籍信息
            SpBookStatusManager.update(
                book.id,
                book.source_id,
                book.source_name,
                book.internal_book_id,
                item.internal_book_id_v2,
                item.use_rules
            )
            // The choice is persisted before the callback runs, so the callback can read the new
            // status from SpBookStatusManager.
            replaceServerChapterCallback?.accept(item)
            drawerLayout?.closeDrawers()

            // The empty lambda discards the log request's result.
            OkApi.bookSourceLog(book.id, item.source_id, context as LifecycleOwner) {}
        }

        upStyle()
    }

    /**
     * 修改样式
     */
    fun upStyle() {
        // runCatching turns an unparsable or missing colour string into black instead of an
        // exception.
        val backColor =
            runCatching { Color.parseColor(ReadBookConfig.durConfig.menuStyleColor1) }.getOrDefault(
                Color.BLACK
            )
        val textColor =
            runCatching { Color.parseColor(ReadBookConfig.durConfig.menuStyleColor4) }.getOrDefault(
                Color.BLACK
            )

        rootLayoutView.setBackgroundColor(backColor)
        findViewById<TextView>(R.id.textView50).setTextColor(textColor)
        findViewById<TextView>(R.id.textView51).setTextColor(textColor)

        val checkDuView = findViewById<TextView>(R.id.chapter_show_view)
        checkDuView.setTextColor(textColor)
        TextViewCompat.setCompoundDrawableTintList(
            checkDuView,
            ColorStateList.valueOf(textColor)
        )
        // The tips view's background tint reuses the text colour, so its outline or fill matches
        // the label.
        checkDuView.setBackgroundTintList(ColorStateList.valueOf(textColor))
    }

    fun initData(
        book: NovelBook,
        drawerLayout: DrawerLayout?,
        replaceServerChapterCallback: Consumer<BookSourceItem>
    ) {
        // Once rows are loaded, later calls only rebind them and ignore the new book, drawer and
        // callback arguments.
        if (listAdapter.data.isNotEmpty()) {
            listAdapter.notifyDataSetChanged()
            return
        }

        this.book = book
        this.drawerLayout = drawerLayout
        this.replaceServerChapterCallback = replaceServerChapterCallback

        loadingView.visible()
        // The loading view stays visible until this consumer runs with the response.
        OkApi.book_source(book.id, context as LifecycleOwner, Consumer<BookSourceModel> { data ->
            listAdapter.replaceData(data.list)
            loadingView.gone()
        })
    }

    inner class SwitchSourceSiteAdapter(list: List<BookSourceItem>) :
        BaseQuickAdapter<BookSourceItem, BaseViewHolder>(R.layout.nv_item_source_select, list) {

        /**
         * Every bind looks up the stored status, so highlighting follows the last persisted source
         * rather than the book field.
         */
        override fun convert(helper: BaseViewHolder, item: BookSourceItem) {
            val viewDivider = helper.getView<View>(R.id.view_divider)
            // As in upStyle, a missing or malformed colour string falls back to black.
            viewDivider.setBackgroundColor(runCatching { Color.parseColor(ReadBookConfig.durConfig.menuStyleColor5) }.getOrDefault(Color.BLACK))
            helper.setText(R.id.tv_name, item.name)

            //设置选中的字体颜色
            val bookStatus: SpBookStatus =
                SpBookStatusManager.getBookStatus(this@PureSourceSelectDrawerView.book.id)
            // The current source uses menuStyleColor3 and every other row uses menuStyleColor2.
            if (item.source_id == bookStatus.source_id) {
                helper.setTextColor(R.id.tv_name, runCatching { Color.parseColor(ReadBookConfig.durConfig.menuStyleColor3) }.getOrDefault(Color.BLACK))
            } else {
                helper.setTextColor(R.id.tv_name, runCatching { Color.parseColor(ReadBookConfig.durConfig.menuStyleColor2) }.getOrDefault(Color.BLACK))
            }

            // In this adapter library, the boolean means visible, so an empty new_title hides
            // tv_newtitle and a non-empty one shows it.
            if (item.new_title.length == 0) {
                helper.setGone(R.id.tv_newtitle, false)
            } else {
                helper.setGone(R.id.tv_newtitle, true)
            }

            // show_text is wrapped in parentheses before HTML parsing, so "abc" displays as
            // "(abc)".
            helper.getView<TextView>(R.id.tv_text).text =
                Html.fromHtml("(" + item.show_text + ")")
            helper.getView<TextView>(R.id.tv_newtitle).text = Html.fromHtml(item.new_title)
        }
    }

}
