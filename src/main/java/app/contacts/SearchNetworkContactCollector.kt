/*
 * Builds one row item per search result. It checks friendship synchronously and prepares the add
 * request as a Single without subscribing to it. It also wraps the chat look-up in a callback that
 * posts its result to the view model.
 */
package app.contacts

import app.action.addToViewModelComposite
import app.domain.ContactDomain
import app.model.CreateChannelRequest2
import io.reactivex.Single
import fv.a_2

class SearchNetworkContactCollector(
    private val viewModel: SearchContactNetworkViewModel
) : suspend (ContactDomain) -> VoSearchContactNetwork {
    override suspend fun invoke(domain: ContactDomain): VoSearchContactNetwork {
        // blockingGet holds this suspend call until the check answers, and any error it rethrows
        // leaves invoke and fails the mapping.
        val isFriend = viewModel.contactInfoUseCase.isMyFriend(domain.id).blockingGet()
        // The add succeeds only when isApprove equals 1; any other value maps to false.
        val onAddClick: Single<Boolean> = viewModel.contactFlow.updateUserNameStatusWithConfirmation(domain.id, domain.username).map { it.isApprove == 1 }
        val onChatClick: () -> Unit = {
            viewModel.chatUseCase.getUnreadCount(domain.id)
                .map { domain.toChat(unread = it) }
                .observeOn(a_2.a())
                .subscribe({
                    // The unread count becomes a chat request via toChat, and the subscription is
                    // handed to the view model.
                    viewModel.stateLiveData.postValue(it)
                }, {
                    viewModel.emitGlobalError(it)
                })
                .addToViewModelComposite(viewModel)
        }
        return VoSearchContactNetwork(
            domain = domain,
            isFriend = isFriend,
            onAddClick = onAddClick,
            onChatClick = onChatClick
        )
    }
}
