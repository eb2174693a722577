/* Stand-in for the analytics client SDK's set-user command (see TrackerClient.kt). */
package tracker

/** Sets [userId] (null signs the user out) on [client]; [source] is the client that queued it. */
class TrackerCommand(private val client: TrackerClient, private val source: TrackerClient, private val userId: String?) : Runnable {
    override fun run() {
        client.userId = userId
    }
}
