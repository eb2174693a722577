/*
 * Turns any error into the generic unknown-error toast text and posts it to the view model,
 * dropping the error's details.
 */
package main

import id.co.velrotro.app.R

class UnknownErrorToastHandler(
    private val viewModel: MainViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.toastMessage.postValue(viewModel.getString(R.string.Toast_ErrorUnknown))
    }
}
