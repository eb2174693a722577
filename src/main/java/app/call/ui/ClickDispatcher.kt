/*
 * Routes a click to one of several screen handlers. The constructor's kind selects a branch of
 * accept, and target is cast to the activity, fragment, view, dialog or function that branch works
 * on. The value handed to accept is never read, so every input comes from target, its binding and
 * its view model. A branch finishes the screen with a result, navigates, toggles a value, or
 * builds an RxJava chain that is subscribed at once and handed to the view model through
 * disposedBy. Kinds with no branch do nothing, and a null or mistyped target makes the cast throw.
 */
package app.call.ui

import app.call.ui.RxBridge as StreamConsumerBridge
import app.call.ui.RxBridge as StreamFunctionBridge
import app.call.ui.RxBridge as StreamMapperBridge
import android.content.Intent
import app.account.validate
import androidx.lifecycle.k
import app.account.validator
import android.widget.EditText
import android.widget.Toast
import app.call.ui.RxBridge as CallbackFunctionBridge
import chat.ChatActions
import app.call.ui.RxBridge as ChatCallbackBridge
import app.call.ui.RxBridge as ChatConsumerBridge
import app.call.ui.RxBridge as ChatSubscribeBridge
import chatlist.ChatListFragment
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.v_2
import common.ViewModelActions
import asset.PermissionGroups
import app.call.ui.RxBridge as SuccessConsumerBridge
import dialog.UnblockDialog
import app.call.ui.RxBridge as EmailVerifyConsumerBridge
import app.action.getImagePickIntent as createMediaPickerIntent
import app.action.getMultiPickIntent as createPickImageIntent
import app.action.addToViewModelComposite as disposedBy
import app.action.getThemeColor as getAttrColor
import app.chat.room.ForwardErrorHandler
import forward.ForwardSubscribeHandler
import forward.ForwardSuccessHandler
import app.call.ui.RxBridge as ErrorConsumerBridge
import functions.RepositoryCallables
import app.call.ui.RxBridge as ResultMapperBridge
import functions.ViewModelFinallyActions
import groupmember.GroupMemberActions
import groupmember.MuteErrorHandler
import groupmember.MuteSubscribeHandler
import groupmember.MuteToggleAction
import app.call.ui.RxBridge as HandlerConsumerBridge
import app.chat.search.HashtagSearchStore.HashtagSearchHelper
import app.lifestyle.hashtag.LifestyleHashtagListDialogFragment
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.CallQualityActivity
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import id.co.velrotro.app.page.chat.view.RecordingView
import id.co.velrotro.app.page.choosename.ChooseNameActivity
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.main.contact.ContactActivity
import id.co.velrotro.app.page.main.lifestyle.capture.AlbumSource
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity
import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity
import id.co.velrotro.app.page.main.setting.freewifi.FreeWiFiActivity
import id.co.velrotro.app.page.main.setting.sound.NotificationAndSoundsSelectionActivity
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity
import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity
import id.co.velrotro.app.page.receipt.detail.InvoicePendingDetailActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import id.co.velrotro.app.page.shop.list.ShopListActivity
import app.call.ui.RxBridge as InvoiceConsumerBridge
import invoice.InvoicePrizeErrorHandler
import invoice.InvoicePrizeLoadedHandler
import java.util.Date
import navigation.ActivityLauncher
import app.call.ui.RxBridge as LifestyleFunctionBridge
import app.log.Logger2
import app.call.ui.RxBridge as MapperConsumerBridge
import app.model.ChatMessage
import app.model.ContactEntry
import app.model.EmptyPlaceholder
import app.model.InvoiceGalbeMex
import app.model.LocationStatusError
import app.model.LocationStatusIdle
import app.util.DimensionUtils as PermissionUtils
import app.call.ui.RxBridge as PhotoConsumerBridge
import scan.ScanFragment
import app.prize.InvoiceWinPrizeDialog
import app.call.ui.RxBridge as ReactiveConsumerBridge
import repository.AvatarUploadMapper
import repository.ForwardChannelLoader
import repository.ForwardCompletionMapper
import repository.ForwardFailureHandler
import repository.ForwardMessageCollector
import repository.ForwardMessageLoader
import repository.ForwardMessageMapper
import repository.ForwardMessageSender
import repository.ForwardResponseMapper
import repository.ForwardResultMapper
import repository.ForwardRetryMapper
import repository.ForwardSavedConsumer
import repository.ForwardSavedMapper
import repository.ForwardSavedMessageMapper
import repository.ForwardSentCollector
import repository.ForwardTargetCollector
import repository.InvoicePrizeCombiner
import repository.RegisterCompletableMapper
import repository.RegisterPinCodeHandler
import repository.RegisterPinCodeMapper
import repository.RegisterProfileMapper
import repository.RegisterResultMapper
import repository.RegisterUserMapper
import app.call.ui.RxBridge as RepositoryCompletableBridge
import app.call.ui.RxBridge as RepositoryConsumerBridge
import app.call.ui.RxBridge as RepositoryConverterBridge
import app.call.ui.RxBridge as RepositoryFlatMapBridge
import app.call.ui.RxBridge as RepositoryFunctionBridge
import app.call.ui.RxBridge as RepositoryMapBridge
import app.call.ui.RxBridge as RepositoryMapperBridge
import repository.RepositoryZipBridge
import androidx.core.app.ActivityCompat as PermissionRequester
import androidx.lifecycle.i
import ir.AddFriendErrorHandler
import searchphone.AddFriendProgressHandler
import ir.AddFriendSuccessHandler
import ir.ChatLookupMapper
import ir.FetchChannelIdErrorHandler
import ir.FetchChannelIdHandler
import ir.FriendRequestMapper
import app.call.ui.RxBridge as SearchPhoneConsumerBridge
import ir.SearchRequestMapper
import signup.SignupErrorHandler
import signup.SignupSubscribeHandler
import tracking.logEvent
import app.call.ui.RxBridge as TransformFunctionBridge
import unblock.UnblockConfirmListener
import app.call.ui.RxBridge as ValidationFunctionBridge
import io.reactivex.internal.operators.observable.ObservableFromIterable
import io.reactivex.internal.operators.single.SingleDefer
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSuccess

