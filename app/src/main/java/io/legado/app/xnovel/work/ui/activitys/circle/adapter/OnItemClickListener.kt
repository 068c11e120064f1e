/*
 * Callback interface that receives the position of a clicked list item.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.adapter

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
