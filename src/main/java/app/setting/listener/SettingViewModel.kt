/*
 * Holds the settings screen's user profile and a Boolean flag as LiveData, each exposing a
 * read-only view of a mutable field. applyTheme asks the theme use case to update for a user id
 * and delivers results on the Android main thread. It sets the flag to true on success and passes
 * any error to handleThrowable.
 */
package app.setting.listener

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.PhoneNumberMasker
import app.chat2.ThemeProvider
import app.model.User

class SettingViewModel(
    val userInfoUseCase: ChatInteractor,
    val authUseCase: PhoneNumberMasker,
    private val themeUseCase: ThemeProvider
) : BaseViewModel() {

    val profileData = MutableLiveData<User>()
    val userLive: LiveData<User> = profileData

    val _notificationEnabled = MutableLiveData<Boolean>()
    val notificationEnabledLive: LiveData<Boolean> = _notificationEnabled

    fun applyTheme(toUserId: Int) {
        themeUseCase.updateTheme(toUserId)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Setting value directly requires the main thread, which the observeOn step
                    // provides.
                    _notificationEnabled.value = true
                },
                {
                    handleThrowable(it)
                }
            ).addToViewModelComposite(this)
    }
}
