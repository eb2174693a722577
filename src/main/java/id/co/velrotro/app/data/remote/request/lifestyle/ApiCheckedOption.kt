/*
 * Turns a Choice picked for an attribute key into a key and option value pair. AddPoiRequest sends
 * a list of these pairs under optional.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import json.JsonKey
import app.lifestyle.Choice
import app.lifestyle.MultipleChoice
import app.lifestyle.OpeningHoursChoice
import app.lifestyle.SingleChoice

data class ApiCheckedOption(
    @JsonKey("attribute_key")
    val key: String,
    @JsonKey("option_value")
    val value: Any
) {


    companion object {
        /**
         * Returns null for a null choice, an unhandled Choice subtype, or a MultipleChoice or
         * OpeningHoursChoice with nothing selected. For example, ids [3, 5] become value [3, 5],
         * while empty ids give null. A SingleChoice is always converted.
         */
        fun fromCheckedOptionValue(key: String, checkedOptionValue: Choice?): ApiCheckedOption? {
            return when (checkedOptionValue) {
                is MultipleChoice ->
                    if (!checkedOptionValue.ids.isNullOrEmpty())
                        ApiCheckedOption(
                            key,
                            checkedOptionValue.ids
                        )
                    else null

                is OpeningHoursChoice ->
                    if (checkedOptionValue.openingHours.isNotEmpty())
                        ApiCheckedOption(
                            key,
                            checkedOptionValue.openingHours
                        )
                    else null

                is SingleChoice -> ApiCheckedOption(
                    key,
                    checkedOptionValue.id
                )

                else -> null
            }
        }
    }
}
