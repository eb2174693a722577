package app.prize

import ads.Ad
import app.action.setVisibleOrGone
import app.action.throttleClicksInActivityDefault
import com.bumptech.glide.Glide
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity

class BannerBindHandler(
        /** The activity whose banner view needs to be bound. */
        val activity: ReceiptListActivity
) : (Ad?) -> Unit {
    override fun invoke(it: Ad?) {
        // The image and click listener are set only for a non-null ad. A null ad just hides the
        // view.
        if (it != null) {
            // Theme 22001 is the dark one, as for the floating button's ad.
            val imageUrl = if (activity.getThemeMode() == 22001) it.values.darkImageUrl else it.values.lightImageUrl
            Glide.with(activity).load(imageUrl).centerCrop().into(activity.binding.imageBanner)
            activity.binding.imageBanner.throttleClicksInActivityDefault(
                    activity,
                    BannerClickHandler(activity, it)
            )
        }
        ReceiptListActivity.DEFAULT_TAB
        // Runs after binding, so a non-null ad is loaded before its view is shown.
        activity.binding.imageBanner.setVisibleOrGone(it != null)
    }
}
