/*
 * An RxJava Action whose id picks the effect: 0 hides the referral input, and any other id hides
 * loading.
 */
package app.signup

import io.reactivex.functions.Action as Task

class ActionRunnable(
    private val owner: WelcomeViewModel,
    private val actionId: Int
) : Task {
    override fun run() {
        when (actionId) {
            0 -> owner.showReferralInput.value = false
            else -> owner.hideLoading()
        }
    }
}
