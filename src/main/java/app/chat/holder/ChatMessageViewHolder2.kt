package app.chat.holder

import android.graphics.drawable.ColorDrawable
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.action.hide
import app.action.setThrottledClickListener
import app.action.setVisibleOrGone
import app.action.show
import app.action.throttleClicksDefault
import app.chat2.ChatInteractor
import app.lifestyle.isVideoContent
import app.reply.ReplyProgress
import asset.AssetUrlResolver
import app.util.dpToPx
import androidx.compose.ui.platform.y as to12Hour
import androidx.compose.ui.platform.t as to24Hour
import androidx.compose.ui.platform.p as toTimestamp
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.chat.message.LifeStylePostV2
import org.koin.core.component.inject

/**
 * Binds lifestyle post messages. Holders are recycled, so every bind must set or reset each view
 * it changes.
 */
class ChatMessageViewHolder2(itemView: View) : BaseChatViewHolder(itemView) {

    private val nickNameView = itemView.findViewById<AppCompatTextView>(R.id.textNickName)
    private val thumbnailView = itemView.findViewById<ShapeableImageView>(R.id.imageThumbnail)
    private val multipleImageView = itemView.findViewById<AppCompatImageView>(R.id.imageMultipleImage)
    private val playImageView = itemView.findViewById<AppCompatImageView>(R.id.imagePlay)
    private val abstractView = itemView.findViewById<AppCompatTextView>(R.id.textAbstract)
    private val bubbleLayout = itemView.findViewById<ConstraintLayout>(R.id.layoutMessageBubble)
    private val bubbleBottomLayout = itemView.findViewById<ConstraintLayout>(R.id.layoutMessageBubbleBottom)
    private val timeView = itemView.findViewById<AppCompatTextView>(R.id.textTime)
    private val timestampView = itemView.findViewById<AppCompatTextView>(R.id.textTimestamp)
    private val avatarView = itemView.findViewById<AppCompatImageView>(R.id.imageAvatar)
    private val nameView = itemView.findViewById<AppCompatTextView>(R.id.textName)

    private val chatInteractor: ChatInteractor by inject()

    /**
     * Binds a life style post message.
     * [callback] Callback
     * [channelType] Channel type. It's used to determine the view design
     * [contact] Contact
     * [otherContact] Another contact
     * [message] Message to be bound
     * [replyProgress] Progress of the reply
     * [showTimestamp] Indicates whether timestamp is shown
     * [isFirst] Indicates whether message is displayed at first
     * [isLast] Indicates whether message is displayed at last
     */
    fun bindMessage(
        callback: ChatCallback,
        channelType: ChannelType,
        contact: Contact?,
        otherContact: Contact?,
        message: Message,
        replyProgress: ReplyProgress,
        showTimestamp: Boolean,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        // Base binding runs first, and the lifestyle-specific views are set after it.
        bind(
            message,
            isFirst,
            isLast,
            replyProgress
        )

        // Throws unless the message carries a LifeStylePostV2, so only lifestyle post messages may
        // be bound here.
        val lifeStyle = message.metadata as LifeStylePostV2
        nickNameView.text = lifeStyle.nickname

        when {
            // Each branch sets the same properties (visibility, background, padding, corners), so
            // a recycled view never keeps the other branch's styling.
            lifeStyle.`abstract`.isNotEmpty() -> {
                // binds the abstract text and changes the bottom layout with abstract layout
                abstractView.show()
                abstractView.text = lifeStyle.`abstract`
                bubbleBottomLayout.setBackgroundResource(R.drawable.background_message_others_bottom)
                bubbleBottomLayout.setPadding(0, 0, 0, itemView.context.dpToPx(9))

                // remove the shape corners of the image
                val shapeAppearanceModel = thumbnailView.shapeAppearanceModel
                // Starts from the current shape so only the corner sizes change. All four corners
                // become square.
                val shapeAppearance = ShapeAppearanceModel.Builder(shapeAppearanceModel).run {
                    setAllCornerSizes(0F)
                    build()
                }
                thumbnailView.shapeAppearanceModel = shapeAppearance
            }
            else -> {
                // reset the layout to the default
                abstractView.hide(false)
                // Resource 0 removes the background set by the abstract branch.
                bubbleBottomLayout.setBackgroundResource(0)
                bubbleBottomLayout.setPadding(0, 0, 0, 0)

                // get radius value
                val radius = itemView.context.resources.getDimension(R.dimen.chat_message_bubble_corner_radius)

                // round only the bottom corners of the thumbnail
                val shapeAppearanceModel = thumbnailView.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, 0F)
                    .setTopRightCorner(CornerFamily.ROUNDED, 0F)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                    .setBottomRightCorner(CornerFamily.ROUNDED, radius)
                    .build()
                thumbnailView.shapeAppearanceModel = shapeAppearanceModel
            }
        }

