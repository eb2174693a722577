/*
 * Rethrows a failure through dv.w_2.error, swapping in NoContactsException when the parsed API
 * error carries the code checked below.
 */
package app.mapper

import app.model.Contact
import app.error.ErrorParser
import id.co.velrotro.app.data.remote.response.ApiErrorResponse
import id.co.velrotro.domain.model.exception.NoContactsException

object NoContactsErrorMapper2 : (Throwable) -> dv.w_2<List<Contact>> {
    override fun invoke(error: Throwable): dv.w_2<List<Contact>> {
        val errorResponse: ApiErrorResponse? = ErrorParser.parseError(error)
        // A null parse result or any other code passes the original error through unchanged.
        return if (errorResponse?.code == "400404") {
            dv.w_2.error(NoContactsException())
        } else {
            dv.w_2.error(error)
        }
    }
}
