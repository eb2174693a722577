/*
 * Binds a status row showing a message's date stamp, clock time and send state icon, with top
 * padding chosen by sender. bindStatus reads everything from the Message and two flags and keeps
 * no state between binds. It sets the layout padding, the stamp visibility, the time text and the
 * icon on each call, so a recycled holder keeps no earlier values.
 */
package app.chat.holder

import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.model.Message
import app.util.dimen
import id.co.velrotro.app.R

class MessageStatusViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val layout = itemView.findViewById<ConstraintLayout>(R.id.constraintLayout)
    private val timeText = itemView.findViewById<AppCompatTextView>(R.id.textTime)
    private val timestampText = itemView.findViewById<AppCompatTextView>(R.id.textTimestamp)
    private val statusIcon = itemView.findViewById<AppCompatImageView>(R.id.imageSendMessageStatus)

    fun bindStatus(
        message: Message,
        showTimestamp: Boolean,
        isSentByMe: Boolean
    ) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.applyTo(layout)

        with(timestampText) {
            val updatedAt = message.updatedAt
            if (showTimestamp) {
                text = r_2.p(updatedAt)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Only the top padding varies: isSentByMe selects chat_message_others_padding and
        // otherwise chat_message_padding, with the other sides set to zero.
        when (isSentByMe) {
            true -> layout.setPadding(
                0,
                layout.context.dimen(R.dimen.chat_message_others_padding),
                0,
                0
            )
            false -> layout.setPadding(
                0,
                layout.context.dimen(R.dimen.chat_message_padding),
                0,
                0
            )
        }

        // The device's 24-hour setting selects r_2.t; otherwise r_2.y formats the same updatedAt.
        val updateTime = when {
            DateFormat.is24HourFormat(itemView.context) -> r_2.t(message.updatedAt)
            else -> r_2.y(message.updatedAt)
        }
        timeText.text = updateTime

        // A null sendingState shows the schedule icon; any non-null state, whatever its value,
        // shows the done icon.
        val statusDrawable = when (message.sendingState == null) {
            true -> R.drawable.ic_send_message_schedule
            false -> R.drawable.ic_send_message_done
        }

        statusIcon.setImageResource(statusDrawable)
    }
}
