/*
 * Serializable option id with a string value and an integer level.
 */
package app.lifestyle

import java.io.Serializable

data class OptionValue(
    val optionId: Int,
    val value: String,
    val level: Int
) : Serializable
