/*
 * Groups the user's posts with the user and hashtag maps their conversion reads; the hashtag map
 * may be absent.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

class ApiMyLifeStylePostList(
    @JsonKey("posts")
    val posts: List<ApiMyLifeStylePost>,
    @JsonKey("users")
    val userInfoMap: Map<String, ApiUserInfo>,
    @JsonKey("hashtags")
    val hashtagMap: Map<String, String>?,
)
