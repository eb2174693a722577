/*
 * Handles auth challenges for the token-based client. An error code of exactly 400401 triggers a
 * token refresh when the failed request used the stored token, then a retry carrying the current
 * token; other codes starting with 401 throw BeenLoggedOutException, and anything else throws
 * HttpUnauthenticatedException. The session store is resolved from Koin on first use.
 */
package api

import app.chat2.ChatInteractor
import id.co.velrotro.app.data.remote.response.ApiErrorResponse
import id.co.velrotro.domain.model.exception.BeenLoggedOutException
import id.co.velrotro.domain.model.exception.HttpUnauthenticatedException
import id.co.velrotro.app.extension.fromJson
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator, org.koin.core.component.KoinComponent {

    private val sessionStore: ChatInteractor by kotlin.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SessionStoreInitializer(this)
    )

    /**
     * Synchronized so parallel failures refresh once: later callers find their header no longer
     * matches the stored token and simply retry with it.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {

        val errorResponse = try {
            val textBody = response.body?.string() ?: throw HttpUnauthenticatedException()
            
            ApiErrorResponse::class.java.fromJson(textBody) as ApiErrorResponse?
                ?: throw HttpUnauthenticatedException()
                
        } catch (e: Exception) {
            throw HttpUnauthenticatedException()
        }

        if (errorResponse.code == "400401") {

            val authHeader = response.request.headers["Authorization"]

            // A null token becomes Bearer plus a space, which trims to Bearer.
            val oldToken =
                "Bearer ${sessionStore.userRepository.getAccessToken()?.token.orEmpty()}"

            // Refreshes only when the failed request carried the current token. Otherwise the
            // token has already changed since that request was sent. OkHttp trims header values.
            if (authHeader == oldToken.trim()) {

                // Blocks OkHttp's thread until the refresh ends; blockingGet returns the error, if
                // any, and rethrowing it fails the request.
                sessionStore.userRepository
                    .loginWithToken(sessionStore.userRepository.getToken())
                    .flatMapCompletable { token -> io.reactivex.Completable.fromAction { sessionStore.userRepository.setAccessToken(token) } }
                    .blockingGet()
                    ?.let { throw it }

            }

            // Returning a request makes OkHttp retry it; the old header is removed first so
            // exactly one Authorization value is sent.
            return response.request.newBuilder()
                .removeHeader("Authorization")
                .addHeader(
                    "Authorization",
                    "Bearer ${sessionStore.userRepository.getAccessToken()?.token.orEmpty()}"
                )
                .build()
        }

        if (errorResponse.code.startsWith("401")) {
            throw BeenLoggedOutException()
        }

        throw HttpUnauthenticatedException()
    }

    /**
     * Uses the component's own scope when it is a scope component, else the root scope;
     * TokenAuthenticator is not one, so it gets the root.
     */
    class SessionStoreInitializer(
        private val koin: org.koin.core.component.KoinComponent
    ) : () -> ChatInteractor {
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        override fun invoke(): ChatInteractor {
            val scope =
                if (koin is org.koin.core.component.KoinScopeComponent) koin.scope else koin.getKoin().scopeRegistry.rootScope
            return scope.get()
        }
    }

}
