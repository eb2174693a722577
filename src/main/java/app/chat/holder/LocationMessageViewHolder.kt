/*
 * Binds a location message card. After the four-argument bind it stops unless the metadata is
 * PoiMetadata. Otherwise it shows the POI name and image, subscribes a debounced card click, and
 * fills in the timestamp and time with a status icon. It then binds the reply preview and
 * positions the time against the name.
 */
package app.chat.holder

import app.util.dpToPx
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.binding.ItemCardBinding
import app.chat.holder.ActionConsumer
import app.model.Contact
import app.chat.message.PoiMetadata
import app.model.ChannelType
import app.reply.ReplyProgress
import app.theme.ThemeColors
import androidx.compose.ui.platform.p as toTimestampText
import androidx.compose.ui.platform.t as toTime24Text
import androidx.compose.ui.platform.y as toTime12Text
import app.chat.holder.ReplyMessageClickedRef
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class LocationMessageViewHolder(val binding: ItemCardBinding) : MessageViewHolder(binding.root) {
    fun bind(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        contact: Contact,
        message: Message,
        replyProgress: ReplyProgress,
        showTimestamp: Boolean,
        showName: Boolean,
        showAvatar: Boolean,
    ) {
        bind(message, showName, showAvatar, replyProgress)

        val metadata = message.metadata as? PoiMetadata ?: return
        binding.textPoiName.text = metadata.name
        val source = metadata.imageUrls.firstOrNull()
        val glide = Glide.with(binding.root)
        // Only the first image URL is used. When there is none, it loads the drawable whose
        // resource id the theme attribute img_poi_message resolves to.
        if (source == null) {
            val attr = ThemeColors.resolve(itemView.context, R.attr.img_poi_message)
            glide
                .load(attr.resourceId)
                .into(binding.image)
        } else {
            glide
                .load(source)
                .into(binding.image)
        }
        // The debounced click subscription goes into disposables, the same container that is
        // passed to bindReply below.
        binding.card.clicks()
            .debounceOneSecond()
            .subscribe(ActionConsumer(callback, metadata, 0))
            .addTo(disposables)
        if (showTimestamp) {
            binding.textTimestamp.text = message.updatedAt.toTimestampText()
            binding.textTimestamp.show()
        } else {
            binding.textTimestamp.setHiddenOrInvisible(false)
        }
        // Follows the device's 12- or 24-hour preference, which is read again on every bind.
        binding.textTime.text = if (DateFormat.is24HourFormat(itemView.context)) {
            message.updatedAt.toTime24Text()
        } else {
            message.updatedAt.toTime12Text()
        }

        val statusIconRes = getStatusDrawable(message)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 14dp
        // square here. If getDrawable returns null, null is passed and no end icon shows.
        val icon = ContextCompat.getDrawable(itemView.context, statusIconRes)?.apply {
            setBounds(0, 0, itemView.context.dpToPx(14), itemView.context.dpToPx(14))
        }

        binding.textTime.setCompoundDrawables(null, null, icon, null)
        bindReply(
            message,
            contact,
            ReplyMessageClickedRef(callback),
            disposables,
            channelType
        )
        positionTimestamp(binding.textPoiName, binding.textTime, false)
    }
}
