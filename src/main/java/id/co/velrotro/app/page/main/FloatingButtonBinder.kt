package id.co.velrotro.app.page.main

import android.widget.ImageView
import androidx.compose.ui.platform.r_2
import app.action.throttleClicks
import app.ads.ActiveAd
import com.bumptech.glide.Glide
import app.binding.MediaManagementBinding
import java.util.Date
import main.EventListener

class FloatingButtonBinder(
    private val activity: MainActivity,
    private val binding: MediaManagementBinding,
) : (ActiveAd?) -> Unit {
    override fun invoke(item: ActiveAd?) {
        val activity = this@FloatingButtonBinder.activity
        // Listeners and image are set only for a non-null item; for null, the old ones stay, but
        // the button is hidden.
        item?.let {
            (binding.firstView as ImageView).throttleClicks(activity, MgmCloseListener(activity, it))
            (binding.secondView as ImageView).throttleClicks(activity, EventListener(activity, it))
            val language = activity.getLanguageCode()
            // Language code 22001 loads the primary image; any other code loads the secondary one.
            Glide.with(activity).load(if (language == 22001) it.values.primaryImage else it.values.secondaryImage).into(binding.secondView as ImageView)
        }
        // Once the end time has passed, the button is hidden whatever the display type. A null
        // item is also hidden.
        MainActivity.floatingVisible = if (item?.endAt?.let { r_2.n(it, null, 3).before(Date()) } == true) {
            false
        } else {
            (item != null && item.displayType == "normal" && !activity.mainViewModel.preferences.events.isClosed(item.id)) ||
                item?.displayType == "always"
        }
        activity.updateFloatingButton()
    }
}
