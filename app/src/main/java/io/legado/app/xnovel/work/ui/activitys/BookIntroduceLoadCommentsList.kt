/*
 * Shows at most three of a book's comments on the intro screen and drops those marked is_dislike.
 * It also switches the empty view and a "查看更多" footer, and sends both the footer and the write
 * button to the comment activity.
 */
package io.legado.app.xnovel.work.ui.activitys

import androidx.appcompat.widget.AppCompatTextView
import io.legado.app.R
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.api.resp.BookTalkList
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor

suspend fun bindCommentsList(activity: BookIntroduceActivity, list: BookTalkList) {
    val introduceChapterwithcomment = activity.binding.nvIntroduceChapterwithcomment


    val filterList = list.list.filter { !it.is_dislike }
    // The end index is min(size, 3), so an empty filtered list gives an empty page.
    activity.commentListAdapter.replaceData(
        filterList.subList(
            0,
            if (filterList.size>3) 3 else filterList.size
        )
    )

    // These checks count the unfiltered list, so four comments with two disliked show two rows and
    // the footer too.
    if (list.list.isNullOrEmpty()) activity.commentListAdapter.emptyView.visible() else
        activity.commentListAdapter.emptyView.gone()
    if (list.list.size>3) {
        activity.commentListAdapter.footerLayout.visible()
        val footerView =
            activity.commentListAdapter.footerLayout.findViewById(R.id.textview) as AppCompatTextView
        // The footer text colour follows the theme colour returned for this activity.
        footerView.setTextColor(getPeelingPrimaryColor(activity))
        footerView.text = "查看更多"
        activity.commentListAdapter.footerLayout.setOnClickListener {
            activity. gotoBookCommentActivity()
        }
    } else {
        // Hidden, not removed: a later load of more than three comments shows it again.
        activity.commentListAdapter.footerLayout.gone()
    }
    introduceChapterwithcomment.commentWrite.setOnClickListener {
        activity. gotoBookCommentActivity()
    }
}
