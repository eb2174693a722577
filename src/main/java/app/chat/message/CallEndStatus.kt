/*
 * Lists the ways a call can end, each mapped to a JSON key.
 */
package app.chat.message

import json.JsonKey

enum class CallEndStatus {
    @JsonKey("end_call")
    END,
    @JsonKey("cancel_call")
    CANCEL,
    @JsonKey("auto_cancel_call")
    AUTO_CANCEL,
    @JsonKey("busy_call")
    BUSY,
    @JsonKey("decline_call")
    DECLINE
}
