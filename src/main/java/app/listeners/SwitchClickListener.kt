/*
 * Dispatches a click to one of many activities, fragments, dialogs and view holders. It picks the
 * action from the code i and casts ob to the type that code needs. Codes 4 to 24 each have a
 * branch, and any other value is treated as a CustomTabView and selects tab 3. Whoever builds the
 * listener must pair the code with the right object, because a wrong pair fails only when clicked,
 * with a ClassCastException.
 */
package app.listeners

import app.alerts.WebViewFragment
import android.view.View
import app.choose.ChooseBsdFragment
import app.newfeature.NewFeatureDialog
import app.tracking4.EventTrackingHolder
import org.koin.java.KoinJavaComponent
import id.co.velrotro.app.page.certificates.OtherCertificateActivity
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import id.co.velrotro.app.page.lorredex.LorreDexActivity
import id.co.velrotro.app.page.main.contact.ContactFragment
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import id.co.velrotro.app.page.media.PelnoDexActivity
import id.co.velrotro.app.page.newchat.view.NewChatActivity
import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import id.co.velrotro.app.widget.CustomTabView
import id.co.velrotro.app.widget.PlaybackState
import id.co.velrotro.app.widget.StateVideoView
import navigation.ActivityLauncher
import app.stickerpack.StickerEventsListener
import app.chat.ui.VideoMessageViewHolder
import app.shop.voucher.RedeemSelectSheet

/** Click listener whose action is chosen by [i] and applied to [ob]. */
class SwitchClickListener(val i: Int, val ob: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (i) {
            4 -> {
                (ob as OtherCertificateActivity).onBackPressed()
            }

            5 -> {
                (ob as ChatActivity).viewModel.uploadDisposable?.dispose()
            }

            6 -> {
                (ob as EditCaptionActivity).getMainViewModel().uploadDisposable?.dispose()
            }

            7 -> {
                // Pauses only when the player reports Playing. Since ob is a val, the first cast
                // smart-casts it, so the next line reads ob.binding without casting again.
                if (((ob as VideoMessageViewHolder).binding.player as StateVideoView).currentState == PlaybackState.Playing) {
                    (ob.binding.player as StateVideoView).pause()
                }
            }

            8 -> {
                (ob as LorreDexActivity).finish()
            }

            9 -> {
                (ob as ChooseBsdFragment).dismiss()
            }

            10 -> {
                (ob as ContactFragment).activity?.onBackPressed()
            }

            11 -> {
                (ob as NewFeatureDialog).apply {
                    // The cancel event is tracked before dismiss(), with EventTrackingHolder
                    // resolved from Koin on each click.
                    KoinJavaComponent.get<EventTrackingHolder>(EventTrackingHolder::class.java)
                        .eventTrackingManager.trackEvent("Hint_Main_clickCancel")
                    dismiss()
                }
            }

            12 -> {
                (ob as PoiMapActivity).onBackPressed()
            }

            13 -> {
                (ob as ProfileAddressActivity).onBackPressed()
            }

            14 -> {
                (ob as PelnoDexActivity).onBackPressed()
            }

            15 -> {
                (ob as NewChatActivity).binding.searchInput.setText("")
            }

            16 -> {
                (ob as PointActivity).onBackPressed()
            }

            17 -> {
                (ob as PreviewMediaMessageActivity).onBackPressed()
            }

            18 -> {
                (ob as RedeemSelectSheet).viewModel.adjustCount("-")
            }

            19 -> {
                (ob as ShopListActivity).onBackPressed()
            }

            20 -> {
                (ob as MyVoucherActivity).onBackPressed()
            }

            21 -> {
                (ob as MyVoucherDetailActivity).finish()
            }

            22 -> {
                (ob as GalmeRelActivity).run {
                    // Builds an intent for ShopListActivity carrying key_refresh set to true and
                    // starts it from GalmeRelActivity, which is not finished here.
                    startActivity(ActivityLauncher.createIntent(this, ShopListActivity::class.java, "key_refresh" to true))
                }
            }

            23 -> {
                (ob as StickerEventsListener).removeItem(3)
            }

            24 -> {
                (ob as WebViewFragment).loadUrl(ob.currentUrl)
            }

            else -> {
                (ob as CustomTabView).run {
                    // Selects the tab at index 3 and then passes the same index to the click
                    // callback, so both stay in step.
                    selectTab(3)
                    onTabItemClicked.invoke(3)
                }
            }
        }
    }

}
