/*
 * Handles settings-fragment events by mode and ignores the value: mode 0 logs a click, opens the
 * sticker gallery and then clears the view model's connected flag, and any other mode starts the
 * shop list with false.
 */
package app.setting.listener

import android.content.Intent
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.SettingFragment
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.sticker.gallery.StickerGalleryActivity
import reactive.Consumer2
import navigation.ActivityLauncher

class SettingFragmentStickerListener(
    private val fragment: SettingFragment,
    private val mode: Int
) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                val event =
                    fragment.resources.getResourceEntryName(R.string.Btn_StickerGallery)
                fragment.analytics.trackClick(event)

                val context = fragment.requireContext()
                val intent = ActivityLauncher
                    .createIntent(context, StickerGalleryActivity::class.java)
                // SINGLE_TOP combined with CLEAR_TOP reuses a gallery instance already in the
                // task, removing the activities above it and handing it the intent, instead of
                // stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)

                // The flag is reset after the start call on every mode 0 event.
                fragment.settingViewModel.isConnected.value = false
            }
            else -> {
                ShopListActivity.Starter.start(
                    fragment.requireActivity(), false
                )
            }
        }

    }
}
