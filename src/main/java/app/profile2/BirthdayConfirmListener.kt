package app.profile2

import app.action.addToViewModelComposite
import id.co.velrotro.app.data.remote.request.UpdateUserRequest
import io.reactivex.schedulers.Schedulers
import app.selection.AlertDialog2
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class BirthdayConfirmListener(
    private val month: Int,
    private val year: Int,
    private val day: Int,
    private val activity: SettingProfileActivity
) : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        // DatePicker months are 0-based, hence month + 1: year 1990, month 0, day 5 gives
        // 1990-01-05.
        val dateString = String.format("%04d-%02d-%02d", year, month + 1, day)

        val viewModel = activity.mainViewModel
        val userInfoUseCase = viewModel.userInfoUseCase
        val userRepository = userInfoUseCase.userRepository

        // Only the birth date string is sent; the request runs on io and failures go to
        // BirthdayErrorHandler.
        // Once the server has it, the stored user gets the same date.
        activity.api.updateUser(userRepository.getUserId(), UpdateUserRequest(birth = dateString))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { userRepository.saveUser(userRepository.getUser().copy(birth = dateString)) },
                { BirthdayErrorHandler(viewModel)(it) }
            )
            .addToViewModelComposite(viewModel)

        // The same date is shown as 1990/01/05 and the field is locked, as for a stored birth
        // date.
        val dateDisplay = String.format("%04d/%02d/%02d", year, month + 1, day)
        activity.binding.itemBirth.setContent(dateDisplay)
        activity.binding.itemBirth.setIconVisibility(false)
        activity.binding.itemBirth.isClickable = false
    }
}
