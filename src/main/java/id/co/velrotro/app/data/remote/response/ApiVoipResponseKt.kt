/*
 * Converts a VoIP response into LiveKitData, and any null field makes its !! assertion throw
 * NullPointerException.
 */
@file:JvmName("ApiVoipResponseKt")

package id.co.velrotro.app.data.remote.response

import livekit.LiveKitData

fun ApiVoipResponse.toLiveKitData(): LiveKitData {
    val livekitJwt = this.livekitJoinToken!!
    val livekitSfuUrl = this.livekitUrl!!
    val livekitRoomName = this.livekitRoomName!!
    return LiveKitData(livekitJwt, livekitSfuUrl, livekitRoomName)
}
