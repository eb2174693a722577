/*
 * Wraps a failure in dv.b_2.error, substituting NotTheMemberException when the parsed error code
 * is 400018.
 */
package app.mapper

import app.error.ErrorParser
import id.co.velrotro.domain.model.exception.NotTheMemberException

object NotTheMemberErrorMapper : (Throwable) -> dv.b_2 {
    override operator fun invoke(it: Throwable): dv.b_2 {
        val errorResponse = ErrorParser.parseError(it)
        // A null parse result or any other code keeps the original throwable.
        return if (errorResponse?.code == "400018") {
            dv.b_2.error(NotTheMemberException())
        } else dv.b_2.error(it)
    }
}
