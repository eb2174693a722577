/*
 * Holds app version, device type, SDK version and user id, with companion constants giving string
 * values for the first two fields.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class AppConfigRequest(
    @c_2("app_version")
    val appVersion: String,
    @c_2("device_type")
    val deviceType: String,
    @c_2("sdk_version")
    val sdkVersion: String,
    @c_2("user_id")
    val userId: Int,
) {
    companion object {
        const val APP_VERSION = "2.57.0"
        const val DEVICE_TYPE = "A"
    }
}
