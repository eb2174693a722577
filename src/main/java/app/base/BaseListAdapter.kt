package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter whose view type is the row's layout id; each row's binding gets its item as
 * variable 5 (the item variable of the app's row layouts).
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        BaseViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        ) as VH

    public override fun getItem(position: Int): T = super.getItem(position)

    override fun onBindViewHolder(holder: VH, position: Int) = bindItem(holder, position)

    /** Gives the row's binding its item; subclasses that add to onBindViewHolder call it. */
    fun bindItem(holder: VH, position: Int) {
        holder.binding.setVariable(ITEM_VARIABLE, getItem(position))
        holder.binding.executePendingBindings()
    }

    companion object {
        const val ITEM_VARIABLE = 5
    }
}
