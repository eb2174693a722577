/*
 * Holds the profile screen's blocked-contact list as LiveData and routes loading state and errors
 * to BaseViewModel. onHandleUnblock calls the repository and shows loading around the call. On
 * success, on the main thread, it removes the user from the current list.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.ContactInfoUseCase
import app.model.BlockedUser

class ProfileViewModel(
    val userInfoUseCase: ChatInteractor,
    val contactInfoUseCase: ContactInfoUseCase
): BaseViewModel() {
    /**
     * Written by onBlockedUsersLoaded, ContactsListObserver and the unblock success path; views
     * read it through contacts.
     */
    val mutableContacts = MutableLiveData<List<BlockedUser>>()
    val contacts : LiveData<List<BlockedUser>> = mutableContacts

    /** The blocked-list screen: its source, loading flag, loaded list, errors and unblock. */
    val userRepository by lazy { app.blockedlist.BlockedUsersRepository() }

    fun setLoading(loading: Boolean) = if (loading) showLoading() else hideLoading()

    fun onBlockedUsersLoaded(users: List<BlockedUser>) {
        mutableContacts.value = users
    }

    fun onError(error: Throwable) = handleThrowable(error)

    /** Unblocks [user]; once done the user leaves the blocked list. */
    fun onHandleUnblock(user: BlockedUser) {
        // Loading shows on subscribe and hides in doFinally after success, error or disposal; e.g.
        // [A, B, C] with B unblocked leaves [A, C], and a null list becomes empty.
        contactInfoUseCase.userRepository.unblockUser(user.userId)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({ mutableContacts.value = contacts.value.orEmpty().filter { it.userId != user.userId } }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }
}
