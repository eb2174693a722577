/*
 * Passes true to loadingLive through i on each call.
 */
package app.page.binding

import androidx.lifecycle.i
class ShowProgressAction(val viewModel: ProfileAddressViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingLive.i(true)
    }
}
