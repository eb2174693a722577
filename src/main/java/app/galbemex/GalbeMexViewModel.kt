/*
 * Holds the voucher detail screen state: the loaded voucher in prizeData and the claim result in
 * claimed, which the claim handlers set.
 */
package app.galbemex

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics2.TrackingNotifier
import app.base.BaseViewModel
import app.chat2.RepositoryBundle2
import app.voucher.data.VoucherDetail
import org.koin.core.component.inject

class GalbeMexViewModel(
  val voucherUseCase : RepositoryBundle2
) : BaseViewModel() {

  private val context by inject<Context>()
  val analytics29 by inject<TrackingNotifier>()

  val prizeData = MutableLiveData<VoucherDetail>()
  /**
   * This is the same object as prizeData, so values posted to prizeData reach observers of prize.
   */
  val prize = prizeData

  val claimed = MutableLiveData<Boolean>()

}
