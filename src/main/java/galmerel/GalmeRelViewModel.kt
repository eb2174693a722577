package galmerel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.RepositoryBundle2

/**
 * ViewModel for redeeming a voucher; [mutableRedeemResult] holds whether the redeem succeeded.
 */
class GalmeRelViewModel(
    internal val voucherUseCase: RepositoryBundle2,
) : BaseViewModel() {
    /**
     * Holds no value until a redeem call ends, then true or false.
     */
    internal val mutableRedeemResult = MutableLiveData<Boolean>()
}
