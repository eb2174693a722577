/*
 * Sends the signup welcome next click, with the referral code's validity as its property.
 */
package app.analytics2

import app.analytics.TrackerComposite

class ReferralTracker(val eventTracker: TrackerComposite) {
    fun trackClickNext(referralCodeValid: ReferralCodeValidity) {
        // The property is the enum's symbols string, so NULL is sent as the text null.
        eventTracker.trackEventWithProperties(
            EVENT_WELCOME_NEXT, mapOf("referral code" to referralCodeValid.symbols))
    }

    enum class ReferralCodeValidity(val symbols: String) {
        VALID("valid"),
        INVALID("invalid"),
        NULL("null"),
    }

    private companion object {
        const val EVENT_WELCOME_NEXT = "Signup_Welcome_clickNext"
    }
}
