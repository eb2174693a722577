/*
 * Binds a chat row that shows a shared contact card: a name, either a handle or a masked phone
 * number, a round avatar, a business mark, a clock time, a send status icon and any reply preview.
 * bindContactMessage runs the base bind first, then reads ContactMetadata from the message and
 * fills the card from it. Card clicks are debounced to one per second and sent to
 * CallbackDispatcher, and the subscription is passed with the base class's disposables to c2_2.g.
 * The reply section is bound last and shares the same disposables.
 */
package app.chat.holder

import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.debounceOneSecond
import app.action.setVisibleOrGone
import app.chat.message.ContactMetadata
import app.reply.ReplyProgress
import app.chat.ui.CallbackDispatcher
import rxview.clicks
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.chat2.PhoneNumberMasker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.circleCropTransform
import com.bumptech.glide.request.RequestOptions.placeholderOf
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import org.koin.core.component.get

class ContactMessageViewHolder(itemView: View) : BaseChatViewHolder(itemView) {
    /**
     * Resolved through Koin on first use and then kept; the synchronized mode makes concurrent
     * first reads share one instance.
     */
    private val phoneFormatterLazy: Lazy<PhoneNumberMasker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PhoneNumberMasker>() }

    private val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)
    private val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
    private val sendStatusIcon: AppCompatImageView = itemView.findViewById(R.id.imageSendMessageStatus)
    private val contactItemLayout = itemView.findViewById<ConstraintLayout>(R.id.layout_contact_item)
    private val avatarImage: AppCompatImageView = itemView.findViewById(R.id.imageContactAvatar)
    private val nameText: AppCompatTextView = itemView.findViewById(R.id.textContactName)
    private val phoneText: AppCompatTextView = itemView.findViewById(R.id.textContactPhone)
    private val oaMarkImage: ImageView = itemView.findViewById(R.id.imageOAMark)

    fun bindContactMessage(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        contact: Contact?,
        message: Message,
        replyProgress: ReplyProgress,
        showTimestamp: Boolean,
        isFirstInGroup: Boolean,
        isFirstInSecondJustification: Boolean
    ) {
        bind(message, isFirstInGroup, isFirstInSecondJustification, replyProgress)

        // Unchecked cast: a message whose metadata is not ContactMetadata throws
        // ClassCastException here.
        val contactMetadata = message.metadata as ContactMetadata

        nameText.text = contactMetadata.nickname
        val isOaName = contactMetadata.isBusinessType
        // Business contacts show the messenger id as a handle, so an id of abc becomes "@abc"; all
        // other contacts show a phone number.
        phoneText.text = if (isOaName) {
            "@%s".format(contactMetadata.messengerId)
        } else {
            // A non-null pair from the masker fills both slots of the localized display format; a
            // null result shows the raw phone unchanged.
            phoneFormatterLazy.value.maskPhoneNumber(contactMetadata.phone)?.let {
                val format = phoneText.resources.getString(R.string.display_phone_number_format)
                format.format(it.first, it.second)
            } ?: contactMetadata.phone
        }

        Glide.with(itemView)
            .load(contactMetadata.avatarUrl)
            .apply(placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(circleCropTransform())
            .into(avatarImage)

        c2_2.g(
            contactItemLayout.clicks()
                .debounceOneSecond()
                .subscribe(CallbackDispatcher(callback, 3, contactMetadata)),
            disposables
        )

        oaMarkImage.setVisibleOrGone(isOaName)

        // The date stamp is shown only when showTimestamp is set; otherwise it is GONE and takes
        // no space.
        with(timestampText) {
            val updatedAt = message.updatedAt
            if (showTimestamp) {
                text = r_2.p(updatedAt)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The clock text follows the device's 24-hour setting, choosing r_2.t or r_2.y for the
        // same updatedAt.
        val updateTime = when {
            DateFormat.is24HourFormat(itemView.context) -> r_2.t(message.updatedAt)
            else -> r_2.y(message.updatedAt)
        }
        timeText.text = updateTime
        // The status icon comes from the base class's getStatusDrawable for this message.
        sendStatusIcon.setImageResource(getStatusDrawable(message))

        // Bound after the base bind, with ReplyMessageClickAdapter routing reply taps to the chat
        // callback.
        bindReply(message, contact, ReplyMessageClickAdapter(callback), disposables, channelType)
    }
}
