/*
 * Finishes a completed delete: logs a success event carrying the official-account flag, then
 * publishes the deleted id and a toast.
 */
package app.profile

import id.co.velrotro.app.R

class OnDeleteSuccess(
    val viewModel: UserProfileViewModel,
    val userId: Int
) : () -> Unit {
    override fun invoke() {
        val tracker = viewModel.profileEventV2
        tracker.eventTracker.track(
            "Profile_Main_DeleteSuccess",
            mapOf("is_official_account" to tracker.isOfficialAccount)
        )
        // setValue needs the main thread, which OnDeleteClick observes on.
        viewModel.deleteResultLiveData.value = userId
        viewModel.toastMessage.value = viewModel.getString(R.string.Toast_DeletedTheUser)
    }
}
