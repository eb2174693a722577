/*
 * Shows the sticker-gallery badge only when the emitted value is true; both false and null hide
 * it, and the hide call is passed false.
 */
package app.setting.listener

import androidx.appcompat.widget.AppCompatImageView
import app.action.hide
import app.action.show
import id.co.velrotro.app.page.main.setting.SettingFragment

class SettingFragmentBadgeListener(
    private val fragment: SettingFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        if (p1 == true) {
            fragment.binding.layoutStickerGallery.binding.imageBadge.show()
        } else {
            fragment.binding.layoutStickerGallery.binding.imageBadge.hide(false)
        }
    }
}
