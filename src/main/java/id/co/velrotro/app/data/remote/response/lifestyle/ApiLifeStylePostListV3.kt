/*
 * Holds a page of V3 posts with the users and hashtags maps they refer to, and any of the three
 * may be absent.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

class ApiLifeStylePostListV3(
    @JsonKey("posts")
    val posts: List<ApiLifeStylePostV3>?,
    @JsonKey("users")
    val userInfoMap: Map<String, ApiUserInfo>?,
    @JsonKey("hashtags")
    val hashtagMap: Map<String, String>?,
)
