/*
 * Returns a callback that, on true, starts MainActivity with clear-top and finishes this activity.
 * False does nothing.
 */
package app.pin.dialogs

import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity

fun PinCodeActivity.LoginCompleteObserver() = { isLoginCompleted: Boolean ->

    if (isLoginCompleted) {
        MainActivity.IntentFactory.startClearTop(this)
        finish()
    }
}
