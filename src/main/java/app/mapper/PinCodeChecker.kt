/*
 * Builds a pin-code check request from the captured phone and pin plus the instance id received at
 * call time, and returns the result of the Api call.
 */
package app.mapper

import id.co.velrotro.app.data.remote.request.CheckPinCodeRequest

class PinCodeChecker(val userCoreRepositoryImpl: UserRepositoryImpl, val phone: String, val pinCode: String) : (Any) -> Any {
    override fun invoke(instanceId: Any): Any {
        return userCoreRepositoryImpl.getApi().checkPinCode(
            CheckPinCodeRequest(
                phone,
                pinCode,
                instanceId as String
            )
        )
    }
}
