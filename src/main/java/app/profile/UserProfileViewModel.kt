/*
 * Holds the state of a user profile screen and the actions taken on it. userIdLiveData drives
 * everything: each value set on it makes stateLiveData build a fresh contact lookup, so actions
 * that change a user set the id again to refresh. Add, unblock and delete requests run as Rx
 * chains kept in the view model's composite, and they report errors through handleThrowable. The
 * lookup also keeps the tracker's isOfficialAccount flag current, and the tracked events read that
 * flag.
 */
package app.profile

import androidx.camera.core.impl.l1_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.toLiveData
import app.action.addToViewModelComposite
import app.analytics2.ProfileTracker
import app.base.BaseViewModel
import app.chat2.BuildRoomPreview
import app.chat2.ChatInteractor
import app.chat2.ContactInfoResult
import app.chat2.ContactInfoUseCase
import app.chat2.MessageUseCase
import app.chat2.PostUseCase
import app.log.Logger2
import app.model.UserSource
import app.repository.RemoteFetcher
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.Flowables as ScopeHelper
import io.reactivex.Flowable as EventStream
import io.reactivex.android.schedulers.AndroidSchedulers as AppSchedulers
import id.co.velrotro.domain.model.exception.IgnoreException
import app.livedata.LiveDataConverter
import app.contact.ContactStateHolder
import org.koin.core.component.inject
import qt.OfficialAccount

class UserProfileViewModel(
    val userInfoUseCase: ChatInteractor,
    val contactInfoUseCase: ContactInfoUseCase,
    val chatUseCase: MessageUseCase,
    lifeStyleUseCase: PostUseCase,
    val officialAccountRepository: RemoteFetcher,
    val profileEventV2: ProfileTracker
) : BaseViewModel() {
    /**
     * Setting this, even to the value it already holds, reruns stateLiveData's lookup while
     * stateLiveData is observed.
     */
    val userIdLiveData = MutableLiveData<Int>()
    val sessionManager by inject<ContactStateHolder>()
    val userSummaryLiveData = MutableLiveData<OfficialAccount>()
    val followerCountLiveData = MutableLiveData<Int>()
    val deleteResultLiveData = MutableLiveData<Int>()
    val flagLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Throwable>()
    /** True while the profile header is expanded (the screens tint the toolbar from it). */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** Pull-to-refresh: the user id set again re-runs the lookup of stateLiveData. */
    fun refreshAction() = LiveDataRefresher(this)(null)

    /** The id of the profile shown, once set. */
    val userId: Int? get() = userIdLiveData.value

    /** An official account's profile screen loads the account under this name. */
    fun loadContactInfo(userId: Int) = loadOfficialAccount(userId)

    val stateLiveData = LiveDataConverter.distinctUntilChanged(userIdLiveData.switchMap { userId ->
        val userRepository = contactInfoUseCase.userRepository
        // If currentUser is null, every id takes the combined lookup.
        val currentUser = userRepository.getCurrentAddress()
        // The current user's own id is answered without a lookup
        val contactInfo = if (currentUser != null && currentUser.id == userId) {
            EventStream.just(ContactInfoResult(currentUser, null, false))
        } else {
            // combineLatest emits only after both observeUsers and getUser have emitted once, then
            // again on each later emission from either.
            ScopeHelper.combineLatest(
                userRepository.observeUsers(listOf(userId)),
                userRepository.getUser(userId)
            ).map(BuildRoomPreview)
        }
        contactInfo
            .doOnEach { notification ->
                val result = notification.value as ContactInfoResult?
                profileEventV2.isOfficialAccount = result?.contact?.isOfficialAccount() ?: false
            }
            .toLiveData()
    })

    /**
     * The loading indicator shows from subscribe until doFinally, on success or error.
     */
    fun addContact(userId: Int) {
        contactInfoUseCase.addContact(userId)
            .observeOn(AppSchedulers.mainThread())
            .doOnSubscribe {
                showLoading()
            }
            .doFinally { hideLoading() }
            .subscribe(
                {
                    //Success
                    if (it.isApprove == 1) {
                        // Only an approved add (isApprove of 1) publishes it.userId. The success
                        // event is tracked either way.
                        followerCountLiveData.value = it.userId
                    }
                    val tracker = profileEventV2
                    tracker.eventTracker.track(
                        "Profile_Main_AddSuccess",
                        mapOf("is_official_account" to tracker.isOfficialAccount)
                    )
                },
                {
                    //Error
                    handleThrowable(it)
                    val tracker = profileEventV2
                    tracker.eventTracker.track(
                        "Profile_Main_AddError",
                        mapOf("is_official_account" to tracker.isOfficialAccount)
                    )
                }
            )
            .addToViewModelComposite(this)
    }

    /**
     * The chain has no observeOn, so it uses postValue throughout. The id is posted again on
     * completion so the lookup reruns after the user has been stored.
     */
    fun loadOfficialAccount(userId: Int) {
        officialAccountRepository.fetchRemoteItem(
            userId
        )
            .doOnSubscribe {
                // Posting on subscribe starts the contact lookup at once, before the remote
                // account arrives.
                userIdLiveData.postValue(userId)
            }
            .doOnSuccess {
                userSummaryLiveData.postValue(it)
            }
            .flatMap {
                // ignoreElement drops the bootstrap result, so only completion or error counts.
                contactInfoUseCase.bootstrapRegularUserFromRemote(it.id, it, UserSource.Remote)
            }
            .ignoreElement()
            .subscribeBy(
                onError = {
                    if (it !is IgnoreException) {
                        // An IgnoreException skips logging but still reaches errorLiveData.
                        l1_2.e(Logger2.root, it, it)
                    }
                    errorLiveData.postValue(it)
                },
                onComplete = {
                    userIdLiveData.postValue(userId)
                }
            ).addToViewModelComposite(this)
    }

    /**
     * On success the id is reassigned to itself. setValue notifies observers even for an equal
     * value, and that notification triggers the new lookup.
     */
    fun unblockContact(userId: Int) {
        contactInfoUseCase.userRepository.unblockUser(userId)
            .observeOn(AppSchedulers.mainThread())
            .doFinally { hideLoading() }
            .doOnError {
                // doOnError runs before the subscriber's error handler, so the failure is tracked
                // before handleThrowable is called.
                val tracker = profileEventV2
                tracker.eventTracker.track(
                    "Profile_Main_UnblockError",
                    mapOf("is_official_account" to tracker.isOfficialAccount)
                )
            }
            // Once unblocked, the profile is looked up again so it shows the new state.
            .subscribe({ userIdLiveData.value = userIdLiveData.value }) {
                handleThrowable(it)
            }
            .addToViewModelComposite(this)
    }
}
