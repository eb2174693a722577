/*
 * Binds a location message into a text row. After the shared bind, it shows the address underlined
 * and clickable, then sets the timestamp, the time text with its status icon and the reply.
 * Finally it positions the time view against the message text. Metadata that is not a Location
 * returns right after the shared bind, so none of this row's own views are touched.
 */
package app.chat.holder

import android.os.Build
import android.text.Html
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.chat.message.Location as Location2
import app.chat.ui.ActionDispatcher
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import app.reply.ReplyProgress
import o2.ResourceUtils
import rxview.clicks
import app.util.DimensionUtils
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost

class TextMessageViewHolder3(
    view: View
) : MessageViewHolder(view) {

    private val timeView = itemView.findViewById<AppCompatTextView>(R.id.textTime)
    private val messageText = itemView.findViewById<AppCompatTextView>(R.id.textMessage)
    private val timestampView = itemView.findViewById<AppCompatTextView>(R.id.textTimestamp)

    fun bindTextMessage(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        chatChannel: Contact,
        metadata: Message2,
        replyProgress: ReplyProgress,
        renderTimestamp: Boolean,
        canRenderProfile: Boolean,
        canRenderTime: Boolean,
    ) {
        bind(
            message = metadata,
            canRenderProfile = canRenderProfile,
            canRenderTime = canRenderTime,
            replyProgress = replyProgress,
        )

        val meta = metadata.metadata
        if (meta !is Location2) return

        // The address is escaped, wrapped in <u> and parsed as HTML to get the underline.
        val content = "<u>${Html.escapeHtml(meta.address)}</u>"
        // The escaping before parsing means an address such as "A & B <C>" shows literally, with
        // only the added <u> acting as markup. The API 24+ legacy mode and the deprecated
        // one-argument form are used for the same parse.
        val styledText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(content)
        }

        val messageView = messageText
        messageView.text = styledText

        // Debounced clicks on the address go to an ActionDispatcher built with this holder, kind 5
        // and the location.
        c2_2.g(
            messageView.clicks()
                .debounceOneSecond()
                .subscribe(ActionDispatcher(this, 5, meta)),
            disposables
        )

        // updatedAt feeds both the optional timestamp and the time text.
        val createdAt = metadata.updatedAt
        if (renderTimestamp) {
            timestampView.setText(r_2.p(createdAt))
            timestampView.show()
        } else {
            timestampView.setHiddenOrInvisible(false)
        }

        // The formatter follows the device's 24-hour setting: r_2.t when it is on, r_2.y
        // otherwise.
        val timeText = if (DateFormat.is24HourFormat(itemView.context)) {
            r_2.t(createdAt)
        } else {
            r_2.y(createdAt)
        }
        timeView.text = timeText

        val tail = metadata.getMessageTail()
        // 14dp bounds are required because setCompoundDrawables draws with the drawable's own
        // bounds. A null lookup leaves no icon.
        val tailDrawable = ResourceUtils.Drawables.getDrawable(itemView.context, tail)?.apply {
            setBounds(
                0,
                0,
                DimensionUtils.dip(itemView.context, 14),
                DimensionUtils.dip(itemView.context, 14)
            )
        }
        timeView.setCompoundDrawables(null, null, tailDrawable, null)

        // The reply callback is wrapped in ReplyClickAdapter before being handed to the shared
        // reply binding.
        bindReply(
            message = metadata,
            chatChannel = chatChannel,
            callback = ReplyClickAdapter(callback),
            disposable = disposables,
            channelType = channelType
        )

        // Called last, once the message text and the time view's drawable hold their final values
        // for this bind.
        positionTimestamp(messageView, timeView, false)
    }

    companion object {

        const val NO_FLAGS = 0
    }
}
