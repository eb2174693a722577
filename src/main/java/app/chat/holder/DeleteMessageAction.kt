/*
 * Positive action that calls fetchChannelMessages through a GroupImageViewHolder2's chatService.
 * It passes ThrowableLogger2 to h and registers the request with App.instance, which must be
 * non-null.
 */
package app.chat.holder

import app.action.addToAppComposite
import app.selection.AlertDialog2
import aw.h
import id.co.velrotro.app.base.App
import sd.v0_2

class DeleteMessageAction(
    private val holder: GroupImageViewHolder2,
    private val msgSeq: Int,
    private val referenceId: String
) : Function1<AlertDialog2, Unit> {
    override fun invoke(p1: AlertDialog2) {
        holder.chatService
            .fetchChannelMessages(
                msgSeq,
                v0_2.y(referenceId)
            )
            .h(ThrowableLogger2)
            .addToAppComposite(App.instance!!)
    }
}
