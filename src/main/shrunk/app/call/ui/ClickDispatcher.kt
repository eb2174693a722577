/*
 * Dispatches a click by the constructor's kind. accept casts target to the screen, view, dialog or
 * function for that kind and runs one action on it, ignoring the value it is given. Every kind
 * from 0 to 28 has its own branch. Every other value falls to the else branch, which treats target
 * as SearchPhoneActivity and acts on its search result. Actions read binding text and view-model
 * state, then finish with a result, navigate, toggle a setting, or subscribe an RxJava chain whose
 * Disposable goes to the view model through disposedBy. A null or mistyped target makes the cast
 * throw.
 */
package app.call.ui

import adapters.StreamConsumerBridge
import adapters.StreamFunctionBridge
import adapters.StreamMapperBridge
import android.content.Intent
import android.widget.EditText
import android.widget.Toast
import callbacks.CallbackFunctionBridge
import chat.ChatActions
import chat.ChatCallbackBridge
import chat.ChatConsumerBridge
import chat.ChatSubscribeBridge
import chatlist.ChatListFragment
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.v_2
import common.ViewModelActions
import constants.Permissions
import consumers.SuccessConsumerBridge
import dialog.UnblockDialog
import emailverify.EmailVerifyConsumerBridge
import extensions.createMediaPickerIntent
import extensions.createPickImageIntent
import extensions.disposedBy
import extensions.getAttrColor
import extensions.withIoScheduler
import app.chat.room.ForwardErrorHandler
import forward.ForwardSubscribeHandler
import forward.ForwardSuccessHandler
import functions.ErrorConsumerBridge
import functions.RepositoryCallables
import functions.ResultMapperBridge
import functions.ViewModelFinallyActions
import groupmember.GroupMemberActions
import groupmember.MuteErrorHandler
import groupmember.MuteSubscribeHandler
import groupmember.MuteToggleAction
import handlers.HandlerConsumerBridge
import app.chat.search.HashtagSearchHelper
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
import invoice.InvoiceConsumerBridge
import invoice.InvoicePrizeErrorHandler
import invoice.InvoicePrizeLoadedHandler
import java.util.Date
import lifestyle.CommentPostedCallback
import lifestyle.LifestyleFunctionBridge
import lifestylemain.LifestyleMainFragment
import app.log.Logger2
import mappers.MapperConsumerBridge
import model.ChatMessage
import app.model.ContactEntry
import app.model.EmptyPlaceholder
import app.model.InvoiceGalbeMex
import app.model.LocationStatusError
import app.model.LocationStatusIdle
import permission.PermissionUtils
import photo.PhotoConsumerBridge
import scan.ScanFragment
import app.prize.InvoiceWinPrizeDialog
import reactive.ReactiveConsumerBridge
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
import repository.RepositoryCompletableBridge
import repository.RepositoryConsumerBridge
import repository.RepositoryConverterBridge
import repository.RepositoryFlatMapBridge
import repository.RepositoryFunctionBridge
import repository.RepositoryMapBridge
import repository.RepositoryMapperBridge
import repository.RepositoryZipBridge
import request.PermissionRequester
import ir.AddFriendErrorHandler
import searchphone.AddFriendProgressHandler
import ir.AddFriendSuccessHandler
import ir.ChatLookupMapper
import ir.FetchChannelIdErrorHandler
import ir.FetchChannelIdHandler
import ir.FriendRequestMapper
import searchphone.SearchPhoneConsumerBridge
import ir.SearchRequestMapper
import signup.SignupErrorHandler
import signup.SignupSubscribeHandler
import transform.TransformFunctionBridge
import unblock.UnblockConfirmListener
import validation.ValidationFunctionBridge

