package id.co.velrotro.app.page.searchcontact.db

import androidx.lifecycle.MutableLiveData
import app.model.CreateChannelRequest2
import app.search.SearchViewModel

/** The chat to open from the contact search (a contact's looked-up chat or a group's). */
val SearchViewModel.openChatLiveData: MutableLiveData<CreateChannelRequest2>
    get() = contactChatLiveData
