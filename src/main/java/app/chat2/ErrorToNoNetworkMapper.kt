/*
 * Maps an error to a completion result. IgnoreException becomes complete(). An error that the
 * system repository calls a network error becomes NoNetworkException, and any other error is
 * passed on unchanged.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoNetworkException

class ErrorToNoNetworkMapper(
    val useCase: MessageUseCase
) : Function1<Throwable, dv.b_2> {
    override fun invoke(it: Throwable): dv.b_2 {
        return when (it) {
            is IgnoreException -> dv.b_2.complete()
            else -> if (useCase.systemRepository.isNetworkError(
                    it
                )
            )
                dv.b_2.error(
                    NoNetworkException()
                )
            else dv.b_2.error(
                it
            )
        }
    }
}
