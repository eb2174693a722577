/*
 * Routes one click to the handler of a single screen or list item. The constructor fixes an action
 * code and a target object; accept ignores the emitted value, casts target to the class that code
 * expects, and runs that screen's step. Most branches act on the target directly: they finish an
 * activity, clear a field, flip a toggle or launch an intent. The name-change, group-rename and
 * member-list branches instead build RxJava chains that deliver on the Android main thread, attach
 * their view model's callbacks and hand the subscription to addToViewModelComposite. The instance
 * keeps no state besides its two constructor values, so it can receive any number of clicks.
 */
package app.call.ui

import android.content.Intent
import android.widget.TextView
import android.widget.Toast


import com.google.android.gms.internal.measurement.c2_2
import com.otaliastudios.cameraview.controls.Flash

import app.lifestyle.post.LifestylePostPhotoAdapter

import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.CallQualityActivity
import id.co.velrotro.app.page.changename.ChangeDisplayNameActivity
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import id.co.velrotro.app.page.chat.view.GalleryChooserDialog
import id.co.velrotro.app.page.chat.view.RecordingView
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.app.page.group.editor.GroupNameEditorActivity
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsItem
import id.co.velrotro.app.page.main.healthcard.HealthCardDetailActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity
import id.co.velrotro.app.page.main.setting.sound.NotificationAndSoundsSelectionActivity
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity
import id.co.velrotro.app.page.newchat.view.NewChatActivity
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity
import id.co.velrotro.app.page.searchcontact.db.SearchContactActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

import app.chat.ui.EditCaptionCancelAction
import app.chat.ui.EditCaptionSaveAction

import app.lifestyle.detail.ContactNavigatorHelper

import app.util.DimensionUtils as PermissionUtils

import app.chat2.GroupMembersLoader
import app.chat2.GroupMembersMapper

import app.chat.groupmember.MembersLoadedLambda
import app.chat.groupmember.AddMemberOrWarnLambda
import app.chat.groupmember.ShowErrorLambda

import chatlist.ChatListFragment

import app.model.NewPoiData


import app.shop.myvoucher.RedeemBottomSheet
import app.shop.myvoucher.VoucherItem

import asset.PermissionGroups
import androidx.core.app.ActivityCompat as PermissionRequester
import app.action.addToViewModelComposite
import app.action.getMultiPickIntent as createMultiPickIntent
import app.action.getThemeColor
import verification.VerifyErrorHandler
import verification.VerifySuccessHandler
import app.groupname.GroupNameAlertAction
import app.groupname.GroupNameFailureHandler
import app.groupname.GroupNameSaveHandler
import scan.ScanFragment
import app.healthcard.HealthCardDetailErrorHandler
import app.healthcard.HealthCardFileHandler
import app.healthcard.HealthCardLoadedHandler
import app.presentation.ActionRunnable
import app.presentation.OwnerErrorLambda
import app.presentation.OwnerSuccessLambda
import app.presentation.SaveNameRunnable
import app.base.DispatchRunnable
import app.base.IndexedRunnable
import app.chat.search.HashtagSearchStore
import sticker.detail.DownloadState
import io.reactivex.internal.operators.completable.CompletableDoFinally as DoFinallyCompletable
import io.reactivex.functions.Consumer
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleDoFinally as DoFinallySingle
import io.reactivex.internal.operators.single.SingleDoOnSubscribe as DoOnSubscribeSingle
import io.reactivex.internal.operators.single.SingleFlatMap as FlatMapSingle
import io.reactivex.internal.operators.single.SingleMap as MapSingle
import io.reactivex.rxkotlin.subscribeBy
import androidx.lifecycle.d
import androidx.lifecycle.i


/**
 * Click handler shared by many screens; [action] selects which screen's handler runs on [target].
 */
