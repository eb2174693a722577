package app.shop.myvoucher


class AppendVouchersLambda(val fragment: MyVoucherFragment) : (List<VoucherItem>) -> Unit {

    override operator fun invoke(fetched: List<VoucherItem>) {
        // Skipped when empty. With 20 items and 5 fetched, this passes (24, 5).
        if (fetched.isNotEmpty()) {
            val adapter = fragment.adapter
            val vouchers = adapter.vouchers
            vouchers.addAll(fetched)
            adapter.notifyItemRangeInserted(vouchers.lastIndex, fetched.size)
        }
    }
}
