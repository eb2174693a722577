package api

import id.co.velrotro.app.data.remote.response.ApiErrorResponse
import id.co.velrotro.domain.model.exception.BeenLoggedOutException
import id.co.velrotro.domain.model.exception.HttpUnauthenticatedException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Never returns a retry request. Every path throws, and the error code picks
 * BeenLoggedOutException or HttpUnauthenticatedException.
 */
class LogoutAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        
        val errorResponse = try {
            val textBody = response.body?.string() ?: throw HttpUnauthenticatedException()
            
            id.co.velrotro.app.extension.fromJson(ApiErrorResponse::class.java, textBody)
                ?: throw HttpUnauthenticatedException()
                
        } catch (e: Exception) {
            throw HttpUnauthenticatedException()
        }

        if (oz.o_2.l1(errorResponse.code, "401", false)) {
            throw BeenLoggedOutException()
        }

        throw HttpUnauthenticatedException()
    }
}