/** Consumer that runs one of several click handlers, chosen by [kind], on [target]. */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : hv.e_2<Any?> {

    /**
     * The argument t is ignored, so repeated events on one instance repeat the same action against
     * the same target.
     */
    override fun accept(t: Any?) {
        // The when has no else branch. Kinds 11, 14, 17, 20, 22 and 25, and any value outside 0 to
        // 28, fall through with no effect.
        when (kind) {
            0 -> {
                val activity = target as CallQualityActivity
                c2_2.z(activity, activity.window.decorView)
            }
            1 -> {
                val activity = target as EditCaptionActivity
                val intent = Intent()
                val viewModel = activity.getMainViewModel()
                // The caption is written into the view model before mediaList is read. If
                // updateCaption changes the media entries, the returned list already holds that
                // change; swapping these steps would return the list as it was before the edit.
                viewModel.updateCaption((activity.binding.panelTwo as EditText).text.toString())
                // The !! throws if mediaList holds null at click time, so this branch expects the
                // list to be loaded before the button is pressed.
                val mediaList = activity.getMainViewModel().mediaList.value!!
                // Copying into an ArrayList lets the list travel as a Serializable extra under
                // key_media_data_list.
                intent.putExtra("key_media_data_list", ArrayList(mediaList as Collection<*>))
                // -1 is Activity.RESULT_OK, so the caller receives a successful result that
                // carries the intent, and finish() hands control back to it.
                activity.setResult(-1, intent)
                activity.finish()
            }
            2 -> {
                val view = target as RecordingView
                // While the view is locked the click is ignored. Otherwise the callback is told
                // that recording starts, and a null callback makes this a quiet no-op.
                if (!view.locked) {
                    view.callback?.onRecordStart()
                }
            }
            3 -> {
                val activity = target as ChooseNameActivity
                // The name must contain something besides whitespace. Input of "   " trims to
                // length 0, and then nothing happens, not even the analytics event.
                if (activity.binding.editName.text.toString().trim().length > 0) {
                    val signupTracking = activity.analytics.signup()
                    // with_photo is true only when an avatar path was chosen before the click.
                    val properties = v_2.d("with_photo", activity.getMainViewModel().avatarPath != null)
                    signupTracking.eventTrackingManager.logEvent("Signup_SetYourProfile_clickNext", properties)
                    val viewModel = activity.getMainViewModel()
                    // The name is read again without trimming. For example, " Ann " passes the
                    // check above and is registered as " Ann ", spaces included.
                    val name = activity.binding.editName.text.toString()
                    val pinCode = activity.pinCode
                    val phoneNumber = activity.phoneNumber
                    val otpVerifiedResult = activity.otpVerifiedResult
                    val deviceId = viewModel.accountManager.preferences.getDeviceId()
                    val avatarPath = viewModel.avatarPath
                    val userRepository = viewModel.userRepository
                    val registered = userRepository.register(name, phoneNumber, pinCode, deviceId, otpVerifiedResult)
                    // SingleDoOnSuccess runs RegisterPinCodeHandler as a side effect on the
                    // registration result, with the pin code taken from the activity at click
                    // time. It then passes the same value on unchanged.
                    val pinSaved = SingleDoOnSuccess(registered, RepositoryConsumerBridge(5, RegisterPinCodeHandler(userRepository, pinCode)))
                    val pinMapped = rv.l_2(pinSaved, CallbackFunctionBridge(21, RegisterPinCodeMapper(userRepository, pinCode)))
                    val resultMapped = rv.s_2(pinMapped, RepositoryMapperBridge(16, RegisterResultMapper(userRepository)))
                    val profileMapped = rv.l_2(resultMapped, RepositoryFlatMapBridge(6, RegisterProfileMapper(userRepository)))
                    val userMapped = rv.s_2(profileMapped, RepositoryMapBridge(10, RegisterUserMapper(userRepository)))
                    val registerCompletable = SingleFlatMapCompletable(userMapped, RepositoryCompletableBridge(23, RegisterCompletableMapper(userRepository)))
                    // andThen waits for the registration completable to complete. Only then does
                    // SingleDefer build the RepositoryCallables(4) Single, so that Single sees
                    // state written by the earlier steps rather than state from click time. If the
                    // completable errors, the deferred Single is never built.
                    val followUp = registerCompletable.andThen(SingleDefer(RepositoryCallables(4, userRepository)))
                    // avatarPath was captured at click time, so AvatarUploadMapper gets that value
                    // even if the view model's avatar changes while registration runs.
                    val avatarMapped = rv.s_2(followUp, RepositoryMapperBridge(17, AvatarUploadMapper(userRepository, avatarPath)))
                    val observed = mv.j_2(avatarMapped).observeOn(fv.a_2.a())
                    // SignupSubscribeHandler runs when subscription starts, before any result from
                    // the request arrives.
                    val subscribed = observed.doOnSubscribe(ChatConsumerBridge(2, SignupSubscribeHandler(viewModel)))
                    // CompletableDoFinally runs ViewModelActions(3) once the chain ends by
                    // completion, error or disposal, so this cleanup happens on every outcome.
                    val finished = CompletableDoFinally(subscribed, ViewModelActions(3, viewModel))
                    // ChatActions(2) handles completion, and SignupErrorHandler handles an error
                    // from any earlier step. The Disposable is handed to the view model with
                    // disposedBy.
                    finished.subscribe(ChatActions(2, viewModel), ErrorConsumerBridge(26, SignupErrorHandler(viewModel)))
                        .disposedBy(viewModel)
                }
            }
            4 -> {
                val activity = target as FetchAddressActivity
                val eventTrackingManager = activity.analytics.eventTrackingManager
                val location = activity.getMainViewModel().locationLiveData.value
                // With no location yet, no event is logged, but the screen still finishes with a
                // null key_location extra.
                if (location != null) {
                    // Address Status is chosen from the status. LocationStatusIdle logs
                    // location.address itself and throws at the !! if that is null.
                    // EmptyPlaceholder logs "Locating", and LocationStatusError logs "Unknown".
                    val addressStatus = when (location.status) {
                        LocationStatusIdle -> location.address!!
                        EmptyPlaceholder -> "Locating"
                        LocationStatusError -> "Unknown"
                    }
                    eventTrackingManager.logEvent(
                        "chats_location_btn_SendThisLocation",
                        mapOf("Address Status" to addressStatus)
                    )
                }
                // The location is read again from the LiveData instead of reusing location, and is
                // put into the result as it stands, null included.
                val intent = Intent()
                intent.putExtra("key_location", activity.getMainViewModel().locationLiveData.value)
                activity.setResult(-1, intent)
                activity.finish()
            }
            5 -> {
                val activity = target as ForwardMessageActivity
                val selectedList = activity.channelAdapter.getSelectedChannels()
                // An empty selection ignores the click completely: no chain is built and no event
                // is logged.
                if (!selectedList.isEmpty()) {
                    c2_2.z(activity, activity.window.decorView)
                    val viewModel = activity.getMainViewModel()
                    val channelId = activity.channelId
                    // Each selected item contributes through the fields it has: a contact gives a
                    // user id, while a group or a recent channel gives a channel id. An item with
                    // none of these adds nothing, and an item with several adds to each list.
                    val contactIds = selectedList.mapNotNull { it.contact?.userId }
                    val groupIds = selectedList.mapNotNull { it.group?.channelId }
                    val recentChannelIds = selectedList.mapNotNull { it.recentChannel?.channelId }
                    // Recent channels come first, then groups. Contacts are absent here because
                    // they carry user ids, and their channels are looked up in the stream below.
                    val channelIds = recentChannelIds + groupIds
                    val messageRepository = viewModel.messageRepository
                    val clientMessageIds = viewModel.clientMessageIds
                    // targetChannelIds and sentChannelIds are mutable lists passed by reference to
                    // the collector, sender, failure, retry and completion steps. Each of those
                    // steps therefore sees whatever earlier steps added.
                    val targetChannelIds = ArrayList(channelIds)
                    val sentChannelIds = ArrayList<Int>()
                    val forwardedMessages = ArrayList<ChatMessage>()
                    // The !! throws at click time, before anything is sent, if no current user is
                    // set.
                    val currentUser = messageRepository.userSession.getCurrentUser()!!
                    val contactIdSource = ObservableFromIterable(contactIds)
                    // ForwardChannelLoader turns each contact id into a stream. maxConcurrency
                    // Int.MAX_VALUE lets all lookups run at once, so results arrive in completion
                    // order rather than selection order.
                    val contactChannels = contactIdSource.flatMap(StreamFunctionBridge(27, ForwardChannelLoader(messageRepository)), Int.MAX_VALUE)
                    jv.b_2.b(16, "capacityHint")
                    val contactChannelList = qv.h0_2(contactChannels, 16)
                    // ForwardTargetCollector receives targetChannelIds, which at this point holds
                    // only the recent and group channel ids.
                    val targetsCollected = rv.s_2(contactChannelList, LifestyleFunctionBridge(8, ForwardTargetCollector(targetChannelIds)))
                    val sourceChannelId = viewModel.sourceChannelId
                    val messagesLoaded = rv.l_2(
                        targetsCollected,
                        StreamMapperBridge(21, ForwardMessageLoader(sourceChannelId, messageRepository, clientMessageIds))
                    )
                    // forwardedMessages starts empty and is reachable only through
                    // ForwardMessageCollector, which receives it here.
                    val messagesCollected = rv.s_2(messagesLoaded, RepositoryFunctionBridge(1, ForwardMessageCollector(forwardedMessages)))
                    val messagesMapped = rv.s_2(messagesCollected, RepositoryConverterBridge(3, ForwardMessageMapper(messageRepository)))
                    // ForwardSentCollector runs as a side effect with sentChannelIds, and the
                    // value moves on unchanged to ForwardMessageSender.
                    val sentCollected = SingleDoOnSuccess(messagesMapped, HandlerConsumerBridge(27, ForwardSentCollector(sentChannelIds)))
                    val messagesSent = rv.l_2(
                        sentCollected,
                        LifestyleFunctionBridge(9, ForwardMessageSender(messageRepository, targetChannelIds, sentChannelIds, currentUser))
                    )
                    val responseMapped = rv.s_2(messagesSent, StreamMapperBridge(22, ForwardResponseMapper(messageRepository)))
                    val savedMessages = rv.l_2(
                        responseMapped,
                        RepositoryFunctionBridge(2, ForwardSavedMessageMapper(messageRepository, targetChannelIds))
                    )
                    val savedMapped = rv.s_2(savedMessages, RepositoryConverterBridge(4, ForwardSavedMapper(messageRepository)))
                    val savedConsumed = SingleDoOnSuccess(savedMapped, StreamConsumerBridge(3, ForwardSavedConsumer(messageRepository)))
                    // SingleDoOnError calls ForwardFailureHandler with the error but still lets
                    // the error through. The handler sees both shared lists as they stood when the
                    // failure occurred.
                    val failureHandled = SingleDoOnError(
                        savedConsumed,
                        MapperConsumerBridge(28, ForwardFailureHandler(messageRepository, targetChannelIds, sentChannelIds))
                    )
                    val retried = rv.l_2(
                        failureHandled,
                        RepositoryFunctionBridge(0, ForwardRetryMapper(messageRepository, targetChannelIds, sentChannelIds))
                    )
                    val resultMapped = rv.s_2(retried, RepositoryConverterBridge(2, ForwardResultMapper(messageRepository)))
                    // ForwardCompletionMapper reads both shared lists last, after every step that
                    // is given them. subscribeOn uses bw.a_2.c, and observeOn then switches to
                    // fv.a_2.a() for the handlers attached below.
                    val completed = rv.s_2(resultMapped, StreamFunctionBridge(28, ForwardCompletionMapper(targetChannelIds, sentChannelIds)))
                        .subscribeOn(bw.a_2.c)
                        .observeOn(fv.a_2.a())
                    // ForwardSubscribeHandler runs as soon as subscription starts, and
                    // ChatActions(4) runs after success, error or disposal.
                    val subscribed = SingleDoOnSubscribe(completed, ChatSubscribeBridge(8, ForwardSubscribeHandler(viewModel)))
                    val finished = SingleDoFinally(subscribed, ChatActions(4, viewModel))
                    // ForwardSuccessHandler gets the activity's channelId, read before the chain
                    // was built.
                    finished.subscribe(
                        SuccessConsumerBridge(1, ForwardSuccessHandler(viewModel, channelId)),
                        ChatCallbackBridge(10, ForwardErrorHandler(viewModel))
                    ).disposedBy(viewModel)
                    // The event is logged right after subscribing, not when forwarding ends, so it
                    // is recorded even if forwarding later fails.
                    val chatTracking = activity.analyticsTracker.chat()
                    val messageIds = activity.clientMessageIds!!
                    // For example, forwarding 3 messages to 2 selected chats logs "3" and "2". The
                    // message count comes from the activity's clientMessageIds, whose !! throws if
                    // that list is null, and the room count includes selected contacts.
                    val messageCount = messageIds.size
                    val chatRoomCount = selectedList.size
                    val properties = mapOf(
                        "msg number?" to messageCount.toString(),
                        "chat room number?" to chatRoomCount.toString()
                    )
                    chatTracking.eventTrackingManager.logEvent("chats_msg_btn_Forward", properties)
                }
            }
            6 -> {
                val activity = target as AddMemberActivity
                activity.binding.messageInput.setText("")
            }
            7 -> {
                val activity = target as GroupMemberListActivity
                // If the channel is not loaded yet, the click does nothing.
                val channel = activity.getMainViewModel().channel.value
                if (channel != null) {
                    val viewModel = activity.getMainViewModel()
                    val channelId = activity.channelId
                    // The new state is the inverse of the loaded one, so a muted channel gets
                    // unmuted and an unmuted one gets muted.
                    val muted = !channel.isMuted
                    val channelIds = listOf(channelId)
                    // The update is subscribed on Schedulers.io(). MuteToggleAction sits before
                    // observeOn, so it runs before the switch to fv.a_2.a(), and only the later
                    // steps move there.
                    val updated = viewModel.channelRepository.updateMuteStatus(muted, channelIds).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnComplete(MuteToggleAction(muted, viewModel, 0))
                        .observeOn(fv.a_2.a())
                    val subscribed = updated.doOnSubscribe(ChatCallbackBridge(15, MuteSubscribeHandler(viewModel)))
                    // GroupMemberActions(viewModel, 1) is wrapped round the chain with
                    // CompletableDoFinally, so it runs on completion, error or disposal.
                    val finallyAction = GroupMemberActions(viewModel, 1)
                    aw.d_2.h(CompletableDoFinally(subscribed, finallyAction), MuteErrorHandler(viewModel), null, 2)
                        .disposedBy(viewModel)
                }
            }
            8 -> {
                val fragment = target as ChatListFragment
                // The event is logged before launching, so it is recorded even if requireContext
                // throws because the fragment is detached.
                fragment.analytics.eventTracker.logEvent("Chat_Main_clickContact")
                val context = fragment.requireContext()
                ActivityLauncher.start(context, ContactActivity::class.java)
            }
            9 -> {
                // Any no-argument function works as target, and its return value is discarded.
                val onAddFriendsClicked = target as Function0<*>
                onAddFriendsClicked.invoke()
            }
            10 -> {
                val activity = target as CameraCaptureActivity
                activity.eventTracker.eventTrackingManager.logEvent("Lifestyle_CameraPreview_clickAlbum")
                val albumSource = activity.getAlbumSource()
                val launcher = activity.albumLauncher
                // Any AlbumSource value other than these three leaves the click with only the
                // analytics event.
                if (albumSource == AlbumSource.System) {
                    launcher.launch(createMediaPickerIntent(true))
                } else if (albumSource == AlbumSource.Picker) {
                    // createPickImageIntent is called twice: once to ask the package manager
                    // whether any activity resolves it, and once for the launch. If none resolves,
                    // the internal album opens instead.
                    if (createPickImageIntent().resolveActivity(activity.packageManager) != null) {
                        launcher.launch(createPickImageIntent())
                    } else {
                        activity.openInternalAlbum()
                    }
                } else if (albumSource == AlbumSource.Internal) {
                    activity.openInternalAlbum()
                }
            }
            12 -> {
                val dialog = target as LifestyleHashtagListDialogFragment
                dialog.dismiss()
            }
            13 -> {
                val activity = target as PreviewLifeStylePhotoActivity
                activity.onBackPressed()
            }
            15 -> {
                val activity = target as CapturePreviewActivity
                activity.onBackPressed()
            }
            16 -> {
                val activity = target as SelectMentionActivity
                val selectedContacts = activity.contactsAdapter.getSelectedContacts()
                // The screen finishes if either the adapter selection or activity.selectedContacts
                // has entries, but the result holds only the adapter's selection. With an empty
                // adapter and one existing contact, key_contact is an empty list.
                if (!selectedContacts.isEmpty() || !activity.selectedContacts.isEmpty()) {
                    val intent = Intent()
                    // Only the contact field of each selected adapter item is returned, in adapter
                    // order.
                    val contacts = selectedContacts.map { it.contact }
                    intent.putExtra("key_contact", ArrayList(contacts))
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            18 -> {
                val fragment = target as ScanFragment
                // While the camera is inactive, the torch value is left unchanged.
                if (fragment.cameraActive) {
                    val flashOn = fragment.getViewModel().torchEnabled
                    val current = flashOn.value
                    // The argument is the negation of the current value, with null giving false.
                    // So true gives false, false gives true, and null gives false.
                    flashOn.i(current != null && !current)
                }
            }
            19 -> {
                val activity = target as EmailVerificationActivity
                activity.analytics.settings().eventTrackingManager.logEvent("settings_EmailVerify_btn_Verify")
                val viewModel = activity.getMainViewModel()
                val email = activity.binding.editEmail.text.toString()
                // The raw, untrimmed text goes to the validator, and its result is passed to
                // emailState.k.
                viewModel.emailState.k(viewModel.validateEmailUseCase.validator.validate(email))
            }
            21 -> {
                val activity = target as FreeWiFiActivity
                activity.onBackPressed()
            }
            23 -> {
                val activity = target as NewGroupCheckActivity
                activity.showImageChooser()
            }
            24 -> {
                val activity = target as PointActivity
                activity.trackingRecorder.eventTracker.logEvent("ChatPoint_Main_clickGiftShop")
                val launcher = activity.refreshLauncher
                // The intent for ShopListActivity carries key_refresh set to false.
                val intent = ActivityLauncher.createIntent(
                    activity,
                    ShopListActivity::class.java,
                    "key_refresh" to false
                )
                // With SINGLE_TOP and CLEAR_TOP together, an existing ShopListActivity in the task
                // has the activities above it removed. That instance then receives this intent
                // through onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                launcher.launch(intent)
            }
            26 -> {
                val activity = target as InvoicePendingDetailActivity
                activity.onBackPressed()
            }
            27 -> {
                val dialog = target as InvoiceWinPrizeDialog
                dialog.dismiss()
            }
            28 -> {
                val activity = target as ReceiveSharedActivity
                // With no channel selected, the click is ignored and no permission is requested.
                if (!activity.channelAdapter.getSelectedChannels().isEmpty()) {
                    c2_2.z(activity, activity.window.decorView)
                    val permissions = PermissionGroups.STORAGE_PERMISSIONS
                    // The shared intent is handled right away only when every permission in
                    // PermissionGroups.STORAGE_PERMISSIONS is granted.
                    if (PermissionUtils.hasPermissions(activity, *permissions)) {
                        activity.handleIncomingIntent(activity.intent)
                    } else {
                        // 5998 is the requestCode that the activity's permission-result callback
                        // receives, so it must match the code that callback checks.
                        PermissionRequester.requestPermissions(activity, permissions, 5998)
                    }
                }
            }
        }
    }
}
