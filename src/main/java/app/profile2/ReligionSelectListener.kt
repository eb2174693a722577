package app.profile2

import app.action.addToViewModelComposite
import app.callbacks2.ResultCallback
import app.chat2.RunnableTask
import app.model.ApiError
import app.repository.UserService
import io.reactivex.schedulers.Schedulers
import app.selection.ReligionDialog
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class ReligionSelectListener(
    private val activity: SettingProfileActivity,
    private val religionDialog: ReligionDialog
) : (ApiError) -> Unit {

    override fun invoke(religion: ApiError) {
        val mainViewModel = activity.mainViewModel
        val userInfoUseCase = mainViewModel.userInfoUseCase

        val religionMessage = religion.message
        val religionCode = religion.code

        val repository = userInfoUseCase.userRepository
        // Only the religion code is sent; the message is used just for display.
        val updateCall = UserService.Defaults.updateUserInfo(
            repository, null, null, null, null, religionCode, 15
        )

        // The request runs on the io scheduler; RunnableTask receives both message and code.
        updateCall
            .map(RunnableTask(userInfoUseCase, religionMessage, religionCode))
            .subscribeOn(Schedulers.io())
            .subscribe(ResultCallback(4), ReligionErrorHandler(mainViewModel))
            .addToViewModelComposite(mainViewModel)

        // The chosen name is shown at once, without waiting for the request.
        activity.binding.itemReligion.setContent(religionMessage)
        religionDialog.updateState(false, false)
    }
}
