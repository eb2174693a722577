/*
 * Runs one of twenty-two screen actions when its callback fires, choosing the action by caseId and
 * casting target to the type that action needs. Each instance pairs one fixed caseId with one
 * target, so the two must match: a mismatched target fails at the cast with ClassCastException.
 * The value passed to accept is never read by any branch. Most branches call a single method or
 * start an activity, while cases 3, 13 and 16 build Single chains and register them with the view
 * model through addToViewModelComposite.
 */
package app.chat.ui

import androidx.lifecycle.i
import app.lifestyle.detail.FunctionAdapter
import adapters.FunctionRouter
import adapters.FunctionSwitch
import app.addmember.ContactRefreshHandler
import app.addmember.JoinErrorHandler
import app.addmember.JoinSuccessHandler
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.chat.recent.CallbackConsumer
import app.callbacks2.DispatchRunnable
import asset.PermissionGroups
import app.invoice.detail.ConsumerDispatcher
import app.contacts.ContactViewHolder
import explore.LifestylePortalFragment
import app.lifestyle.explore.LifestyleExploreListDialogFragment
import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.show
import app.shop.voucher.GalmeRelCheckSheet
import id.co.velrotro.app.R
import id.co.velrotro.app.page.choosename.ChooseNameActivity
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.app.page.main.lifestyle.notification.LifeStylePostNotificationActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhoto
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity
import id.co.velrotro.app.page.main.setting.freewifi.FreeWiFiActivity
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity
import id.co.velrotro.app.page.receipt.detail.InvoicePendingDetailActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherActivity
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import id.co.velrotro.app.page.theme.SelectThemeActivity
import id.co.velrotro.app.service.lifestyle.AddPostState
import id.co.velrotro.app.widget.StateVideoView
import previewviewmodel.PreviewFileErrorObserver
import previewviewmodel.PreviewFileObserver
import invoice.ConsumerRouter
import app.preview.callbacks.SwitchConsumer
import app.contacts.MapperDispatcher
import app.items.PermissionRequester
import app.signup2.AvatarChooserSheet
import app.signup2.RequestCameraPermissionAction
import app.signup2.RequestGalleryPermissionAction
import app.signup.ActionRunnable
import app.signup.ErrorHandler
import app.signup.ForwardingConsumer
import app.signup.OnResultFunction
import app.signup.RegisterStatusHandler
import app.signup.ScreenState
import app.report.callback.ResultConsumer
import shared.SharedData
import app.analytics2.ReferralTracker
import usecases.AddMembersFunction
import usecases.ChannelMembersFunction
import usecases.ChannelsMapper
import usecases.channelRepository
import usecases.MemberSyncFunction
import usecases.NewMemberCollector
import app.util.DimensionUtils as PermissionUtils
import app.voucher.VoucherListItem
import app.mapper.CallbackAdapter
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSuccess

/**
 * caseId selects the branch in accept and never changes. Any caseId outside 0 to 20 falls through
 * to the else branch, which expects target to be a SelectThemeActivity.
 */
