package app.voucher

import androidx.recyclerview.widget.RecyclerView
import app.binding.TabItemBinding
import io.reactivex.disposables.CompositeDisposable

class ShopItemViewHolder(
    val binding: TabItemBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Each holder gets its own CompositeDisposable instance, created along with the holder.
     */
    val adapterScope: CompositeDisposable = CompositeDisposable()

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
}
