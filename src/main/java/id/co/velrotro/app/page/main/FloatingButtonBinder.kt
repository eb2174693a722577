/*
 * Wires the floating button to the current ad item and decides whether it should show. Each
 * emitted item gets throttled click handlers on the two image views and a themed image in the
 * secondary view. The shared MainActivity.floatingVisible flag is then computed, and the activity
 * is asked to apply it. A null item sets no listeners or image and always leaves the flag false.
 */
package id.co.velrotro.app.page.main

import android.widget.ImageView
import androidx.compose.ui.platform.r_2
import app.action.throttleClicks
import ads.Ad
import com.bumptech.glide.Glide
import app.binding.MediaManagementBinding
import java.util.Date
import main.PageClickListener
import main.events
import main.preferences

class FloatingButtonBinder(
    private val activity: MainActivity,
    private val binding: MediaManagementBinding,
) : (Ad?) -> Unit {
    override fun invoke(item: Ad?) {
        val activity = this@FloatingButtonBinder.activity
        item?.let {
            // Taps are throttled to one per 1000 ms. The primary view routes to MgmCloseListener,
            // which clears the flag and records the close.
            throttleClicks(binding.primaryView as ImageView, activity, 1000L, MgmCloseListener(activity, it))
            throttleClicks(binding.secondaryView as ImageView, activity, 1000L, PageClickListener(activity, it))
            val language = activity.getThemeMode()
            // Theme 22001 (dark) loads the dark image; any other theme loads the light one.
            Glide.with(activity).load(if (language == 22001) it.values.darkImageUrl else it.values.lightImageUrl).into(binding.secondaryView as ImageView)
        }
        // Once the endAt value, passed through r_2.n, is before now, the flag is false whatever
        // the display type. Otherwise "normal" items show unless their id was marked closed, and
        // "always" items always show.
        MainActivity.floatingVisible = if (item?.endAt?.let { r_2.n(it, null, 3).before(Date()) } == true) {
            false
        } else {
            (item != null && item.displayType == "normal" && !activity.mainViewModel.preferences.events.isClosed(item.id)) ||
                item?.displayType == "always"
        }
        // This must run after the flag is written, because updateFloatingButton reads it together
        // with the current tab.
        activity.updateFloatingButton()
    }
}
