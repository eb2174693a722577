package app.profile2

import app.action.addToViewModelComposite
import app.model.ApiError
import id.co.velrotro.app.data.remote.request.UpdateUserRequest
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
        // The request runs on the io scheduler; once the server has it, the stored user gets both
        // the religion's code and its name.
        activity.api.updateUser(repository.getUserId(), UpdateUserRequest(religionId = religionCode))
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    repository.saveUser(
                        repository.getUser().copy(religionId = religionCode, religionName = religionMessage.orEmpty())
                    )
                },
                { ReligionErrorHandler(mainViewModel)(it) }
            )
            .addToViewModelComposite(mainViewModel)

        // The chosen name is shown at once, without waiting for the request.
        activity.binding.itemReligion.setContent(religionMessage)
        religionDialog.dismiss()
    }
}
