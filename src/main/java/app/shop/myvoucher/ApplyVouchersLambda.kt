/*
 * Sets hasMore from whether the page had items, then posts them to the first-page holder when page
 * is null, otherwise to the next-page holder.
 */
package app.shop.myvoucher

class ApplyVouchersLambda(val viewModel: MyVoucherViewModel, val page: Int?) : (List<VoucherItem>) -> Unit {

    override operator fun invoke(fetched: List<VoucherItem>) {
        viewModel.hasMore = fetched.isNotEmpty()
        (if (page == null) viewModel.mutableVouchers else viewModel.mutableNextVouchers)
            .postValue(fetched)
    }
}
