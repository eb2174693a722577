package app.voucher

import androidx.recyclerview.widget.RecyclerView
import app.binding.TabItemBinding
import gv.b_2

class ShopItemViewHolder(
    val binding: TabItemBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Each holder gets its own b_2 instance, created along with the holder.
     */
    val adapterScope: b_2 = b_2()

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
}
