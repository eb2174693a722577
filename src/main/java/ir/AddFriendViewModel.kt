package ir

import androidx.lifecycle.k
import androidx.lifecycle.b0_2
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
}
