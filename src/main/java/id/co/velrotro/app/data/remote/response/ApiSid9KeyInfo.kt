/*
 * Copies name, type, display format and the display flag into DisplayField by position. Their
 * order must therefore match DisplayField's constructor.
 */
package id.co.velrotro.app.data.remote.response

import app.model.DisplayField
import json.JsonKey

class ApiSid9KeyInfo(
    @JsonKey("name")
    val name: String,
    @JsonKey("type")
    val type: String,
    @JsonKey("display_format")
    val displayFormat: String,
    @JsonKey("is_display")
    val isDisplay: Boolean,
) {

    fun toSid9KeyInfo() = DisplayField(
        name, type, displayFormat, isDisplay
    )

}
