/*
 * Posts each message it receives to the view model's toastMessage2 holder.
 */
package main

class ToastMessageHandler(
    private val viewModel: MainViewModel
) : (String) -> Unit {

    override fun invoke(message: String) {
        viewModel.toastMessage2.postValue(message)
    }
}
