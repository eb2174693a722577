/*
 * Posts a contact search outcome, null included, as SearchPhoneResult for the state observer to
 * route.
 */
package scan

import app.model.Contact

class SearchPhoneResultHandler(private val viewModel: ScanViewModel):(Contact?)->Unit {
    override fun invoke(contact: Contact?) {
        viewModel.scanState.postValue(ScanState.SearchPhoneResult(contact))
    }
}
