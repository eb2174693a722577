/*
 * Returns a callback that shows each received message as the error text.
 */
package app.pin.dialogs

import id.co.velrotro.app.page.pin.view.PinCodeActivity

fun PinCodeActivity.PinEntryHandler() = { message: String ->
    setErrorText(message)
}
