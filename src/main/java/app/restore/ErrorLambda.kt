/*
 * Error handler of the restore chain. It calls l1_2.e unless the throwable is an IgnoreException,
 * and in every case it then sets loadingLiveData to false.
 */
package app.restore

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException

class ErrorLambda(val viewModel: RestoreViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (it !is IgnoreException) {
            l1_2.e(g50.a_2.a, it, it)
        }
        viewModel.loadingLiveData.setValue(false)
    }
}
