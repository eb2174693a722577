package main

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.model.User
import referral.InviteFeature
import app.repository.SettingsStore
import app.repository.UserService
import app.chat2.AdsPipelineFactory
import app.chat2.ChatInteractor
import app.chat2.DataHolder
import app.chat2.DataHolder2
import app.chat2.RepositoryHolder

class MainViewModel(
    val userInfoUseCase: ChatInteractor,
    val hintUseCase: DataHolder2,
    devUseCase: DataHolder,
    val inviteFriendFlow: InviteFeature,
    val adsUseCase: AdsPipelineFactory,
    systemUseCase: RepositoryHolder,
    val dataRepository: SettingsStore,
    val userRepository: UserService
) : BaseViewModel() {

    val userState = b0_2<User>()
    /**
     * Seeded once from loginState's value when the view model is built.
     */
    val hintVersions = b0_2<Set<String>>(hintUseCase.dataRepository.loginState.value)
    val tabIndex = b0_2<Int>()
    val tabOneVisible = b0_2<Boolean>()
    val titleText = b0_2<String>()
    val dialogVisible = b0_2<Boolean>()
    val toastMessage2 = b0_2<String>()
    /** The settings the main screen reads: news URL and the pending chat restore. */
    val profile = devUseCase.dataRepository
    val hintState = HintState()

    /** Once the hint is enabled, publishes the recorded hint versions again for the version hint. */
    fun refresh() {
        if (hintState.enabled) hintVersions.setValue(hintUseCase.dataRepository.getRecordHintVersions().blockingGet())
    }

    /**
     * Publishes the current user to userState and adds the stored email when avatarUrl is empty.
     */
    fun refreshProfileState() {
        val currentUser = userInfoUseCase.getCurrentUser()
        // An incomplete user gets the stored email filled in
        userState.setValue(if (currentUser.avatarUrl.isEmpty()){
            // Only email is replaced, and avatarUrl stays empty in the copy.
            currentUser.copy(
                email = userInfoUseCase.dataRepository.email
            )
        }else{
            currentUser
        })
    }
}
