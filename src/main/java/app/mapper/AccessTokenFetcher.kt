/*
 * Maps an instance id to the token API's fetchAccessToken result, sending along the repository's
 * current session id and the stored client id.
 */
package app.mapper

import id.co.velrotro.app.data.remote.request.AccessTokenRequest

class AccessTokenFetcher(private val authRepository: UserRepositoryImpl, private val clientId: String) :
    Function1<String, Any> {
    override fun invoke(instanceId: String): Any =
        authRepository.getTokenApi.fetchAccessToken(
            AccessTokenRequest(
                authRepository.getSessionId(),
                clientId,
                instanceId
            )
        )
}
