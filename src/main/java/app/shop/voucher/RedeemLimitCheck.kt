/*
 * Whenever a source changes, recomputes whether adding one more unit stays within the limits and
 * writes the result to the mediator. The emitted value itself is not used.
 */
package app.shop.voucher

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import app.voucher.data.VoucherDetail

class RedeemLimitCheck(
    private val mediator: MediatorLiveData<Boolean>,
    private val voucherLiveData: MutableLiveData<VoucherDetail>,
    private val countLiveData: MutableLiveData<Long>,
    private val maxPoints: Long
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(topic: Any?) {
        val voucher = voucherLiveData.value
        val count = countLiveData.value
        // For example, point 300 with count 9 is false because of the cap of 10. With count 4 the
        // cost is 1500, so it is true only if maxPoints is at least 1500.
        val enabled = count != null && voucher != null && count < 10 && voucher.point * (1L + count) <= maxPoints
        mediator.value = enabled
    }
}
