/*
 * Builds an ApiError whose code is the id. Its message is the app string resource named by name,
 * or empty when no such string resolves.
 */
package id.co.velrotro.app.data.remote.response

import app.model.ApiError
import json.JsonKey
import id.co.velrotro.app.base.App

class ApiReligion(
    @JsonKey("id")
    val id: Int,
    @JsonKey("name")
    val name: String,
) {

    fun toReligion(): ApiError = ApiError(
        code = id,
        message = with(App.instance!!) {
            try {
                // An unknown name gives identifier 0, and getString(0) throws. The catch turns
                // that into null, which becomes "".
                val resourceId = resources.getIdentifier(name, "string", packageName)
                getString(resourceId)
            } catch (e: Exception) {
                null
            }
        } ?: ""
    )
}
