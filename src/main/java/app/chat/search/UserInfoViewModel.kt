/*
 * Holds the chat interactor and the mention results that HighlightQueryMapper publishes into.
 */
package app.chat.search

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import id.co.velrotro.app.page.chat.view.MentionAdapter
import app.chat2.ChatInteractor

class UserInfoViewModel(
    val userInfoUseCase: ChatInteractor
) : BaseViewModel() {
    val userInfoResults = MutableLiveData<List<MentionAdapter.MentionMember>>()
}