class ActionConsumer(val action: Int, val target: Any) : Consumer<Any?> {
    /**
     * The argument t is never read, so every emission runs the same branch. Each branch opens with
     * a bare cast that checks the target's class and smart-casts target for the rest of the
     * branch, which works because target is a val.
     */
    override fun accept(t: Any?) {
        when (action) {
            0 -> {
                // Codes 0, 5, 13 and 15 only finish their activity, and none of them sets a result
                // before finishing.
                target as CallQualityActivity
                target.finish()
            }
            1 -> {
                target as ChangeDisplayNameActivity
                // The view model supplies the repository and all callbacks below, and it is also
                // the owner passed to addToViewModelComposite.
                val viewModel = target.viewModel
                // Surrounding whitespace is dropped before the comparison, so typing " abc " over
                // a current name of "abc" counts as unchanged.
                val newName = target.binding.inputField.text.toString().trim()
                val currentName = target.userName
                val userRepository = viewModel.userInfoUseCase.userRepository
                // An unchanged name skips the server call. Completable.complete() finishes at
                // once, so the start, finally and completion callbacks still run, and
                // SaveNameRunnable receives equal new and current names.
                val saveCompletable = if (newName == currentName) {
                    Completable.complete()
                } else {
                    // The saved user takes the new name once the server has it.
                    userRepository.updateNickname(newName)
                        .doOnComplete { userRepository.saveUser(userRepository.getUser().copy(nickname = newName)) }
                }
                // observeOn moves completion and error delivery to the Android main thread.
                // doOnSubscribe fires OwnerSuccessLambda as soon as the subscription starts,
                // before any server result.
                val started = saveCompletable.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(OwnerSuccessLambda(viewModel))
                // Constructing DoFinallyCompletable directly has the effect of doFinally:
                // ActionRunnable(0, viewModel) runs once after completion, error or disposal, so
                // it runs on every path. subscribe takes SaveNameRunnable as the completion action
                // and OwnerErrorLambda as the error consumer.
                DoFinallyCompletable(started, ActionRunnable(0, viewModel))
                    .subscribe(
                        SaveNameRunnable(viewModel, newName, currentName),
                        OwnerErrorLambda(viewModel)
                    ).addToViewModelComposite(viewModel)
            }
            2 -> {
                target as EditCaptionActivity
                // A null media list counts as zero items.
                val itemCount = target.getMainViewModel().mediaList.d()?.size ?: 0
                when {
                    // At most 10 photos or videos can be attached
                    itemCount == 10 -> {
                        // The limit toast fires only when the count is exactly 10, and 10 is also
                        // the format argument. For example, a list of 10 items shows the limit
                        // message and no picker opens.
                        val fmt = target.getString(R.string.Toast_PhotoVideoLimit)
                        Toast.makeText(
                            target,
                            String.format(fmt, 10),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    (createMultiPickIntent()
                        .resolveActivity(target.packageManager) != null) -> {
                        // The intent is built twice. The copy in the condition only checks,
                        // through resolveActivity, that some installed app can handle the
                        // multi-pick. This fresh copy is the one handed to mediaEditLauncher.
                        val pickIntent = createMultiPickIntent()
                        target.mediaEditLauncher.launch(pickIntent)
                    }
                    else -> {
                        // When no picker app resolves, the in-app GalleryChooserDialog is used
                        // instead. A null presenter counts as not visible, and a visible dialog
                        // stops a second one from opening on repeated taps.
                        val alreadyShowing = target.presenter?.isVisible == true
                        if (!alreadyShowing) {
                            val listener = GalleryChooserDialog.Listener()
                            val chooser = GalleryChooserDialog()
                            chooser.listener = listener
                            // The dialog is stored on the activity before show, so the visibility
                            // check above sees it on the next click. Image clicks go to
                            // EditCaptionSaveAction and video clicks to EditCaptionCancelAction,
                            // both built around this activity.
                            target.presenter = chooser
                            chooser.onImageClick = EditCaptionSaveAction(target)
                            target.presenter?.onVideoClick = EditCaptionCancelAction(target)
                            target.presenter?.show(target.supportFragmentManager, "GalleryChooser")
                        }
                    }
                }
            }
            3 -> {
                target as RecordingView
                target.lockRecording()
            }
            4 -> {
                target as FetchAddressActivity
                // The event is tracked on every click, whether or not a location has been chosen.
                target.analytics.eventTrackingManager.trackEvent("Lifestyle_ChooseLocation_clickChoose")

                // Fallback coordinates when no location has been picked
                val defaultLat = -6.175444
                val defaultLng = 106.827028

                // The location is read once and shared by both constructors below, so the
                // coordinates and the address all come from the same returned object.
                val location = target.getMainViewModel().locationLiveData.d()
                // If newPoiData is null, the second NewPoiData keeps only the location fields and
                // nulls category, name and option values. If the location is null, lat and lng
                // take the fallback pair and address is null. Example: no holder and no location
                // give (null, null, -6.175444, 106.827028, null, null).
                val data = target.newPoiData?.let { holder ->
                    NewPoiData(
                        category = holder.category,
                        name = holder.name,
                        lat = location?.latitude ?: defaultLat,
                        lng = location?.longitude ?: defaultLng,
                        address = location?.address,
                        checkedOptionValues = holder.checkedOptionValues
                    )
                } ?: NewPoiData(
                    category = null,
                    name = null,
                    lat = location?.latitude ?: defaultLat,
                    lng = location?.longitude ?: defaultLng,
                    address = location?.address,
                    checkedOptionValues = null
                )

                // The data travels under the key key_new_poi_data, so the receiving screen has to
                // read the same key string. activityResultLauncher is the launcher that starts
                // NewPoiActivity.
                target.activityResultLauncher.launch(
                    Intent(target, NewPoiActivity::class.java)
                        .putExtra("key_new_poi_data", data)
                )
            }
            5 -> {
                target as AddMemberActivity
                target.finish()
            }
            6 -> {
                target as GroupNameEditorActivity
                // The trimmed text only gates the save: blank or whitespace-only names do nothing.
                // The name actually sent is the raw text with its spaces kept, so " Team " is sent
                // as " Team ".
                val trimmed = target.binding.editGroupName.text.toString().trim()
                if (trimmed.isNotEmpty()) {
                    val name = target.binding.editGroupName.text.toString()
                    c2_2.z(target, target.window.decorView)
                    if (name.isNotEmpty()) {
                        val viewModel = target.mainViewModel
                        val channelId = target.channelId
                        // Delivery moves to the main thread and GroupNameSaveHandler runs when the
                        // subscription starts. DoFinallyCompletable then runs DispatchRunnable(2,
                        // viewModel) after completion, error or disposal.
                        val started = viewModel.groupRepository.updateGroup(channelId, name = name)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(GroupNameSaveHandler(viewModel))
                        // rxkotlin's subscribeBy takes onError first and onComplete second here.
                        // GroupNameFailureHandler therefore handles errors, and
                        // GroupNameAlertAction runs when the update completes.
                        DoFinallyCompletable(started, DispatchRunnable(2, viewModel))
                            .subscribeBy(GroupNameFailureHandler(viewModel), GroupNameAlertAction(viewModel))
                            .addToViewModelComposite(viewModel)
                    }
                }
            }
            7 -> {
                target as GroupMemberListActivity
                val viewModel = target.getMainViewModel()
                val channelId = target.channelId
                val repository = viewModel.groupRepository
                // The list is built in three steps. All stored channels are fetched,
                // GroupMembersLoader flat-maps them into the members for channelId, and
                // GroupMembersMapper maps that result.
                val channels = repository.channelStore.getAll()
                val members = FlatMapSingle(channels, GroupMembersLoader(repository, channelId))
                // The doOnSuccess step runs before MembersLoadedLambda receives the list, and it
                // computes the seat count from member ids only: a count above zero passes true,
                // and zero or less passes false. subscribeBy sends errors to ShowErrorLambda.
                MapSingle(members, GroupMembersMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    // The add row: the picker opens while the group has seats left, else the seat-limit alert.
                    .doOnSuccess { AddMemberOrWarnLambda(target)(app.addmember.AddMemberViewModel.RemainingSeatsMapper()(it.map { m -> m.memberId }) > 0) }
                    .subscribeBy(ShowErrorLambda(viewModel), MembersLoadedLambda(viewModel))
                    .addToViewModelComposite(viewModel)
            }
            8 -> {
                target as ChatListFragment
                target.analytics.eventTracker.trackEvent("Chat_Main_clickNewChatButton")
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // the new chat screen opens only while the fragment is attached.
                val ctx = target.requireContext()
                ctx.startActivity(Intent(ctx, NewChatActivity::class.java))
            }
            10 -> {
                target as CameraCaptureActivity
                // Nothing happens when flashState.d() returns null. Otherwise the requested state
                // is the opposite of the returned value.
                target.getMainViewModel().flashState.d()?.let { wasOn ->
                    val turnOn = !wasOn
                    val cameraView = target.cameraBehavior.cameraView
                    // Missing camera options count as unsupported, just as a flash set without
                    // TORCH does.
                    val supported = cameraView.cameraOptions?.supportedFlash?.contains(Flash.TORCH) ?: false
                    // Because && short-circuits, flash is assigned only when TORCH is supported,
                    // and the apply-then-let block always yields true, so applied equals
                    // supported. Example: wasOn false with TORCH supported sets Flash.TORCH and
                    // passes true to flashState.i. If TORCH is unsupported, neither the camera nor
                    // flashState is touched.
                    val applied = supported && (
                            cameraView.apply {
                                flash = if (turnOn) Flash.TORCH else Flash.OFF
                            }.let { true }
                            )
                    if (applied) {
                        target.getMainViewModel().flashState.i(turnOn)
                    }
                }
            }
            11 -> {
                target as LifeStylePostDetailActivity
                val text = target.binding.commentEditText.text.toString()
                // Hashtags are counted on the untrimmed text. More than 35 blocks sending with a
                // long toast and leaves the text in the field, so 35 tags post and 36 do not.
                val hashtags = HashtagSearchStore.HashtagSearchHelper.extractHashtags(target.getMainViewModel(), text)
                if (hashtags.size > 35) {
                    Toast.makeText(target, R.string.Toast_CommentHashtagLimit,
                        Toast.LENGTH_LONG).show()
                } else {
                    // Whitespace-only comments are dropped without any message. Otherwise the
                    // field's Editable is submitted (not the trimmed string), together with the
                    // theme's grapefruit colour and a ContactNavigatorHelper built on this
                    // activity.
                    val trimmed = text.trim()
                    val nonEmpty = trimmed.isNotEmpty()
                    if (nonEmpty) {
                        target.getMainViewModel().submitComment(
                            target.postId,
                            target.binding.commentEditText.text ?: "",
                            target.getThemeColor(R.attr.grapefruit),
                            ContactNavigatorHelper(target)
                        )
                        // The field is cleared only after submitComment has received its contents.
                        // A repeated tap then finds empty text and sends nothing.
                        target.binding.commentEditText.text?.clear()
                    }
                }
            }
            12 -> {
                val adapter = target as LifestylePostPhotoAdapter
                adapter.onSelectPhotoClick()
            }
            13 -> {
                target as ShareDataActivity
                target.finish()
            }
            14 -> {
                target as ScanFragment
                // The torch flag is only touched while cameraActive is true. flag.i receives false
                // when flag.d() returns null and the negation otherwise: true gives false, false
                // gives true, null gives false.
                if (target.cameraActive) {
                    target.getViewModel().torchEnabled.let { flag ->
                        val active = flag.d()
                        flag.i(active != null && !active)
                    }
                }
            }
            15 -> {
                target as EmailVerificationActivity
                target.finish()
            }
            16 -> {
                target as NotificationAndSoundsSelectionActivity
                // The new state is the stored preference negated. The screen is updated first and
                // the preference written second, so both end on the same value; for example,
                // callSound true gives false for both.
                val newState = !target.getMainViewModel().preferences.callSound
                target.updateCallSoundStatus(newState)
                target.getMainViewModel().preferences.callSound = newState
            }
            17 -> {
                target as NewGroupActivity
                target.binding.editSearch.setText("")
            }
            18 -> {
                target as NewGroupCheckActivity
                target.showImageChooser()
            }
            19 -> {
                target as NewChatActivity
                // The search screen starts before this one finishes, so NewChatActivity leaves the
                // back stack and pressing back from search does not return here.
                target.startActivity(Intent(target, SearchPhoneActivity::class.java))
                target.finish()
            }
            20 -> {
                target as PreviewImageMessagePhotoActivity
                val permissions = PermissionGroups.GALLERY
                // Saving needs every permission in PermissionGroups.GALLERY. If any is missing,
                // nothing is saved on this tap and the runtime request is raised instead.
                if (PermissionUtils.hasPermissions(target, *permissions)) {
                    // A null selectedItem saves nothing even when permissions are granted.
                    // Otherwise the attachment's path from getMediaPath goes to savePhoto.
                    target.selectedItem?.let { selected ->
                        target.getMainViewModel().savePhoto(
                            PreviewImageMessagePhotoActivity.getMediaPath(selected.attachment))
                    }
                } else {
                    // 5998 is the request code ActivityCompat hands back to the activity's
                    // permission-result callback.
                    PermissionRequester.requestPermissions(target, permissions, 5998)
                }
            }
            21 -> {
                target as InvoiceHistoryDetailActivity
                // Both keys come from the activity, so each click reloads the same invoice.
                val invoiceNumber = target.invoiceNumber
                val transactionYearMonth = target.transactionYearMonth
                target.getMainViewModel().loadInvoice(invoiceNumber, transactionYearMonth)
            }
            23 -> {
                target as SearchPhoneActivity
                // The phone field is emptied as an editable buffer, and the country code is reset
                // to the country_code_id string resource.
                target.binding.phoneInput.setText("", TextView.BufferType.EDITABLE)
                target.binding.countryCodeText.setText(target.getString(R.string.country_code_id))
            }
            24 -> {
                target as VoucherItem
                // A null onClick makes the click do nothing. Otherwise the handler receives this
                // item's item value.
                target.onClick?.let { handler ->
                    handler(target.item)
                }
            }
            25 -> {
                target as RedeemBottomSheet
                // The call is made only while the sheet is attached, because activity is null
                // otherwise.
                target.activity?.let { host ->
                    c2_2.O(host, target.binding.editCode)
                }
            }
            26 -> {
                target as StickerDetailActivity
                val packId = target.packId
                target.tracker.tracker.trackEventWithProperties(
                    "Sticker_Details_clickDownload",
                    mapOf("pack_id" to packId)
                )
                // The Downloading state is set before the service call. If stickerService is null
                // the call is skipped, but that state stays in place.
                target.getMainViewModel().downloadStateLiveData.i(DownloadState.Downloading)
                target.stickerService?.onPositionChanged(target.packId)
            }
            else -> {
                // Every code without a branch, including 9 and 22, reaches this cast. A target
                // that is not an SmsAppsItem throws ClassCastException here.
                target as AddFriendsItem.SmsAppsItem
                target.onClick()
            }
        }
    }
}
