package app.voucher

import androidx.paging.PagedList
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.shop.list.VoShop

/**
 * Submit paged list data to adapter
 */
class SubmitPagedListHandler(
    private val activity: ShopListActivity
) : (PagedList<VoShop>) -> Unit {
    override fun invoke(pagedList: PagedList<VoShop>) {
        // Called once per emitted PagedList, and each one is handed to the adapter as is.
        activity.adapter.submitList(pagedList)
    }
}
