/*
 * Data class, so equals, hashCode and copy work on its single Int.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

data class EnablePushNotificationRequest(
    @field:c_2("notification_status")
    val enabled: Int
)
