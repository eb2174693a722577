/*
 * Holds the voucher detail in a LiveData that is exposed under two names, an application context,
 * and an isLoading flag that drives the bottom sheet's dismissal.
 */
package app.shop.myvoucher

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.RepositoryBundle2
import app.voucher.data.VoucherDetail
import org.koin.core.component.inject

class RedeemViewModel(val voucherUseCase: RepositoryBundle2) : BaseViewModel() {
    val voucherDetailLiveData: MutableLiveData<VoucherDetail> = MutableLiveData()
    /**
     * This is the same object, not a copy, so observers of either name see what
     * VoucherDetailObserver2 stores.
     */
    val voucherDetailData: MutableLiveData<VoucherDetail> = voucherDetailLiveData

    /**
     * Koin's inject is lazy, so the context is resolved on first access.
     */
    val appContext: Context by inject()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

}
