/*
 * Holds a call screen's state as LiveData. loadChat sets callInfo from the first channel member,
 * and displayName turns that into either a nickname or a masked phone number. durationSeconds is
 * formatted into durationText, and setAudioRoute maps the audio source onto an AudioRoute icon.
 * pendingState starts at INIT and is set to HIDE by the hideAfterDelay timer or by hideRunnable on
 * mainHandler, which onCleared cancels.
 */
package app.call

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.AudioRoute as AudioSource
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat2.PhoneNumberMasker
import app.model.Contact
import app.model.Distinct
import id.co.velrotro.app.R
import java.util.concurrent.TimeUnit

class CallViewModel(
    val chatUseCase: MessageUseCase,
    val userInfoUseCase: ChatInteractor,
    val authUseCase: PhoneNumberMasker,) : BaseViewModel() {

    val audioRoute = MutableLiveData<AudioRoute>(AudioRoute.EarpieceRoute)
    val callInfo = MutableLiveData<Contact>()
    val displayName = callInfo.map {
        // Unapproved contacts show their phone number. When maskPhoneNumber returns a prefix and
        // masked part, these are formatted into it; when it returns null, the raw number is shown.
        if (it.isNotApproved()) {
            var displayNumber = it.phone
            val phoneNumber = authUseCase.maskPhoneNumber(displayNumber)
            if (phoneNumber != null) {
                val (prefix, maskedNumber) = phoneNumber
                displayNumber = getString(R.string.display_phone_number_format).format(
                    prefix,
                    maskedNumber
                )
            }
            displayNumber
        } else {
            it.nickname
        }
    }
    val isConnected = MutableLiveData<Boolean?>()
    /** Unread messages that arrive during the call. */
    val unreadCount = MutableLiveData<Int?>()
    val isMuted = MutableLiveData<Boolean?>()
    /**
     * Sets value directly, so it must run on the main thread; mainHandler runs on the main looper.
     */
    val hideRunnable = Runnable { pendingState.value = CallUiState.HIDE }
    val mainHandler = Handler(Looper.getMainLooper())
    val durationSeconds = MutableLiveData<Int>()
    /**
     * Hours appear from 3600 s on, for example 3725 gives "01:02:05" and 125 gives "02:05".
     */
    val durationText = durationSeconds.map {
        if (it >= 3600) {
            "%02d:%02d:%02d".format(it / 3600, (it % 3600) / 60, it % 60)
        } else {
            "%02d:%02d".format((it % 3600) / 60, it % 60)
        }
    }
    val statusMessage = MutableLiveData<StatusMessage?>()
    val pendingState = MutableLiveData(CallUiState.INIT)

    override fun onCleared() {
        super.onCleared()
        // Drops a still pending hideRunnable so it cannot change pendingState after the view model
        // is cleared.
        mainHandler.removeCallbacks(hideRunnable)

    }

    fun hideAfterDelay() {
        // Uses postValue so HIDE can be set from whatever thread the 500 ms timer emits on; errors
        // other than IgnoreException are logged.
        dv.b_2.timer(500, TimeUnit.MILLISECONDS).subscribe({
            pendingState.postValue(CallUiState.HIDE)
        }, {
            FilteredErrorLogger(it)
        }).addToViewModelComposite(this)
    }

    fun loadChat(i: Int) {
        chatUseCase.getChannelMembers(i)
                .observeOn(fv.a_2.a())
                .subscribe({
                    // Only the first member is checked. Non-Distinct details leave callInfo
                    // unchanged.
                    val detailType = it.first().channelDetailType
                    if (detailType is Distinct) {
                        callInfo.value = detailType.contact
                    }
                }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    /**
     * A wired Headset maps to EarpieceRoute, so it shares the earpiece icon.
     */
    fun setAudioRoute(audioSource: AudioSource) {
        audioRoute.value = (
            when (audioSource) {
                AudioSource.Speaker -> AudioRoute.SpeakerRoute
                AudioSource.BluetoothHeadset -> AudioRoute.BluetoothHeadsetRoute
                AudioSource.Headset -> AudioRoute.EarpieceRoute
            }
        )
    }
}
