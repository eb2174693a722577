/*
 * Holds the three nullable LiveKit join values read from a VoIP JSON response.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

data class ApiVoipResponse(
    @JsonKey("livekit_join_token")
    val livekitJoinToken: String?,
    @JsonKey("livekit_room_name")
    val livekitRoomName: String?,
    @JsonKey("livekit_url")
    val livekitUrl: String?
)
