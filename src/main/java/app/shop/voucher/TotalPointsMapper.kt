/*
 * Maps a count to count times the voucher's points, or to 0 while no detail is set. For example,
 * count 3 at 250 points gives 750.
 */
package app.shop.voucher

import androidx.arch.core.util.Function

class TotalPointsMapper(private val viewModel: GalmeRelViewModel) : Function<Long, Long> {
    override fun apply(input: Long?): Long {
        val voucherDetail = viewModel.voucherDetailLiveData.value
        return if (voucherDetail != null) {
            input!! * voucherDetail.point
        } else {
            0
        }
    }
}
