package app.contacts

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.ContactInfoUseCase
import app.chat2.MessageUseCase
import app.chat2.UsernameValidator
import app.domain.ContactSearchState
import app.event.ContactEvent
import app.model.CreateChannelRequest2
import app.search.SearchState
import referral.ContactUseCases

class SearchContactNetworkViewModel(
    val searchNetworkContactUseCase: UsernameValidator,
    val contactInfoUseCase: ContactInfoUseCase,
    val chatUseCase: MessageUseCase,
    val contactFlow: ContactUseCases
) : BaseViewModel() {

    val searchResultLiveData = b0_2<ContactSearchState>()
    /**
     * stateLiveData receives chat-open requests from row and button taps; countLiveData receives
     * the added contact's user id, not a count.
     */
    val stateLiveData = b0_2<CreateChannelRequest2>()
    val countLiveData = b0_2<Int>()
    val contactEvent = b0_2<ContactEvent>()
    val searchState = b0_2<SearchState>()
    /** A failed search, add or chat look-up goes to the screen's error handling. */
    fun emitGlobalError(error: Throwable) = handleThrowable(error)

    /** The length of the search text; the clear button hides at 0. */
    val clearButtonVisibleLiveData = b0_2<Int>()
}
