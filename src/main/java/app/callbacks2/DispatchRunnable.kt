/*
 * A single Action that dispatches on kind to one of many view models, or to a service, passed as
 * an untyped payload. Each branch runs one completion side effect: hiding loading, posting a flag,
 * tracking an analytics event, or failing a pending lifestyle post. The caller must pair each kind
 * with a payload of the matching type, since every branch casts and a mismatch throws
 * ClassCastException when run. Kinds above 20 and all negative kinds fall to the final branch.
 */
package app.callbacks2

import app.chat.ChatMainViewModel
import app.chat.actions.ChatInfoViewModel
import app.chat.groupmember.ChannelMediaViewModel
import app.chat.recent.ShareViewModel
import app.chat.room.ListViewModel
import app.addmember.AddMemberViewModel
import app.area.select.AreaSelectViewModel
import app.contacts.SearchContactNetworkViewModel
import app.deleteaccount.DeleteAccountViewModel
import app.freewifi.FreeWiFiViewModel
import app.group.members.EditMembersViewModel
import app.lifestyle.detail.LifeStylePostDetailViewModel
import app.lifestyle.wiring.EditLifeStylePostViewModel
import app.location.option.OptionsViewModel
import app.notification.notify
import unnamed.PostFailedState
import unnamed.PostNotification
import app.pin.PinViewModel
import app.preview.callbacks.ImageUrlViewModel
import app.profile.UserProfileViewModel
import app.shop.myvoucher.RedeemViewModel
import app.signup2.SignupViewModel
import app.disposable.Disposable
import io.reactivex.functions.Action as Task
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import id.co.velrotro.app.service.lifestyle.AddPostState
import kotlin.jvm.internal.Ref

class DispatchRunnable(
    private val kind: Int,
    private val payload: Any?,
) : Task {
    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = payload as ChatViewModel2
                viewModel.isMuted.setValue(false)
            }

            1 -> {
                // The payload is a Ref holding the current subscription, so whatever disposable it
                // points to at run time is the one disposed; a null element does nothing.
                val currentSubscription = payload as Ref.ObjectRef<Disposable?>
                currentSubscription.element?.dispose()
            }

            2 -> {
                val viewModel = payload as SignupViewModel
                // Records the signup success event, then posts signupCompleted true, which can be
                // done from any thread.
                viewModel.getAnalytics().trackerComposite.trackEvent(
                    "Signup_SetYourProfile_SignupSuccess"
                )
                viewModel.signupCompleted.postValue(true)
            }

            3 -> {
                val viewModel = payload as UserProfileViewModel
                val tracker = viewModel.profileEventV2
                // The event carries one property, whether the profile is an official account.
                val params = mapOf("is_official_account" to tracker.isOfficialAccount)
                tracker.eventTracker.trackEventWithProperties("Profile_Main_BlockSuccess", params)
            }

            // Kinds 4 to 10, 13, 14, 16 and 18 to 20 only hide loading on their view model.
            4 -> (payload as ListViewModel).hideLoading()
            5 -> (payload as AddMemberViewModel).hideLoading()
            6 -> (payload as EditMembersViewModel).hideLoading()
            7 -> (payload as ChannelMediaViewModel).hideLoading()
            8 -> (payload as ChatMainViewModel).hideLoading()
            9 -> (payload as LifeStylePostDetailViewModel).hideLoading()
            10 -> (payload as EditLifeStylePostViewModel).hideLoading()
            11 -> {
                val viewModel = payload as ImageUrlViewModel
                viewModel.mutableNoNetwork.postValue(true)
            }

            12 -> {
                val viewModel = payload as OptionsViewModel
                viewModel.isLoading.postValue(false)
            }

            13 -> (payload as ShareViewModel).hideLoading()
            14 -> (payload as AreaSelectViewModel).hideLoading()
            15 -> {
                val viewModel = payload as DeleteAccountViewModel
                // Kinds 0, 15 and 17 use setValue, so unlike the postValue branches they must run
                // on the main thread.
                viewModel.successLiveData.setValue(false)
            }

            16 -> (payload as FreeWiFiViewModel).hideLoading()
            17 -> {
                val viewModel = payload as PinViewModel
                // Sets the loading state to true rather than false, then records the login success
                // event.
                viewModel._loadingState.setValue(true)
                viewModel.getAnalytics().trackerComposite.trackEvent(
                    "Login_EnterYourPIN_LoginSuccess"
                )
            }

            18 -> (payload as ChatInfoViewModel).hideLoading()
            19 -> (payload as SearchContactNetworkViewModel).hideLoading()
            20 -> (payload as RedeemViewModel).hideLoading()
            else -> {
                val self = payload as AddLifestylePostService
                // pendingPost is asserted non-null, so running this branch with no pending post
                // throws before any state is emitted.
                val pending = self.pendingPost!!
                self.stateSubject.onNext(
                    AddPostState.Fail(pending)
                )
                // Takes the service out of the foreground and removes its notification, stops it,
                // and then shows a post-failed notification.
                self.stopForeground(true)
                self.stopSelf()
                notify(PostNotification(PostFailedState))
            }
        }
    }
}
