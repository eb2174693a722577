/*
 * Receives a token with its expiry time as text and turns them into the app's AccessToken model.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.parse
import app.model.AccessToken
import json.JsonKey

class ApiAccessToken(
    @JsonKey("expire_at") val expireAt: String,
    @JsonKey("token") val token: String,
) {
    /**
     * Parses expireAt with the imported parse extension; the token string passes through
     * unchanged.
     */
    fun toAccessToken() = AccessToken(
        expireAt = expireAt.parse(),
        token = token
    )
}
