/*
 * One hashtag from JSON: numeric id, name and its post count.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

data class HashtagResponse(
    @JsonKey("id")val id: Int,
    @JsonKey("name")val name: String,
    @JsonKey("post_cnt")val postCnt: Int
)
