/*
 * Converts each API voucher with toMyVoucher; although the return type is nullable, the result is
 * never null.
 */
package app.mapper

import app.points.MyVoucher
import id.co.velrotro.app.data.remote.response.ApiMyVoucher

object MapToVoucherList : Function1<List<ApiMyVoucher>,List<MyVoucher>?>{
    override fun invoke(p1: List<ApiMyVoucher>): List<MyVoucher>? {
        return p1.map { it.toMyVoucher() }
    }
}
