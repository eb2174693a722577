/*
 * Holds the profile screen's LiveData and builds the profile from the current user.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.ProfileInteractor
import app.location.AddressProfile
import app.model.ApiError
import app.model.User

class SettingProfileViewModel(
    internal val userInfoUseCase: ChatInteractor,
    internal val profileUseCase: ProfileInteractor
) : BaseViewModel() {

    val profileLiveData: MutableLiveData<User?> = MutableLiveData()
    val nameLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * The religion choices come as ApiError items: code is the id and message is the shown name.
     */
    val religionsLiveData: MutableLiveData<MutableList<ApiError>?> = MutableLiveData()
    val accountLiveData: MutableLiveData<AddressProfile> = MutableLiveData()

    fun refreshProfile() {
        val user = userInfoUseCase.getCurrentUser()
        val avatarUrl = user.avatarUrl

        // When the current user has an empty avatarUrl, the value of dataRepository.getEmail() is
        // put in its place, or "" when that is null. The result is set with value, so
        // refreshProfile must run on the main thread.
        val finalUser = if (avatarUrl.isEmpty()) {
            val fetchedAvatarUrl = userInfoUseCase.dataRepository.getEmail().orEmpty()
            user.copy(avatarUrl = fetchedAvatarUrl)
        } else {
            user
        }

        profileLiveData.value = finalUser
    }
}
