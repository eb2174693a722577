package announcedetail

import android.view.View
import app.log.Logger
import id.co.velrotro.app.R
import id.co.velrotro.app.page.announce.detail.AnnounceNotificationDetailActivity

/** A picture that cannot be loaded is logged and left out; the text still shows. */
class AnnounceDetailError(private val activity: AnnounceNotificationDetailActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error)
        activity.findViewById<View>(R.id.imageAnnounce).visibility = View.GONE
    }
}
