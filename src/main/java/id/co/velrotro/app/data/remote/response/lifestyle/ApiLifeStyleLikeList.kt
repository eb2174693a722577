/*
 * Wraps the likes array of a response, with each element being an ApiLifeStyleLike.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

class ApiLifeStyleLikeList(
    @JsonKey("likes")
    val likes: List<ApiLifeStyleLike>,
)
