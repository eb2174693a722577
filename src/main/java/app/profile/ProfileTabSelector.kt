/*
 * Tracks a profile page view for the given user id through mainViewModel. The own id is tracked
 * with no friend flag. Any other id except -1 first asks contactInfoUseCase.isFriend and tracks
 * the answer, while -1 for another user tracks nothing. Errors from that query track a page-view
 * error and, unless they are IgnoreException, go to l1_2.e.
 */
package app.profile

import app.action.addToViewModelComposite
import androidx.camera.core.impl.l1_2
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.domain.model.exception.IgnoreException
import app.log.Logger2
import io.reactivex.rxkotlin.subscribeBy

class ProfileTabSelector(
    private val activity: ContactInfoV2Activity
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val userId = value as Int

        activity.mainViewModel.apply {

            val meUserId = userInfoUseCase.userRepository.getUserId()
            // The own-id branch is checked first. With an own id of 5, an id of 5 tracks null, 7
            // queries isFriend(7), and -1 matches neither branch.
            when {
                userId == meUserId -> {
                    profileEventV2.trackPageView(null)
                }

                userId != -1 -> {
                    // The subscription is added to the view model's composite through
                    // addToViewModelComposite.
                    contactInfoUseCase.isFriend(userId)
                        .subscribeBy(
                            onError = {
                                profileEventV2.trackPageViewError()

                                if (it !is IgnoreException) {
                                    l1_2.e(Logger2.forest, it, it)
                                }
                            },

                            onSuccess = { isFriend ->
                                profileEventV2.trackPageView(isFriend)
                            }
                        )
                        .addToViewModelComposite(this)
                }
            }
        }
    }
}
