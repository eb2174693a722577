/*
 * Describes one display field; displayFormat is private, so only name, type and isDisplay are
 * readable outside.
 */
package app.model

import gh.c_2

class DisplayField(
    @field:c_2("name") val name: String,
    @field:c_2("type") val type: String,
    @field:c_2("display_format")
    private val displayFormat: String,
    @field:c_2("is_display") val isDisplay: Boolean
)
