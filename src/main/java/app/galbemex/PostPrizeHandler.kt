/*
 * Publishes a loaded voucher into prizeData; postValue allows this call from any thread.
 */
package app.galbemex

import app.voucher.data.VoucherDetail

class PostPrizeHandler(
  private val viewModel: GalbeMexViewModel
) : (VoucherDetail) -> Unit {

  override fun invoke(it: VoucherDetail) {
    viewModel.apply {
      prizeData.postValue(it)
    }
  }
}
