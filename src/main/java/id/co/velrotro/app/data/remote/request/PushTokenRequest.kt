/*
 * Pairs a device token string with a token type string, both required.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class PushTokenRequest(
    @c_2("device_token") val deviceToken: String,
    @c_2("token_type") val tokenType: String
)
