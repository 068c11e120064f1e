/*
 * Replaces the dialog's reply list with a freshly fetched list and syncs the main comment's reply
 * count.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import io.legado.app.xnovel.work.api.resp.CircleContentTalkList

class ReplyReloadAction(
	private val dialog: CircleCommentReplyDialog,
	private val list: CircleContentTalkList
) {

	fun run() {
		dialog.mainComment?.apply {
			message_num = list.count
			dialog.refreshReplyCount()
		}
		// Clearing before adding drops every reply from earlier pages.
		dialog.listAdapter.datas.clear()
		dialog.listAdapter.datas.addAll(list.list)
		dialog.listAdapter.notifyDataSetChanged()
	}
}
