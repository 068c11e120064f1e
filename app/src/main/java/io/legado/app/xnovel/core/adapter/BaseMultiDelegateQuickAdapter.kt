/*
 * Base multi-type adapter that hands per-type work to delegates. At construction the subclass
 * fills delegates in initMultiDelegate, and each delegate's itemType is registered with its
 * layoutId. After that, view holder creation and binding go to the first delegate whose itemType
 * matches. Every delegate is told when the adapter attaches to a RecyclerView.
 */
package io.legado.app.xnovel.core.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.ArrayList

abstract class BaseMultiDelegateQuickAdapter<T : MultiItemEntity>(data: List<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    protected val delegates: MutableList<BaseMultiAdapterDelegate<T>> = ArrayList()

    init {

        // This runs inside the superclass constructor, before the subclass's own properties are
        // initialised, so implementations cannot rely on them.
        initMultiDelegate(delegates)

        for (delegate in delegates) {
            addItemType(delegate.itemType, delegate.layoutId)
        }
    }

    public override fun convert(holder: BaseViewHolder, item: T) {
        val itemViewType = holder.itemViewType
        // The first match wins. If no delegate has this type, the holder is left unbound.
        for (delegate in delegates) {
            if (delegate.itemType == itemViewType) {
                delegate.convert(holder, item)
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        for (delegate in delegates) {
            if (delegate.itemType == viewType) {
                delegate.onCreateViewHolder(holder, viewType)
                break
            }
        }
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        for (delegate in delegates) {
            delegate.onAttachedToRecyclerView(recyclerView)
        }
    }

    abstract fun initMultiDelegate(delegates: MutableList<BaseMultiAdapterDelegate<T>>)
}
