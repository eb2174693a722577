package app.group.members

import app.action.addToViewModelComposite
import io.reactivex.android.schedulers.AndroidSchedulers

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase

/**
 * State for the edit-members screen. removedMemberId receives the id from each successful removal.
 */
class EditMembersViewModel(
    val chatUseCase: MessageUseCase,
    val userInfoUseCase: ChatInteractor
) : BaseViewModel() {

    // - Data
    val removedMemberId = MutableLiveData<Int>()

    /**
     * Removes [memberId] from the group [channelId]. Loading shows on subscribe and hides after
     * success, error or disposal; on success the toast runs before removedMemberId is posted.
     */
    fun removeMember(channelId: Int, memberId: Int) {
        chatUseCase.removeMember(userInfoUseCase.getCurrentUser().id, channelId, memberId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(MembersReloadHandler(this)::invoke)
            .doFinally { hideLoading() }
            .doOnSuccess(RemoveSuccessHandler(this)::invoke)
            .subscribe(MemberRemovedObserver(this)::invoke, ErrorReporter(this)::invoke)
            .addToViewModelComposite(this)
    }
}
