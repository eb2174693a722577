package app.addmember

import app.action.addToViewModelComposite
import aw.d_2
import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class ContactListHandler(private val activity: AddMemberActivity) : (List<Int>) -> Unit {
    override fun invoke(selectedUserIds: List<Int>) {
        val viewModel = activity.viewModel
        // Every call starts a new subscription, and the ids captured here mark users already in
        // the group.
        d_2.e(
            viewModel.userInfoUseCase.observeSessionState(false),
            ErrorDialogHandler(viewModel),
            ContactSearchHandler(viewModel, selectedUserIds)
        ).addToViewModelComposite(viewModel)
    }
}
