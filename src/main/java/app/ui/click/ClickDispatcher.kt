/*
 * Handles pin keypad clicks by casting the host to PinCodeBinding, which throws ClassCastException
 * for any other host. Actions 1 to 10 pass the clicked view's tag to appendPinDigit, action 11
 * drops the last character of the pin input, and any other action does nothing.
 */
package app.ui.click

import android.view.View
import app.binding.PinCodeBinding as PinCodeBindingImpl
import androidx.lifecycle.d
import androidx.lifecycle.k

class ClickDispatcher(
    val host: ClickHost,
    val action: Int,
) : View.OnClickListener {

    interface ClickHost

    override fun onClick(view: View?) {
        val binding = (host as PinCodeBindingImpl)
        when (action) {
            in 1..10 -> {
                val vm = binding.viewModel
                if (vm != null && view != null) {
                    vm.appendPinDigit(view.tag)
                }
            }
            11 -> binding.viewModel?.let { vm ->
                val pinInput = vm.pinInputView
                val current = pinInput.d()
                // Null or empty input is left alone, so substring never gets an end of -1.
                if (!current.isNullOrEmpty()) {
                    pinInput.k(current.substring(0, current.length - 1))
                }
            }
        }
    }
}
