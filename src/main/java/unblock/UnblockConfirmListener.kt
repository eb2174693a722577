package unblock

import app.action.addToViewModelComposite
import app.model.ContactEntry
import id.co.velrotro.app.R
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The user agreed to unblock the found contact: the block is lifted, a toast says so, and the
 * search result becomes a contact that can be added as a friend.
 */
class UnblockConfirmListener(
    private val activity: SearchPhoneActivity,
    private val contact: ContactEntry.BlackListContact,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.getMainViewModel()
        viewModel.userInfoUseCase.userRepository.unblockUser(contact.userId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.showLoading() }
            .doFinally { viewModel.hideLoading() }
            .subscribe({
                viewModel.toastMessage.value = activity.getString(R.string.Toast_Unblock)
                viewModel.mutableSearchResult.value =
                    ContactEntry.WhiteListContact(contact.userId, contact.avatar, contact.name)
            }, { viewModel.handleThrowable(it) })
            .addToViewModelComposite(viewModel)
    }
}
