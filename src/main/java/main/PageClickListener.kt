package main

import action.openAdAction
import ads.Ad
import android.view.View
import androidx.databinding.a_2
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.widget.FixedViewPager
import app.tracking2.AnalyticsAdapter

class PageClickListener(
    private val activity: MainActivity,
    private val pageRoute: Ad
) : (View) -> Unit {

    override fun invoke(view: View) {
        val tracker = activity.tracker
        // The tab is read from the pager's current item at click time.
        val tab = MainActivity.tabForIndex(activity, (activity.binding.photoView as FixedViewPager).currentItem)
        val analytics = tracker.analytics as AnalyticsAdapter
        val symbols = tab.symbols
        // The event is logged before the ad route opens.
        analytics.logEvent("Main_clickEvent", a_2.D(Pair("page", symbols)))
        activity.openAdAction(pageRoute)
    }
}
