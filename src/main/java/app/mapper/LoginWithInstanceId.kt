package app.mapper

import id.co.velrotro.app.data.remote.request.LoginRequest

class LoginWithInstanceId(
    private val service: AuthRepository,
    private val deviceInfo: OtpVerifiedResult,
    private val loginId: String,
    private val secret: String
) {

    /**
     * Credentials and device info are fixed when this is built; only the instance id changes
     * between calls.
     */
    operator fun invoke(instanceId: String): Observable<ApiLogin> {
        return service.authApi.login(
            LoginRequest(
                userName = loginId,
                password = secret,
                instanceId = instanceId,
                registeredDevice = deviceInfo.info
            )
        )
    }
}
