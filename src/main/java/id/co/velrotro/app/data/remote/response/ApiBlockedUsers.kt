/*
 * Wraps the list of blocked users that arrives under the JSON key users.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class ApiBlockedUsers(
    @JsonKey("users") val users: List<ApiBlockedUser>
)