class EventDispatcher(val caseId: Int, val target: Any) : hv.e_2<Any?> {
    /**
     * Whatever value arrives is ignored, so the same instance behaves identically on every
     * emission.
     */
    override fun accept(value: Any?) {
        when (caseId) {
            0 -> {
                val holder = target as VideoMessageViewHolder
                // Visible controls mean the player is loaded from videoPath again, and
                // autoPlayPending is set so playback can begin later; when the controls are hidden
                // the existing player is started directly.
                if ((holder.binding.controls as AppCompatImageView).isShown) {
                    (holder.binding.player as StateVideoView).setVideoPath(holder.videoPath)
                    holder.autoPlayPending = true
                } else {
                    (holder.binding.player as StateVideoView).start()
                }
            }
            1 -> {
                val activity = target as ChooseNameActivity
                // The != true test treats a missing sheet the same as a hidden one, so a new sheet
                // is created in both cases, but never while one is already visible. This keeps
                // repeated taps from stacking sheets.
                if (activity.bottomSheetDialog?.isVisible != true) {
                    activity.bottomSheetDialog = AvatarChooserSheet().apply {
                        onCameraClick = RequestCameraPermissionAction(activity)
                    }
                    // Both click actions are attached before show, so the sheet is never displayed
                    // with a handler missing. The analytics event is logged only when a sheet is
                    // actually opened.
                    activity.bottomSheetDialog?.onGalleryClick = RequestGalleryPermissionAction(activity)
                    activity.bottomSheetDialog?.show(activity.supportFragmentManager, "Chooser")
                    activity.analytics5.value.tracker().trackers.trackEvent("Signup_SetYourProfile_clickAddPhoto")
                }
            }
            2 -> {
                val activity = target as ForwardMessageActivity
                activity.finish()
            }
            3 -> {
                val activity = target as AddMemberActivity
                // With an empty selection the tap does nothing at all.
                if (activity.viewModel.selectedContacts.isNotEmpty()) {
                    val viewModel = activity.viewModel
                    val channelId = activity.channelId.value
                    // map builds a new list from the selection at tap time, so the request keeps
                    // these ids even if the selection changes afterwards.
                    val userIds = activity.viewModel.selectedContacts.map { it.contact.userId }
                    val useCase = viewModel.addMemberUseCase
                    // This single mutable list is shared by NewMemberCollector and
                    // MemberSyncFunction. The collector's success step runs before the sync stage
                    // in the chain, so the ids it fills in are the ones the sync stage receives.
                    val addedUserIds = ArrayList<Int>()
                    val channels = useCase.channelRepository.getChannels()
                    // Each stage wraps the one before it, and nothing runs until the finished
                    // request is subscribed through addToViewModelComposite.
                    val mapped = rv.s_2(channels, FunctionAdapter(25, ChannelsMapper))
                    val members = rv.l_2(mapped, FunctionSwitch(3, ChannelMembersFunction(useCase, channelId)))
                    val collected = SingleDoOnSuccess(members, ConsumerDispatcher(27, NewMemberCollector(addedUserIds, userIds)))
                    val added = rv.l_2(collected, FunctionSwitch(26, AddMembersFunction(channelId, useCase, userIds)))
                    val synced = rv.l_2(added, FunctionRouter(28, MemberSyncFunction(channelId, useCase, addedUserIds)))
                        .observeOn(fv.a_2.a())
                    // ContactRefreshHandler runs at subscription, before any result arrives.
                    // DispatchRunnable in the next step runs once the Single succeeds, fails or is
                    // disposed.
                    val withRefresh = SingleDoOnSubscribe(synced, CallbackConsumer(9, ContactRefreshHandler(viewModel)))
                    val request = SingleDoFinally(withRefresh, DispatchRunnable(5, viewModel))
                    // JoinErrorHandler and JoinSuccessHandler receive the final outcome, and the
                    // request is registered against viewModel.
                    addToViewModelComposite(
                        aw.d_2.e(request, JoinErrorHandler(viewModel), JoinSuccessHandler(viewModel)),
                        viewModel
                    )
                }
            }
            4 -> {
                val fragment = target as LifestyleExploreListDialogFragment
                fragment.dismiss()
            }
            5 -> {
                val activity = target as LifeStylePostNotificationActivity
                activity.onBackPressed()
            }
            6 -> {
                val activity = target as PreviewLifeStylePhotoActivity
                val mPermissions = PermissionGroups.permissions
                // The spread passes every permission in the group. Saving only proceeds when all
                // of them are granted.
                if (PermissionUtils.hasPermissions(activity, *mPermissions)) {
                    // This cast fails if the item at currentPosition is not a PreviewPhoto. Among
                    // PreviewPhoto values only ImageUrl is saved, and any other variant is
                    // silently skipped.
                    val photoPreview = activity.adapter.items[activity.currentPosition] as PreviewPhoto
                    if (photoPreview is PreviewPhoto.ImageUrl) {
                        activity.mainViewModel.saveImage(photoPreview.url)
                    }
                } else {
                    // This branch only requests the permissions with code 5998 and saves nothing
                    // during this call.
                    PermissionRequester.request(activity, mPermissions, 5998)
                }
            }
            7 -> {
                val fragment = target as LifestylePortalFragment
                val currentItem = fragment.binding.pager.currentItem
                // The analytics event depends on the pager's position compared with the tab
                // ordinals. A position matching neither tab logs nothing, yet still continues to
                // the checks below.
                if (currentItem == LifestylePortalFragment.PortalTab.Lifestyle.ordinal) {
                    fragment.exploreAnalytics.eventTrackingManager.trackEvent("Lifestyle_Main_clickAddPostButton")
                } else if (currentItem == LifestylePortalFragment.PortalTab.Explore.ordinal) {
                    fragment.lifestyleAnalytics.eventTrackingManager.trackEvent("Lifestyle_ExploreGrid_clickAddPostButton")
                }

                when {
                    // Fail is checked before Processing, and a new post screen opens only when
                    // route() reports neither state.
                    fragment.addLifestylePostObserver.route() is AddPostState.Fail -> {
                        Toast.makeText(fragment.requireContext(), R.string.Toast_PostUnfinished, Toast.LENGTH_SHORT).show()
                    }
                    fragment.addLifestylePostObserver.route() is AddPostState.Processing -> {
                        Toast.makeText(fragment.requireContext(), R.string.Toast_CannotAddPost, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        val activity = fragment.requireActivity()
                        val intent = Intent(activity, AddLifeStylePostActivity::class.java)
                        activity.startActivity(intent)
                    }
                }
            }
            8 -> {
                val activity = target as CapturePreviewActivity
                val file = activity.file
                val intent = Intent(activity, ShareDataActivity::class.java)
                // The capture file travels to ShareDataActivity wrapped in SharedData under the
                // key key_shared_data.
                intent.putExtra("key_shared_data", SharedData(file))
                activity.startActivity(intent)
            }
            9 -> {
                val activity = target as SelectMentionActivity
                activity.finish()
            }
            10 -> {
                val activity = target as FeedbackActivity
                activity.showGalleryChooser()
            }
            11 -> {
                val activity = target as FreeWiFiActivity
                activity.connectToWifi()
            }
            12 -> {
                val activity = target as NewGroupCheckActivity
                activity.onBackPressed()
            }
            13 -> {
                val activity = target as PreviewImageMessagePhotoActivity
                // With no selected item there is nothing to download, and the tap is ignored.
                activity.selectedItem?.let {
                    val viewModel = activity.mainViewModel
                    val path = PreviewImageMessagePhotoActivity.getMediaPath(it.attachment)
                    // The media path derived from the attachment is downloaded.
                    // PreviewFileObserver receives a success, while PreviewFileErrorObserver,
                    // wrapped in ResultConsumer, receives a failure.
                    val single = viewModel.fileRepository.downloadFile(path, true).observeOn(fv.a_2.a())
                    val onSuccess = SwitchConsumer(26, PreviewFileObserver(viewModel))
                    val onError = PreviewFileErrorObserver(viewModel)
                    addToViewModelComposite(single.i(onSuccess, ResultConsumer(20, onError)), viewModel)
                }
            }
            14 -> {
                val activity = target as InvoicePendingDetailActivity
                activity.mainViewModel.fetchInvoice(activity.invoiceNumber, activity.transactionYearMonth)
            }
            15 -> {
                val activity = target as ReceiveSharedActivity
                activity.finish()
            }
            16 -> {
                val activity = target as RegisterPhoneActivity
                // In the Ready state the referral outcome is logged. Empty phoneInput logs NULL, a
                // visible imageView logs VALID and a gone one logs INVALID, while an INVISIBLE
                // imageView logs nothing. Every other state logs the generic welcome event
                // instead.
                if (activity.mainViewModel.state is ScreenState.Ready) {
                    if (activity.binding.phoneInput.text.isNullOrEmpty()) {
                        activity.referralTracker.trackClickNext(ReferralTracker.ReferralCodeValidity.NULL)
                    } else if (activity.binding.imageView.visibility == View.VISIBLE) {
                        activity.referralTracker.trackClickNext(ReferralTracker.ReferralCodeValidity.VALID)
                    } else if (activity.binding.imageView.visibility == View.GONE) {
                        activity.referralTracker.trackClickNext(ReferralTracker.ReferralCodeValidity.INVALID)
                    }
                } else {
                    activity.referralTracker.eventTracker.trackEvent("Signup_Welcome_clickNext")
                }
                // Tracking happens before this check, so a tap made while offline is still logged
                // before the dialog appears.
                if (!activity.isConnected) {
                    activity.showNoConnectDialog()
                    return
                }
                // The number is the plain concatenation of the two fields. For example, label2
                // showing "12" and nameInput showing "345" gives "12345".
                val phoneNumber = activity.binding.label2.text.toString() + activity.binding.nameInput.text.toString()
                val viewModel = activity.mainViewModel
                val isValid = viewModel.phoneUseCase.phoneFormatter.isValid(phoneNumber)
                // An invalid number sets invalidPhoneNumber to true and skips the request. The
                // else branch below then logs an event for the Idle or Ready state, and nothing
                // for any other state.
                if (!isValid) {
                    viewModel.invalidPhoneNumber.i(true)
                }
                if (isValid) {
                    val useCase = viewModel.phoneUseCase
                    val formattedNumber = useCase.phoneFormatter.format(phoneNumber)
                    // Only the formatted number is sent to checkPhoneNumber. RegisterStatusHandler
                    // below receives the unformatted concatenation instead.
                    val request = useCase.userRepository.checkPhoneNumber(formattedNumber).observeOn(fv.a_2.a())
                    // OnResultFunction runs when the check is subscribed. ActionRunnable runs once
                    // it succeeds, fails or is disposed.
                    val withStatus = SingleDoOnSubscribe(request, ConsumerRouter(8, OnResultFunction(viewModel)))
                    val single = SingleDoFinally(withStatus, ActionRunnable(viewModel, 1))
                    val onSuccess = ResultConsumer(23, RegisterStatusHandler(phoneNumber, viewModel))
                    // RegisterStatusHandler receives a success, while ErrorHandler, wrapped in
                    // ForwardingConsumer, receives a failure. The whole chain is registered
                    // against the view model.
                    addToViewModelComposite(single.i(onSuccess, ForwardingConsumer(1, ErrorHandler(viewModel))), viewModel)
                } else {
                    val uiMode = activity.mainViewModel.state
                    if (uiMode is ScreenState.Idle) {
                        activity.referralTracker.eventTracker.trackEvent("Login_Welcome_InvalidPhoneNumber")
                    } else if (uiMode is ScreenState.Ready) {
                        activity.referralTracker.eventTracker.trackEvent("Signup_Welcome_InvalidPhoneNumber")
                    }
                }
            }
            17 -> {
                val holder = target as ContactViewHolder
                holder.lazyTracker.eventTracker.trackEvent("Contact_AddFriend_clickUsernameAddButton")
                // Both buttons are hidden and the progress bar is shown. No request is made here,
                // so restoring the buttons is left to other code.
                setHiddenOrInvisible(holder.binding.primaryButton, true)
                setHiddenOrInvisible(holder.binding.secondaryButton, true)
                show(holder.binding.progressBar)
            }
            18 -> {
                val sheet = target as GalmeRelCheckSheet
                // The dialog is dismissed first. The rest runs only while the sheet still has an
                // activity, so a detached sheet skips tracking and navigation.
                sheet.dialog?.dismiss()
                sheet.activity?.let {
                    sheet.analytics.value.eventTrackingManager.trackEvent("GiftShop_Detail_clickBuyConfirm")
                    val phoneNumber = sheet.viewModel.value.userInfoUseCase.current().phoneNumber()
                    val intent = Intent(it, PinCodeActivity::class.java)
                    intent.putExtra("status_code", 1010)
                    intent.putExtra("key_phone_number", phoneNumber)
                    // Because the activity starts PinCodeActivity, the result returns to that
                    // activity's onActivityResult with request code 1001, not to the sheet.
                    it.startActivityForResult(intent, 1001)
                }
            }
            19 -> {
                val header = target as VoucherListItem.VoHeader
                // All behaviour is delegated to the header's own onPointClick callback.
                header.onPointClick.invoke()
            }
            20 -> {
                val activity = target as GalmeRelActivity
                // The click is logged before MyVoucherActivity opens.
                activity.analytics7.eventTracker.trackEvent("GiftShop_Order_clickMyGifts")
                val intent = Intent(activity, MyVoucherActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                val activity = target as SelectThemeActivity
                // The same theme id goes to both the view model and the on-screen selection, which
                // keeps the two consistent.
                activity.viewModel.applyTheme(22000)
                activity.updateThemeSelection(22000)
            }
        }
    }
}
