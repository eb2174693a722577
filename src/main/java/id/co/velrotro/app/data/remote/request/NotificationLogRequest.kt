/*
 * Bundles a uuid, an event name and a platform string, all required.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class NotificationLogRequest(
    @c_2("uuid") val uuid: String,
    @c_2("event") val event: String,
    @c_2("platform") val platform: String
)
