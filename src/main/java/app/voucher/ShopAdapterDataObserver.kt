/*
 * Reacts only to item insertions; other adapter changes never touch the skeleton or the list.
 */
package app.voucher

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.page.shop.list.ShopListActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Swaps the loading skeleton for the list once items arrive at the top
 */
class ShopAdapterDataObserver(private val activity: ShopListActivity) :
    RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Top inserts only, so later pages appended below do nothing.
        if (positionStart == 0) {
            // The lifecycle scope cancels the swap if the activity is destroyed during the 500 ms
            // wait.
            activity.lifecycleScope.launch {
                delay(500)
                activity.binding.layoutSkeleton.setHiddenOrInvisible(true)
                activity.binding.recyclerView.show()
            }

        }
    }
}
