/*
 * Top-level JSON wrapper whose health_cards array is read as ApiHealthCard items.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class ApiHealthCardList(
    @JsonKey("health_cards") val healthCards: List<ApiHealthCard>
)
