package app.shop.myvoucher

import app.action.setVisibleOrGone

class VouchersUpdateLambda(val fragment: MyVoucherFragment) : (List<VoucherItem>) -> Unit {

    /**
     * Exactly one of the empty text and the list is visible after each update.
     */
    override operator fun invoke(vouchers: List<VoucherItem>) {
        fragment.adapter.setVouchers(vouchers)

        fragment.binding.textNoActivity setVisibleOrGone vouchers.isEmpty()
        fragment.binding.recyclerView setVisibleOrGone !vouchers.isEmpty()
    }
}
