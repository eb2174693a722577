package announcedetail

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import id.co.velrotro.app.page.web.activity.CustomWebActivity
import id.co.velrotro.app.page.announce.detail.AnnounceNotificationDetailActivity

/** A web link in an announcement: the tap opens its URL in the app's own web screen. */
class LinkSpanClickListener(
    private val activity: AnnounceNotificationDetailActivity,
    private val span: URLSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        CustomWebActivity.start(activity, span.url)
    }
}
