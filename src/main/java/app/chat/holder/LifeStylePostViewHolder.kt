/*
 * Binds a chat message carrying a LifeStylePost into a bubble with a nickname, a thumbnail, an
 * optional abstract and a time line. bind runs the base binding first. It then works on a copy of
 * the post whose image, video and thumbnail lists hold resolved asset URLs, and every later step
 * reads that copy. Whether the abstract is empty decides the bottom section's background, its
 * padding and which thumbnail corners are rounded. Debounced events from the bubble hand the
 * resolved post to the chat callback, and positionTimestamp runs last.
 */
package app.chat.holder

import aj.a_2
import android.graphics.drawable.ColorDrawable
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.chat2.ChatInteractor
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import asset.AssetUrlResolver
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.chat.message.LifeStylePost
import org.koin.core.component.inject
import qz.g0_2
import app.reply.ReplyProgress
import u6.h_2

class LifeStylePostViewHolder(
    view: View
) : BaseChatViewHolder(view) {

    private val nicknameText: AppCompatTextView = itemView.findViewById(R.id.textNickName)

    private val thumbnailImage: ShapeableImageView = itemView.findViewById(R.id.imageThumbnail)

    private val multipleImage: AppCompatImageView = itemView.findViewById(R.id.imageMultipleImage)

    private val playIcon: AppCompatImageView = itemView.findViewById(R.id.imagePlay)

    private val abstractText: AppCompatTextView = itemView.findViewById(R.id.textAbstract)

    private val bubble: ConstraintLayout = itemView.findViewById(R.id.layoutMessageBubble)
    private val bubbleBottom: ConstraintLayout = itemView.findViewById(R.id.layoutMessageBubbleBottom)
    private val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)
    private val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)

    // Interactor
    private val chatInteractor: ChatInteractor by inject()

    /**
     * Expects message.metadata to be a LifeStylePost; any other type makes the cast below throw
     * ClassCastException after the base binding has already run.
     */
    fun bind(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        sender: Contact,
        mine: Contact,
        message: Message2,
        replyProgress: ReplyProgress,
        showTimestamp: Boolean,
        isPreviousSame: Boolean,
        isNextSame: Boolean
    ) {
        bind(message, isPreviousSame, isNextSame, replyProgress)

        // Resolve the asset URLs of every media list of the post
        val lifestylePost = (message.metadata as LifeStylePost).let {
            // copy keeps every other field, and map keeps order and count, so the size checks
            // further down see the same counts as the raw post.
            it.copy(
                image = it.image.map { item -> AssetUrlResolver.resolveAssetUrl(item) },
                video = it.video.map { item -> AssetUrlResolver.resolveAssetUrl(item) },
                thumbnail = it.thumbnail.map { item -> AssetUrlResolver.resolveAssetUrl(item) }
            )
        }

        nicknameText.text = lifestylePost.nickname


        val hasAbstract = lifestylePost.`abstract`.isNotEmpty()

        // Each branch sets background, bottom padding and thumbnail corners, so a reused holder
        // never keeps the previous post's layout; an empty abstract takes the else branch.
        if (hasAbstract) {
            abstractText.show()
            abstractText.text = lifestylePost.`abstract`
            bubbleBottom.setBackgroundResource(R.drawable.background_message_mine_bottom)
            bubbleBottom.setPadding(0, 0, 0, g0_2.k(itemView.context, 9))

            thumbnailImage.shapeAppearanceModel =
                thumbnailImage.shapeAppearanceModel.toBuilder().setAllCornerSizes(0f).build()
        }
        else {
            abstractText.setHiddenOrInvisible(false)
            bubbleBottom.setBackgroundResource(0)
            bubbleBottom.setPadding(0, 0, 0, 0)

            // Only the two bottom corners take the bubble corner radius; the top two stay square.
            val cornerRadius = itemView.context.resources.getDimension(R.dimen.chat_message_bubble_corner_radius)
            thumbnailImage.shapeAppearanceModel =
                thumbnailImage.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, 0f)
                    .setTopRightCorner(CornerFamily.ROUNDED, 0f)
                    .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                    .build()
        }

        // The placeholder below repeats this test: a post with a previewUrl loads it over a plain
        // colour fill, while one without falls back to avatarUrl over the avatar placeholder.
        val thumbnailUrl = if (lifestylePost.previewUrl != null) lifestylePost.previewUrl
        else lifestylePost.avatarUrl

        val thumbnailPlaceholder = if (lifestylePost.previewUrl != null)
            ColorDrawable(ContextCompat.getColor(itemView.context, R.color.life_style_post_message_background))
        else ContextCompat.getDrawable(itemView.context, R.drawable.ic_avatar_placeholder)

        Glide.with(itemView.context)
            .load(thumbnailUrl)
            .centerCrop()
            .apply(h_2.L(thumbnailPlaceholder))
            .into(thumbnailImage)

        // The stack icon needs two or more images, so a single image leaves it gone; the play icon
        // needs at least one video.
        multipleImage.setVisibleOrGone(lifestylePost.image.size > 1)
        playIcon.setVisibleOrGone(lifestylePost.video.isNotEmpty())

        // The callback gets the resolved copy, not message.metadata, so its URLs are already
        // resolved.
        c2_2.g(a_2.a(bubble)
            .debounceOneSecond()
            .subscribe { callback.onLifeStylePostClicked(lifestylePost) }, disposables)

        val updatedAt = message.updatedAt
        if (showTimestamp) {
            timestampText.text = r_2.p(updatedAt)
            timestampText.show()
        }
        else timestampText.setHiddenOrInvisible(false)

        // The formatter choice follows the device 24-hour setting, read again at each bind.
        timeText.text = if (DateFormat.is24HourFormat(itemView.context))
            r_2.t(updatedAt)
        else r_2.y(updatedAt)

        val statusIcon = getStatusDrawable(message)
        // setCompoundDrawables draws with the drawable's own bounds, hence the explicit 14 by 14
        // setBounds; a failed lookup gives null and leaves no status icon.
        val statusDrawable = ContextCompat.getDrawable(itemView.context, statusIcon)?.apply {
            setBounds(0, 0, g0_2.k(itemView.context, 14), g0_2.k(itemView.context, 14))
        }
        timeText.setCompoundDrawables(null, null, statusDrawable, null)

        // Runs after the abstract and time texts are set, since it is given both views.
        positionTimestamp(abstractText, timeText, withUrlPreview = false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
