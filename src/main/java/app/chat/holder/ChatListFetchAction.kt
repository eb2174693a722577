/*
 * Dialog action that asks the owner's message use case to fetch channel messages for chatId and
 * the ids built from idList, with LogExceptionAction as the error handler.
 */
package app.chat.holder

import app.action.addToAppComposite
import io.reactivex.rxkotlin.subscribeBy
import app.selection.AlertDialog2
import sd.ListUtils
import id.co.velrotro.app.base.App

class ChatListFetchAction(
    private val owner: VideoMessageViewHolder2,
    private val chatId: Int,
    private val idList: String
) : (AlertDialog2) -> Unit {

    override fun invoke(dialog: AlertDialog2) {
        val useCase = owner.messageUseCase.value

        val list = ListUtils.listOf(idList)
        val completable = useCase.fetchChannelMessages(chatId, list)

        val disposable = completable.subscribeBy(
            onError = LogExceptionAction,
        )

        // The non-null assertion throws if the action runs before App.instance is set.
        val app = App.instance!!

        disposable.addToAppComposite(app)
    }
}
