/*
 * Holds a page of comments together with the users and hashtags maps that each comment's
 * toLifeStylePostComment takes.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

class ApiLifeStylePostCommentListV3(
    @JsonKey("comments")
    val comments: List<ApiLifeStylePostCommentV3>,
    @JsonKey("users")
    val userInfoMap: Map<String, ApiUserInfo>,
    @JsonKey("hashtags")
    val hashtagMap: Map<String, String>?,
)
