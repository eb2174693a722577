package app.listeners

import app.alerts.WebViewFragment
import android.view.View
import app.choose.ChooseBsdFragment
import com.google.android.exoplayer2.ui.d_2
import hint.HintDialog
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
import iv.c_2
import navigation.launchActivity
import app.ui.listeners.e_2
import app.stickerpack.StickerEventsListener
import app.chat.ui.VideoMessageViewHolder
import app.shop.voucher.RedeemSelectSheet

/** Click listener whose action is chosen by [i] and applied to [ob]. */
class SwitchClickListener(val i: Int, val ob: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (i) {
            0 -> {
                d_2.a(ob as d_2)
            }

            1 -> {
                val playerView = (ob as d_2.i_2).`this$0$`
                if (playerView.E0 != null && playerView.E0.L(29)) {
                    val parameters = playerView.E0.U()
                    playerView.E0.v(parameters.b().b(3).d().a())
                    playerView.H.dismiss()
                }
            }

            2 -> {
                FadeViews.handleClick(ob as FadeViews, v)
            }

            3 -> {
                val tct = ob as e_2
                tct.e?.apply {
                    text?.clear()
                    tct.q()
                }
            }

            4 -> {
                (ob as OtherCertificateActivity).onBackPressed()
            }

            5 -> {
                (ob as ChatActivity).viewModel.disposable?.let { c_2.dispose(it) }
            }

            6 -> {
                (ob as EditCaptionActivity).mainViewModel.disposable?.let { c_2.dispose(it) }
            }

            7 -> {
                if (((ob as VideoMessageViewHolder).binding.player as StateVideoView).currentState == PlaybackState.Playing) {
                    (ob.binding.player as StateVideoView).pause()
                }
            }

            8 -> {
                (ob as LorreDexActivity).finish()
            }

            9 -> {
                (ob as ChooseBsdFragment).w()
            }

            10 -> {
                (ob as ContactFragment).activity?.onBackPressed()
            }

            11 -> {
                (ob as HintDialog).apply {
                    eventsTracker.logger.log("Hint_Main_clickCancel")
                    w()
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
                (ob as NewChatActivity).binding.searchUser.setText("")
            }

            16 -> {
                (ob as PointActivity).onBackPressed()
            }

            17 -> {
                (ob as PreviewMediaMessageActivity).onBackPressed()
            }

            18 -> {
                (ob as RedeemSelectSheet).viewModel.select("-")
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
                    launchActivity(ShopListActivity::class.java, "key_refresh" to true)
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
                    selectTab(3)
                    onTabItemClicked.invoke(3)
                }
            }
        }
    }

}
