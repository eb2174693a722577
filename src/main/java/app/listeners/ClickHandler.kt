/*
 * Routes a view click to one action, chosen by the index fixed at construction, and casts the
 * target to the type that branch needs. A mismatched index and target therefore throws
 * ClassCastException on click. Index 0, negative values and any value above 19 reach the else
 * branch, which expects a ConfirmCancelDialog. Nothing is kept between clicks except what the
 * targets hold.
 */
package app.listeners

import android.content.Intent
import android.os.Build
import android.view.View
import app.call.CallUiState
import app.call.ui.AudioOutputDialog
import app.chatinfo.ChatInfoAdapter
import com.google.android.gms.internal.measurement.c2_2
import app.feed.ui.ImageButtonsViewHolder
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.page.changename.ChangeDisplayNameActivity
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.GalleryChooserDialog
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.page.group.list.MemberListAdapter
import id.co.velrotro.app.page.main.lifestyle.poi.info.detail.PoiInfoDetailActivity
import id.co.velrotro.app.page.main.lifestyle.poi.new.SingleChoosePoiOptionDialog
import id.co.velrotro.app.page.newchat.view.NewChatActivity
import id.co.velrotro.app.page.preview.view.PreviewMediaAdapter
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity
import id.co.velrotro.app.page.sticker.gallery.StickerGalleryActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import id.co.velrotro.app.widget.CustomTabView
import app.lifestyle.action.PostAction
import ly.img.android.lannovo.ui.widgets.ConfirmCancelDialog
import app.stickerpack.StickerEventsListener
import app.shop.voucher.RedeemSelectSheet
import app.shop.voucher.GalmeRelCheckSheet

internal class ClickHandler(private val index: Int, private val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (index) {
      1 -> (target as AudioOutputDialog).onPrimaryAction.invoke()
      2 ->
          with(target as CallActivity) {
            // A tap toggles the call controls. HIDE switches to SHOW and schedules hideRunnable
            // 5000 ms later. SHOW first cancels that pending runnable, so an earlier schedule
            // cannot fire after the user has hidden the controls, and then hides them. Any other
            // state ignores the tap.
            when (mainViewModel.pendingState.value) {
              CallUiState.HIDE -> {
                mainViewModel.pendingState.value = CallUiState.SHOW
                mainViewModel.mainHandler.postDelayed(mainViewModel.hideRunnable, 5000L)
              }
              CallUiState.SHOW -> {
                mainViewModel.mainHandler.removeCallbacks(mainViewModel.hideRunnable)
                mainViewModel.pendingState.value = CallUiState.HIDE
              }
              else -> {}
            }
          }
      3 -> (target as ChangeDisplayNameActivity).finish()
      4 -> (target as ChatInfoAdapter).onErrorClick.invoke()
      5 -> (target as OfficialAccountChatInfoActivity).onBackPressed()
      6 ->
          with(target as ChatActivity) {
            // This is null when no message subscription exists, and then the tap does nothing.
            viewModel.messageDisposable?.dispose()
          }
      7 -> {
        val dialog = target as GalleryChooserDialog
        dialog.onImageClick.invoke()
        dialog.dismiss()
      }
      8 -> (target as FetchAddressActivity).finish()
      9 -> (target as MemberListAdapter).itemClickListener.onViewAllClick()
      10 -> {
        val context = (target as ImageButtonsViewHolder).binding.root.context
        val intent = Intent(context, AddLifestylePostService::class.java)
        intent.putExtra("key_command", PostAction.RETRY)
        // From API 26, ordinary services cannot be started freely from the background, so
        // startForegroundService is used there. The service then has to call startForeground
        // within the system's time limit.
        if (Build.VERSION.SDK_INT >= 26) {
          context.startForegroundService(intent)
        } else {
          context.startService(intent)
        }
      }
      11 -> (target as PoiInfoDetailActivity).onBackPressed()
      12 -> {
        with(target as SingleChoosePoiOptionDialog) {
          // checkedRadioButtonId is -1 when no option is checked; the callback may be null, but
          // the dialog is dismissed either way.
          onPriceRangeSelected?.invoke(binding.radioGroupPriceRange.checkedRadioButtonId)
          dismiss()
        }
      }
      13 ->
          with(target as NewChatActivity) {
            binding.footerLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            c2_2.z(this, binding.searchInput)
          }
      14 -> {
        with(target as PreviewMediaAdapter.VideoPreviewViewHolder) {
          lifecycleCallback.also {
            // The value emitted is the opposite of isInBackground(), so each tap flips the state;
            // the local name holds that negated value.
            val isInBackGround = !it.isInBackground()
            it.inBackground.onNext(isInBackGround)
          }
        }
      }
      15 -> (target as BelreVoDetailActivity).finish()

      16 ->
          with(target as RedeemSelectSheet) {
            // The current sheet is dismissed first, then a non-cancelable check sheet is shown
            // with no tag; if no activity is attached, nothing is shown.
            dialog?.dismiss()
            activity?.supportFragmentManager?.let {
              GalmeRelCheckSheet().apply { isCancelable = false }.show(it, null)
            }
          }
      17 -> (target as StickerGalleryActivity).onBackPressed()
      18 -> {
        val onClickHomePageListener = target as StickerEventsListener
        // This branch always passes the fixed value 4.
        onClickHomePageListener.removeItem(4)
      }
      19 ->
          with(target as CustomTabView) {
            // The tab is selected in the view before the listener is told, and both get the same
            // index 4.
            selectTab(4)
            onTabItemClicked.invoke(4)
          }
      else ->
          with(target as ConfirmCancelDialog) {
            // The callback receives false, then the dialog removes itself from its parent view.
            callback?.let { it.callback.invoke(false) }
            parentView?.run {
              removeView(target)
              // Clearing parentView means a second tap skips the removal.
              parentView = null
            }
          }
    }
  }
}
