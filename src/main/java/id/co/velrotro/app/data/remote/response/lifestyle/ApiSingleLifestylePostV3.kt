/*
 * Bundles one post detail with string-keyed user and hashtag lookup maps; the hashtag map may be
 * null.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

class ApiSingleLifestylePostV3(
    @JsonKey("post") val post: ApiLifestylePostDetailV3,
    @JsonKey("users") val userInfoMap: Map<String, ApiUserInfo>,
    @JsonKey("hashtags") val hashtagMap: Map<String, String>?
)
