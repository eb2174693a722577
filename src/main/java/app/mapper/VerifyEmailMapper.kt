/*
 * Casts the response to ApiVerifyEmail and returns its toVerifyEmail conversion.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiVerifyEmail

object VerifyEmailMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiVerifyEmail).toVerifyEmail()
}
