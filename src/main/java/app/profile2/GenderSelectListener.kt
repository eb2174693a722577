package app.profile2

import app.action.addToViewModelComposite
import app.model.Gender
import id.co.velrotro.app.data.remote.request.UpdateUserRequest
import io.reactivex.schedulers.Schedulers
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class GenderSelectListener(
    private val activity: SettingProfileActivity
) : (Gender) -> Unit {

    override fun invoke(gender: Gender) {
        val vm = activity.mainViewModel
        val interactor = vm.userInfoUseCase
        val repo = interactor.userRepository

        // Only the gender symbol is sent; every other field is null.
        // The request runs on the io scheduler and is tied to the view model's composite; once the
        // server has it, the stored user gets the same gender.
        activity.api.updateUser(repo.getUserId(), UpdateUserRequest(gender = gender.symbol))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { repo.saveUser(repo.getUser().copy(gender = gender)) },
                { GenderErrorHandler(vm)(it) }
            )
            .addToViewModelComposite(vm)

        // The screen shows the new gender immediately, without waiting for the request.
        activity.updateGenderUi(gender)
    }
}
