package galmerel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import usecase.VoucherUseCase

/**
 * ViewModel for redeeming a voucher; [mutableRedeemResult] holds whether the redeem succeeded.
 */
class GalmeRelViewModel(
    internal val voucherUseCase: VoucherUseCase,
) : BaseViewModel() {
    /**
     * Holds no value until a redeem call ends, then true or false.
     */
    internal val mutableRedeemResult = MutableLiveData<Boolean>()
}
