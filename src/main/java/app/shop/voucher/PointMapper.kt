package app.shop.voucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.voucher.data.VoucherDetail

/** Redeeming is enabled only when the user's [availablePoint] cover one unit of the voucher. */
class PointMapper(private val availablePoint: Long) : (VoucherDetail) -> LiveData<Boolean> {
    override fun invoke(detail: VoucherDetail): LiveData<Boolean> = MutableLiveData(detail.point <= availablePoint)
}
