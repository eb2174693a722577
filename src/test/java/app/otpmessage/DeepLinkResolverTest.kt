/*
 * DeepLinkResolver is a broadcast receiver for SMS Retriever results. It passes the message text
 * to its callback only for the retrieved action with a SUCCESS status.
 */
package app.otpmessage

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeepLinkResolverTest {

    /**
     * Builds a broadcast shaped like SMS Retriever's, with a Status and the message text as
     * extras. It hands the broadcast to a fresh receiver and returns every string that receiver's
     * callback got.
     */
    private fun deliver(status: Int, action: String = SmsRetriever.SMS_RETRIEVED_ACTION): List<String> {
        val received = mutableListOf<String>()
        val receiver = DeepLinkResolver().apply { callback = { received.add(it) } }
        val intent = Intent(action).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(status))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 123456")
        })
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent)
        return received
    }

    @Test
    fun retrievedSmsReachesTheCodeInput() {
        assertEquals(listOf("Your code is 123456"), deliver(CommonStatusCodes.SUCCESS))
    }

    @Test
    fun timeoutAndOtherBroadcastsDeliverNothing() {
        // A TIMEOUT status, or the right extras under another action, lead to no callback call.
        assertEquals(emptyList<String>(), deliver(CommonStatusCodes.TIMEOUT))
        assertEquals(emptyList<String>(), deliver(CommonStatusCodes.SUCCESS, "other.ACTION"))
    }
}
