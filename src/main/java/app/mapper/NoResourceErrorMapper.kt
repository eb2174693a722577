/*
 * Wraps a failure as an error b_2, replacing server code 400404 with NoResourceException. Any
 * other code, or a response that cannot be parsed, passes the original error through unchanged.
 */
package app.mapper

import app.error.ErrorParser
import dv.b_2
import id.co.velrotro.domain.model.exception.NoResourceException

object NoResourceErrorMapper : (Throwable) -> b_2 {
    override fun invoke(error: Throwable): b_2 {
        val errorResponse = ErrorParser.parseError(error)
        return if (errorResponse?.code == "400404") b_2.error(NoResourceException())
        else b_2.error(error)
    }
}
