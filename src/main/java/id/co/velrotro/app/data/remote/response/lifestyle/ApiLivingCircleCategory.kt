/*
 * Holds one living-circle category's id and name from JSON; toLivingCircleCategory copies both
 * positionally into the app model.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import app.lifestyle.LivingCircleCategory
import json.JsonKey

data class ApiLivingCircleCategory(
    @JsonKey("id") val id: Int,
    @JsonKey("name") val name:String
) {
    fun toLivingCircleCategory(): LivingCircleCategory {
        return LivingCircleCategory(
            id,
            name
        )
    }
}
