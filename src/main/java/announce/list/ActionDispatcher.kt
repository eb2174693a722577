/*
 * Runs one of many UI actions, chosen by an integer type fixed at construction, whenever the
 * consumer receives a value. Each branch first casts target to the screen, fragment or list item
 * that the action needs, then calls that object's members directly. accept never reads the value
 * it is given, so an emission serves only as the trigger. If type and target do not match, the
 * cast throws ClassCastException when accept runs, not when the object is built.
 */
package announce.list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.i
import app.action.setClipDataUris
import chatlist.ChatListFragment
import sd.ListUtils
import app.fragment.FragmentShowHelper
import app.map.MapAction
import app.shop.myvoucher.RedeemBottomSheet
import de.EditorLauncher as AppUtils
import com.google.android.gms.internal.measurement.c2_2
import com.otaliastudios.cameraview.controls.Facing
import id.co.velrotro.app.page.call.view.IncomingCallActivity
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.page.group.editor.GroupNameEditorActivity
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsItem
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostViewLikesActivity
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity
import id.co.velrotro.app.page.main.setting.freewifi.FreeWiFiActivity
import id.co.velrotro.app.page.main.setting.sound.NotificationAndSoundsSelectionActivity
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import id.co.velrotro.app.page.searchchat.SearchChatActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import id.co.velrotro.app.page.sharecontact.ShareContactActivity
import id.co.velrotro.app.page.theme.SelectThemeActivity
import id.co.velrotro.app.service.call.LiveKitService
import navigation.ActivityLauncher
import belrevo.MyPrizeItem
import reactive.Consumer2
import scan.ScanFragment
import sid9.MySid9Fragment

/**
 * Types 0 to 22 each expect a specific target class; any other type, for example 23 or -1, falls
 * to the else branch and expects a SelectThemeActivity.
 */
