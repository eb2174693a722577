/*
 * Holds one voucher row's ShopListBinding so the adapter can fill its photo, point and name views.
 */
package app.voucher

import androidx.recyclerview.widget.RecyclerView
import app.binding.ShopListBinding

class ShopListViewHolder(binding: ShopListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val NO_ID: Int = 0
    }

    val binding: ShopListBinding = binding
}
