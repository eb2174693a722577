/*
 * Sends mute and unmute success events for chat rooms, with the room type and the selection mode
 * as string properties.
 */
package app.analytics2

import app.analytics.TrackerComposite
import app.koin2.KoinOwner

class MuteTracker(
    private val eventTracker: TrackerComposite,
) : KoinOwner {
    fun trackMuteSuccess(isGroup: Boolean, isMultipleSelection: Boolean) {
        // A group room reports group, and every other room reports 1 to 1.
        val chatRoomType = if (isGroup) "group" else "1 to 1"
        // The property keys contain spaces, and multiple selection is sent as the string true or
        // false rather than as a boolean.
        eventTracker.trackEventWithProperties(
            "chats_mute_success",
            mapOf("chat room type" to chatRoomType, "multiple selection" to isMultipleSelection.toString())
        )
    }

    fun trackUnmuteSuccess(isGroup: Boolean, isMultipleSelection: Boolean) {
        val chatRoomType = if (isGroup) "group" else "1 to 1"
        // Same properties as trackMuteSuccess; only the event name differs.
        eventTracker.trackEventWithProperties(
            "chats_unmute_success",
            mapOf("chat room type" to chatRoomType, "multiple selection" to isMultipleSelection.toString())
        )
    }

    /** Notifications turned back on for a room: an unmute. */
    fun turnOnNotification(isGroup: Boolean, isMultipleSelection: Boolean) = trackUnmuteSuccess(isGroup, isMultipleSelection)

    /** Notifications turned off for a room: a mute. */
    fun turnOffNotification(isGroup: Boolean, isMultipleSelection: Boolean) = trackMuteSuccess(isGroup, isMultipleSelection)
}
