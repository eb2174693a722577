/*
 * Given the user ids already in the group, loads friends through the view model's ChatInteractor
 * and observes the result on the Android main thread. The list goes to ContactSearchHandler and
 * any error goes to ErrorDialogHandler. The subscription is passed to addToViewModelComposite with
 * the view model.
 */
package app.addmember

import app.action.addToViewModelComposite
import app.model.Contact
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class ContactListHandler(private val activity: AddMemberActivity) : (List<Int>) -> Unit {
    override fun invoke(selectedUserIds: List<Int>) {
        val viewModel = activity.viewModel
        @Suppress("UNCHECKED_CAST")
        (viewModel.userInfoUseCase.loadFriends() as Single<List<Contact>>)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
            ErrorDialogHandler(viewModel),
            ContactSearchHandler(viewModel, selectedUserIds)
        ).addToViewModelComposite(viewModel)
    }
}
