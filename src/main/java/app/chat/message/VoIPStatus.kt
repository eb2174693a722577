package app.chat.message

import json.JsonKey

/**
 * What a call push asks for; the end of a call is told by CallEndStatus.
 */
enum class VoIPStatus {
    @JsonKey("start_call")
    START,
    @JsonKey("accept_call")
    ACCEPT
}
