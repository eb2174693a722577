/*
 * Builds a RegisterStatus from the API status, pairing it with the phone number given at
 * construction.
 */
package app.mapper

import app.model.RegisterStatus
import id.co.velrotro.app.data.remote.response.ApiRegisterStatus

internal class RegisterStatusMapper(private val phoneNumber: String) : (ApiRegisterStatus) -> RegisterStatus {
    override fun invoke(it: ApiRegisterStatus) = RegisterStatus(phoneNumber, it.status)
}
