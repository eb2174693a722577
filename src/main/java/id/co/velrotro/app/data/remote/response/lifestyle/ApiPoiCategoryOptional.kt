/*
 * Holds one category attribute read from JSON: its key, editor style, type, choices and required
 * flag.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

data class ApiPoiCategoryOptional(
    @JsonKey("attribute_key") val attributeKey: String,
    @JsonKey("editor_style") val editorStyle: String,
    @JsonKey("is_required") val isRequired: Boolean,
    @JsonKey("max_length") val maxLength: Int?,
    @JsonKey("name") val name: String,
    @JsonKey("option_values") val optionValues: List<ApiOptionValue>,
    @JsonKey("type") val type: String,
)
