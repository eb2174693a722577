/*
 * Handles a click on one contact's button: an approved contact opens a chat, any other contact
 * gets an add request. Each branch records its own tracking event, then runs an Rx request through
 * the activity's mainViewModel. Loading is shown on subscribe and hidden in doFinally, so it
 * clears on success, error or disposal. Results leave through LiveData, stateLiveData for a chat
 * and countLiveData for an added user, and errors go to emitGlobalError.
 */
package app.contacts

import android.view.View
import app.action.addToViewModelComposite
import app.action.throttleLatest
import app.model.Contact
import app.model.CreateChannelRequest2
import io.reactivex.rxkotlin.subscribeBy
import com.google.android.gms.internal.measurement.c2_2
import fv.a_2
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

class AddContactClickAction(
    private val activity: SearchContactNetworkActivity,
    private val contact: Contact
) : (View) -> Unit {
    override fun invoke(it: View) {
        c2_2.z(activity, null)
        contact.apply {
            val userId = contact.userId
            if (isApproved()) {
                // already approve
                activity.dependencyLazy.value.eventTracker
                    .trackEvent("Contact_AddFriend_clickOfficialAccountChatButton")
                activity.mainViewModel.apply {
                    // The subscription is handed to the view model through
                    // addToViewModelComposite, so its lifetime follows the view model rather than
                    // this click handler.
                    chatUseCase.getUnreadCount(userId)
                        .throttleLatest()
                        .observeOn(a_2.a())
                        .doOnSubscribe { showLoading() }
                        .doFinally { hideLoading() }
                        .subscribeBy(
                            onError = { emitGlobalError(it) },
                            onSuccess = {
                                stateLiveData.postValue(contact.toChat(it))
                            }
                        )
                        .addToViewModelComposite(this)
                }
            } else {
                // belum friend
                activity.dependencyLazy.value.eventTracker
                    .trackEvent("Contact_AddFriend_clickOfficialAccountAddButton")
                activity.mainViewModel.apply {
                    // The username is asserted non-null, so a contact without one throws before
                    // any request is built; on success only userId is posted, not the response.
                    contactFlow.updateUserNameStatusWithConfirmation(
                        userId, contact.username!!
                    )
                        .throttleLatest()
                        .observeOn(a_2.a())
                        .doOnSubscribe { showLoading() }
                        .doFinally { hideLoading() }
                        .subscribeBy(
                            onError = { emitGlobalError(it) },
                            onSuccess = { countLiveData.postValue(contact.userId) }
                        )
                        .addToViewModelComposite(this)
                }
            }
        }
    }
}
