package ads2

import ads.Ad
import app.action.openAd
import id.co.velrotro.app.deeplink.branchio.BranchIOActivity
import id.co.velrotro.app.page.main.MainActivity

/*
 * Receives the resolved ad, which may be null, opens MainActivity and closes the BranchIO activity
 */
internal class BranchIOResultCallback(private val activity: BranchIOActivity) :
	Function1<Ad?, Unit> {

	override fun invoke(ad: Ad?) {
		// A null ad falls back to tab 0. In either case MainActivity starts first, and this
		// activity always finishes afterwards.
		if (ad == null) {
			// no ad, so open tab 0
			MainActivity.IntentFactory.startTab(activity, 0)
		} else {
			// start MainActivity on tab 4
			MainActivity.IntentFactory.startTab(activity, 4)
			// handle the action of the ad
			activity.openAd(ad)
		}
		// close this activity
		activity.finish()
	}
}
