/* Stand-in for the analytics client SDK's instance factory (see TrackerClient.kt). */
package tracker

object TrackerFactory {
    private val instance by lazy { TrackerClient() }

    /** The app's one analytics client. */
    fun create(): TrackerClient = instance
}
