/*
 * Positive action of the image-delete dialog. It calls fetchChannelMessages with the message
 * sequence and reference id, registers the request with the app, then logs an analytics event.
 */
package app.chat.holder

import android.support.v4.media.session.a_2
import app.action.addToAppComposite
import app.selection.AlertDialog2
import aw.h
import id.co.velrotro.app.base.App
import sd.v0_2

class DeleteImageAction(
    private val holder: ImageBubbleHolder,
    private val msgSeq: Int,
    private val referenceId: String
) : Function1<AlertDialog2, Unit> {
    override fun invoke(p1: AlertDialog2) {
        holder
            .chatRepository
            .fetchChannelMessages(
                msgSeq,
                v0_2.y(referenceId)
            )
            .h(LoggedErrorHandler)
            .addToAppComposite(App.instance!!)

        // The event is logged at once, without waiting for the request's outcome.
        val ga = holder.preferences.createTracker()
        val parameters = a_2.b("type", "image")
        ga.analytics.logEvent("chats_room_btn_delete", parameters)
    }
}
