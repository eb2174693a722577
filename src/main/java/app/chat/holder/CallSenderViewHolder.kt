/*
 * Renders a sent-call row with sender-side strings. The base bind runs first, then an optional
 * date header, then the time from r_2.t or r_2.y depending on the device's 24-hour setting, then a
 * status line whose text and icon follow the VoIPContent status.
 */
package app.chat.holder

import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import app.reply.ReplyProgress
import id.co.velrotro.app.R
import app.model.Message
import app.chat.message.CallEndStatus
import app.chat.message.VoIPContent

class CallSenderViewHolder(view: View) : BaseChatViewHolder(view) {

    private val messageText: AppCompatTextView = itemView.findViewById(R.id.textMessage)
    private val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)
    private val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)

    fun bindCallStatus(
        message: Message,
        shouldShowTimestamp: Boolean,
        hasBottomPlacement: Boolean,
        hasTopPlacement: Boolean,
        reply: ReplyProgress
    ) {
        bind(message, hasBottomPlacement, hasTopPlacement, reply)

        // Timestamp
        val date = message.updatedAt
        if (shouldShowTimestamp) {
            timestampText.text = r_2.p(date)
            timestampText.visibility = View.VISIBLE
        } else {
            // The hidden header uses GONE rather than INVISIBLE, so it takes no space in the row.
            timestampText.visibility = View.GONE
        }
        // Render time
        val is24Hour = DateFormat.is24HourFormat(itemView.context)
        // The 24-hour setting is read on every bind, so a change in the system setting shows up
        // the next time the row is bound.
        timeText.text = if (is24Hour) r_2.t(date) else r_2.y(date)

        // Render status
        val voIPContent = message.metadata as? VoIPContent
        if (voIPContent != null) {

            val cancelledByReceiverMessage: CharSequence? = when (voIPContent.status) {
                // END shows r_2.s of the call time, and AUTO_CANCEL and BUSY share one string. Any
                // other status, and null, falls back to Msg_Unsupported.
                CallEndStatus.END -> r_2.s(voIPContent.time)
                CallEndStatus.CANCEL -> itemView.context.getString(R.string.Msg_CancelCallSender)
                CallEndStatus.DECLINE -> itemView.context.getString(R.string.Msg_DeclineCallSender)
                CallEndStatus.AUTO_CANCEL, CallEndStatus.BUSY -> itemView.context.getString(R.string.Msg_AutoCancelCallSender)
                else -> itemView.context.getString(R.string.Msg_Unsupported)
            }
            messageText.text = cancelledByReceiverMessage

            val drawableId: Int =
                when (voIPContent.status) {
                    CallEndStatus.END -> {
                        if (voIPContent.isVideo) {
                            R.drawable.ic_msg_video_call_accept
                        } else {
                            R.drawable.ic_msg_audio_call_accept
                        }
                    }
                    // Null maps to 0, meaning no drawable. For example, END with isVideo true
                    // gives ic_msg_video_call_accept, and CANCEL with isVideo false gives
                    // ic_msg_audio_call_cancel.
                    null -> 0
                    else -> {
                        if (voIPContent.isVideo) {
                            R.drawable.ic_msg_video_call_cancel
                        } else {
                            R.drawable.ic_msg_audio_call_cancel
                        }
                    }
                }
            messageText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        } else {
            // When the metadata is not VoIPContent, a fixed literal is shown and the start icon is
            // cleared.
            messageText.text = "unknown status"
            messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

}
