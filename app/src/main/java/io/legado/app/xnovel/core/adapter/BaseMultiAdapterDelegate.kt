/*
 * Base for handling one item kind in a multi-type list adapter. It pairs an itemType with a
 * layoutId, binds items of that type in convert, and keeps the RecyclerView's Context once
 * attached.
 */
package io.legado.app.xnovel.core.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseMultiAdapterDelegate<T : MultiItemEntity>(adapter: RecyclerView.Adapter<*>) {

    /**
     * Null until onAttachedToRecyclerView runs.
     */
    protected var mContext: Context? = null

    abstract val itemType: Int
    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun onCreateViewHolder(helper: BaseViewHolder, viewType: Int) {

    }

    open fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mContext = recyclerView.context
    }
}
