/*
 * Replaces the adapter's list with a full result, then shows emptyText if it is empty and the
 * emptyView list otherwise.
 */
package app.shop.myvoucher

import app.action.setVisibleOrGone

class VouchersUpdateLambda(val fragment: MyVoucherFragment) : (List<VoucherItem>) -> Unit {

    override operator fun invoke(vouchers: List<VoucherItem>) {
        fragment.adapter.submitVouchers(vouchers)

        fragment.binding.emptyText.setVisibleOrGone(vouchers.isEmpty())
        fragment.binding.emptyView.setVisibleOrGone(!vouchers.isEmpty())
    }
}
