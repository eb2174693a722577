/*
 * Feeds events through a TrackerComposite of two recorders that append to a shared log. The tests
 * check the fan-out order and the exact event names and property maps sent by ProfileTracker and
 * InAppUpdateTracker.
 */
package app.analytics

import app.analytics2.InAppUpdateTracker
import app.analytics2.ProfileTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackerCompositeTest {
    private val log = mutableListOf<String>()

    private inner class Recorder(val name: String) : Tracker {
        override fun trackEventWithProperties(eventName: String, eventMap: Map<String, Any>) {
            // The map's toString gives the {key=value} suffix that the expected strings match.
            log += "$name:$eventName$eventMap"
        }
        override fun identify(userId: String) = Unit
        override fun clear() = Unit
        override fun setUserProperties(propertiesMap: Map<String, String>) = Unit
        override fun trackEvent(eventName: String) {
            log += "$name:$eventName"
        }
    }

    private val composite = TrackerComposite(Recorder("a"), Recorder("b"))

    @Test
    fun eventsReachEveryTrackerInOrder() {
        composite.trackEvent("Open")
        composite.trackEventWithProperties("Tap", mapOf("x" to 1))
        // Each event reaches a and then b before the next event starts.
        assertEquals(listOf("a:Open", "b:Open", "a:Tap{x=1}", "b:Tap{x=1}"), log)
    }

    @Test
    fun profilePageViewLeavesOutUnknownFriendship() {
        ProfileTracker(composite).apply { isOfficialAccount = true }.trackPageView(null)
        // Only tracker a's entry is checked; the null passed in leaves no friendship key in the
        // map.
        assertEquals("a:Profile_Main_PageView{is_official_account=true}", log.first())
    }

    @Test
    fun unknownUpdateAvailabilityIsSentWithItsCode() {
        // Code 5 is sent inside a text value rather than as a bare number.
        InAppUpdateTracker(composite).trackUpdateAvailability(5, 2, true, false)
        assertEquals(
            "a:InAppUpdateBlock{updateAvailability=Others updateAvailability: 5, updatePriority=2, " +
                "isUpdateImmediateAllowed=true, isUpdateFlexibleAllowed=false}",
            log.first()
        )
    }
}
