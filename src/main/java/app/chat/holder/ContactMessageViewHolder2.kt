/*
 * Binds a chat message carrying ContactMetadata into a row showing a shared contact card plus
 * sender, time and reply parts. bind runs the base MessageViewHolder bind first. It then fills the
 * card and subscribes a debounced card tap that goes through ActionDispatcher. Next it sets the
 * time labels and shows or hides the sender avatar and name by channel type. Reply and avatar taps
 * are wired last, each tap subscription being passed along with the inherited disposables.
 */
package app.chat.holder

import aj.a_2
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.debounceOneSecond
import app.action.setVisibleOrGone
import app.action.throttleClicksDefault
import app.chat.message.ContactMetadata
import app.chat.ui.ActionDispatcher
import app.chat2.PhoneNumberMasker
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.reply.ReplyProgress
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import org.koin.core.component.inject
import u6.h_2

class ContactMessageViewHolder2(itemView: View) : MessageViewHolder(itemView) {
    private val timeText = itemView.findViewById<AppCompatTextView>(R.id.textTime)
    private val timestampText = itemView.findViewById<AppCompatTextView>(R.id.textTimestamp)
    private val avatarImage: AppCompatImageView =
        itemView.findViewById<AppCompatImageView>(R.id.imageAvatar)
    private val nameText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.textName)
    private val contactItemLayout =
        itemView.findViewById<ConstraintLayout>(R.id.layout_contact_item)
    private val contactAvatarImage: AppCompatImageView =
        itemView.findViewById<AppCompatImageView>(R.id.imageContactAvatar)
    private val contactNameText: AppCompatTextView =
        itemView.findViewById<AppCompatTextView>(R.id.textContactName)
    private val textContactPhone: AppCompatTextView =
        itemView.findViewById<AppCompatTextView>(R.id.textContactPhone)
    private val oaMarkImage = itemView.findViewById<ImageView>(R.id.imageOAMark)
    /**
     * Koin resolves this lazily on first use, which here is the first non-business contact bound.
     */
    private val phoneResolver: PhoneNumberMasker by inject()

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

        // This is an unchecked cast, so callers must only route messages whose metadata is
        // ContactMetadata, or it throws ClassCastException.
        val contactMetaData: ContactMetadata = msg.metadata as ContactMetadata

        contactNameText.text = contactMetaData.nickname
        val businessMemberId: String = contactMetaData.messengerId.orEmpty()
        // Business contacts show the messenger id after an @, and a null id leaves just the @.
        // Other contacts show the masked phone.
        textContactPhone.text = if (contactMetaData.isBusinessType) {
            "@${businessMemberId}"
        } else {
            // When maskPhoneNumber returns a pair, prefix and suffix fill the two slots of
            // display_phone_number_format; a null result falls back to the raw phone value.
            phoneResolver.maskPhoneNumber(contactMetaData.phone)?.let { (prefix, suffix) ->
                textContactPhone
                    .resources.getString(R.string.display_phone_number_format)
                    .format(prefix, suffix)
            } ?: contactMetaData.phone
        }
        Glide.with(itemView)
            .load(contactMetaData.avatarUrl)
            .apply(h_2.K(R.drawable.ic_avatar_placeholder))
            .apply(h_2.J())
            .into(contactAvatarImage)

        // Card taps are debounced for one second and dispatched through ActionDispatcher with code
        // 4 and the contact metadata. The subscription is handed to c2_2.g together with
        // disposables.
        c2_2.g(
            a_2.a(contactItemLayout).debounceOneSecond()
                .subscribe(ActionDispatcher(callback, 4, contactMetaData)),
            disposables
        )

        // oaMarkImage is visible only for business-type contacts and GONE otherwise.
        setVisibleOrGone(oaMarkImage, contactMetaData.isBusinessType)
        // The time label follows the device's 24-hour setting: r_2.t when it is on and r_2.y when
        // it is off, both given msg.updatedAt.
        val time = if (android.text.format.DateFormat.is24HourFormat(itemView.context)) {
            r_2.t(msg.updatedAt)
        } else {
            r_2.y(msg.updatedAt)
        }
        with(timeText) {
            text = time
        }
        with(timestampText) {
            // The separate timestamp appears only when the caller passes prevTimeVisible; GONE
            // frees its layout space.
            if (prevTimeVisible) {
                text = r_2.p(msg.updatedAt)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // DistinctChannelType channels hide the sender's avatar and name; all other channel types
        // show them.
        val isBroadcast = channelType is ChannelType.DistinctChannelType
        if (isBroadcast) {
            avatarImage.visibility = View.GONE
            nameText.visibility = View.GONE
        } else {
            avatarImage.visibility = View.VISIBLE
            Glide.with(itemView.context)
                .load(sender?.avatarUrl)
                .apply(h_2.K(R.drawable.ic_avatar_placeholder))
                .apply(h_2.J())
                .into(avatarImage)

            nameText.visibility = View.VISIBLE
            // A null sender or a null nickname falls back to the inherited unknownText.
            nameText.text = sender?.nickname ?: unknownText
        }
        // Reply taps reach the callback through ReplyMessageClickBinder2.
        bindReply(msg, replySender, ReplyMessageClickBinder2(callback), disposables, channelType)
        // The avatar tap handler is attached in both branches, but while the avatar is GONE it
        // receives no taps.
        avatarImage.throttleClicksDefault(disposables, ProfileClickHandler(sender, callback))
    }
}
