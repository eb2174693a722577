/*
 * Turns any error, whatever its type or message, into the fixed Toast_Error string handed to the
 * view model's toastMessage.
 */
package openhour.daily.ui

import androidx.lifecycle.i
import id.co.velrotro.app.R

internal class ErrorToastHandler(private val viewModel: OpenHourDailyViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.toastMessage.i(viewModel.getString(R.string.Toast_Error))
}
