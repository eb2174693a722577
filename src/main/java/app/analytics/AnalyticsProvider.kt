package app.analytics

import app.analytics2.ChatInfoTracker
import app.analytics2.ConditionalTrackingHolder
import app.analytics2.FlaggedTrackingHolder
import app.analytics2.MuteTracker
import app.analytics2.ReferralTracker
import app.tracking4.EventTrackingHolder
import org.koin.core.component.KoinComponent

/**
 * Each factory returns a new tracker, but all share this one TrackerComposite, so their events
 * reach every wrapped Tracker.
 */
class AnalyticsProvider(val trackerComposite: TrackerComposite) : KoinComponent {

    fun newMuteTracker(): MuteTracker {
        return MuteTracker(trackerComposite)
    }

    fun newChatInfoTracker(): ChatInfoTracker {
        return ChatInfoTracker(trackerComposite)
    }

    fun newFlaggedTrackerHolder(): FlaggedTrackingHolder {
        return FlaggedTrackingHolder(trackerComposite, 0)
    }

    fun newConditionalTrackerHolder(): ConditionalTrackingHolder {
        return ConditionalTrackingHolder(trackerComposite, 1)
    }

    fun newReferralTracker(): ReferralTracker {
        return ReferralTracker(trackerComposite)
    }

    /** Plain events of a screen. */
    fun tracker(): AnalyticsTracker = AnalyticsTracker(trackerComposite)

    fun createTrackerA(): AnalyticsTracker = tracker()

    /** Sign-up screens' events. */
    fun signup(): EventTrackingHolder = EventTrackingHolder(trackerComposite)

    /** Settings screens' events. */
    fun settings(): EventTrackingHolder = EventTrackingHolder(trackerComposite)

    /** Chat screens' events. */
    fun chat(): EventTrackingHolder = EventTrackingHolder(trackerComposite)

    /** The chat screens' tracker (as newChatInfoTracker). */
    fun chatTracker(): app.analytics2.ChatInfoTracker = newChatInfoTracker()

    /** [tracker] under the name the chat's delete dialogs call. */
    fun createTracker(): AnalyticsTracker = tracker()

    /** The sent-message tracker (ChatSendEventTracker's): its event properties and tracker. */
    fun provideMessageTracker(): app.analytics2.ChatInfoTracker = newChatInfoTracker()

    /** ChatSendEventTracker's tracker of sent files, which also looks up the chat through Koin. */
    fun provideAnalyticsTracker(): app.analytics2.ChatInfoTracker = newChatInfoTracker()

    /** The contact search screen's tracker: its screen view and item taps go through eventTracker. */
    fun createTrackerC(): ChatInfoTracker = newChatInfoTracker()

    /** An event of the main screens with its properties. */
    fun trackMainEvent(eventName: String, properties: Map<String, Any>) = tracker().logEvent(eventName, properties)

    /** Page-view events of the chat lists. */
    fun pageViews(): app.analytics2.TrackingHolder = app.analytics2.TrackingHolder(trackerComposite)

    /** Mute and unmute events of rooms. */
    fun roomActions(): MuteTracker = newMuteTracker()

    /** The settings lists' screen events (the blocked users list). */
    fun trackingHolder(): app.analytics2.TrackingReporter = app.analytics2.TrackingReporter(trackerComposite)

    /** The group screens' process events (a new group's creation errors). */
    fun client(): app.analytics2.TrackingReporter = trackingHolder()

    /** The rooms' notification switches' events (mute and unmute). */
    val tracker: MuteTracker get() = newMuteTracker()

    /** The plain event tracker, as the chat room's menu reads it. */
    val events: AnalyticsTracker get() = tracker()
}
