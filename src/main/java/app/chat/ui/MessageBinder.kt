/*
 * Fills the chat screen's reply preview row from the message being replied to, and hides the row
 * when given null. The message type decides whether the thumbnail view is shown, where its image
 * comes from and which label goes into dateText. After that switch, timeText always gets a sender
 * line: the "You" string, the unknown string, a formatted phone number or the nickname. Sticker
 * replies load no image here. They start a download through the view model's sticker use case and
 * re-register a kept observer on the view model's export-file LiveData.
 */
package app.chat.ui

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.action.addToViewModelComposite
import app.action.show
import app.base.LambdaConsumer
import app.base.ObserverRouter
import app.chat.holder.LogErrorAction
import app.callbacks2.SaveFileAction
import app.preview.callbacks.SwitchConsumer
import app.model.ChannelType
import app.model.Message2
import asset.AssetUrlResolver
import chat.message.MessageType
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import app.chat.message.ImageContent as Image
import app.chat.message.LifeStylePost
import app.chat.message.LifeStylePostV2
import app.chat.message.Sticker
import app.chat.message.VideoContent as Video
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Binds the message being replied to into the activity's reply
 * preview row, and hides the row when there is no such message.
 */
class MessageBinder(
    val activity: ChatActivity,
) : (Message2?) -> Unit {
    /**
     * Created once per binder so this exact instance can be removed and re-added; creating a new
     * observer on every call would leave the earlier ones attached.
     */
    private val exportFileObserver = ObserverRouter(14, BackgroundImageLoader(activity))

    override fun invoke(message: Message2?) {
        val binding = activity.binding
        // Null means there is no reply target: the row is hidden and timeText keeps its previous
        // text.
        if (message == null) {
            binding.layoutReply.visibility = View.GONE
            return
        }
        val metadata = message.metadata
        // Types not matched below leave the row's visibility, thumbnail and label as the previous
        // bind left them, but the sender line is still rewritten.
        when (message.messageType) {
            MessageType.TextType -> {
                binding.layoutReply.visibility = View.VISIBLE
                binding.imageReplyThumbnail.visibility = View.GONE
                // Text replies put the message body itself into dateText and hide the thumbnail.
                binding.dateText.setText(message.message)
            }
            MessageType.ImageType -> {
                binding.layoutReply.visibility = View.VISIBLE
                binding.imageReplyThumbnail.visibility = View.VISIBLE
                // The cast expects ImageType messages to carry Image metadata and throws
                // ClassCastException otherwise; the thumbnail URL goes through AssetUrlResolver
                // before loading.
                val image = mw.u_2.u0((metadata as Image).attachment).thumbUrl
                // Loaded with CenterCrop followed by RoundedCorners, sized by the
                // message_corner_radius dimension in pixels.
                com.bumptech.glide.Glide.with(activity)
                    .v(AssetUrlResolver.resolveAssetUrl(image))
                    .H(CenterCrop(), RoundedCorners(activity.resources.getDimensionPixelOffset(R.dimen.message_corner_radius)))
                    .K_2(u6.h_2.K(R.drawable.background_image_placeholder))
                    .O(binding.imageReplyThumbnail)
                binding.dateText.setText(R.string.String_Photo)
            }
            MessageType.VideoType -> {
                binding.layoutReply.visibility = View.VISIBLE
                binding.imageReplyThumbnail.visibility = View.VISIBLE
                // Same load path as images, but the thumbnail URL is taken from the Video
                // metadata's attachment.
                val video = mw.u_2.u0((metadata as Video).attachment).thumbUrl
                com.bumptech.glide.Glide.with(activity)
                    .v(AssetUrlResolver.resolveAssetUrl(video))
                    .H(CenterCrop(), RoundedCorners(activity.resources.getDimensionPixelOffset(R.dimen.message_corner_radius)))
                    .K_2(u6.h_2.K(R.drawable.background_image_placeholder))
                    .O(binding.imageReplyThumbnail)
                binding.dateText.setText(R.string.String_Video)
            }
            MessageType.StickerType -> {
                binding.layoutReply.visibility = View.VISIBLE
                binding.imageReplyThumbnail.visibility = View.VISIBLE
                val sticker = metadata as Sticker
                // On success the download result goes to a SaveFileAction on the view model and
                // errors go to LogErrorAction; the subscription is registered through
                // addToViewModelComposite on the view model.
                activity.viewModel.stickerUseCase
                    .downloadSticker(sticker)
                    .i(
                        LambdaConsumer(29, SaveFileAction(activity.viewModel)),
                        SwitchConsumer(1, LogErrorAction),
                    )
                    .addToViewModelComposite(activity.viewModel)
                // Removing before observing keeps one registration of exportFileObserver per
                // binder, even when several sticker replies are bound in a row.
                activity.viewModel.getExportFileLive()
                    .removeObserver(exportFileObserver)
                activity.viewModel.getExportFileLive()
                    .observe(activity, exportFileObserver)
                binding.dateText.setText(R.string.String_Sticker)
            }
            // Audio, file, contact and location replies show only a label string and hide the
            // thumbnail.
            MessageType.AudioType -> {
                binding.layoutReply.visibility = View.VISIBLE
                binding.imageReplyThumbnail.visibility = View.GONE
                binding.dateText.setText(R.string.String_Audio)
            }
            MessageType.FileType -> {
                binding.layoutReply.visibility = View.VISIBLE
                binding.imageReplyThumbnail.visibility = View.GONE
                binding.dateText.setText(R.string.Msg_File)
            }
            MessageType.ContactType,
            MessageType.ContactV2Type -> {
                binding.layoutReply.visibility = View.VISIBLE
                binding.imageReplyThumbnail.visibility = View.GONE
                binding.dateText.setText(R.string.String_Contact)
            }
            MessageType.LocationType -> {
                binding.layoutReply.visibility = View.VISIBLE
                binding.imageReplyThumbnail.visibility = View.GONE
                binding.dateText.setText(R.string.Msg_Location)
            }
            MessageType.PostType -> {
                binding.layoutReply.show()
                binding.imageReplyThumbnail.show()
                val post = metadata as LifeStylePost
                // An empty thumbnail falls back to the author's avatarUrl, and the placeholder
                // switches with it: a drawable from ic_avatar_placeholder for the avatar,
                // otherwise a ColorDrawable of the post background colour.
                val media = if (post.thumbnail.isEmpty()) post.avatarUrl
                            else mw.u_2.u0(post.thumbnail)
                val placeholder: Drawable =
                    if (post.thumbnail.isEmpty())
                        o2.a_2.c_2.b(activity, R.drawable.ic_avatar_placeholder)
                    else ColorDrawable(
                        o2.a_2.b(activity, R.color.life_style_post_message_background),
                    )
                com.bumptech.glide.Glide.with(activity)
                    .v(media)
                    .H(CenterCrop(), RoundedCorners(activity.resources.getDimensionPixelOffset(R.dimen.message_corner_radius)))
                    .K_2(u6.h_2.L(placeholder))
                    .O(binding.imageReplyThumbnail)
                binding.dateText.setText(R.string.String_SharedPost)
            }
            MessageType.PostV2Type -> {
                binding.layoutReply.show()
                binding.imageReplyThumbnail.show()
                val post = metadata as LifeStylePostV2
                // V2 posts choose by whether media is null rather than by an empty string; a null
                // media gives the avatar URL and the avatar placeholder.
                val media = post.media?.thumbnail ?: post.avatarUrl
                val placeholder: Drawable =
                    if (post.media == null)
                        o2.a_2.c_2.b(activity, R.drawable.ic_avatar_placeholder)
                    else ColorDrawable(
                        o2.a_2.b(activity, R.color.life_style_post_message_background),
                    )
                com.bumptech.glide.Glide.with(activity)
                    .v(media)
                    .H(CenterCrop(), RoundedCorners(activity.resources.getDimensionPixelOffset(R.dimen.message_corner_radius)))
                    .K_2(u6.h_2.L(placeholder))
                    .O(binding.imageReplyThumbnail)
                binding.dateText.setText(R.string.String_SharedPost)
            }
            MessageType.PoiType -> {
                binding.layoutReply.show()
                binding.imageReplyThumbnail.show()
                // POI replies load a fixed icon whose resource id is resolved from the
                // ic_poi_reply theme attribute, not from the message metadata.
                com.bumptech.glide.Glide.with(activity)
                    .t(
                        ab.x_2
                            .d(activity, R.attr.ic_poi_reply)
                            .resourceId,
                    )
                    .O(binding.imageReplyThumbnail)
                binding.dateText.setText(R.string.String_Location)
            }
            else -> Unit
        }
        // The current user's own messages are labelled with the "You" string; this is decided by
        // comparing ids before the sender object is looked at.
        val currentUserId = activity.viewModel.userInfoUseCase.getCurrentUser().id
        val senderName = if (message.senderId == currentUserId) binding.recordingView.resources.getString(R.string.String_You)
        else {
            val sender = message.sender
            // A missing sender gives the unknown string; an unapproved sender in a distinct
            // channel is shown by formatted phone number; any other sender by nickname.
            when {
                sender == null -> binding.recordingView.resources.getString(R.string.String_Unknown)
                sender.isNotApproved() &&
                    activity.chatRoomInfo.channelType is ChannelType.DistinctChannelType ->
                        activity.viewModel.formatPhoneNumber(sender.phone)
                else -> sender.nickname
            }
        }
        // In this row, timeText holds the sender name and dateText the content label.
        binding.timeText.setText(senderName)
    }
}
