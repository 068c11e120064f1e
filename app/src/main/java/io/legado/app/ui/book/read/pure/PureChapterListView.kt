/*
 * Builds a side panel for the reader that switches between a book's chapter list and its bookmark
 * list, each shown in its own RecyclerView. Data comes from the `PureReadBookContext` in
 * `fkContext`, which callers set before calling `show()`, `resetChapterListAdapter()` or
 * `resetBookmarkListAdapter()`. Taps are passed out through the three consumer fields rather than
 * handled here. `selectIndex` holds the current chapter's index and drives the highlight in every
 * chapter row. `MODE` sits in the companion object, so the chosen tab is shared by every instance
 * and kept between openings. Colors are read from `ReadBookConfig.durConfig` each time `upStyle()`
 * runs or a row binds.
 */
package io.legado.app.ui.book.read.pure

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.PureBookmark
import io.legado.app.databinding.LayoutPureChapterListViewBinding
import io.legado.app.databinding.NvItemBookmarkListBinding
import io.legado.app.databinding.NvItemChapterListBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.service.help.ReadBook
import io.legado.app.ui.widget.recycler.UpLinearLayoutManager
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PureChapterListView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Each listener stays null until a caller sets it; taps are then dropped through the
     * `?.accept` calls in the adapters.
     */
    private var chapterClickConsumer: Consumer<ChapterClickItem>? = null
    private var bookmarkClickConsumer: Consumer<PureBookmark>? = null
    private var bookmarkLongClickConsumer: Consumer<PureBookmark>? = null
    /**
     * Source of the book name, chapter list, bookmark list and current chapter; while it is null,
     * the reset methods and `show()` leave the lists unchanged.
     */
    var fkContext: PureReadBookContext? = null
    /**
     * Chapter `index` value, not an adapter position; `scrollTo()` maps it to a position by
     * searching the adapter items.
     */
    private var selectIndex = 0
    /**
     * Assigned only in `refreshChapterList()`, so reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var pbkContext: PureReadBookActivity
    private val binding =
        LayoutPureChapterListViewBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var chapterListAdapter: ChapterListAdapter
    private lateinit var pureBookmarkListAdapter: PureBookmarkListAdapter;

    /**
     * Both adapters are created before `setListener()`, because the scroll handlers read their
     * item counts. `upStyle()` then colors the two tabs for the current shared `MODE`. List
     * visibility is left to the layout until `setMode` runs.
     */
    init {
        chapterListAdapter = ChapterListAdapter(context)
        pureBookmarkListAdapter = PureBookmarkListAdapter(context)
        binding.rvChapterList.layoutManager = UpLinearLayoutManager(context)
        binding.rvChapterList.adapter = chapterListAdapter
        binding.rvBookmarkList.layoutManager = UpLinearLayoutManager(context)
        binding.rvBookmarkList.adapter = pureBookmarkListAdapter
        setListener()
        upStyle()
    }

    fun getChapterClickConsumer(): Consumer<ChapterClickItem>? {
        return chapterClickConsumer
    }

    fun setChapterClickConsumer(chapterClickConsumer: Consumer<ChapterClickItem>?) {
        this.chapterClickConsumer = chapterClickConsumer
    }

    fun getBookmarkClickConsumer(): Consumer<PureBookmark>? {
        return bookmarkClickConsumer
    }

    fun setBookmarkClickConsumer(bookmarkClickConsumer: Consumer<PureBookmark>?) {
        this.bookmarkClickConsumer = bookmarkClickConsumer
    }

    fun getBookmarkLongClickConsumer(): Consumer<PureBookmark>? {
        return bookmarkLongClickConsumer
    }

    fun setBookmarkLongClickConsumer(bookmarkLongClickConsumer: Consumer<PureBookmark>?) {
        this.bookmarkLongClickConsumer = bookmarkLongClickConsumer
    }

    private fun setListener() {
        binding.sourceSelectShow.setOnClickListener {
            // Local books skip source switching and only show a toast; otherwise an empty payload
            // is posted on the "PURE_SHOW_SOURCE" event for whatever observes it.
            if (fkContext != null && fkContext!!.isLocalBook)
                CompatUtil.toastLocalBookFeatureBlock(context)
            else
                LiveEventBus.get<String>("PURE_SHOW_SOURCE").post("")
        }

        binding.rlCurrentChapter.setOnClickListener {
            scrollTo()
        }

        // The text view's tag stores the next direction. Tag "0" jumps to the last row and changes
        // the tag to "1"; any other tag, including an unset one, jumps to row 0 and changes it to
        // "0". The label text is swapped to match. If no tag is set at first, the first tap goes
        // to the top.
        binding.rlScrollBottomUpChapter.setOnClickListener {
            val tag=binding.tvScrollBottomUpChapter.tag
            val lm = binding.rvChapterList.layoutManager as LinearLayoutManager
            when(tag){
                "0"->{
                    lm.scrollToPosition(chapterListAdapter.itemCount - 1)
                    binding.tvScrollBottomUpChapter.tag="1"
                    binding.tvScrollBottomUpChapter.text="到顶部"
                }
                else->{
                    lm.scrollToPosition(0)
                    binding.tvScrollBottomUpChapter.tag="0"
                    binding.tvScrollBottomUpChapter.text="到底部"
                }
            }
        }
        // Same toggle as the chapter button, but it scrolls the bookmark list and keeps its own
        // tag.
        binding.rlScrollBottomUpBookmark.setOnClickListener {
            val tag=binding.tvScrollBottomUpBookmark.tag
            val lm = binding.rvBookmarkList.layoutManager as LinearLayoutManager
            when(tag){
                "0"->{
                    lm.scrollToPosition(pureBookmarkListAdapter.itemCount - 1)
                    binding.tvScrollBottomUpBookmark.tag="1"
                    binding.tvScrollBottomUpBookmark.text="到顶部"
                }
                else->{
                    lm.scrollToPosition(0)
                    binding.tvScrollBottomUpBookmark.tag="0"
                    binding.tvScrollBottomUpBookmark.text="到底部"
                }
            }
        }

        binding.rlRefresh.setOnClickListener {
            if (fkContext != null && fkContext!!.isLocalBook)
                CompatUtil.toastLocalBookFeatureBlock(context)
            else
                refreshChapterList()
        }
        // A tap on the tab that is already active does nothing, so the view is not restyled again.
        binding.tvShowChapterList.setOnClickListener {
            if (MODE != CHAPTERLIST) {
                setMode(CHAPTERLIST)
                upStyle()
            }
        }
        binding.tvShowBookmarkList.setOnClickListener {
            if (MODE != BOOKMARKLIST) {
                setMode(BOOKMARKLIST)
                upStyle()
            }
        }
    }

    companion object {
        var MODE = CHAPTERLIST;
        private const val CHAPTERLIST = 0;
        private const val BOOKMARKLIST = 1;
    }

    /**
     * Sets the shared `MODE` and shows one list and its scroll button. In bookmark mode, the
     * current-chapter and refresh buttons are made INVISIBLE, not GONE, so the header keeps its
     * size. Values other than the two constants are ignored and leave `MODE` unchanged.
     */
    fun setMode(mode: Int) {
        when (mode) {
            CHAPTERLIST -> {
                MODE = CHAPTERLIST
                binding.rvChapterList.visibility = View.VISIBLE
                binding.rvBookmarkList.visibility = View.GONE
                binding.rlCurrentChapter.visibility = View.VISIBLE
                binding.rlRefresh.visibility = View.VISIBLE
                binding.rlScrollBottomUpChapter.visibility = View.VISIBLE
                binding.rlScrollBottomUpBookmark.visibility = View.GONE
            }

            BOOKMARKLIST -> {
                MODE = BOOKMARKLIST
                binding.rvChapterList.visibility = View.GONE
                binding.rvBookmarkList.visibility = View.VISIBLE
                binding.rlCurrentChapter.visibility = View.INVISIBLE
                binding.rlRefresh.visibility = View.INVISIBLE
                binding.rlScrollBottomUpChapter.visibility = View.GONE
                binding.rlScrollBottomUpBookmark.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each color string is parsed on its own and falls back to black if parsing throws. Color 1
     * fills the background, color 4 tints the text and icons, and color 5 tints the divider.
     */
    fun upStyle() {
        val strColor1= runCatching {
            Color.parseColor(ReadBookConfig.durConfig.menuStyleColor1)
        }.getOrDefault(Color.BLACK)

        val strColor4=runCatching {
            Color.parseColor(ReadBookConfig.durConfig.menuStyleColor4)
        }.getOrDefault(Color.BLACK)
        val strColor5=runCatching {
            Color.parseColor(ReadBookConfig.durConfig.menuStyleColor5)
        }.getOrDefault(Color.BLACK)

        binding.clRoot.setBackgroundColor(strColor1)

        binding.tvBookName.setTextColor(strColor4)
        binding.viewDivider.setBackgroundColor(strColor5)

        binding.tvCurrentChapter.apply {
            setTextColor(strColor4)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(strColor4)
            )
        }

        binding.tvRefresh.apply {
            setTextColor(strColor4)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(strColor4)
            )
        }

        binding.tvScrollBottomUpChapter.apply {
            setTextColor(strColor4)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(strColor4)
            )
        }

        binding.tvScrollBottomUpBookmark.apply {
            setTextColor(strColor4)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(strColor4)
            )
        }

        binding.sourceSelectShow.apply {
            setTextColor(strColor4)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(strColor4)
            )
            backgroundTintList = ColorStateList.valueOf(strColor4)
        }
        binding.rlSwitchBorder.backgroundTintList = ColorStateList.valueOf(strColor4)

        // The active tab is drawn inverted, with a color‑4 fill and color‑1 text, while the other
        // tab stays transparent.
        when (MODE) {
            CHAPTERLIST -> {
                binding.tvShowChapterList.setBackgroundColor(strColor4)
                binding.tvShowChapterList.setTextColor(strColor1)
                binding.tvShowBookmarkList.setBackgroundColor(Color.TRANSPARENT)
                binding.tvShowBookmarkList.setTextColor(strColor4)
            }

            else -> {
                binding.tvShowChapterList.setBackgroundColor(Color.TRANSPARENT)
                binding.tvShowChapterList.setTextColor(strColor4)
                binding.tvShowBookmarkList.setBackgroundColor(strColor4)
                binding.tvShowBookmarkList.setTextColor(strColor1)
            }
        }
    }

    /**
     * Requires this view to be hosted by a `PureReadBookActivity`; any other context makes the
     * cast throw. The loading indicator stays up until the activity's callback runs. The callback
     * then hides it and reloads the adapter from `fkContext`.
     */
    private fun refreshChapterList() {
        pbkContext = context as PureReadBookActivity
        pbkContext.showLoading()
        pbkContext.refreshChapterList { _ ->
            pbkContext.dismissLoading()
            resetChapterListAdapter()
        }
    }

    /**
     * Does nothing when there is no context or list. Otherwise the tab label becomes the prefix
     * plus the count, so 120 chapters gives "目录120".
     */
    fun resetChapterListAdapter() {
        runCatching {
            fkContext?.bookChapterList?.let {
                chapterListAdapter.setItems(it)
                binding.tvShowChapterList.text = "目录${it.size}"
            }
        }.onFailure {
            LoggerUtil.onKotlinFailure(it)
        }
    }

    fun resetBookmarkListAdapter() {
        runCatching {
            fkContext?.bookmarkList?.let {
                pureBookmarkListAdapter.setItems(it)
                binding.tvShowBookmarkList.text = "书签${it.size}"
            }
        }.onFailure {
            LoggerUtil.onKotlinFailure(it)
        }
    }

    fun resetBookName() {
        binding.tvBookName.text = fkContext?.bookName
    }

    /**
     * Hides both lists behind the loading layout and reads the current chapter on an IO coroutine.
     * After a 300 ms delay it switches to the main thread. There, `setMode(MODE)` is needed to
     * make the right list visible again, since both were set INVISIBLE above. `delayFull()` then
     * fills and scrolls the list.
     */
    fun show() {
        binding.layoutLoading.root.visibility = View.VISIBLE
        binding.rvChapterList.visibility = View.INVISIBLE
        binding.rvBookmarkList.visibility = View.INVISIBLE
        binding.tvBookName.text = fkContext?.bookName
        GlobalScope.launch(Dispatchers.IO) {
            updateSelectChapterId()
            delay(300L)
            withContext(Dispatchers.Main) {
                binding.layoutLoading.root.visibility = View.GONE
                setMode(MODE)
                delayFull()
            }
        }
    }

    /**
     * Fills the adapter only when it is empty. A non-null but empty chapter list triggers a
     * refresh through the activity; any other value is passed to `setItems` as is. It always ends
     * by scrolling to the selected chapter.
     */
    fun delayFull() {
        runCatching {
            fkContext?.bookChapter?.let {
                selectIndex = it.index
            }
            if (chapterListAdapter.itemCount <= 0) {
                val bookChapterList = fkContext?.bookChapterList
                if (bookChapterList != null && bookChapterList.isEmpty()) {
                    refreshChapterList()
                } else {
                    chapterListAdapter.setItems(bookChapterList)
                }
            }
            scrollTo()
        }.onFailure {
            LoggerUtil.onKotlinFailure(it)
        }
    }

    fun updateSelectChapterId() {
        runCatching {
            fkContext?.bookChapter?.let {
                selectIndex = it.index
            }
        }.onFailure {
            LoggerUtil.onKotlinFailure(it)
        }
    }

    /**
     * Finds the adapter position whose chapter index equals `selectIndex`. With no match, such as
     * an empty list, `pos` is -1 and nothing scrolls.
     */
    fun scrollTo() {
        runCatching {
            val lm = binding.rvChapterList.layoutManager as LinearLayoutManager
            val pos = chapterListAdapter.items.indexOfFirst {
                it.index == selectIndex
            }
            //根本无章节
            if (pos != -1) {
                lm.scrollToPosition(pos)
                // `scrollToPosition` takes effect on the next layout, so the visible range is read
                // only after it in a posted runnable. That lets the rows now on screen rebind with
                // the highlight.
                binding.rvChapterList.post {
                    notifyVisibleAdapter()
                }
            }
        }.onFailure {
            LoggerUtil.onKotlinFailure(it)
        }
    }

    private fun scrollToTop() {
        runCatching {
            val lm = binding.rvChapterList.layoutManager as LinearLayoutManager
            lm.scrollToPosition(0)
        }
    }

    private fun scrollToBottom() {
        runCatching {
            val lm = binding.rvChapterList.layoutManager as LinearLayoutManager
            lm.scrollToPosition(chapterListAdapter.itemCount - 1)
        }
    }

    /**
     * Notifies without a payload, so `convert` receives empty payloads and rebinds fully. The
     * count passed is `last - first`, so first 10 and last 20 notify ten rows starting at 10.
     */
    private fun notifyVisibleAdapter() {
        runCatching {
            val lm = binding.rvChapterList.layoutManager as LinearLayoutManager
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            chapterListAdapter.notifyItemRangeChanged(first, last - first)
        }
    }

    /**
     * Uses the chapter's `index` as its adapter position, so it reaches the right row only while
     * list positions match chapter indexes.
     */
    fun notifyItem(item: BookChapter) {
        chapterListAdapter.notifyItemChanged(item.index)
    }

    inner class ChapterListAdapter(context: Context) :
        RecyclerAdapter<BookChapter, NvItemChapterListBinding>(context) {

        override fun getViewBinding(parent: ViewGroup): NvItemChapterListBinding {
            return NvItemChapterListBinding.inflate(inflater, parent, false)
        }

        /**
         * With no payloads, the row is fully bound, including the chapter name. A partial update
         * refreshes only colors and cache status and keeps the name already shown.
         */
        override fun convert(
            holder: ItemViewHolder,
            binding: NvItemChapterListBinding,
            item: BookChapter,
            payloads: MutableList<Any>
        ) {
            if (payloads.isEmpty()) {
                binding.convertBinding(item)
                binding.textview.text = item.tagBookChapter.name
            } else {
                binding.convertBinding(item)
            }
        }

        override fun registerListener(holder: ItemViewHolder, binding: NvItemChapterListBinding) {
            // Moves the highlight before telling the consumer. A missing item sets `selectIndex`
            // to 0. After that, the visible rows are rebound so the old and new highlights both
            // redraw.
            holder.itemView.setOnClickListener {
                selectIndex = getItem(holder.layoutPosition)?.index ?: 0
                getChapterClickConsumer()?.accept(
                    ChapterClickItem(
                        item = getItem(holder.layoutPosition),
                        holder.layoutPosition
                    )
                )
                notifyVisibleAdapter()
            }
        }

        /**
         * Rows with `itemType` 1 only get a text color and leave `statusText` as it was. Other
         * rows show `statusText` when the chapter has cached content for `ReadBook.book`, and
         * leave it unchanged while that book is null. The selected-chapter check runs last, so
         * color 3 for the current chapter overrides the colors set above.
         */
        private fun NvItemChapterListBinding.convertBinding(
            bookChapter: BookChapter
        ): NvItemChapterListBinding {
            val tagChapter = bookChapter.tagBookChapter
            this.viewDivider.setBackgroundColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor5))
            if (tagChapter.itemType == 1) {
                this.textview.setTextColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor2))
            } else {
                this.textview.setTextColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor2))
                ReadBook.book?.let {
                    if (bookChapter.getBookFileHasContent(it)) {
                        this.statusText.visibility = View.VISIBLE
                    } else {
                        this.statusText.visibility = View.INVISIBLE
                    }
                }
            }
            if (selectIndex == bookChapter.index) {
                this.statusText.setTextColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor3))
                this.textview.setTextColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor3))
            } else {
                this.statusText.setTextColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor2))
                this.textview.setTextColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor2))
            }
            return this
        }
    }

    inner class PureBookmarkListAdapter(context: Context) :
        RecyclerAdapter<PureBookmark, NvItemBookmarkListBinding>(context) {

        override fun getViewBinding(parent: ViewGroup): NvItemBookmarkListBinding {
            return NvItemBookmarkListBinding.inflate(inflater, parent, false)
        }

        /**
         * Colors are applied on every bind, including partial ones. Title and content text are set
         * only on a full bind.
         */
        override fun convert(
            holder: ItemViewHolder,
            binding: NvItemBookmarkListBinding,
            item: PureBookmark,
            payloads: MutableList<Any>
        ) {
            binding.viewDivider.setBackgroundColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor5))
            binding.tvBookmarklistItemChaptertitle.setTextColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor9))
            binding.tvBookmarklistItemContent.setTextColor(Color.parseColor(ReadBookConfig.durConfig.menuStyleColor2))
            if (payloads.isEmpty()) {
                binding.convertBinding(item)
                binding.tvBookmarklistItemChaptertitle.text = item.durChapterTitle
                binding.tvBookmarklistItemContent.text = item.content
            } else {
                binding.convertBinding(item)
            }
        }

        override fun registerListener(holder: ItemViewHolder, binding: NvItemBookmarkListBinding) {
            holder.itemView.setOnClickListener {
                getBookmarkClickConsumer()?.accept(
                    getItem(holder.layoutPosition)
                )
            }
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same gesture.
            holder.itemView.setOnLongClickListener {
                getBookmarkLongClickConsumer()?.accept(
                    getItem(holder.layoutPosition)
                )
                true
            }
        }

        private fun NvItemBookmarkListBinding.convertBinding(
            bookmark: PureBookmark
        ): NvItemBookmarkListBinding {
            return this
        }
    }

}
