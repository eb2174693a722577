/*
 * Turns message-list interactions into actions on the chat screen. It starts Rx work through the
 * activity's chat view model and ties each subscription to the view model's or the activity's
 * composite, launches other screens, and records analytics events. Actions that need permissions
 * first store the message in activity.pendingMessage. If the permissions are held, the action runs
 * at once and the field is cleared. Otherwise it requests them with code 5999 or 1001 and leaves
 * the message pending. The class keeps no state of its own; everything lives on the activity
 * passed in.
 */
package id.co.velrotro.app.page.chat.view

import androidx.core.app.ActivityCompat
import app.repository.PreferenceStore as ContactRepository
import ab.KoinGetter
import app.selection.AlertDialog2
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.getThemeColor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import id.co.velrotro.app.service.MediaMessageService
import app.utils.IntentHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.log.Logger2
import app.chat.message.ContactMetadata
import app.chat.message.ImageContent as Image
import app.chat.message.Sticker
import app.chat.message.ChatAttachments as Text
import app.chat.message.VideoContent as Video
import app.model.Message2
import navigation.ActivityLauncher as IntentBuilder
import app.util.DimensionUtils as PermissionUtils
import asset.AssetUrlResolver
import asset.PermissionGroups
import app.analytics2.ChatInfoTracker
import app.analytics2.EventSection
import app.chat2.UrlCheckUseCase

// ── Chat callback ────────────────────────────────────────────────────
//
// Handles the message interactions reported by ChatViewHost.

internal class ChatMessageCallback(private val activity: ChatActivity) : ChatViewHost.ChatCallback {

