package app.profile2

import app.action.addToViewModelComposite
import app.chat.actions.ContactActionTask
import app.model.Gender
import app.repository.UserService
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
        val updateGenderCall = UserService.Defaults.updateUserInfo(
            repo,
            null,
            null,
            null,
            gender.symbol,
            null,
            23
        )

        // The request runs on the io scheduler and is tied to the view model's composite.
        updateGenderCall
            .map(ContactActionTask(interactor, 3, gender))
            .subscribeOn(Schedulers.io())
            .subscribe(
                ReportOptionValue(0),
                GenderErrorHandler(vm)
            )
            .addToViewModelComposite(vm)

        // The screen shows the new gender immediately, without waiting for the request.
        activity.updateGenderUi(gender)
    }
}
