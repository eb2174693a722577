package id.co.velrotro.app.data.remote.request

import app.chat.message.CallEndStatus
import app.chat.message.VoIPStatus
import app.support.GsonHolder
import org.junit.Assert.assertTrue
import org.junit.Test

class VoIPTypeRequestTest {

    /** /v2/voip takes both the start of a call and how it ended, each under the server's name. */
    @Test
    fun voipTypeIsSentUnderTheServerName() {
        val gson = GsonHolder.gson()
        val ended = gson.toJson(VoIPTypeRequest(7, "c1", false, null, 3, "Ann", "0812", CallEndStatus.BUSY, 12))
        val started = gson.toJson(VoIPTypeRequest(7, "c1", true, null, 3, "Ann", "0812", VoIPStatus.START, null))
        assertTrue(ended, ended.contains("\"voip_type\":\"busy_call\"") && ended.contains("\"time\":12"))
        assertTrue(started, started.contains("\"voip_type\":\"start_call\""))
    }
}
