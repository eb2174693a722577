/*
 * Binds a message whose metadata is a LifeStylePost into a bubble from another user. It fills the
 * same nickname, abstract, thumbnail, badge and time views as the own-message variant, plus the
 * sender's avatar and name. The base bind(message, ...) runs first. The post is then copied with
 * every image, video and thumbnail URL passed through AssetUrlResolver, and that copy is what the
 * views and the click callback receive. Click subscriptions for the bubble and the avatar are tied
 * to disposables from the base class.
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
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.jakewharton.rxbinding4.view.clicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.chat.message.LifeStylePost
import org.koin.core.component.inject

class OthersLifeStylePostViewHolder(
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

  private val avatarImage: AppCompatImageView = itemView.findViewById(R.id.imageAvatar)

  private val nameText: AppCompatTextView = itemView.findViewById(R.id.textName)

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

    // The cast throws ClassCastException for any other metadata type, so only LifeStylePost
    // messages may reach this holder.
    val metadata = message.metadata as LifeStylePost
    val post = metadata.copy(
      image = metadata.image.map { AssetUrlResolver.resolveAssetUrl(it) },
      video = metadata.video.map { AssetUrlResolver.resolveAssetUrl(it) },
      thumbnail = metadata.thumbnail.map { AssetUrlResolver.resolveAssetUrl(it) }
    )

    nickNameText.text = post.nickname

    val hasAbstractText = post.`abstract`.isNotEmpty()
    val defaultImageCornerRadius = itemView.context.resources.getDimension(
      R.dimen.chat_message_bubble_corner_radius
    )
    // Both branches set the abstract visibility, the bottom layout's background and padding, and
    // the thumbnail shape, so no value from a previous bind survives. An abstract gives the bottom
    // area the others-style background, 9dp bottom padding and square image corners. No abstract
    // rounds only the image's bottom corners with the bubble radius.
    if (hasAbstractText) {
      abstractText.show()
      abstractText.text = post.`abstract`
      bubbleBottomLayout.setBackgroundResource(R.drawable.background_message_others_bottom)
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

    // Without a preview URL the avatar is loaded over the avatar placeholder. With one, the
    // preview shows over a flat background-colour placeholder.
    val imageUrl = post.previewUrl ?: post.avatarUrl
    val placeholderDrawable = if (post.previewUrl == null) {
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
      .load(imageUrl)
      .disallowHardwareConfig()
      .placeholder(placeholderDrawable)
      .into(thumbnailImage)

    // The multiple-image badge needs at least two images (one image hides it). The play icon shows
    // when any video is present.
    multipleImage.setVisibleOrGone(post.image.size > 1)

    playIcon.setVisibleOrGone(post.video.isNotEmpty())

    // The callback receives the copy with resolved URLs, not the raw metadata.
    c2_2.g(
      bubbleLayout.clicks()
        .debounceOneSecond()
        .subscribe { callback.onLifeStylePostMessageClicked(post) },
      disposables
    )

    // The separate timestamp label is filled from updatedAt only when showTimestamp is true.
    if (showTimestamp) {
      timestampText.text = r_2.p(message.updatedAt)
      timestampText.show()
    } else {
      timestampText.setHiddenOrInvisible(false)
    }

    // r_2.t is chosen for 24-hour device settings and r_2.y otherwise.
    val timeFormat = if (DateFormat.is24HourFormat(itemView.context)) {
      r_2.t(message.updatedAt)
    } else {
      r_2.y(message.updatedAt)
    }

    timeText.text = timeFormat

    // Distinct channels hide the sender's avatar and name. Other channel types show both, loading
    // the sender's avatar circle-cropped and falling back to unknownText when the sender or its
    // nickname is null.
    if (channelType is ChannelType.DistinctChannelType) {
      avatarImage.setHiddenOrInvisible(false)
      nameText.setHiddenOrInvisible(false)
    } else {
      avatarImage.show()
      nameText.show()

      Glide.with(itemView.context)
        .load(sender?.avatarUrl)
        .placeholder(R.drawable.ic_avatar_placeholder)
        .apply(RequestOptions.circleCropTransform())
        .into(avatarImage)

      nameText.text = sender?.nickname ?: unknownText
    }

    // Tapping the avatar does nothing while sender is null.
    avatarImage.throttleClicksDefault(disposables) {
      sender?.let { callback.onAvatarClicked(it.userId) }
    }

    // Runs last, once the abstract visibility and time text are set.
    positionTimestamp(abstractText, timeText, false)
  }
}
