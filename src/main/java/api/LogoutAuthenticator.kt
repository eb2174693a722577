/*
 * Answers each challenge OkHttp passes in by throwing, never by retrying: a parsed error code
 * starting with 401 means the user was logged out, and anything else is a plain unauthenticated
 * failure.
 */
package api

import id.co.velrotro.app.data.remote.response.ApiErrorResponse
import id.co.velrotro.domain.model.exception.BeenLoggedOutException
import id.co.velrotro.domain.model.exception.HttpUnauthenticatedException
import id.co.velrotro.app.extension.fromJson
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class LogoutAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        
        // Reading the body consumes it; a missing body, a null parse or any parse error all become
        // HttpUnauthenticatedException.
        val errorResponse = try {
            val textBody = response.body?.string() ?: throw HttpUnauthenticatedException()
            
            ApiErrorResponse::class.java.fromJson(textBody) as ApiErrorResponse?
                ?: throw HttpUnauthenticatedException()
                
        } catch (e: Exception) {
            throw HttpUnauthenticatedException()
        }

        if (errorResponse.code.startsWith("401")) {
            throw BeenLoggedOutException()
        }

        throw HttpUnauthenticatedException()
    }
}
