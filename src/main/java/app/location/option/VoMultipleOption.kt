/*
 * Pairs one option value with a checked flag that can be changed.
 */
package app.location.option

import app.lifestyle.OptionValue

data class VoMultipleOption(
    val option: OptionValue,
    var isChecked: Boolean
)
