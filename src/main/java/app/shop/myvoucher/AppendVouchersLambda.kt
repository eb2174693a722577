/*
 * Appends a newly fetched page of voucher items to the fragment adapter's list, then notifies the
 * adapter of only the inserted range rather than the whole list.
 */
package app.shop.myvoucher


class AppendVouchersLambda(val fragment: MyVoucherFragment) : (List<VoucherItem>) -> Unit {

    override operator fun invoke(fetched: List<VoucherItem>) {
        // Skipped when empty. With 20 items and 5 fetched, this passes (20, 5).
        if (fetched.isNotEmpty()) {
            val adapter = fragment.adapter
            val vouchers = adapter.vouchers
            vouchers.addAll(fetched)
            adapter.notifyItemRangeInserted(vouchers.size - fetched.size, fetched.size)
        }
    }
}