class ActionDispatcher(val type: Int, val target: Any) : Consumer2<Any> {
    override fun accept(value: Any) {
        when (type) {
            // Routes the row's own notification back into its onClick callback, the one
            // FetchPushTasksCoroutine stored when it built the item.
            0 -> (target as VoAnnounceNotification).onClick(target.notification)
            1 -> {
                val activity = target as IncomingCallActivity
                // The service is stopped before finish(), with the activity as its context, so
                // stopping happens while the activity still exists.
                LiveKitService.stop(activity)
                activity.finish()
            }
            2 -> {
                val activity = target as FetchAddressActivity
                val mapAction = activity.mapAction
                // Only the secondary and primary map actions send a tracking event, each to its
                // own tracker; any other map action tracks nothing but still relocates.
                if (mapAction is MapAction.MapActionSecondary) {
                    activity.lifestyleTracker.eventTracker.track("Lifestyle_ChooseLocation_clickRelocate")
                } else if (mapAction is MapAction.MapActionPrimary) {
                    activity.chatTracker.eventTrackingManager.track("chats_location_btn_current")
                }
                activity.relocate()
            }
            // Clears the search field. Types 10 and 18 do the same on their own screens.
            3 -> (target as ForwardMessageActivity).binding.searchEditText.setText("")
            4 -> {
                val activity = target as GroupMemberListActivity
                // The group's channelId goes to the editor as the extra "channel_id".
                ActivityLauncher.start(activity, GroupNameEditorActivity::class.java, "channel_id" to activity.channelId)
            }
            5 -> {
                val fragment = target as ChatListFragment
                fragment.analytics.eventTracker.track("Chat_Main_clickSearch")
                val activity = fragment.activity
                // fragment.activity is null when the fragment is detached; the search click is
                // still tracked, but no screen opens.
                if (activity != null) {
                    activity.startActivity(Intent(activity, SearchChatActivity::class.java))
                }
            }
            6 -> (target as AddFriendsItem.CommonItem).onClick()
            7 -> {
                val activity = target as CameraCaptureActivity
                val cameraView = activity.cameraBehavior.cameraView
                // Switch between the front and the back camera
                when (cameraView.facing) {
                    Facing.BACK -> cameraView.setFacing(Facing.FRONT)
                    Facing.FRONT -> cameraView.setFacing(Facing.BACK)
                    else -> {}
                }
                activity.viewModel.flashState.i(false)
            }
            8 -> (target as LifeStylePostViewLikesActivity).finish()
            9 -> {
                val activity = target as CapturePreviewActivity
                // With openEditor set, the capture goes to an editor; without it, the file is
                // returned at once to the caller.
                if (activity.openEditor) {
                    // When c2_2.D returns true for the media type, the video editor opens;
                    // otherwise the image editor opens. Both get the same file URI.
                    if (c2_2.D(activity.mediaType)) {
                        AppUtils.openVideoEditor(activity, Uri.fromFile(activity.capturedFile), 1002)
                    } else {
                        AppUtils.openImageEditor(activity, Uri.fromFile(activity.capturedFile), 1001)
                    }
                } else {
                    // The result intent carries a one-entry URI list for the captured file. Its
                    // component is the callingActivity, which is null unless this screen was
                    // started for a result.
                    val intent = Intent()
                    intent.setClipDataUris(ListUtils.listOf(Uri.fromFile(activity.capturedFile)))
                    activity.setResult(Activity.RESULT_OK, intent.setComponent(activity.callingActivity))
                    activity.finish()
                }
            }
            10 -> (target as SelectMentionActivity).binding.searchEditText.setText("")
            11 -> {
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity, NotificationAndSoundsSelectionActivity::class.java))
            }
            12 -> (target as FeedbackActivity).showGalleryChooser()
            13 -> (target as FreeWiFiActivity).connectToWifi()
            14 -> {
                val activity = target as NewGroupActivity
                val selected = activity.contactAdapter.getSelectedContacts()
                // If nothing is selected, the click is ignored and no screen opens.
                if (selected.isNotEmpty()) {
                    // Copied into an ArrayList, which is Serializable, so that putExtra accepts
                    // it.
                    val contacts = ArrayList(selected.map { it.contact })
                    val intent = Intent(activity, NewGroupCheckActivity::class.java)
                    intent.putExtra("key_list_contact", contacts)
                    activity.startActivity(intent)
                }
            }
            // onItemClick is nullable, so the click does nothing when no listener is set.
            15 -> (target as MyPrizeItem).run { onItemClick?.invoke(item) }
            16 -> (target as UserProfileActivity).onBackPressed()
            17 -> (target as InvoiceHistoryDetailActivity).onBackPressed()
            18 -> (target as ReceiveSharedActivity).binding.searchEditText.setText("")
            19 -> (target as SearchPhoneActivity).finish()
            20 -> (target as ShareContactActivity).finish()
            // If the sheet has no dialog, nothing is dismissed.
            21 -> (target as RedeemBottomSheet).dialog?.dismiss()
            22 -> {
                val fragment = target as MySid9Fragment
                val entryMode = fragment.entryMode
                // entryMode 0 opens the scan fragment in MY_SID9 mode, entryMode 1 finishes the
                // host activity, and any other value, for example 2, does nothing.
                if (entryMode != 0) {
                    if (entryMode == 1) {
                        fragment.requireActivity().finish()
                    }
                } else {
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    FragmentShowHelper.show(
                        supportFragmentManager,
                        ScanFragment.newInstance(ScanFragment.Sid9Mode.MY_SID9),
                        0,
                        true,
                        10
                    )
                }
            }
            else -> {
                // Catch-all branch: any type not matched above is treated as the theme screen.
                val activity = target as SelectThemeActivity
                // The same theme constant goes to both the view model and the activity, so the two
                // stay in step.
                activity.viewModel.applyTheme(22001)
                activity.applyTheme(22001)
            }
        }
    }
}
