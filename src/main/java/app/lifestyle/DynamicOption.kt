package app.lifestyle

import java.io.Serializable

/**
 * Serializing this fails at runtime unless every OptionValue is itself Serializable.
 */
data class DynamicOption(
    val attributeKey: String,
    val editorStyle: String,
    val isRequired: Boolean,
    val maxLength: Int?,
    val name: String,
    val optionValues: List<OptionValue>,
    val type: String
) : Serializable {
    /** The values to choose from, as the option dialogs name them. */
    val values: List<OptionValue> get() = optionValues
}
