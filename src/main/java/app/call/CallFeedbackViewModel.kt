package app.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.d
import androidx.lifecycle.k
import app.chat2.FeedbackDependencies
import app.chat2.ThemeProvider
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.CallQualityFeedbackRequest
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.Distinct
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class CallFeedbackViewModel(themeUseCase: ThemeProvider, val feedbackUseCase: FeedbackDependencies) :
    ViewModel(), KoinComponent {
    val isDarkTheme = MutableLiveData<Boolean>()
    val canSubmit = MediatorLiveData<Boolean>()
    val phoneNumber = MutableLiveData<String?>()
    val callCount = MutableLiveData<Int?>()

    /**
     * Submitting is allowed when there is at least one call or a non-blank phone number.
     */
    init {
        // A null call count counts as zero.
        canSubmit.addSource(callCount, {
            canSubmit.k((callCount.d() ?: 0) > 0 || phoneNumber.d()?.isNotBlank() == true)
        })

        // This is the same rule as for callCount, so the result does not depend on which value
        // changed last.
        canSubmit.addSource(phoneNumber, {
            canSubmit.k((callCount.d() ?: 0) > 0 || phoneNumber.d()?.isNotBlank() == true)
        })

        isDarkTheme.k(themeUseCase.getTheme() == 22000)

    }

    /** The call being rated; the stars are kept in callCount. */
    private var callId = ""

    /** The chat of the rated call, set by the screen from its intent. */
    var channelId = -1

    fun setCallQuality(callId: String, rating: Int) {
        this.callId = callId
        callCount.value = rating
    }

    /** Dials the chat again: the call screen starts the call through the call service. */
    fun startCall(channelId: Int) {
        val context = get<Context>()
        context.startActivity(
            CallActivity.newIntent(context, channelId, CallActivity.Action.DIAL, false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Sends the call's stars and note (kept in phoneNumber) to the server; a failure is only logged. */
    fun saveFeedback() {
        val context = get<Context>()
        val request = CallQualityFeedbackRequest(
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "", channelId, callId,
            Build.MODEL, "android", phoneNumber.value, Build.VERSION.RELEASE, callCount.value,
            feedbackUseCase.userRepository.getUserId()
        )
        get<Api>().sendCallQualityFeedback(request).subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
    }

    /** Opens the dialer with the phone number of the rated chat's other member (the form closes meanwhile). */
    fun makePhoneCall(activity: Activity) {
        val context = get<Context>()
        feedbackUseCase.chatRepository.observeChat(channelId).firstOrError().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ chats ->
                val phone = ((chats.first().channelDetailType as Distinct).contact).phone
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, { Timber.e(it) })
    }
}
