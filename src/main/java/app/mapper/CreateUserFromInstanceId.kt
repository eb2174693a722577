/*
 * Builds a user-creation request around a given instance id and returns whatever the repository's
 * authApi.createUser call yields for it, without subscribing or transforming it.
 */
package app.mapper

import app.otp.OtpVerifiedResult
import id.co.velrotro.app.data.remote.request.CreateUserRequest

/**
 * Everything except the instance id is fixed at construction, and the credential comes from
 * deviceInfo.
 */
class CreateUserFromInstanceId(
    private val repository: UserRepositoryImpl,
    private val deviceInfo: OtpVerifiedResult,
    private val phone: String,
    private val name: String,
    private val deviceName: String,
    private val osVersion: String
) : (String) -> dv.w_2<*> {
    override fun invoke(instanceId: String): dv.w_2<*> {
        // Arguments are positional, so this order must match the CreateUserRequest constructor;
        // deviceInfo.info sits in the fifth slot, between deviceName and osVersion.
        return repository.authApi.createUser(
            CreateUserRequest(
                instanceId,
                phone,
                name,
                deviceName,
                deviceInfo.info,
                osVersion
            )
        )
    }
}