        val mediaUrl = lifeStyle.mediaUrl
        // With no media URL, the thumbnail falls back to the poster's avatar.
        val thumbnailUrl = lifeStyle.mediaUrl ?: lifeStyle.avatarUrl

        // The placeholder follows the thumbnail source: avatar placeholder when showing the
        // avatar, flat background colour when showing media.
        val placeholder = when (mediaUrl) {
            null -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_avatar_placeholder)
            else -> ColorDrawable(ContextCompat.getColor(itemView.context, R.color.life_style_post_message_background))
        }

        // Resolve asset URL for the thumbnail
        Glide.with(itemView.context)
            .load(AssetUrlResolver.resolveAssetUrl(thumbnailUrl))
            .centerCrop()
            .apply(u6.h_2.L(placeholder))
            .into(thumbnailView)

        // Show multiple image icon if there are multiple images
        multipleImageView.setVisibleOrGone(lifeStyle.media?.isMulti ?: false)
        // A null media shows neither the multi-image nor the play icon.
        playImageView.setVisibleOrGone(lifeStyle.media?.isVideoContent ?: false)

        // map message bubble to an observable stream and only take the allowed
        // number of clicks in one specific time window
        val streamDisposable = bubbleLayout.clicks()
            .throttleClicksDefault()
            .subscribe {
                callback.onLifeStylePostClicked(lifeStyle)
            }

        // Kept in disposables with the holder's other subscriptions so the click stream can be
        // released with them.
        disposables.add(streamDisposable)

        // format updated at and show it to timestamp layout
        val updatedAt = message.updatedAt
        // Both branches set visibility, since a recycled view may still show the previous
        // message's timestamp.
        if (showTimestamp) {
            timestampView.text = updatedAt.toTimestamp()
            timestampView.show()
        } else {
            timestampView.hide(false)
        }

        // show the message time in the device's hour format
        val timestampFormat = when (DateFormat.is24HourFormat(itemView.context)) {
            true -> updatedAt.to24Hour()
            else -> updatedAt.to12Hour()
        }
        timeView.text = timestampFormat

        // Distinct channels hide the sender's avatar and name. Other channel types show them.
        when (channelType) {
            is ChannelType.DistinctChannelType -> {
                avatarView.hide(false)
                nameView.hide(false)
            }
            else -> {
                avatarView.show()
                Glide.with(itemView.context)
                    .load(contact?.avatarUrl)
                    .apply(u6.h_2.K(R.drawable.ic_avatar_placeholder))
                    .apply(u6.h_2.J())
                    .into(avatarView)
                nameView.show()
                // Falls back to unknownText when the contact or its nickname is null.
                nameView.text = contact?.nickname ?: unknownText
            }
        }

        // avatar view
        avatarView.setThrottledClickListener(disposables, UserClickListener(contact, callback))
        // Runs last so placement uses the abstract text and time already set above.
        positionTimestamp(
            abstractView,
            timeView,
            false
        )
    }
}
