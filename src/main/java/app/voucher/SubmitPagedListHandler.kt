/*
 * Callback that hands each new PagedList of vouchers to the shop list adapter.
 */
package app.voucher

import androidx.paging.PagedList
import id.co.velrotro.app.page.shop.list.ShopListActivity
import app.voucher.VoucherListItem

/**
 * Submit paged list data to adapter
 */
class SubmitPagedListHandler(
    private val activity: ShopListActivity
) : (PagedList<VoucherListItem>) -> Unit {
    override fun invoke(pagedList: PagedList<VoucherListItem>) {
        // Each call replaces the list the adapter shows.
        activity.adapter.submitList(pagedList)
    }
}
