/*
 * Loads the login state for the splash screen: fetchUserInfo observes it from the system
 * repository and posts each result to loginState. A signed-out error triggers a logout instead.
 * Any other error is recorded and replaced by the use case's own isLoggedIn answer, so observers
 * still get a value.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.action.delayEmission
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.FileTransferUseCase
import app.chat2.LogoutHandler
import crash.CrashReporter
import app.event.LogoutEvent
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.get
import id.co.velrotro.domain.model.exception.SignedOutException

class SplashViewModel(val userInfoUseCase: ChatInteractor, val imageUseCase: FileTransferUseCase) : BaseViewModel() {
    val loginState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Zero until a caller sets it.
     */
    var startTime: Long = 0

    fun fetchUserInfo() {
        // The subscription is added to this view model's composite.
        // The session's login state, no sooner than 600 ms after the check starts.
        delayEmission(userInfoUseCase.systemRepository.observeLoginState(), 600L).subscribe({ isLogin -> loginState.postValue(isLogin) }, { error ->
            when (error) {
                is SignedOutException -> {
                    // loginState gets no value on this path; the logout is subscribed with no
                    // handlers.
                    get<LogoutHandler>().logout(LogoutEvent(true)).subscribeBy()
                }
                else -> {
                    CrashReporter.getInstance().recordException(error)
                    loginState.postValue(userInfoUseCase.isLoggedIn())
                }
            }
        }).addToViewModelComposite(this)
    }
}