    /**
     * Downloads the document and hands the result to the view model on the main thread; errors are
     * only logged. The subscription joins the view model's composite, so it is bound to the view
     * model's lifetime.
     */
    override fun onDocumentOpen(m: Message2) {
        val viewModel = activity.chatViewModel
        viewModel.documentUseCase.repository.download(m)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.onDocumentReady(it) }, { Logger2.error(it, null) })
            .addToViewModelComposite(viewModel)
    }

    override fun onLinkCopy(url: String) {
        // Does nothing while selectionTracker holds a selection. The copy and the
        // "chats_msg_CopyLink" event happen together or not at all. Unlike onDocumentOpen there is
        // no observeOn, so onLinkCopied runs on whatever thread copyLink completes on.
        if (!activity.selectionTracker.hasSelection()) {
            val viewModel = activity.chatViewModel
            viewModel.messageUseCase.linkRepository.copyLink(url)
                .subscribe({ viewModel.onLinkCopied() }, { Logger2.error(it, null) })
                .addToViewModelComposite(viewModel)
            activity.analytics2.chatTracker().eventTracker.track("chats_msg_CopyLink")
        }
    }

    override fun onMessageReload(m: Message2) {
        // Reports the failure by clientMessageId before retrying. When messageCallback is null
        // this step is skipped, but the retry still runs.
        activity.messageCallback?.onMessageFailed(m.clientMessageId)
        val viewModel = activity.chatViewModel
        val channelId = activity.chatRoomInfo.channelId
        // Retries just this one message, in the channel taken from chatRoomInfo rather than from
        // the message. Success is not handled; errors go to onRetryFailed.
        viewModel.messageUseCase.retryMessages(channelId, listOf(m))
            .subscribeBy(onError = { viewModel.onRetryFailed(it) })
            .addToViewModelComposite(viewModel)
    }

    override fun onMessageFetch(m: Message2) {
        // Set before the permission check so the message survives a permission request. Only the
        // granted path clears it.
        activity.pendingMessage = m
        val permissions = PermissionGroups.FILE
        // When the FILE group is not fully held, it requests those permissions with code 5999 and
        // pendingMessage stays set.
        if (PermissionUtils.hasPermissions(activity, *permissions)) {
            activity.messageCallback?.onMessageDeleted(m); activity.pendingMessage = null
        } else ActivityCompat.requestPermissions(activity, permissions, 5999)
    }

    override fun onMessageDeleteRequest(m: Message2) {
        val viewModel = activity.chatViewModel
        val useCase = viewModel.messageUseCase
        val serverId = m.id
        // Messages known to the server are removed there first
        val deletion = if (!m.isLocal && serverId != null) {
            useCase.messageRepository.deleteRemote(listOf(serverId))
                .flatMapCompletable { useCase.deleteLocal(m) }
        } else {
            useCase.deleteLocal(m)
        }
        // Success needs no action; errors are logged on the main thread.
        deletion.observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Logger2.error(it, null) })
            .addToViewModelComposite(viewModel)
    }

    override fun onStickerSave(s: Sticker) {
        // Saves the sticker, then passes the resulting file to IntentHelper.saveSticker on the
        // main thread. This subscription is tied to the activity's composite, not the view
        // model's.
        activity.chatViewModel.stickerUseCase.saveSticker(s)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { stickerFile -> IntentHelper.saveSticker(activity, stickerFile) },
                ChatStickerSaveErrorLogger,
            )
            .addToActivityComposite(activity)
    }

    override fun onAttachmentUpdate(channelId: Int, attId: String?, clientId: String) {
        // Forwarded unchanged; attId may be null.
        activity.messageCallback?.onAttachmentReady(channelId, attId, clientId)
    }

    override fun onMessageDownload(m: Message2) {
        // An expired message gets a dialog instead of a download. Delete runs
        // ChannelSelectedHandler with the activity and message, and Cancel runs
        // EmptyActionHandler.
        if (m.isExpired()) {
            AlertDialog2(activity) {
                message = activity.getString(R.string.AlertsContent_FileExpired)
                isCancelable = true
                positiveText = activity.getString(R.string.Btn_Delete)
                positiveColor = activity.getThemeColor(R.attr.alertErrorRed)
                negativeText = activity.getString(R.string.AlertsBtn_Cancel)
                onPositive = ChannelSelectedHandler(activity, m)
                showNegativeButton = true
                onNegative = EmptyActionHandler
            }.show()
        } else {
            // Hands the service a one-item list of client message ids.
            MediaMessageService.Launcher.start(
                activity, m.channelId, listOf(m.clientMessageId),
            )
        }
    }

    override fun onImageDownload(m: Message2) {
        activity.pendingMessage = m
        val tracker = activity.screenTracker
        // The channel is looked up by the message's own channelId. A null channel or missing field
        // just leaves those keys out of the event. The LinkedHashMap keeps key order: room type,
        // then official flag, then friend flag.
        val channel = tracker.loadChannel(m.channelId)
        val attrs = LinkedHashMap<String, Any>()
        channel?.channelDetailType?.let {
            attrs["chat_room_type"] = ChatInfoTracker.chatRoomTypeOf(it)
        }
        channel?.directContact?.let { contact ->
            attrs["is_official_account"] = contact.isOfficialAccount()
            attrs["is_friend"] = contact.isApproved()
        }
        tracker.eventTracker.trackEventWithProperties("Chat_Room_clickDownloadMessage", attrs)
        // Needs the GALLERY group. When it is missing, the code requests it with code 1001 and
        // leaves pendingMessage set; onVideoSave uses the same code.
        val permissions = PermissionGroups.GALLERY
        if (PermissionUtils.hasPermissions(activity, *permissions)) {
            // Precondition: metadata must be ImageContent here, or the cast throws
            // ClassCastException.
            val content = m.metadata as Image
            // Every attachment URL is first resolved through AssetUrlResolver, and all of them go
            // in one call.
            activity.chatViewModel.uploadImages(
                content.attachment.map { AssetUrlResolver.resolveAssetUrl(it.url) },
            )
            activity.pendingMessage = null
        } else ActivityCompat.requestPermissions(activity, permissions, 1001)
    }

    override fun onLinkPreview(url: String) {
        if (!activity.selectionTracker.hasSelection()) {
            // The flag is cleared by a runnable posted on messageList 1000 ms later, and runnables
            // from earlier calls are not cancelled. With calls at 0 ms and 500 ms, the flag turns
            // false at 1000 ms and is set false again at 1500 ms.
            activity.hasPendingSticker = true
            activity.binding.messageList.postDelayed({ activity.hasPendingSticker = false }, 1000)
        }
    }

    override fun onMediaPreview(pos: Int, m: Message2) {
        PreviewImageMessagePhotoActivity.Launcher.start(
            m.channelId, pos, activity, m.clientMessageId,
        )
    }

    override fun onMediaOpen(pos: Int, m: Message2) {
        // The preview opens only when videoCallEnabled is set; otherwise the no-connection alert
        // is shown.
        if (activity.videoCallEnabled) {
            PreviewImageMessagePhotoActivity.Launcher.start(
                m.channelId, pos, activity, m.clientMessageId,
            )
        } else activity.showNoConnectionAlert()
    }

    override fun onStickerOpen(s: Sticker) {
        activity.analytics2.chatTracker().eventTracker.track("chats_msg_sticker")
        // Opens the sticker pack by packId, with EventSection.CHAT as the source section.
        StickerDetailActivity.Launcher.start(activity, s.packId, EventSection.CHAT)
    }

    override fun onContactOpen(userId: Int) {
        ContactInfoV2Activity.IntentLauncher.startWithUserId(activity, userId)
    }

    override fun onReplyMessage(m: Message2, replyTo: Message2?) {
        // Does nothing when replyTo is null. Note the argument order: the replied-to message comes
        // first, then m.
        replyTo?.let { activity.chatViewModel.sendMessageReply(it, m) }
    }

    override fun onMessageSentNotify(m: Message2) {
        activity.messageCallback?.onMessageSent(m)
    }

    override fun onContactClick(c: ContactMetadata) {
        activity.analytics2.chatTracker().eventTracker.track("chats_room_btn_View")
        // The three routes are checked in order. Business contacts open the official profile.
        // Contacts whose phone the repository reports as locked open by user id and phone. All
        // others open by username and user id. The repository is fetched from Koin on every click.
        if (c.isBusinessType) {
            OfficialAccountProfileActivity.ProfileNavigator.start(activity, c.userId)
        } else if ((KoinGetter.getScope(activity).get(null, ContactRepository::class, null) as ContactRepository)
                .isLocked(c.phone)
        ) {
            ContactInfoV2Activity.IntentLauncher.startFromActivity(c.userId, activity, c.phone)
        } else {
            val userId = c.userId
            // Throws if velrotroId is null on this route.
            val username = c.messengerId!!
            // The extras are passed as the pairs "key_username" and "key_user_id".
            activity.startActivity(
                IntentBuilder.createIntent(
                    activity,
                    ContactInfoV2Activity::class.java,
                    *arrayOf("key_username" to username, "key_user_id" to userId),
                ),
            )
        }
    }

    override fun onVideoSave(m: Message2) {
        activity.pendingMessage = m
        val tracker = activity.screenTracker
        // Unlike onImageDownload, the channel comes from chatRoomInfo, not from the message's
        // channelId. The event attributes are built the same way.
        val channel = tracker.loadChannel(activity.chatRoomInfo.channelId)
        val attrs = LinkedHashMap<String, Any>()
        channel?.channelDetailType?.let {
            attrs["chat_room_type"] = ChatInfoTracker.chatRoomTypeOf(it)
        }
        channel?.directContact?.let { contact ->
            attrs["is_official_account"] = contact.isOfficialAccount()
            attrs["is_friend"] = contact.isApproved()
        }
        tracker.eventTracker.trackEventWithProperties("Chat_Room_clickDownloadMessage", attrs)
        // Needs the GALLERY group and requests it with code 1001 when missing. In that case
        // pendingMessage stays set and neither the upload nor the save event happens.
        val permissions = PermissionGroups.GALLERY
        if (PermissionUtils.hasPermissions(activity, *permissions)) {
            // Precondition: metadata must be VideoContent, or the cast throws. Attachment URLs are
            // resolved before the upload.
            activity.chatViewModel.uploadVideos(
                (m.metadata as Video).attachment.map { AssetUrlResolver.resolveAssetUrl(it.url) },
            )
            val saveAttrs = mapOf("type" to "video")
            // This second event, with type video, is sent only on the granted path.
            activity.analytics2.chatTracker().eventTracker.trackEventWithProperties("chats_room_btn_Save", saveAttrs)
            activity.pendingMessage = null
        } else ActivityCompat.requestPermissions(activity, permissions, 1001)
    }

    override fun onAddressOpen(m: Message2) {
        val meta = m.metadata
        // Only ChatAttachments metadata, imported here as Text, is handled; other message types
        // are ignored.
        if (meta is Text) {
            // Only the first URL preview is used.
            val url = meta.urlPreviews?.firstOrNull()?.url ?: ""
            val checker = KoinGetter.getScope(activity).get(null, UrlCheckUseCase::class, null) as UrlCheckUseCase
            // checkUrl returns a pair. When first is true, the URL in second opens in the app's
            // web view; otherwise the original url goes to IntentHelper.openUri.
            val result = checker.checkUrl(url)
            if (result.first) {
                activity.startActivity(MainActivity.IntentFactory.newWebViewIntent(activity, result.second))
            } else {
                IntentHelper.openUri(activity, url)
            }
        }
    }

    override fun onAuthorClick(id: Int, authorName: String) {
        LifeStylePostDetailActivity.Launcher.start(activity, id)
    }

    override fun onPoiClick(poiId: Int) {
        // Passes the id as the "poi_id" extra.
        IntentBuilder.launch(activity, PoiInfoActivity::class.java, *arrayOf("poi_id" to poiId))
    }
}
