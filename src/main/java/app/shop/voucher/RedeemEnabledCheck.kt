/*
 * Sets the mediator to true only when the count and voucher are both present, the count is below
 * 10, and the points for one more unit fit within maxPoints.
 */
package app.shop.voucher

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import app.voucher.data.VoucherDetail

class RedeemEnabledCheck(
    private val mediator: MediatorLiveData<Boolean>,
    private val voucherLiveData: MutableLiveData<VoucherDetail>,
    private val countLiveData: MutableLiveData<Long>,
    private val maxPoints: Long
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(topic: Any?) {
        val voucher = voucherLiveData.value
        val count = countLiveData.value
        // For example, point 500, count 3 and maxPoints 2000 give 500 × 4 = 2000, which is true.
        // With maxPoints 1999 the result is false.
        val enabled = count != null && voucher != null && count < 10 && voucher.point * (1L + count) <= maxPoints
        mediator.value = enabled
    }
}
