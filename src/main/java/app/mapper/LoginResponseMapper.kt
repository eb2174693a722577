/*
 * Builds a CheckPinCode from a login response by copying its failTimes, status and userId.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiLogin
import app.model.CheckPinCode

object LoginResponseMapper : (ApiLogin) -> CheckPinCode {
    override operator fun invoke(it: ApiLogin) = CheckPinCode(
        failTimes = it.failTimes,
        status = it.status,
        userId = it.userId
    )
}
