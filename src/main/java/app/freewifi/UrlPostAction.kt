/*
 * Sets the given URL on the view model's URL LiveData; main thread only.
 */
package app.freewifi

class UrlPostAction(private val viewModel: FreeWiFiViewModel): (String) -> Unit {
    override fun invoke(first: String) {
        viewModel.urlLiveData.value = first
    }
}
