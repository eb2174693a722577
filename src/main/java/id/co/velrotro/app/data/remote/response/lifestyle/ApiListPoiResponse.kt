/*
 * Wraps the pois array, deserialized directly into app Poi models.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import app.lifestyle.Poi
import json.JsonKey

data class ApiListPoiResponse (
    @JsonKey("pois") val pois: List<Poi>
)
