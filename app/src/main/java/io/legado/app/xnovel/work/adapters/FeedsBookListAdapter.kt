/*
 * Renders a feed of GroupList rows, each either a banner ad slot or a titled group of books shown
 * in a nested RecyclerView. convert decides the row kind by key. Ad rows look up banner data in
 * AdManager by position. Group rows set the title and an optional "more" link to SeeMoreActivity.
 * They then rebuild the nested list's layout manager, decoration and adapter from row_size and the
 * feed type. Books are turned into novel or comic form according to the adapter's bookType.
 */
package io.legado.app.xnovel.work.adapters

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration

import io.legado.app.App
import io.legado.app.R
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.ui.widget.recycler.Dp8TransparentVerticalDivider
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.resp.GroupList
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.ui.widgets.ad.BannerAdView
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle
import io.legado.app.xnovel.work.utils.toComicBook
import io.legado.app.xnovel.work.utils.toNovelBook

class FeedsBookListAdapter constructor(
    val type: BookItemViewStyle.StyleFeedType = BookItemViewStyle.StyleFeedType.SCORE,
    list: MutableList<GroupList>,
    val bookType: App.AppBookType
) :
    BaseQuickAdapter<GroupList, BaseViewHolder>(R.layout.nv_aditem_jx_parent, list) {
    /**
     * Rebuilt on every grid-row bind with that row's column count, so it holds only the most
     * recent grid decoration.
     */
    private var girdSpace: RecyclerView.ItemDecoration? = null
    /**
     * One divider instance is created per adapter and reused for every single-column row.
     */
    private var lineSpace: RecyclerView.ItemDecoration =
        Dp8TransparentVerticalDivider(App.application)

    override fun convert(helper: BaseViewHolder, item: GroupList) {
        val bannerView = helper.getView<BannerAdView>(R.id.banner_view)
        val root = helper.getView<View>(R.id.cell_list_root)
        // Rows keyed "ad" show only a banner, and their list area is hidden.
        if (item.key == "ad") {
            var isFindAd = false
            // run gives the forEach a label, so return@run stops at the first ad whose position
            // equals the row's position, after that ad's list is loaded into the banner.
            kotlin.run {
                AdManager.get().adMap.forEach {
                    if (item.position == it.position) {
                        bannerView.loadData(it.list)
                        isFindAd = true
                        return@run
                    }
                }
            }
            root.visibility = View.GONE
            // If no ad matches, the whole row collapses, because both the banner and the list root
            // are gone.
            bannerView.visibility = if (isFindAd) View.VISIBLE else View.GONE
            return
        }
        // Both visibilities are set again because holders are recycled: a holder last used for an
        // ad row would otherwise keep its list root hidden.
        bannerView.visibility = View.GONE
        root.visibility = View.VISIBLE
        val more = helper.getView<TextView>(R.id.cell_more)
        more?.run {
            gone()
            // A has_more of 1 shows the link; any other value hides it.
            if (item.has_more == 1) {
                visible()
            } else {
                gone()
            }
            // The click bundle carries the row's rank name, its channel, its key as r_type and the
            // adapter's book type name for SeeMoreActivity.
            setOnClickListener {
                val bundle = Bundle()
                bundle.putString("title", item.rank_name)
                bundle.putString("channel", item.channel)
                bundle.putString("r_type", item.key)
                bundle.putString("bookType", bookType.name)

                ARouterUtil.startActivity(
                    "/activity/SeeMoreActivity",
                    bundle
                )
            }
        }
        val title = helper.getView<TextView>(R.id.cell_title)
        title?.run {
            FakeBoldSpan.setText(this, item.rank_name)
        }
        val list = helper.getView<RecyclerView>(R.id.cell_recycleview)
        list?.run {
            // Clears decorations left on the recycled nested list before a new one is added, so
            // dividers do not stack across rebinds.
            for (index in 0 until itemDecorationCount) {
                val theDecoration = getItemDecorationAt(index)
                removeItemDecoration(theDecoration)
            }
            var layoutManager: RecyclerView.LayoutManager
            var itemDecoration: RecyclerView.ItemDecoration
            var adapter: BaseQuickAdapter<ConvertBook, BaseViewHolder>
            // A row_size above 1 means a grid with that many columns; for example, row_size 3
            // gives three books per line with horizontal and vertical dividers. A value of 0 or 1
            // falls through to a single-column list.
            if (item.row_size > 1) {
                layoutManager = GridLayoutManager(list.context, item.row_size)
                girdSpace = GridDividerItemDecoration(
                    ContextCompat.getDrawable(App.application, R.drawable.item_decoration_horizontal),
                    ContextCompat.getDrawable(App.application, R.drawable.item_decoration_vertical),
                    item.row_size
                )
                itemDecoration = girdSpace!!
                // In grids, the SCORE type uses the detail-recommend layout; any other type goes
                // to BKStyle1Adapter, which passes the type on to each cell.
                if (type == BookItemViewStyle.StyleFeedType.SCORE) {
                    adapter = FuckDetailRecommendListAdapter(
                        R.layout.nv_aditem_fuckcell_detail_recommend,
                        item.list.map {
                            // Each entry becomes a novel book when the adapter's bookType is
                            // NOVEL_BOOK, and a comic book for any other type.
                            if (bookType == App.AppBookType.NOVEL_BOOK) ConvertBook(
                                it.toNovelBook()
                            ) else ConvertBook(it.toComicBook())
                        }
                    )
                } else {
                    adapter = BKStyle1Adapter(
                        type,
                        item.list.map {
                            if (bookType == App.AppBookType.NOVEL_BOOK) ConvertBook(
                                it.toNovelBook()
                            ) else ConvertBook(it.toComicBook())
                        }
                    )
                }
            } else {
                layoutManager = LinearLayoutManager(list.context)
                itemDecoration = lineSpace
                adapter = FuckCellLikeAdapter(
                    R.layout.nv_aditem_fuckcell_like,
                    item.list.map {
                        if (bookType == App.AppBookType.NOVEL_BOOK) ConvertBook(
                            it.toNovelBook()
                        ) else ConvertBook(it.toComicBook())
                    }
                )
            }

            // Adds the chosen decoration only when the list holds none, which is after the
            // clearing step above.
            if (itemDecorationCount == 0)
                addItemDecoration(itemDecoration)
            this.layoutManager = layoutManager
            // A fresh adapter is set on each bind, so the nested list always shows this row's
            // books.
            this.adapter = adapter
        }
    }

}
