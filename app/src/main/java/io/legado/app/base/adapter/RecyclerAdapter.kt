/*
 * Keeps a private item list and feeds it to RecyclerView. Each holder gets its binding from
 * getViewBinding and its listeners once, in onCreateViewHolder, and each bind goes through the
 * payload overload to convert. The list is only replaced as a whole by setItems; items exposes
 * that same list typed as a read-only List.
 */
package io.legado.app.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 通用列表适配器：子类提供条目 ViewBinding、绑定数据与注册监听
 */
abstract class RecyclerAdapter<ITEM, VB : ViewBinding>(protected val context: Context) :
    RecyclerView.Adapter<ItemViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    private val itemList = arrayListOf<ITEM>()

    val items: List<ITEM>
        get() = itemList

    /**
     * Replaces the whole list and redraws it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ITEM>?) {
        // Because clear runs first, passing null empties the list. Passing this adapter's own
        // items list also ends up empty, since it is the same list being cleared.
        itemList.clear()
        if (items != null) {
            itemList.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions give null instead of throwing.
     */
    fun getItem(position: Int): ITEM? = itemList.getOrNull(position)

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(getViewBinding(parent))
        // Listeners are registered once per holder; they read the position from the holder when
        // they fire.
        @Suppress("UNCHECKED_CAST")
        registerListener(holder, holder.binding as VB)
        return holder
    }

    /**
     * RecyclerView binds through the three-argument overload, which is overridden below, so this
     * body stays empty.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // A position with no item is skipped without binding.
        getItem(position)?.let {
            @Suppress("UNCHECKED_CAST")
            convert(holder, holder.binding as VB, it, payloads)
        }
    }

    protected abstract fun getViewBinding(parent: ViewGroup): VB

    /**
     * 绑定数据，payloads 为空时是完整绑定
     */
    abstract fun convert(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>)

    /**
     * 注册事件，每个 ViewHolder 只调用一次
     */
    abstract fun registerListener(holder: ItemViewHolder, binding: VB)
}
