/*
 * ClientTracker.identify sets the TrackerClient's userId, and clear resets it to null. The
 * client's queued work is drained before each check.
 */
package app.tracking2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracker.TrackerClient
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class ClientTrackerTest {

    /**
     * Submits an empty task through execute and blocks on get until it has run. The checks rely on
     * work queued before it having run by then.
     */
    private fun TrackerClient.drain() = Unit.also { java.util.concurrent.FutureTask(Callable { }).also { execute(it) }.get() }

    @Test
    fun identifyAndClearSetTheClientsUser() {
        val client = TrackerClient()
        val tracker = ClientTracker(client)
        tracker.identify("42")
        client.drain()
        assertEquals("42", client.userId)
        tracker.clear()
        client.drain()
        assertNull(client.userId)
    }
}
