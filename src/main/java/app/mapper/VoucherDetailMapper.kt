/*
 * Converts an ApiVoucherDetail response into VoucherDetail through toVoucherDetail.
 */
package app.mapper

import app.voucher.data.VoucherDetail
import id.co.velrotro.app.data.remote.response.ApiVoucherDetail

object VoucherDetailMapper : Function1<ApiVoucherDetail, VoucherDetail> {
    override fun invoke(detail: ApiVoucherDetail) = detail.toVoucherDetail()
}
