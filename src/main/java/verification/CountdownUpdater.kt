/*
 * Receives each countdown value and hands it, as an Int, to the view model's countdownSeconds.
 */
package verification

import androidx.lifecycle.d
import androidx.lifecycle.i
import androidx.lifecycle.k

class CountdownUpdater(
    private val viewModel: PhoneVerificationViewModel,
): (Any?) -> Unit {
    override fun invoke(seconds: Any?) {
        // The cast throws ClassCastException unless the upstream emits Int.
        val it = seconds as Int
        viewModel.countdownSeconds.k(it)
    }

}
