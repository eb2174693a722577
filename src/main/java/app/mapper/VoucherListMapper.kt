package app.mapper

import app.voucher.data.Voucher
import id.co.velrotro.app.data.remote.response.ApiVoucherList

object VoucherListMapper {

    operator fun invoke(input: ApiVoucherList): List<Voucher> {
        // A null voucher list gives an empty list instead of failing.
        return input.vouchers?.map { it.toVoucher() } ?: emptyList()
    }
}
