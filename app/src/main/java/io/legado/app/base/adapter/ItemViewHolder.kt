package io.legado.app.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerAdapter 的 ViewHolder，持有条目的 ViewBinding
 */
class ItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
