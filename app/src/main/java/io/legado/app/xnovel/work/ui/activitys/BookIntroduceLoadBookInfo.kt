/*
 * Fills the book introduction screen once its book info has loaded: the header, the latest-chapter
 * row, the author's other books and the bottom menu actions, and finally hides the loading
 * overlay. The author list shares activity.authorBookState with the activity: 0 means the next tap
 * on the "more" row collapses the list to three books, and 1 means it expands to all of them.
 * Reading, shelving and chapter-list clicks are handed to separate action objects that are built
 * with the same activity and info.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.view.View
import io.legado.app.App
import io.legado.app.R
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.xnovel.work.bean.ConvertBookInfo

/**
 * Needs info.book to be non-null, because each `!!` below would otherwise throw a
 * NullPointerException.
 */
suspend fun bindBookInfo(activity: BookIntroduceActivity, info: ConvertBookInfo) {
    activity.fitBookHeader(info.book!!)
    val introduceChapterwithcomment = activity.binding.nvIntroduceChapterwithcomment
    introduceChapterwithcomment.chapterTitle.text=info.book!!.newTitle
    introduceChapterwithcomment.chapterTime.text="最近更新:"+info.book!!.lastUpdateTime
    // A fresh chapter-list action is built for each click and is invoked with the clicked view.
    introduceChapterwithcomment.chapterRl.clickWithTrigger {
        BookIntroduceOpenChapterListAction(activity, info)(it)
    }
    activity.binding.nvIntroduceWritelist.writeTitle.text="${info.book!!.bookAuthor}还写过"
    // The expand row is shown only when there are more than three books, since three or fewer
    // already fit.
    if (info.author_book_list.size>3){
        activity.binding.nvIntroduceWritelist.moreBookLayout.visibility = View.VISIBLE
    }else {
        activity.binding.nvIntroduceWritelist.moreBookLayout.visibility = View.GONE
    }
    val authorBookList=info.author_book_list
    // Example with five books: a tap in state 0 shows books 0 to 2, labels the row 更多 and sets
    // state 1, and the next tap shows all five, labels it 收起 and sets state 0.
    activity.binding.nvIntroduceWritelist.moreBookLayout.setOnClickListener {
        if (activity.authorBookState == 0){
            activity.binding.nvIntroduceWritelist.moreBookTitle.text="更多"
            activity.binding.nvIntroduceWritelist.moreBookIcon.setImageResource(R.mipmap.novel_collapse_arrow_down)
            // subList(0,3) needs at least three items, which holds because the row is visible only
            // when the size is over three.
            activity.writeListAdapter.replaceData(authorBookList.subList(0,3))
            activity.authorBookState=1
        }else {
            activity.authorBookState=0
            activity.binding.nvIntroduceWritelist.moreBookTitle.text="收起"
            activity.binding.nvIntroduceWritelist.moreBookIcon.setImageResource(R.mipmap.novel_collapse_arrow_up)
            activity.writeListAdapter.replaceData(authorBookList)
        }
    }
    // The initial list is capped at three, matching the collapsed state.
    activity.writeListAdapter.replaceData(if (authorBookList.size>3) authorBookList.subList(0,3) else authorBookList)
    // With no other books, the whole writer section is hidden.
    if (info.author_book_list.isEmpty()) {
        activity.binding.nvIntroduceWritelist.writeTitle.gone()
        activity.binding.nvIntroduceWritelist.root.gone()
    }
    val bottomBarBinding = activity.binding.nvIntroduceBottommenu

    bottomBarBinding.menuJoin.clickWithTrigger(block = BookIntroduceShelfAction(activity,info))
    bottomBarBinding.menuCache.setOnClickListener {
        // Caching does nothing while convertBook is null, and bookType picks either the novel or
        // the comic cache.
        activity.convertBook?.let {
            if (activity.bookType == App.AppBookType.NOVEL_BOOK)  activity.cacheNovelBook(it) else activity.cacheComicBook(it)
        }
    }

    bottomBarBinding.menuRead.clickWithTrigger(block = BookIntroduceReadClick(activity,info))
    // The loading overlay is hidden only after every view is bound.
    activity.binding.nvIntroduceLoading.root.gone()
}
