/*
 * Routes a click to one of many screens, dialogs, adapters or view holders. It picks the action
 * from the integer code ical and casts ob to the type that code expects. One listener class serves
 * all these targets, so the code and the object passed to the constructor must match, and a
 * mismatch shows up only at click time as a ClassCastException. Codes 2 to 23 have their own
 * branches, and every other code, including 0 and 1, falls through to the ConfirmCancelDialog
 * branch.
 */
package app.listeners

import android.content.Intent
import android.view.View
import app.call.ui.AudioOutputDialog
import app.chatinfo.ChatInfoAdapter
import app.feed.ui.ImageButtonsViewHolder
import id.co.velrotro.app.R
import id.co.velrotro.app.page.announce.detail.AnnounceNotificationDetailActivity
import id.co.velrotro.app.page.avatar.AvatarImageActivity
import id.co.velrotro.app.page.chat.view.GalleryChooserDialog
import id.co.velrotro.app.page.game.GameActivity
import id.co.velrotro.app.page.group.editmembers.EditMembersActivity
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.group.list.MemberListAdapter
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsActivity
import id.co.velrotro.app.page.main.lifestyle.hashtag.LifestyleHashtagActivity
import id.co.velrotro.app.page.main.lifestyle.poi.map.info.PoiMapInfoActivity
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import id.co.velrotro.app.page.main.lifestyle.poi.new.SingleChoosePoiOptionDialog
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity
import id.co.velrotro.app.page.preview.v2.PreviewMediaAdapter
import id.co.velrotro.app.page.searchchat.SearchChatActivity
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import id.co.velrotro.app.widget.CustomTabView
import ly.img.android.lannovo.ui.widgets.ConfirmCancelDialog
import poi.info.support.MapChooserBottomSheet
import app.lifestyle.action.PostAction

/** Click listener whose action is chosen by [ical] and applied to [ob]. */
@Suppress("unused_parameter")
class ActionClickListener(val ical: Int, val ob: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The view argument v is never read, because each branch works only from ob, which is why
        // unused_parameter is suppressed.
        when (ical) {
            2 -> {
                (ob as AnnounceNotificationDetailActivity).onBackPressed()
            }

            3 -> {
                (ob as AvatarImageActivity).onBackPressed()
            }

            4 -> {
                (ob as AudioOutputDialog).onSecondaryAction.invoke()
            }

            5 -> {
                (ob as ChatInfoAdapter).onErrorClick.invoke()
            }

            6 -> {
                (ob as GalleryChooserDialog).run {
                    // The callback is invoked before dismiss(), so the dialog is closed only after
                    // the callback returns.
                    onVideoClick.invoke()
                    dismiss()
                }
            }

            7 -> {
                (ob as GameActivity).finish()
            }

            8 -> {
                (ob as EditMembersActivity).finish()
            }

            9 -> {
                (ob as GroupMemberListActivity).onBackPressed()
            }

            10 -> {
                (ob as MemberListAdapter).run {
                    itemClickListener.onLeaveGroupClick()
                }
            }

            11 -> {
                (ob as AddFriendsActivity).onBackPressed()
            }

            12 -> {
                // Asks AddLifestylePostService to delete a post. The context comes from the view
                // holder's root view, and the command is passed as the key_command extra.
                val viewHolder = ob as ImageButtonsViewHolder
                val context = viewHolder.binding.root.context
                context.startService(Intent(context, AddLifestylePostService::class.java).apply {
                    putExtra("key_command", PostAction.DELETE)
                })
            }

            13 -> {
                (ob as LifestyleHashtagActivity).onBackPressed()
            }

            14 -> {
                (ob as MapChooserBottomSheet).run {
                    // onGoogleMapSelected may be null, and dismiss() still runs in that case.
                    onGoogleMapSelected?.invoke()
                    dismiss()
                }
            }

            15 -> {
                (ob as PoiMapInfoActivity).onBackPressed()
            }

            16 -> {
                (ob as NewPoiActivity).onBackPressed()
            }

            17 -> {
                (ob as SingleChoosePoiOptionDialog).dismiss()
            }

            18 -> {
                (ob as OpenHourDailyActivity).onBackPressed()
            }

            19 -> {
                (ob as SettingProfileActivity).onBackPressed()
            }

            20 -> {
                (ob as PreviewMediaAdapter.VideoViewHolder).run {
                    // Pushes the opposite of the current background state, toggling it: if
                    // isInBackground() returns false, true is emitted.
                    lifecycleCallback.inBackground.onNext(lifecycleCallback.isInBackground().not())
                }
            }

            21 -> {
                (ob as SearchChatActivity).finish()
            }

            22 -> {
                (ob as StickerDetailActivity).run {
                    // INVISIBLE hides the preview but keeps its layout space, unlike GONE.
                    binding.viewPreviewBackground.visibility = View.INVISIBLE
                    binding.imageStickerPreview.visibility = View.INVISIBLE
                }
            }

            23 -> {
                (ob as CustomTabView).run {
                    // Selects the first tab and then reports index 0 to the tab click callback.
                    selectTab(0)
                    onTabItemClicked.invoke(0)
                }
            }

            else -> {
                (ob as ConfirmCancelDialog).run {
                    // Reports true to the dialog's callback, if one is set, before the dialog
                    // detaches itself.
                    callback?.let { it.callback.invoke(true) }
                    parentView?.let {
                        // Removing the dialog view and nulling parentView makes a second click
                        // skip removal, since the let block no longer runs.
                        it.removeView(this)
                        parentView = null
                    }
                }
            }
        }
    }
}
