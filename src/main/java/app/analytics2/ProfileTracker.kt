/*
 * Sends profile screen events. The shared isOfficialAccount flag is attached to every event except
 * the page view error.
 */
package app.analytics2

import app.analytics.TrackerComposite
import moderation.UserActionType

class ProfileTracker(val eventTracker: TrackerComposite) {
    /**
     * Mutable and false until set, so callers must set it before tracking, or events will report
     * false.
     */
    var isOfficialAccount: Boolean = false

    fun trackClickMenuOption(menuItem: UserActionType) {
        val properties = mapOf("status" to menuItem.symbol, "is_official_account" to isOfficialAccount)
        eventTracker.trackEventWithProperties(EVENT_PROFILE_CLICK_MENU, properties)
    }

    fun trackPageView(isFriend: Boolean?) {
        // A null isFriend leaves out the is_friend key entirely instead of sending null.
        if (isFriend == null) {
            eventTracker.trackEventWithProperties(EVENT_PROFILE_PAGE_VIEW, mapOf("is_official_account" to isOfficialAccount))
        } else {
            eventTracker.trackEventWithProperties(EVENT_PROFILE_PAGE_VIEW, mapOf("is_friend" to isFriend, "is_official_account" to isOfficialAccount))
        }
    }

    fun trackPageViewError() {
        // Sent with no properties, not even is_official_account.
        eventTracker.trackEvent(EVENT_PROFILE_PAGE_VIEW_ERROR)
    }

    fun trackClickDeleteOption(options: UserActionType) {
        // Same keys as trackClickMenuOption, sent under the delete option event name.
        val properties = mapOf("is_official_account" to isOfficialAccount, "status" to options.symbol)
        eventTracker.trackEventWithProperties(EVENT_PROFILE_CLICK_DELETE_OPTION, properties)
    }

    private companion object {
        const val EVENT_PROFILE_PAGE_VIEW = "Profile_Main_PageView"
        const val EVENT_PROFILE_PAGE_VIEW_ERROR = "Profile_Main_PageViewError"
        const val EVENT_PROFILE_CLICK_MENU = "Profile_Main_clickMenuOption"
        const val EVENT_PROFILE_CLICK_DELETE_OPTION = "Profile_Main_clickDeleteOption"
    }
}
