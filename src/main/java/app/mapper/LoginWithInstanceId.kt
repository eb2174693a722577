/*
 * Logs in through the auth API, combining an instance id given per call with credentials fixed at
 * construction.
 */
package app.mapper

import app.otp.OtpVerifiedResult
import dv.w_2
import id.co.velrotro.app.data.remote.request.LoginRequest
import id.co.velrotro.app.data.remote.response.ApiLogin

class LoginWithInstanceId(
    private val service: UserRepositoryImpl,
    private val deviceInfo: OtpVerifiedResult,
    private val loginId: String,
    private val secret: String
) {

    /**
     * The instance id is sent as deviceUid, loginId as phone and secret as pinCode.
     */
    operator fun invoke(instanceId: String): w_2<ApiLogin> {
        return service.authApi.login(
            LoginRequest(
                deviceUid = instanceId,
                otpVerifiedCredential = deviceInfo.info,
                phone = loginId,
                pinCode = secret
            )
        )
    }
}
