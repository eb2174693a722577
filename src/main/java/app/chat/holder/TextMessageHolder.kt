/*
 * Binds a location message as an underlined address in a text row, sending debounced taps on it to
 * DispatchingConsumer with the location. After the shared base bind it fills the timestamp header,
 * time, sender avatar and name, reply preview and avatar tap handler. Finally it positions the
 * time against the message text.
 */
package app.chat.holder

import android.os.Build
import android.text.Html
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import app.action.DispatchingConsumer
import app.action.debounceOneSecond
import app.action.throttleClicksDefault
import rxview.clicks
import app.chat.message.Location
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.reply.ReplyProgress
import android.text.Html as HtmlApi24
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import u6.h_2

class TextMessageHolder(view: View) : MessageViewHolder(view) {
    val messageText: AppCompatTextView = itemView.findViewById(R.id.textMessage)
    val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)
    val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
    val avatarImage: AppCompatImageView = itemView.findViewById(R.id.imageAvatar)
    val nameText: AppCompatTextView = itemView.findViewById(R.id.textName)

    fun bindLocation(
            callback: ChatCallback,
            channelType: ChannelType,
            contact: Contact?,
            replySender: Contact?,
            message: Message,
            progress: ReplyProgress,
            timestampVisible: Boolean,
            grouped: Boolean,
            compact: Boolean
    ) {
        bind(message, grouped, compact, progress)
        // Non-Location metadata stops the method right after the base bind, leaving every update
        // below undone.
        val location = message.metadata as? Location ?: return;
        // Escaping before wrapping means only the added <u> tag is parsed as markup, so an address
        // "A & B" shows literally, underlined.
        val html = "<u>${Html.escapeHtml("${location.address}")}</u>"
        // The flags overload of fromHtml exists from API 24; passing 0 keeps the legacy parsing
        // that the older call uses.
        val address =
                if (Build.VERSION.SDK_INT >= 24) {
                    HtmlApi24.fromHtml(html, 0)
                } else {
                    Html.fromHtml(html)
                }
        messageText.text = address
        c2_2.g(
                messageText
                        .clicks()
                        .debounceOneSecond()
                        .subscribe(DispatchingConsumer(this, 5, location)),
                disposables
        )

        val timestamp = message.createdAt

        timestampText.apply {
            if (timestampVisible) {
                setText(r_2.p(timestamp))
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The device's 24-hour setting picks whether r_2.t or r_2.y renders the same createdAt
        // value.
        val time =
                if (DateFormat.is24HourFormat(itemView.context)) {
                    r_2.t(timestamp)
                } else {
                    r_2.y(timestamp)
                }
        timeText.text = time
        // Distinct channels hide avatar and name; elsewhere a null contact or nickname shows
        // unknownText.
        if (channelType is ChannelType.DistinctChannelType) {
            avatarImage.visibility = View.GONE
            nameText.visibility = View.GONE
        } else {
            avatarImage.visibility = View.VISIBLE
            Glide.with(itemView.context)
                    .load(contact?.avatarUrl)
                    .apply(h_2.K(R.drawable.ic_avatar_placeholder))
                    .apply(h_2.J())
                    .into(avatarImage)

            nameText.visibility = View.VISIBLE
            nameText.text = contact?.nickname ?: unknownText
        }

        bindReply(message, replySender, ReplyClickAdapter(callback), disposables, channelType)
        // The avatar tap handler is registered even when the avatar was hidden above.
        throttleClicksDefault(avatarImage, disposables, ProfileTapListener(contact, callback))

        // Called last, once messageText holds the address and timeText holds the time.
        positionTimestamp(messageText, timeText, false)
    }
}
