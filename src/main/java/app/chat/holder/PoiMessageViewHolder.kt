/*
 * Binds a message with PoiMetadata into a view-bound row: place name, map image or themed
 * placeholder, debounced card tap, time labels, sender avatar and name, and reply and avatar taps.
 * bind runs the base bind first and stops when the metadata is not PoiMetadata. As its last step
 * it positions the time label against the place name.
 */
package app.chat.holder

import ab.x_2
import aj.a_2
import android.view.View
import androidx.compose.ui.platform.r_2
import app.action.debounceOneSecond
import app.action.hide
import app.action.show
import app.action.throttleClicksDefault
import app.binding.ItemStickerPackBinding
import app.chat.message.PoiMetadata
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.reply.ReplyProgress
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import mw.w0
import u6.h_2

class PoiMessageViewHolder(private val binding: ItemStickerPackBinding) : MessageViewHolder(binding.root) {
    fun bind(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        sender: Contact?,
        replySender: Contact?,
        msg: Message,
        replyProgress: ReplyProgress,
        prevTimeVisible: Boolean,
        isFirstInStreak: Boolean,
        isPreviousContact: Boolean
    ) {
        super.bind(msg, isFirstInStreak, isPreviousContact, replyProgress)

        // This is a safe cast, so any other metadata type ends bind after the base bind and none
        // of the views below are set.
        val metadata = msg.metadata as? PoiMetadata ?: return

        binding.textPoiName.text = metadata.name
        // mapUrl is the result of w0() on imageUrls; null selects the placeholder branch.
        val mapUrl = metadata.imageUrls.w0()
        if (mapUrl == null) {
            // No map image: show the themed POI placeholder instead
            Glide.with(binding.root)
                .load(x_2.d(itemView.context, R.attr.img_poi_message).resourceId)
                .into(binding.image)
        } else {
            Glide.with(binding.root)
                .load(mapUrl)
                .into(binding.image)
        }
        // Card taps are debounced for one second and passed to ChatClickListener with the metadata
        // and code 0. The subscription goes to c2_2.g together with disposables.
        c2_2.g(
            a_2.a(binding.card)
                .debounceOneSecond()
                .subscribe(ChatClickListener(callback, metadata, 0)),
            disposables
        )

        with(binding.textTimestamp) {
            msg.updatedAt.let {
                // Shown with r_2.p of updatedAt only when prevTimeVisible; otherwise hidden via
                // hide(false).
                if (prevTimeVisible) {
                    text = r_2.p(it)
                    show()
                } else {
                    hide(false)
                }
            }
        }

        // This uses r_2.t when the device uses 24-hour time and r_2.y otherwise.
        val time = if (android.text.format.DateFormat.is24HourFormat(itemView.context)) {
            r_2.t(msg.updatedAt)
        } else {
            r_2.y(msg.updatedAt)
        }
        binding.textTime.text = time

        // DistinctChannelType hides the avatar and title; other channel types show them, with
        // unknownText when the sender or nickname is null.
        val isBroadcast = channelType is ChannelType.DistinctChannelType
        if (isBroadcast) {
            binding.imageAvatar.visibility = View.GONE
            binding.title.visibility = View.GONE
        } else {
            binding.imageAvatar.visibility = View.VISIBLE
            Glide.with(itemView.context)
                .load(sender?.avatarUrl)
                .apply(h_2.K(R.drawable.ic_avatar_placeholder))
                .apply(h_2.J())
                .into(binding.imageAvatar)

            binding.title.visibility = View.VISIBLE
            binding.title.text = sender?.nickname ?: unknownText
        }

        bindReply(msg, replySender, ReplyMessageClickAdapter(callback), disposables, channelType)
        binding.imageAvatar.throttleClicksDefault(disposables, ContactClickHandler(sender, callback))
        // This runs after textPoiName and textTime have their text, so the placement sees the
        // final content.
        positionTimestamp(binding.textPoiName, binding.textTime, false)
    }
}
