/*
 * Failure callback: any throwable other than IgnoreException is passed with Timber.Forest to
 * l1_2.e, and every throwable, ignored or not, sets failureLiveData to true.
 */
package lorredex

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException
import timber.log.Timber

class ErrorHandler(private val viewModel: LorreDexViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it !is IgnoreException) {
            l1_2.e(Timber.Forest, it, it)
        }
        viewModel.failureLiveData.value = true
    }
}
