/*
 * Each call hands true to loadingLive via i.
 */
package app.page.binding

import androidx.lifecycle.i
class ShowSpinnerAction(val viewModel: ProfileAddressViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingLive.i(true)
    }
}
