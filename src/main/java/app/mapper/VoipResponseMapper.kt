/*
 * Converts a VoIP API response into LiveKitData through the toLiveKitData extension, exposed as a
 * function object.
 */
package app.mapper

import livekit.LiveKitData
import id.co.velrotro.app.data.remote.response.ApiVoipResponse
import id.co.velrotro.app.data.remote.response.toLiveKitData

object VoipResponseMapper : (ApiVoipResponse) -> LiveKitData {
    override fun invoke(response: ApiVoipResponse): LiveKitData = response.toLiveKitData()
}
