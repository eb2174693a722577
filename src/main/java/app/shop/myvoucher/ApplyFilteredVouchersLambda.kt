/*
 * Records whether a filtered page returned any items, then passes them to k on the first-page
 * holder when page is null, otherwise on the next-page holder.
 */
package app.shop.myvoucher

import androidx.lifecycle.k

class ApplyFilteredVouchersLambda(val viewModel: MyVoucherViewModel, val page: Int?) : (List<VoucherItem>) -> Unit {

    override operator fun invoke(fetched: List<VoucherItem>) {
        viewModel.hasMoreFiltered = fetched.isNotEmpty()
        (if (page == null) viewModel.filteredVouchers else viewModel.nextFilteredVouchers)
            .k(fetched)
    }
}