/** Consumer that runs one of several click handlers, chosen by [kind], on [target]. */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : hv.e_2<Any?> {

    /**
     * The argument t is never read, so each call repeats this instance's action on the same
     * target.
     */
    override fun accept(t: Any?) {
        // Because of the else branch, no kind value is ignored. Any kind outside 0 to 28 is
        // treated as a search-phone click.
        when (kind) {
            0 -> {
                val activity = target as CallQualityActivity
                c2_2.z(activity, null)
            }
            1 -> {
                val activity = target as EditCaptionActivity
                val intent = Intent()
                val viewModel = activity.getMainViewModel()
                // The edited caption reaches the view model before mediaList is read. Any change
                // updateCaption makes to the media entries is therefore already in the list
                // returned below.
                viewModel.updateCaption((activity.binding.panelTwo as EditText).text.toString())
                // The !! throws when mediaList is null at click time.
                val mediaList = activity.getMainViewModel().mediaList.value!!
                // The list is copied into an ArrayList so it can be stored as a Serializable extra
                // under key_media_data_list.
                intent.putExtra("key_media_data_list", ArrayList(mediaList as Collection<*>))
                // -1 is Activity.RESULT_OK, so the calling screen gets a successful result
                // carrying the intent.
                activity.setResult(-1, intent)
                activity.finish()
            }
            2 -> {
                val view = target as RecordingView
                // recordingListener is told to start only when the view is unlocked and a listener
                // is set. Otherwise the click does nothing.
                if (!view.locked) {
                    view.recordingListener?.onRecordStart()
                }
            }
            3 -> {
                val activity = target as ChooseNameActivity
                // Whitespace-only input such as "   " trims to length 0, so neither the event nor
                // registration happens.
                if (activity.getBinding().setupNameEditText.text.toString().trim().length > 0) {
                    val signupTracking = activity.analyticsProvider.signup()
                    // with_photo reports whether an avatar path exists at click time.
                    val properties = v_2.d("with_photo", activity.getMainViewModel().avatarPath != null)
                    signupTracking.eventTrackingManager.logEvent("Signup_SetYourProfile_clickNext", properties)
                    val viewModel = activity.getMainViewModel()
                    // The name sent is the untrimmed text, so surrounding spaces reach
                    // api.register unchanged.
                    val name = activity.getBinding().setupNameEditText.text.toString()
                    val pinCode = activity.pinCode
                    val phoneNumber = activity.phoneNumber
                    val otpVerifiedResult = activity.otpVerifiedResult
                    val deviceId = viewModel.accountManager.preferences.getDeviceId()
                    val avatarPath = viewModel.avatarPath
                    val userRepository = viewModel.userRepository
                    // The Single from api.register is wrapped step by step below, and only the
                    // subscribe call at the end of this branch starts the chain.
                    val registered = userRepository.api.register(name, phoneNumber, pinCode, deviceId, otpVerifiedResult)
                    // RegisterPinCodeHandler and RegisterPinCodeMapper both capture the pin code
                    // from the activity, not from the view model.
                    val pinSaved = rv.j_2(registered, RepositoryConsumerBridge(5, RegisterPinCodeHandler(userRepository, pinCode)))
                    val pinMapped = rv.l_2(pinSaved, CallbackFunctionBridge(21, RegisterPinCodeMapper(userRepository, pinCode)))
                    val resultMapped = rv.s_2(pinMapped, RepositoryMapperBridge(16, RegisterResultMapper(userRepository)))
                    val profileMapped = rv.l_2(resultMapped, RepositoryFlatMapBridge(6, RegisterProfileMapper(userRepository)))
                    val userMapped = rv.s_2(profileMapped, RepositoryMapBridge(10, RegisterUserMapper(userRepository)))
                    val registerCompletable = rv.m_2(userMapped, RepositoryCompletableBridge(23, RegisterCompletableMapper(userRepository)))
                    // The follow-up built from RepositoryCallables(4, userRepository) is attached
                    // after registerCompletable. AvatarUploadMapper then receives the avatarPath
                    // read at click time, so later avatar changes do not reach it.
                    val followUp = registerCompletable.e(rv.b_2(RepositoryCallables(4, userRepository)))
                    val avatarMapped = rv.s_2(followUp, RepositoryMapperBridge(17, AvatarUploadMapper(userRepository, avatarPath)))
                    val observed = mv.j_2(avatarMapped).k(fv.a_2.a())
                    // SignupSubscribeHandler and ViewModelActions(3) are attached around the
                    // chain, and ChatActions(2) and SignupErrorHandler are its final callbacks.
                    val subscribed = observed.i(ChatConsumerBridge(2, SignupSubscribeHandler(viewModel)))
                    val finished = mv.e_2(subscribed, ViewModelActions(3, viewModel))
                    finished.m(ChatActions(2, viewModel), ErrorConsumerBridge(26, SignupErrorHandler(viewModel)))
                        .disposedBy(viewModel)
                }
            }
            4 -> {
                val activity = target as FetchAddressActivity
                val eventTrackingManager = activity.analyticsProvider.eventTrackingManager
                val location = activity.getMainViewModel().location.value
                // If the location is still null, the event is skipped, yet the screen still
                // returns a result with a null key_location.
                if (location != null) {
                    // LocationStatusIdle logs location.address itself and throws at the !! when
                    // that is null. EmptyPlaceholder logs "Locating", and LocationStatusError logs
                    // "Unknown".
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
                val intent = Intent()
                // The location is read from the LiveData a second time and stored as it stands,
                // including null.
                intent.putExtra("key_location", activity.getMainViewModel().location.value)
                activity.setResult(-1, intent)
                activity.finish()
            }
            5 -> {
                val activity = target as ForwardMessageActivity
                val selectedList = activity.getChannelAdapter().selected()
                // An empty selection makes the click do nothing: no chain and no event.
                if (!selectedList.isEmpty()) {
                    c2_2.z(activity, null)
                    val viewModel = activity.getMainViewModel()
                    val channelId = activity.channelId
                    // Each selected item feeds whichever lists its non-null fields match, so one
                    // item can add to several lists or to none.
                    val contactIds = selectedList.mapNotNull { it.contact?.userId }
                    val groupIds = selectedList.mapNotNull { it.group?.channelId }
                    val recentChannelIds = selectedList.mapNotNull { it.recentChannel?.channelId }
                    // Recent channel ids come before group ids. Contacts carry user ids, so they
                    // enter through the contact-id stream below instead.
                    val channelIds = recentChannelIds + groupIds
                    val messageRepository = viewModel.messageRepository
                    val clientMessageIds = viewModel.clientMessageIds
                    // targetChannelIds and sentChannelIds are shared by reference with the
                    // collector, sender, failure, retry and completion steps. Each of those steps
                    // sees what earlier steps put into them.
                    val targetChannelIds = ArrayList(channelIds)
                    val sentChannelIds = ArrayList<Int>()
                    val forwardedMessages = ArrayList<ChatMessage>()
                    // The !! throws before anything is sent if there is no current user.
                    val currentUser = messageRepository.userSession.getCurrentUser()!!
                    val contactIdSource = qv.m_2(contactIds)
                    val contactChannels = contactIdSource.d(Int.MAX_VALUE, StreamFunctionBridge(27, ForwardChannelLoader(messageRepository)))
                    jv.b_2.b(16, "capacityHint")
                    val contactChannelList = qv.h0_2(contactChannels)
                    // ForwardTargetCollector receives targetChannelIds, which at this point holds
                    // only the recent and group ids.
                    val targetsCollected = rv.s_2(contactChannelList, LifestyleFunctionBridge(8, ForwardTargetCollector(targetChannelIds)))
                    val sourceChannelId = viewModel.sourceChannelId
                    val messagesLoaded = rv.l_2(
                        targetsCollected,
                        StreamMapperBridge(21, ForwardMessageLoader(sourceChannelId, messageRepository, clientMessageIds))
                    )
                    // forwardedMessages is created empty here and is reachable only through
                    // ForwardMessageCollector.
                    val messagesCollected = rv.s_2(messagesLoaded, RepositoryFunctionBridge(1, ForwardMessageCollector(forwardedMessages)))
                    val messagesMapped = rv.s_2(messagesCollected, RepositoryConverterBridge(3, ForwardMessageMapper(messageRepository)))
                    // ForwardSentCollector gets sentChannelIds, the same list object later given
                    // to ForwardMessageSender, ForwardFailureHandler, ForwardRetryMapper and
                    // ForwardCompletionMapper.
                    val sentCollected = rv.j_2(messagesMapped, HandlerConsumerBridge(27, ForwardSentCollector(sentChannelIds)))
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
                    val savedConsumed = rv.j_2(savedMapped, StreamConsumerBridge(3, ForwardSavedConsumer(messageRepository)))
                    val failureHandled = rv.h_2(
                        savedConsumed,
                        MapperConsumerBridge(28, ForwardFailureHandler(messageRepository, targetChannelIds, sentChannelIds))
                    )
                    val retried = rv.l_2(
                        failureHandled,
                        RepositoryFunctionBridge(0, ForwardRetryMapper(messageRepository, targetChannelIds, sentChannelIds))
                    )
                    val resultMapped = rv.s_2(retried, RepositoryConverterBridge(2, ForwardResultMapper(messageRepository)))
                    // ForwardCompletionMapper reads both shared lists after all the steps that
                    // receive them.
                    val completed = rv.s_2(resultMapped, StreamFunctionBridge(28, ForwardCompletionMapper(targetChannelIds, sentChannelIds)))
                        .k(bw.a_2.c)
                        .h(fv.a_2.a())
                    val subscribed = rv.i_2(completed, ChatSubscribeBridge(8, ForwardSubscribeHandler(viewModel)))
                    val finished = rv.f(subscribed, ChatActions(4, viewModel))
                    // ForwardSuccessHandler gets the activity's channelId, and ForwardErrorHandler
                    // gets any error that reaches the end of the chain.
                    finished.i(
                        SuccessConsumerBridge(1, ForwardSuccessHandler(viewModel, channelId)),
                        ChatCallbackBridge(10, ForwardErrorHandler(viewModel))
                    ).disposedBy(viewModel)
                    // The event is logged right after subscribing, not when forwarding finishes,
                    // so it is recorded even if forwarding fails.
                    val chatTracking = activity.analyticsTracker.chat()
                    val messageIds = activity.getMessageIds()!!
                    // For example, 3 messages forwarded to 2 selected chats log "3" and "2".
                    // getMessageIds()!! throws when it returns null, and the room count includes
                    // contacts.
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
                activity.searchBarViewBinding.search.setText("")
            }
            7 -> {
                val activity = target as GroupMemberListActivity
                val channel = activity.getMainViewModel().channel.value
                // With no loaded channel, the click does nothing.
                if (channel != null) {
                    val viewModel = activity.getMainViewModel()
                    val channelId = activity.getChannelId()
                    // The requested state is the inverse of the current one, so a muted channel
                    // becomes unmuted.
                    val muted = !channel.isMuted
                    val channelIds = listOf(channelId)
                    // MuteToggleAction receives the new value and the view model. withIoScheduler
                    // is applied to the update before that action is attached.
                    val updated = viewModel.channelRepository.updateMuteStatus(muted, channelIds).withIoScheduler()
                        .g(MuteToggleAction(muted, viewModel, 0))
                        .k(fv.a_2.a())
                    val subscribed = updated.i(ChatCallbackBridge(15, MuteSubscribeHandler(viewModel)))
                    val finallyAction = GroupMemberActions(viewModel, 1)
                    // GroupMemberActions(viewModel, 1) is wrapped round the chain through mv.e_2,
                    // and MuteErrorHandler receives failures.
                    aw.d_2.h(mv.e_2(subscribed, finallyAction), MuteErrorHandler(viewModel), null, 2)
                        .disposedBy(viewModel)
                }
            }
            8 -> {
                val fragment = target as ChatListFragment
                // The event is logged first, so it is recorded even when requireContext throws for
                // a detached fragment.
                fragment.analytics.eventTrackingManager.logEvent("Chat_Main_clickContact")
                val context = fragment.requireContext()
                // ContactActivity is started with an empty array of extras.
                ec.y_2.k(context, ContactActivity::class.java, arrayOf<Pair<String, Any?>>())
            }
            9 -> {
                // target may be any no-argument function, and its result is discarded.
                val onAddFriendsClicked = target as Function0<*>
                onAddFriendsClicked.invoke()
            }
            10 -> {
                val activity = target as CameraCaptureActivity
                activity.lifestyleAnalytics.eventTrackingManager.logEvent("Lifestyle_CameraPreview_clickAlbum")
                val albumSource = activity.getAlbumSource()
                val launcher = activity.albumLauncher
                if (albumSource == AlbumSource.System) {
                    launcher.launch(createMediaPickerIntent(true))
                } else if (albumSource == AlbumSource.Picker) {
                    // The pick intent is built twice: once to check that some activity resolves
                    // it, and once to launch it. When none resolves, the internal album opens.
                    if (createPickImageIntent().resolveActivity(activity.packageManager) != null) {
                        launcher.launch(createPickImageIntent())
                    } else {
                        activity.openInternalAlbum()
                    }
                } else if (albumSource == AlbumSource.Internal) {
                    // Any other AlbumSource value leaves the click with only the analytics event.
                    activity.openInternalAlbum()
                }
            }
            11 -> {
                val activity = target as LifeStylePostDetailActivity
                val rawInput = activity.getBinding().commentEditText.text.toString()
                val viewModel = activity.getMainViewModel()
                // Hashtags are counted on the raw text before the blank check. With 36 hashtags
                // the toast shows (1 is Toast.LENGTH_LONG), and nothing is sent or cleared. With
                // 35 or fewer, the text must also be non-blank to be sent.
                if (HashtagSearchHelper.extractHashtags(viewModel, rawInput).size > 35) {
                    Toast.makeText(activity, R.string.Toast_CommentHashtagLimit, 1).show()
                } else if (rawInput.trim().length > 0) {
                    val sendViewModel = activity.getMainViewModel()
                    val postId = activity.getPostId()
                    // text is the field's Editable itself, and a null value is replaced by ""
                    // below.
                    val text = activity.getBinding().commentEditText.text
                    // The colour comes from the theme attribute R.attr.grapefruit through
                    // getAttrColor, and CommentPostedCallback gets the activity.
                    sendViewModel.sendComment(
                        postId,
                        text ?: "",
                        getAttrColor(activity, R.attr.grapefruit),
                        CommentPostedCallback(activity)
                    )
                    // The field is cleared as soon as sendComment returns, not when the post is
                    // confirmed.
                    activity.getBinding().commentEditText.text?.clear()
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
            14 -> {
                val fragment = target as LifestyleMainFragment
                fragment.lifestyleAnalytics.eventTrackingManager.logEvent("Lifestyle_Main_clickMyProfile")
                val user = fragment.mainViewModel.currentUser.value
                // If no current user is loaded, only the event is logged.
                if (user != null) {
                    val userId = user.id
                    val activity = fragment.requireActivity()
                    // The profile screen opens with the current user's own id.
                    ContactInfoV2Activity.start(activity, userId)
                }
            }
            15 -> {
                val activity = target as CapturePreviewActivity
                activity.onBackPressed()
            }
            16 -> {
                val activity = target as SelectMentionActivity
                val selectedContacts = activity.getContactAdapter().getSelectedItems()
                // The screen finishes if either the adapter selection or selectedMentions has
                // entries, but only the adapter's items are returned. With an empty adapter and
                // one existing mention, key_contact is an empty list.
                if (!selectedContacts.isEmpty() || !activity.selectedMentions.isEmpty()) {
                    val intent = Intent()
                    val contacts = selectedContacts.map { it.contact }
                    intent.putExtra("key_contact", ArrayList(contacts))
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            17 -> {
                val activity = target as ShareDataActivity
                // Clears the share-link field on the dialog result binding.
                activity.verifyDialogResult.shareLinkEditText.setText("")
            }
            18 -> {
                val fragment = target as ScanFragment
                // While the camera is inactive, the flash value is left alone.
                if (fragment.cameraActive) {
                    val flashOn = fragment.getViewModel().isFlashOn
                    val current = flashOn.value
                    // The argument is the negation of the current value, with null giving false:
                    // true gives false, false gives true.
                    flashOn.i(current != null && !current)
                }
            }
            19 -> {
                val activity = target as EmailVerificationActivity
                activity.analyticsProvider.settings().eventTrackingManager.logEvent("settings_EmailVerify_btn_Verify")
                val viewModel = activity.getMainViewModel()
                val email = activity.getBinding().emailEditText.text.toString()
                // The email is validated as typed, untrimmed, and the validator result is passed
                // to emailState.k.
                viewModel.emailState.k(viewModel.validateEmailUseCase.validator.validate(email))
            }
            20 -> {
                val activity = target as FeedbackActivity
                val viewModel = activity.getMainViewModel()
                val feedback = activity.getBinding().feedbackEditText.text.toString()
                // The feedback is validated as typed, untrimmed, and the validator result is
                // passed to feedbackState.k.
                viewModel.feedbackState.k(viewModel.validateFeedbackUseCase.validator.validate(feedback))
            }
            21 -> {
                val activity = target as FreeWiFiActivity
                activity.onBackPressed()
            }
            22 -> {
                val activity = target as NotificationAndSoundsSelectionActivity
                // The new value is computed once, as the inverse of the stored setting, and used
                // for both the switch and the preference so they agree. For example, enabled true
                // becomes false in both. The switch is set before the preference is written.
                val enabled = !activity.getMainViewModel().soundSetting.isEnabled()
                activity.setSwitchChecked(enabled)
                activity.getMainViewModel().soundSetting.preferences.setSoundEnabled(enabled)
            }
            23 -> {
                val activity = target as NewGroupCheckActivity
                activity.onConfirmClicked()
            }
            24 -> {
                val activity = target as PointActivity
                activity.pointAnalytics.eventTrackingManager.logEvent("ChatPoint_Main_clickGiftShop")
                val launcher = activity.giftShopLauncher
                val intent = ec.y_2.g(
                    activity,
                    ShopListActivity::class.java,
                    arrayOf<Pair<String, Any?>>("key_refresh" to false)
                )
                // With SINGLE_TOP and CLEAR_TOP together, an existing ShopListActivity in the task
                // has the activities above it removed. That instance then receives this intent
                // through onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                launcher.launch(intent)
            }
            25 -> {
                val activity = target as InvoiceHistoryDetailActivity
                val viewModel = activity.getMainViewModel()
                val data = viewModel.invoiceDetail
                // Both reads take the same LiveData value and throw if invoiceDetail is null.
                // prizeId is read from the first and secondPrizeId from the second.
                val detail = data.value!!
                val sameDetail = data.value!!
                val invoiceRepository = viewModel.invoiceRepository
                // Stands in for a prize that has no id.
                val emptyPrize = InvoiceGalbeMex("", Date(), "", "", "", "", "", Date())
                // An id of zero or below skips the network and wraps emptyPrize through dv.w_2.g.
                // For example, prizeId 12 and secondPrizeId 0 make one fetchInvoiceGalbeMex call
                // with "12", while the second side uses the same emptyPrize instance.
                val prizeId = detail.prizeId
                val session = invoiceRepository.session
                val apiService = invoiceRepository.apiService
                val prizeSingle = if (prizeId <= 0) {
                    dv.w_2.g(emptyPrize)
                } else {
                    // The token is read from the session at click time, when each request is
                    // built.
                    apiService.fetchInvoiceGalbeMex(prizeId.toString(), session.getToken())
                }
                val secondPrizeId = sameDetail.secondPrizeId
                val secondPrizeSingle = if (secondPrizeId <= 0) {
                    dv.w_2.g(emptyPrize)
                } else {
                    apiService.fetchInvoiceGalbeMex(secondPrizeId.toString(), session.getToken())
                }
                // Both Singles and InvoicePrizeCombiner, wrapped in RepositoryZipBridge, go to
                // dv.w_2.o. InvoicePrizeLoadedHandler and InvoicePrizeErrorHandler then receive
                // the combined outcome or the failure.
                val combined = dv.w_2.o(prizeSingle, secondPrizeSingle, RepositoryZipBridge(InvoicePrizeCombiner, 1))
                    .h(fv.a_2.a())
                combined.i(
                    EmailVerifyConsumerBridge(14, InvoicePrizeLoadedHandler(viewModel)),
                    PhotoConsumerBridge(23, InvoicePrizeErrorHandler(viewModel))
                ).disposedBy(viewModel)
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
                if (!activity.getChannelAdapter().selected().isEmpty()) {
                    c2_2.z(activity, null)
                    val permissions = Permissions.REQUIRED
                    // The shared intent is handled at once only when every permission in
                    // Permissions.REQUIRED is granted.
                    if (PermissionUtils.hasPermissions(activity, *permissions)) {
                        activity.handleSharedIntent(activity.intent)
                    } else {
                        // 5998 is the requestCode that the activity's permission-result callback
                        // receives, so it must match the code that callback checks.
                        PermissionRequester.requestPermissions(activity, permissions, 5998)
                    }
                }
            }
            else -> {
                // Every kind not matched above reaches this branch, so any unexpected kind with a
                // target of another type throws at this cast.
                val activity = target as SearchPhoneActivity
                // A null search result falls through to the last else and only logs.
                val result = activity.getMainViewModel().searchResult.value as ContactEntry?
                if (result is ContactEntry.Stranger) {
                    activity.analyticsProvider.contacts().eventTrackingManager.logEvent("contacts_AddFriend_btn_chat")
                    val viewModel = activity.getMainViewModel()
                    // For a Stranger, the private channel for result.userId is requested.
                    // SearchRequestMapper gets the same result object, and FetchChannelIdHandler
                    // or FetchChannelIdErrorHandler receives the outcome.
                    val channelSingle = viewModel.channelRepository.getPrivateChannel(result.userId)
                    val mapped = rv.s_2(channelSingle, TransformFunctionBridge(1, SearchRequestMapper(result)))
                        .h(fv.a_2.a())
                    mapped.i(
                        MapperConsumerBridge(8, FetchChannelIdHandler(viewModel)),
                        EmailVerifyConsumerBridge(29, FetchChannelIdErrorHandler(viewModel))
                    ).disposedBy(viewModel)
                } else if (result is ContactEntry.BlackListContact) {
                    // The debug line includes the result's string form.
                    Logger2.debug("Unblock User: $result")
                    activity.analyticsProvider.contacts().eventTrackingManager.logEvent("contacts_AddFriend_btn_unblock")
                    // This branch only builds and shows UnblockDialog, and UnblockConfirmListener
                    // holds the activity and the blacklisted entry.
                    val listener = UnblockConfirmListener(activity, result)
                    UnblockDialog(activity, listener).show()
                } else if (result is ContactEntry.WhiteListContact) {
                    Logger2.debug("Add Friend: $result")
                    activity.contactTracking.eventTrackingManager.logEvent("Contact_AddFriend_clickPhoneAddButton")
                    val viewModel = activity.getMainViewModel()
                    val phone = activity.getPhoneNumber()
                    val userRepository = viewModel.userRepository
                    val userId = result.userId
                    val source = result.source
                    // The phone number comes from the activity, while the name, user id and source
                    // come from the search result.
                    val addFriend = userRepository.api.addFriend(phone, result.name, userId, source)
                    // ChatLookupMapper gets the view model, and FriendRequestMapper gets the
                    // search result. AddFriendProgressHandler, ViewModelFinallyActions(15) and the
                    // success and error handlers are attached after that.
                    val lookedUp = rv.l_2(addFriend, ValidationFunctionBridge(24, ChatLookupMapper(viewModel)))
                    val mapped = rv.s_2(lookedUp, ResultMapperBridge(23, FriendRequestMapper(result)))
                        .h(fv.a_2.a())
                    val subscribed = rv.i_2(mapped, InvoiceConsumerBridge(17, AddFriendProgressHandler(viewModel)))
                    val finished = rv.f(subscribed, ViewModelFinallyActions(15, viewModel))
                    finished.i(
                        SearchPhoneConsumerBridge(0, AddFriendSuccessHandler(viewModel)),
                        ReactiveConsumerBridge(9, AddFriendErrorHandler(viewModel))
                    ).disposedBy(viewModel)
                } else {
                    // Any other result, including null, only writes this log line.
                    Logger2.info("Do Nothing...")
                }
            }
        }
    }
}
