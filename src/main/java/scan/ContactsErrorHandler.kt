/*
 * Turns a failed contact lookup into a scan state: a NoContactsException becomes a search result
 * with no contact, and any other error becomes Error.
 */
package scan

import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoContactsException

class ContactsErrorHandler(private val viewModel: ScanViewModel):(Throwable)->Unit{
    override fun invoke(error: Throwable) {
        viewModel.scanState.postValue(when (error) {
            is NoContactsException -> ScanState.SearchPhoneResult(null)
            else -> ScanState.Error(error)
        })
        // IgnoreException still changes the state above but is not logged.
        when(error){
            is IgnoreException->{}
            else->
                Logger2.forest.error(error, error.message)
        }
    }
}
