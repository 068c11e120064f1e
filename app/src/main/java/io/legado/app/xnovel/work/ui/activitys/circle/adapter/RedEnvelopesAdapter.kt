/*
 * Lists red envelope amounts as tappable text chips with single-selection highlighting. Binding
 * only sets the label and attaches the click handler. A tap first reports the holder's position to
 * the listener, then greys out the previously highlighted chip and highlights the tapped one. The
 * adapter-level lastSelectedView field, shared by all holders, remembers which view is currently
 * highlighted.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kproduce.roundcorners.RoundTextView
import io.legado.app.R
import io.legado.app.databinding.ItemRedEnvelopesBinding

class RedEnvelopesAdapter(
    private val listener: OnItemClickListener, val context: Context
) : RecyclerView.Adapter<RedEnvelopesAdapter.RedEnvelopesHolder>() {

    /**
     * 数据List
     */
    var data: List<String> = mutableListOf()

    /**
     * Null until the first tap, so the first tap has nothing to unselect.
     */
    private var lastSelectedView: RoundTextView? = null

    /**
     * onCreateViewHolder 创建一个视图对象
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedEnvelopesHolder {
        val binding = ItemRedEnvelopesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RedEnvelopesHolder(binding)
    }

    /**
     * onBindViewHolder 重新渲染调用这个方法
     * 参数为 holder 和 数据下标 position
     */
    override fun onBindViewHolder(holder: RedEnvelopesHolder, position: Int) {
        holder.setRedEnvelopesValue(data[position])
        holder.setButtonClickListener()
    }

    /**
     * getItemCount 方法用于返回列表项条目数量
     */
    override fun getItemCount(): Int = data.size


    private fun setSelected(textView: RoundTextView) {
        // 设置选中状态
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.md_light_blue_3991F2))
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    private fun setUnSelected(textView: RoundTextView) {
        // 设置未选中状态
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.md_grey_100))
        textView.setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    /**
     * 红包金额条目的 ViewHolder
     */
    inner class RedEnvelopesHolder(val binding: ItemRedEnvelopesBinding) : RecyclerView.ViewHolder(binding.root) {


        /**
         * 设置点击监听，切换选中状态
         */
        fun setButtonClickListener() {
            val tvMoney=binding.tvMoney
            tvMoney.setOnClickListener { view->
                listener.onItemClick(position)
                // Unselecting before selecting means tapping the same chip twice leaves it
                // highlighted: it is greyed, then recoloured blue.
                lastSelectedView?.apply { setUnSelected(this) }
                (view as RoundTextView).apply {
                    setSelected(this)
                    lastSelectedView=this
                }
            }
        }

        /**
         * 设置红包金额文本
         */
        fun setRedEnvelopesValue(value:String) {
            // For example, the value "5" is shown as "5元".
            binding.tvMoney.text = "${value}元"
        }

    }
}
