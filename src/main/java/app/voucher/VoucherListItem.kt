/*
 * Rows the voucher list shows: a points header with its two click callbacks, or a voucher with its
 * click callback.
 */
package app.voucher

import app.points.Point2
import app.voucher.data.Voucher

sealed class VoucherListItem {
    data class VoHeader(
        var point: Point2,
        val onItemClick: () -> Unit,
        val onPointClick: () -> Unit,
    ) : VoucherListItem()

    data class VoVoucher(
        val voucher: Voucher,
        val onClick: (Voucher) -> Unit,
    ) : VoucherListItem()
}
