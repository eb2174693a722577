/*
 * Holds the redeem state: the voucher detail, a count that starts at 1 and that adjustCount keeps
 * between 1 and 10, and a total derived as count times points. The total is recomputed only when
 * the count changes, so setting a new voucher detail does not refresh it until the count changes.
 */
package app.shop.voucher

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.livedata.LiveDataConverter
import app.voucher.data.VoucherDetail
import app.chat2.ChatInteractor
import app.chat2.RepositoryBundle2

class GalmeRelViewModel(
    val voucherUseCase: RepositoryBundle2,
    val userInfoUseCase: ChatInteractor
) : BaseViewModel() {

    val voucherDetailLiveData = MutableLiveData<VoucherDetail>()
    val countLiveData = MutableLiveData<Long>(1L)

    // Calculate total points = countLiveData * voucherDetailLiveData.point
    val totalPoints = LiveDataConverter.map(countLiveData, TotalPointsMapper(this)::apply)

    @Synchronized
    fun adjustCount(action: String) {
        // A null count is read as 0, so "+" sets it to 1 and "-" leaves it alone. Any action other
        // than "+" or "-" is ignored.
        val currentCount = countLiveData.value ?: 0L
        if (action == "+") {
            if (currentCount < 10) {
                countLiveData.value = currentCount + 1
            }
        } else if (action == "-") {
            if (currentCount > 1) {
                countLiveData.value = currentCount - 1
            }
        }
    }
}
