/*
 * Shows a drawer panel listing the alternative sources of a book and lets the reader switch to
 * one. Construction inflates the layout and wires both list adapters to one RecyclerView. initData
 * then stores the book and drawer and loads novel sources into listAdapter. Tapping a row copies
 * that source into the shared book field, saves it through SpBookStatusManager, opens the reader
 * and closes the drawer half a second later. Both adapters use the same book id to highlight the
 * source currently stored as chosen.
 */
package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.ui.widget.recycler.VerticalDivider
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.BookSourceItem
import io.legado.app.xnovel.work.api.resp.BookSourceModel
import io.legado.app.xnovel.work.api.resp.ComicBook
import io.legado.app.xnovel.work.api.resp.ComicBookSourceItem
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.dbtables.TBSqlUtil
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.model.SpBookStatus
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Context must be a LifecycleOwner, because loading and the click handlers cast context to
 * launch coroutines and scope requests.
 */
class SourceSelectDrawerView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private var listAdapter = SwitchSourceSiteAdapter(ArrayList())
    private var listComicAdapter = SwitchComicSourceSiteAdapter(ArrayList())
    /**
     * initData replaces this, and both click handlers change its source fields. The reader is
     * opened with those changed fields.
     */
    var book: NovelBook = NovelBook()
    var comic: ComicBook = ComicBook()
    var recyclerView: RecyclerView
    var loadingView: View
    var rootLayoutView:View
    /**
     * When this is null, the delayed close calls do nothing.
     */
    var drawerLayout: DrawerLayout? = null

    fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(VerticalDivider(context))


        listComicAdapter.bindToRecyclerView(recyclerView)
        // Both adapters are bound to the same RecyclerView. initData later sets listAdapter
        // explicitly as the displayed one, so only one list shows at a time.
        listAdapter.bindToRecyclerView(recyclerView)

        rootLayoutView.setOnClickListener {
            //阻断区域-避免点击后退
        }

        listAdapter.setOnItemClickListener { adapter, view, position ->
            val listItem = adapter.data[position] as BookSourceItem
            book.source_id     = listItem.source_id
            book.source_name   = listItem.name
            book.chapter_list_url = listItem.chapter_list_url
            book.internal_book_id    = listItem.internal_book_id

            // An existing status record is updated in place. Otherwise a new one is inserted that
            // carries the whole book serialized to JSON with Gson.
            if (SpBookStatusManager.hasBookStatus(book.id)) {
                SpBookStatusManager.update(
                    book.id,
                    book.source_id,
                    book.source_name,
                    book.internal_book_id,
                    listItem.internal_book_id_v2,
                    listItem.use_rules
                )
            } else {
                val spBookStatus = SpBookStatus(
                    Gson().toJson(book),
                    book.source_id,
                    book.source_name,
                    book.internal_book_id,
                    listItem.internal_book_id_v2,
                    listItem.use_rules
                )
                SpBookStatusManager.insert(spBookStatus)
            }

            (context as LifecycleOwner).lifecycleScope.launch (Dispatchers.IO){
                // Reading progress is looked up on the IO dispatcher. The code then switches back
                // to Main, because activities must be started from the main thread.
                val readLastChapterId = TBSqlUtil.findReadLastChapterId(book.id, book.first_chapter_id)

                val lastChapterPosition = TBSqlUtil.findReadLastChapterPosition(book.id, -1)

                withContext(Dispatchers.Main){
                    GotoUtil.startPureReadBookActivity(book, readLastChapterId, lastChapterPosition)
                }
            }

            // The close is scheduled without waiting for the coroutine above, so it runs 500 ms
            // after the tap whether or not the reader has launched.
            drawerLayout?.postDelayed({
                drawerLayout?.closeDrawers()
            },500)

            // Reports the chosen source to the server. The trailing lambda is empty, so the
            // response is ignored.
            OkApi.bookSourceLog(book.id, listItem.source_id, context as LifecycleOwner){}
        }

        // Comic rows also write into book rather than comic. They store 0 and false where novel
        // rows store internal_book_id_v2 and use_rules.
        listComicAdapter.setOnItemClickListener { adapter, view, position ->
            val listItem = adapter.data[position] as ComicBookSourceItem
            book.source_id     = listItem.source_id
            book.source_name   = listItem.name.toString()
            book.chapter_list_url = listItem.chapter_list_url.toString()
            book.internal_book_id    = listItem.internal_book_id

            if (SpBookStatusManager.hasBookStatus(book.id)) {
                SpBookStatusManager.update(
                    book.id,
                    book.source_id,
                    book.source_name,
                    book.internal_book_id,
                    0,
                    false
                )
            } else {
                SpBookStatusManager.insert(
                    SpBookStatus(
                        Gson().toJson(book),
                        book.source_id,
                        book.source_name,
                        book.internal_book_id,
                        0,
                        false
                    )
                )
            }

            (context as LifecycleOwner).lifecycleScope.launch (Dispatchers.IO){
                withContext(Dispatchers.Main){
                    GotoUtil.startComicReadBookActivity(book.id)
                }
            }

            drawerLayout?.postDelayed({
                drawerLayout?.closeDrawers()
            },500)

            OkApi.bookSourceLog(book.id, listItem.source_id, context as LifecycleOwner){}
        }

    }

    /**
     * Must run after construction, since it uses the views found in init. The loading view stays
     * visible until the book_source callback arrives.
     */
    fun initData(book: NovelBook, drawerLayout: DrawerLayout?) {
        this.book = book
        this.drawerLayout = drawerLayout
        loadingView.visible()
        recyclerView.adapter = listAdapter
        OkApi.book_source(
            book.id,
            context as LifecycleOwner,
            Consumer<BookSourceModel> {

                // The list is replaced rather than appended to, so calling initData again drops
                // the previous book's sources.
                listAdapter.replaceData(it.list)
                loadingView.gone()
            })

    }

    /**
     * Hides the loading view before the request starts. GlobalScope is not tied to the view's
     * lifecycle, and only a successful result reaches listComicAdapter.
     */
    private fun comicBookSource() {
        loadingView.gone()

        GlobalScope.launch(Dispatchers.IO){
            val comicBookSource = OkApi.comicBookSource(book.id)
            withContext(Dispatchers.Main){
                comicBookSource.onSuccess {
                    listComicAdapter.replaceData(it.list)
                }
            }
        }
    }

    inner class SwitchComicSourceSiteAdapter(list: List<ComicBookSourceItem>) :
        BaseQuickAdapter<ComicBookSourceItem, BaseViewHolder>(R.layout.nv_item_source_select, list) {
        override fun convert(helper: BaseViewHolder, item: ComicBookSourceItem) {
            helper.setText(R.id.tv_name, item.name)

            // The stored status is read again for every bound row. The row whose source_id matches
            // the saved choice gets the highlight color, and all other rows get the default color.
            val spBookStatus = SpBookStatusManager.getBookStatus(book.id)
            if (item.source_id == spBookStatus.source_id) {
                helper.setTextColor(R.id.tv_name, CompatUtil.getColor(R.color.color_3991F0))
            } else {
                helper.setTextColor(R.id.tv_name, CompatUtil.getColor(R.color.color_33383E))
            }

            // setGone takes a visible flag, so an empty new_title hides the title view and a
            // non-empty one shows it.
            if (item.new_title.isEmpty()) {
                helper.setGone(R.id.tv_newtitle, false)
            } else {
                helper.setGone(R.id.tv_newtitle, true)
            }

            (helper.getView<View>(R.id.tv_text) as TextView).text =
                Html.fromHtml("(" + item.show_text.toString() + ")")
            (helper.getView<View>(R.id.tv_newtitle) as TextView).text =
                Html.fromHtml(item.new_title)
        }
    }

    inner class SwitchSourceSiteAdapter(list: List<BookSourceItem>) :
        BaseQuickAdapter<BookSourceItem, BaseViewHolder>(
            R.layout.nv_item_source_select,
            list
        ) {
        /**
         * Row binding matches the comic adapter. show_text is wrapped in parentheses and parsed as
         * HTML, so a show_text of 12 renders as (12).
         */
        override fun convert(helper: BaseViewHolder, item: BookSourceItem) {
            helper.setText(R.id.tv_name, item.name)

            val spBookStatus = SpBookStatusManager.getBookStatus(book.id)
            if (item.source_id == spBookStatus.source_id) {
                helper.setTextColor(R.id.tv_name, CompatUtil.getColor(R.color.color_3991F0))
            } else {
                helper.setTextColor(R.id.tv_name, CompatUtil.getColor(R.color.color_33383E))
            }

            if (item.new_title.isEmpty()) {
                helper.setGone(R.id.tv_newtitle, false)
            } else {
                helper.setGone(R.id.tv_newtitle, true)
            }

            (helper.getView<View>(R.id.tv_text) as TextView).text =
                Html.fromHtml("(" + item.show_text.toString() + ")")
            (helper.getView<View>(R.id.tv_newtitle) as TextView).text =
                Html.fromHtml(item.new_title)
        }
    }

    /**
     * Runs after the property initializers above, so both adapters already exist when initView
     * binds them. The three views must be assigned first because initView uses them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.source_select_drawer_layout, this)
        recyclerView = findViewById(R.id.recyclerView)
        loadingView = findViewById(R.id.loading)
        rootLayoutView = findViewById(R.id.rootLayoutView)

        initView()
    }
}
