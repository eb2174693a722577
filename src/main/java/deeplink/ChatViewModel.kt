/*
 * Holds the chat state and error streams that the forwarder and handler callbacks post into; both
 * use cases are passed in at construction.
 */
package deeplink

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.model.ChannelDetail

class ChatViewModel(
    val chatUseCase: MessageUseCase,
    userInfoUseCase: ChatInteractor
) : BaseViewModel() {

    //region Live data

    val stateLiveData: b0_2<ChannelDetail> =
        b0_2<ChannelDetail>()

    val errorLiveData: b0_2<Throwable> =
        b0_2<Throwable>()

    //endregion

}
