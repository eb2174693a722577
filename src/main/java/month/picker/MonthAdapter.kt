/*
 * Binds a list of month durations into item_month rows, highlighting the row whose index equals
 * selectedPosition through both the title colour and the bound selected flag. A tap reports the
 * row's position to the listener. The adapter never changes selectedPosition itself, so whoever
 * sets it must also notify the adapter for the rows to redraw.
 */
package month.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseItemBinding
import app.duration.ViewMonthDuration
import app.action.getThemeColor
import id.co.velrotro.app.R

class MonthAdapter(
    val data: List<ViewMonthDuration>,
    val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(month: Int)
    }

    /**
     * -1 matches no position, so no row is highlighted until this is set.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the layout id returned by getItemViewType, so it is inflated directly.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false)
        return MonthViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val item = data[position]
        val selected = position == selectedPosition
        (holder.binding as? BaseItemBinding)?.let { binding: BaseItemBinding ->
            binding.titleText?.setTextColor(binding.root.context.getThemeColor(
                if (selected) R.attr.black01 else R.attr.disableGrey))
        }

        holder.binding.setVariable(5, item)
        holder.binding.setVariable(4, selected)
        // Applies the variables now, so a recycled row shows its new item at once.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { itemClickListener.onItemClick(position) }
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = R.layout.item_month

    class MonthViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
