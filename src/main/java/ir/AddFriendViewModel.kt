package ir

import androidx.lifecycle.k
import androidx.lifecycle.b0_2
import androidx.lifecycle.LiveData
import app.action.addToViewModelComposite
import app.analytics.AnalyticsProvider
import app.chat.actions.ContactActionTask
import app.searchphone.SearchUserByPhone
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.get
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.ContactInfoUseCase
import app.chat2.MessageUseCase
import app.model.ContactEntry
import app.model.CreateChannelRequest2

class AddFriendViewModel(
    defaultCountryCode: String,
    val userInfoUseCase: ChatInteractor,
    val chatUseCase: MessageUseCase,
    val contactInfoUseCase: ContactInfoUseCase
) : BaseViewModel() {

    /** Country code given at construction. */
    val defaultCountryCode: b0_2<String> = b0_2()

    val mutableCountryCode: b0_2<String> = b0_2()

    /**
     * The country code string. Initialised empty.
     */
    val countryCode: b0_2<String> = mutableCountryCode

    val mutableSearchResult: b0_2<ContactEntry> = b0_2()

    /**
     * [ContactEntry] returned from a search query.
     */
    val searchResult: b0_2<ContactEntry> = mutableSearchResult

    /**
     * [CreateChannelRequest2] request produced by the add-friend flow.
     */
    val mutableAddFriendResult: b0_2<CreateChannelRequest2> = b0_2()
    /**
     * This is the same object, so writes to mutableAddFriendResult reach addFriendResult
     * observers.
     */
    val addFriendResult: b0_2<CreateChannelRequest2> = mutableAddFriendResult

    init {
        // Unqualified, the name means the constructor parameter, so this. is needed to set the
        // property.
        this.defaultCountryCode.k(defaultCountryCode)
        // countryCode and mutableCountryCode are one object, so both start empty.
        this.countryCode.k("")
    }

    /** The number typed into the search field; the binding enables search and the clear icon from it. */
    val subscriberNumber: b0_2<String> = b0_2()

    /** The screen's names for the input, the search button colour, the result and the chat to open. */
    val phoneInput: b0_2<String> get() = subscriberNumber
    val backgroundColor: LiveData<String> get() = subscriberNumber
    val stateSearchProgress: LiveData<ContactEntry> get() = searchResult
    val serviceDataObserver: LiveData<CreateChannelRequest2> get() = addFriendResult
    val analyticsProvider: AnalyticsProvider get() = analytics
    val contactUseCase: ContactInfoUseCase get() = contactInfoUseCase

    val searchUserByPhone by lazy {
        SearchUserByPhone(
            SearchUserByPhone.PhoneRules(get()),
            SearchUserByPhone.PhoneUserLookup(contactInfoUseCase.userRepository)
        )
    }

    /**
     * The result's button: a stranger is added as a friend, a friend's chat is opened and a blocked
     * contact is unblocked; the chat to open goes to addFriendResult.
     */
    fun addContacts(phone: String) {
        when (val result = searchResult.value) {
            is ContactEntry.Stranger -> contactInfoUseCase.addContact(result.userId)
                .flatMap { chatUseCase.getUnreadCount(result.userId) }
                .map(FriendRequestMapper(result))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe(AddFriendSuccessHandler(this), AddFriendErrorHandler(this))
                .addToViewModelComposite(this)
            is ContactEntry.WhiteListContact -> chatUseCase.getUnreadCount(result.userId)
                .map(SearchRequestMapper(result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FetchChannelIdHandler(this), FetchChannelIdErrorHandler(this))
                .addToViewModelComposite(this)
            is ContactEntry.BlackListContact -> contactInfoUseCase.userRepository.unblockUser(result.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({ onUnblocked(result) }, { handleThrowable(it) })
                .addToViewModelComposite(this)
            else -> app.log.Logger2.forest.verbose("Nothing to add for $phone: $result")
        }
    }

    /** The unblocked contact is shown as a friend from now on. */
    fun onUnblocked(contact: ContactEntry.BlackListContact) = ContactActionTask(this, 1, contact).run()
}
