/*
 * Binds a chat message whose metadata is a LifeStylePostV2 into the current user's own bubble. It
 * fills the nickname, optional abstract text, a Glide-loaded thumbnail, badges for multiple images
 * and playable media, a click handler, and the time and status line. The base bind(message, ...)
 * runs first, and then the post's fields decide which layout branch applies. The bubble's click
 * subscription is handed to c2_2.g along with disposables from the base class.
 */
package app.chat.holder

import android.graphics.drawable.ColorDrawable
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.action.*
import app.chat2.ChatInteractor
import app.reply.ReplyProgress
import app.util.dpToPx
import asset.AssetUrlResolver
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.jakewharton.rxbinding4.view.clicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.chat.message.LifeStylePostV2
import org.koin.core.component.inject

class MineLifeStylePostViewHolder(
  view: View
) : BaseChatViewHolder(view) {

  private val interactor: ChatInteractor by inject()

  private val nickNameText: AppCompatTextView = itemView.findViewById(R.id.textNickName)

  private val thumbnailImage: ShapeableImageView = itemView.findViewById(R.id.imageThumbnail)

  private val multipleImage: AppCompatImageView = itemView.findViewById(R.id.imageMultipleImage)

  private val playIcon: AppCompatImageView = itemView.findViewById(R.id.imagePlay)

  private val abstractText: AppCompatTextView = itemView.findViewById(R.id.textAbstract)

  private val bubbleLayout: ConstraintLayout = itemView.findViewById(R.id.layoutMessageBubble)

  private val bubbleBottomLayout: ConstraintLayout =
    itemView.findViewById(R.id.layoutMessageBubbleBottom)

  private val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)

  private val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)

  @Suppress("UNUSED_PARAMETER")
  fun bind(
    callback: ChatCallback,
    channelType: ChannelType,
    sender: Contact?,
    receiver: Contact?,
    message: Message,
    replyProgress: ReplyProgress,
    showTimestamp: Boolean,
    showEdgeBackground: Boolean,
    cornerStrategy: Boolean
  ) {
    bind(message, showEdgeBackground, cornerStrategy, replyProgress)

    // The cast throws ClassCastException if metadata is any other type, so callers must route only
    // LifeStylePostV2 messages here.
    val post = message.metadata as LifeStylePostV2

    nickNameText.text = post.nickname

    val hasAbstractText = post.`abstract`.isNotEmpty()
    val defaultImageCornerRadius = itemView.context.resources.getDimension(
      R.dimen.chat_message_bubble_corner_radius
    )
    // Both branches set the abstract visibility, the bottom layout's background and padding, and
    // the thumbnail shape, so a later bind leaves none of the other branch's values behind. With
    // an abstract, the bottom area gets its own background and 9dp bottom padding, and the image
    // keeps square corners. Without one, only the image's bottom corners take the bubble radius.
    if (hasAbstractText) {
      abstractText.show()
      abstractText.text = post.`abstract`
      bubbleBottomLayout.setBackgroundResource(R.drawable.background_message_mine_bottom)
      bubbleBottomLayout.setPadding(
        0,
        0,
        0,
        itemView.context.dpToPx(9)
      )

      thumbnailImage.shapeAppearanceModel = thumbnailImage.shapeAppearanceModel
        .toBuilder()
        .setAllCornerSizes(0f)
        .build()
    } else {
      abstractText.setHiddenOrInvisible(false)
      bubbleBottomLayout.setBackgroundResource(0)
      bubbleBottomLayout.setPadding(0, 0, 0, 0)

      thumbnailImage.shapeAppearanceModel = thumbnailImage.shapeAppearanceModel
        .toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, 0f)
        .setTopRightCorner(CornerFamily.ROUNDED, 0f)
        .setBottomRightCorner(CornerFamily.ROUNDED, defaultImageCornerRadius)
        .setBottomLeftCorner(CornerFamily.ROUNDED, defaultImageCornerRadius)
        .build()
    }

    // Falls back to the avatar when there is no media URL. For example, mediaUrl null with
    // avatarUrl set loads the avatar over the avatar placeholder, while any media URL gets a flat
    // background-colour placeholder.
    val imageUrl = post.mediaUrl ?: post.avatarUrl
    val placeholderDrawable = if (post.mediaUrl == null) {
      ContextCompat.getDrawable(itemView.context, R.drawable.ic_avatar_placeholder)
    } else {
      ColorDrawable(
        ContextCompat.getColor(
          itemView.context,
          R.color.life_style_post_message_background
        )
      )
    }

    Glide.with(itemView.context)
      .load(AssetUrlResolver.resolveAssetUrl(imageUrl))
      .disallowHardwareConfig()
      .placeholder(placeholderDrawable)
      .into(thumbnailImage)

    // A null media hides this badge and the play icon through the ?: false defaults.
    multipleImage.setVisibleOrGone(post.media?.isMulti ?: false)

    playIcon.setVisibleOrGone(post.media?.let { c2_2.E(it) } ?: false)

    // Clicks on the bubble pass through debounceOneSecond before reaching the callback with the
    // post.
    c2_2.g(
      bubbleLayout.clicks()
        .debounceOneSecond()
        .subscribe { callback.onLifeStylePostMessageClicked(post) },
      disposables
    )

    if (showTimestamp) {
      timestampText.text = r_2.p(message.updatedAt)
      timestampText.show()
    } else {
      timestampText.setHiddenOrInvisible(false)
    }

    // r_2.t is chosen when the device is set to 24-hour time and r_2.y otherwise, both given
    // updatedAt.
    val timeFormat = if (DateFormat.is24HourFormat(itemView.context)) {
      r_2.t(message.updatedAt)
    } else {
      r_2.y(message.updatedAt)
    }
    // setCompoundDrawables draws with the drawable's own bounds, so they are set to 14dp by 14dp
    // here. A null drawable leaves the end slot empty.
    val statusDrawable = ContextCompat.getDrawable(
      itemView.context,
      BaseChatViewHolder.getStatusDrawable(message)
    )?.apply {
      val size = itemView.context.dpToPx(14)
      setBounds(0, 0, size, itemView.context.dpToPx(14))
    }

    timeText.text = timeFormat
    timeText.setCompoundDrawables(null, null, statusDrawable, null)

    // Runs last, after the abstract visibility and the time text are final.
    positionTimestamp(abstractText, timeText, false)
  }
}
