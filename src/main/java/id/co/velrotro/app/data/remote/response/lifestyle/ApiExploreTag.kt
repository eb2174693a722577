/*
 * Holds one explore tag as an id and a name from JSON.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

data class ApiExploreTag(
    @JsonKey("id") val id: Int,
    @JsonKey("name") val name: String
)
