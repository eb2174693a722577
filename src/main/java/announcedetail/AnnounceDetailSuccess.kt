/*
 * Puts the bitmap of an announcement's picture into the detail activity's image view, then makes
 * that view visible.
 */
package announcedetail

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.announce.detail.AnnounceNotificationDetailActivity

/** Shows the loaded picture above the announcement's text. */
class AnnounceDetailSuccess(private val activity: AnnounceNotificationDetailActivity) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val image = activity.findViewById<ImageView>(R.id.imageAnnounce)
        image.setImageBitmap(bitmap)
        // AnnounceDetailError sets this same view to GONE when loading fails.
        image.visibility = View.VISIBLE
    }
}
