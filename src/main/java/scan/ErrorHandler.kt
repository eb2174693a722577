/*
 * Publishes any error as ScanState.Error through postValue, which may be called from any thread,
 * then logs it unless it is an IgnoreException.
 */
package scan

import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

class ErrorHandler(private val viewModel: ScanViewModel) :(Throwable)->Unit {
    override fun invoke(error: Throwable) {
        viewModel.scanState.postValue(ScanState.Error(error))
        when(error){
            is IgnoreException->{}
            else->
                Logger2.forest.error(error, error.message)
        }
    }
}
