/*
 * Dispatches clicks for many screens through one class: the kind chosen at construction selects
 * how target is cast and which action runs, mostly closing a screen through onBackPressed, finish
 * or dismiss, or forwarding to a handler on the target. Kinds 0 to 24 each have a branch, and any
 * other value falls to the else branch, which treats target as r_2. A kind paired with the wrong
 * target throws ClassCastException on click, not at construction. The clicked view v is never
 * read.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewGroup
import app.call.ui.AudioOutputDialog
import app.restore.RestoreMessageFragment
import app.restore.RestoreResult
import app.selection.GenderDialog
import app.model.Gender
import app.shop.voucher.RedeemSelectSheet
import app.signup2.AvatarChooserSheet
import app.stickerpack.StickerEventsListener
import app.alerts.WebViewFragment
import contacts2.ContactListAdapter
import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.group.editor.GroupNameEditorActivity
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.OpenHourActivity
import id.co.velrotro.app.page.main.scan.Sid9ScanResultActivity
import id.co.velrotro.app.page.newchat.view.NewChatActivity
import id.co.velrotro.app.page.searchcontact.db.SearchContactActivity
import id.co.velrotro.app.page.username.ChangeUsernameActivity
import id.co.velrotro.app.widget.CustomTabView
import ui.lifestyle.CreateNewPoiViewHolder
import ui.lifestyle.LifestyleItemViewHolder
import app.poi.PoiMapListDialogFragment
import sid9.MySid9Fragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ly.img.android.lannovo.ui.widgets.ConfirmCancelDialog as r_2

// Shared click listener; [kind] selects which target and action it serves.
class ClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = target as ViewBindings
                t.toggle()
            }
            1 -> {
                (target as AnnounceNotificationListActivity).onBackPressed()
            }
            2 -> {
                val t = target as AudioOutputDialog
                t.onDismissAction()
            }
            3 -> {
                val t = target as ChatActivity
                // The view model flag is cleared before the two panels are hidden, so both the
                // request state and the visible panels end up closed.
                t.viewModel.inputPanelRequested = false
                t.setStickerPanelVisible(false)
                t.setOthersPanelVisible(false)
            }
            4 -> {
                val t = target as AvatarChooserSheet
                t.onGalleryClick()
            }
            5 -> {
                (target as GroupNameEditorActivity).onBackPressed()
            }
            6 -> {
                // Only the arity is checked by this cast; any zero-argument function fits, and its
                // return value is discarded.
                val t = target as Function0<*>
                t()
            }
            7 -> {
                (target as SelectPoiCategoryActivity).onBackPressed()
            }
            8 -> {
                (target as PoiInfoActivity).onBackPressed()
            }
            9 -> {
                val t = target as PoiMapListDialogFragment
                t.dismiss()
            }
            10 -> {
                (target as OpenHourActivity).onBackPressed()
            }
            11 -> {
                val t = target as CreateNewPoiViewHolder
                t.onClick()
            }
            12 -> {
                val t = target as LifestyleItemViewHolder
                t.onClick()
            }
            13 -> {
                (target as Sid9ScanResultActivity).finish()
            }
            14 -> {
                (target as NewChatActivity).finish()
            }
            15 -> {
                val t = target as ContactListAdapter
                t.onCreateGroupClick()
            }
            16 -> {
                val t = target as RestoreMessageFragment
                // Order matters here. The restore is cancelled and CANCELLED is published under
                // "key_result" with request key "b" before t.dismiss() runs.
                t.viewModel.restoreMessageUseCase.restoreCanceled()
                // With the Fragment Result API, this result reaches whichever listener is
                // registered for request key "b" on the same fragment manager.
                t.setFragmentResult("b", bundleOf("key_result" to RestoreResult.CANCELLED))
                t.dismiss()
            }
            17 -> {
                (target as SearchContactActivity).finish()
            }
            18 -> {
                val t = target as RedeemSelectSheet
                // The dialog is nullable; when the sheet has none, the click does nothing.
                t.dialog?.dismiss()
            }
            19 -> {
                (target as MySid9Fragment).requireActivity().onBackPressed()
            }
            20 -> {
                val t = target as StickerEventsListener
                // Index 1 is fixed here, whichever view was clicked.
                t.removeItem(1)
            }
            21 -> {
                (target as ChangeUsernameActivity).finish()
            }
            22 -> {
                (target as WebViewFragment).activity?.onBackPressed()
            }
            23 -> {
                val t = target as CustomTabView
                // Tab 1 is first selected, then reported through onTabItemClicked, in that order.
                t.selectTab(1)
                t.onTabItemClicked(1)
            }
            24 -> {
                val t = target as GenderDialog
                // Female is checked before male. If neither radio is checked, nothing is reported
                // and t.dismiss() is not called.
                if (t.binding.radioFemale.isChecked) {
                    t.onGenderSelected(Gender.FEMALE)
                    t.dismiss()
                } else if (t.binding.radioMale.isChecked) {
                    t.onGenderSelected(Gender.MALE)
                    t.dismiss()
                }
            }
            else -> {
                val t = target as r_2
                // The callback is optional; when present, its inner callback receives true before
                // the view is detached.
                t.callback?.let { it.callback.invoke(true) }
                // parentView is cast to ViewGroup, so any other parent type throws
                // ClassCastException here.
                t.parentView?.let { parent ->
                    (parent as ViewGroup).removeView(t)
                }
                // Clearing parentView makes a repeated click skip the removal, though the callback
                // still fires if it is still set.
                t.parentView = null
            }
        }
    }
}
