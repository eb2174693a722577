/*
 * RedeemEnabledCheck sets a MediatorLiveData to whether one more voucher can be redeemed. It
 * weighs the voucher's point cost, the count already chosen and the given maximum, allows ten at
 * most, and sets false with no voucher.
 */
package app.shop.voucher

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.voucher.data.VoucherDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RedeemEnabledCheckTest {
    /**
     * A null argument leaves that LiveData without a value. The check runs once, and the helper
     * returns what it set on the mediator.
     */
    private fun enabled(point: Int?, count: Long?, max: Long): Boolean? {
        val mediator = MediatorLiveData<Boolean>()
        val voucher = MutableLiveData<VoucherDetail>()
        point?.let { voucher.value = VoucherDetail(1, 0, "v", "", 0, "", "", "", Date(), it, Date()) }
        val counts = MutableLiveData<Long>()
        count?.let { counts.value = it }
        RedeemEnabledCheck(mediator, voucher, counts, max)(null)
        return mediator.value
    }

    @Test
    fun oneMoreMustFitThePoints() {
        // (3 + 1) x 500 = 2000 fits 2000, while (4 + 1) x 500 = 2500 does not.
        assertEquals(true, enabled(500, 3, 2000))
        assertEquals(false, enabled(500, 4, 2000))
    }

    @Test
    fun tenAtMostAndNothingWithoutVoucher() {
        assertEquals(false, enabled(1, 10, 1_000_000))
        assertEquals(false, enabled(null, 0, 1_000_000))
    }
}
