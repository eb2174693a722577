package id.co.velrotro.app.data.remote.response

import json.JsonKey

/**
 * The body of an API error: a six-digit code, HTTP status first ("400401"), and its message.
 */
class ApiErrorResponse(
    @JsonKey("code") val code: String,
    @JsonKey("message") val message: String,
)
