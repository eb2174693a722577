/*
 * Handles a click on a view. It logs Main_clickEvent with the current tab's symbols as the page
 * property, then opens the ad route the listener was built with.
 */
package main

import app.action.openAd
import ads.Ad
import android.view.View
import app.analytics.TrackerComposite
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.widget.FixedViewPager

class PageClickListener(
    private val activity: MainActivity,
    private val pageRoute: Ad
) : (View) -> Unit {

    override fun invoke(view: View) {
        val tracker = activity.tracker
        // The tab is read from the pager's current item at click time, so the logged page is the
        // one showing when the user clicks.
        val tab = MainActivity.tabForIndex(activity, (activity.binding.imagePhoto as FixedViewPager).currentItem)
        val analytics = tracker.target as TrackerComposite
        val symbols = tab.symbols
        analytics.trackEventWithProperties("Main_clickEvent", mapOf(Pair("page", symbols)))
        activity.openAd(pageRoute)
    }
}
