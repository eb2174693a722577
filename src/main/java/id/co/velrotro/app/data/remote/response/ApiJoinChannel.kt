/*
 * Copies a join-channel result into app.model.JoinChannel, imported as JoinChannelResult; a null
 * user_ids stays null.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey
import app.model.JoinChannel as JoinChannelResult

class ApiJoinChannel(
    @JsonKey("affected_rows") val affectedRows: Int,
    @JsonKey("user_ids") val userIds: List<Int>?
) {

    fun toJoinChannel() = JoinChannelResult(
        affectedRows = affectedRows,
        userIds = userIds
    )
}
