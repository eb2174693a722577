/*
 * Enumerates notification kinds keyed by the strings "0" to "4"; UNKNOWN has no key.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

enum class NotifyType {
    @JsonKey("0")
    OFFICIAL_ANNOUNCEMENT,

    @JsonKey("1")
    YEARLY_ANNOUNCEMENT,

    @JsonKey("2")
    MONTHLY_ANNOUNCEMENT,

    @JsonKey("3")
    MARKETING_MESSAGE,

    @JsonKey("4")
    Others,

    UNKNOWN
}
