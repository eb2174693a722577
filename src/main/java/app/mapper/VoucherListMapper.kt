package app.mapper

import app.voucher.data.Voucher
import id.co.velrotro.app.data.remote.response.ApiVoucherList

object VoucherListMapper : io.reactivex.functions.Function<ApiVoucherList, MutableList<Voucher>> {

    operator fun invoke(input: ApiVoucherList): List<Voucher> {
        // A null voucher list gives an empty list instead of failing.
        return input.vouchers?.map { it.toVoucher() } ?: emptyList()
    }

    /** The Rx map form of invoke: the same list, as the mutable list the voucher pages take. */
    override fun apply(input: ApiVoucherList): MutableList<Voucher> = invoke(input).toMutableList()
}
