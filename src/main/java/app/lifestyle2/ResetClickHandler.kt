/*
 * Handles a tap on the no-result action. It hides the overlay, logs an analytics event chosen by
 * the action's current text, and sets postDetailLiveData to true.
 */
package app.lifestyle2

import android.view.View
import app.action.setHiddenOrInvisible
import id.co.velrotro.app.R

class ResetClickHandler(private val fragment: LifestyleFragment): Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.binding.layoutPoiMapNoResult.setHiddenOrInvisible(false)
        // Only text equal to the Btn_Reset string logs the reset event; any other text logs the
        // second event.
        if (fragment.binding.textAction.text == fragment.getString(R.string.Btn_Reset))
            fragment.mapTracker.eventTrackingManager.trackEvent(
                "Lifestyle_Map_clickReset"
            )
        else
            fragment.mapTracker.eventTrackingManager.trackEvent(
                "Lifestyle_Map_clickExploreJakartaPusat"
            )
        fragment.poiMapViewModel.postDetailLiveData.value = true
    }
}
