/*
 * Binds a chat row for a message with its sender: a start margin on the message text, an optional
 * date stamp, top padding chosen by sender, a clock time, and the sender's avatar and name. It
 * extends RecyclerView.ViewHolder directly and keeps its own DisposableBag for the avatar click
 * subscription. DistinctChannelType channels hide the avatar and name. All other channel types
 * load the avatar with Glide and fall back to the String_Unknown name when the contact is null.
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
import app.action.throttleClicksDefault
import app.model.Contact
import app.model.ChannelType
import app.model.Message
import gv.DisposableBag
import app.util.dimen
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.circleCropTransform
import com.bumptech.glide.request.RequestOptions.placeholderOf
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost

class GroupMessageViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val layout = itemView.findViewById<ConstraintLayout>(R.id.constraintLayout)
    private val timeText = itemView.findViewById<AppCompatTextView>(R.id.textTime)
    private val timestampText = itemView.findViewById<AppCompatTextView>(R.id.textTimestamp)
    private val avatarImage = itemView.findViewById<AppCompatImageView>(R.id.imageAvatar)
    private val nameText = itemView.findViewById<AppCompatTextView>(R.id.textName)

    /**
     * Read once per holder in pixels and applied as the textMessage start margin on every bind.
     */
    private val horizontalMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.chat_message_horizontal_margin)

    /**
     * Passed to throttleClicksDefault on each bind to hold the avatar click subscription.
     */
    private val circleTransform = DisposableBag()

    fun bindContactMessage(
        message: Message,
        channelType: ChannelType,
        contact: Contact?,
        showTimestamp: Boolean,
        callback: ChatViewHost.ChatCallback,
        isSentByMe: Boolean
    ) {
        // Copies the current constraints and changes only the textMessage start margin before
        // applying them back, so every other constraint keeps its layout value.
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.getConstraint(R.id.textMessage).layout.startMargin = horizontalMargin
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

        // Only the top padding varies: sent-by-me rows use chat_message_others_padding and the
        // rest use chat_message_padding, while left, right and bottom are set to zero.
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

        // The 24-hour device setting selects r_2.t; otherwise r_2.y is used.
        timeText.text = if (DateFormat.is24HourFormat(itemView.context)) {
            r_2.t(message.updatedAt)
        } else {
            r_2.y(message.updatedAt)
        }

        // Avatar and name visibility are both set in each branch, so a recycled holder never keeps
        // the previous row's state.
        val isPublic = channelType is ChannelType.DistinctChannelType

        if (isPublic) {
            avatarImage.visibility = View.GONE
            nameText.visibility = View.GONE
        } else {
            avatarImage.visibility = View.VISIBLE
            // A null contact still reaches Glide, with a null avatar url; only the placeholder and
            // the circle crop are configured.
            Glide.with(itemView.context)
                .load(contact?.avatarUrl)
                .apply(placeholderOf(R.drawable.ic_avatar_placeholder))
                .apply(circleCropTransform())
                .into(avatarImage)

            nameText.visibility = View.VISIBLE
            nameText.text = contact?.nickname ?: itemView.context.getString(R.string.String_Unknown)
        }

        // Attached even when the avatar is hidden; a click reports the user id only when contact
        // is non-null.
        avatarImage.throttleClicksDefault(circleTransform) {
            contact?.let { callback.onUserClicked(it.userId) }
        }
    }
}
