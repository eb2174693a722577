/*
 * After a successful save, logs a success tracking event and hands the saved POI to the view
 * model's currentSelection.
 */
package app.location.option

import androidx.lifecycle.k
import app.lifestyle.Poi

class SaveSuccessAction(private val viewModel: OptionsViewModel): (Poi) -> Unit {
    override fun invoke(savedLocation: Poi) {
        viewModel.repository.eventTrackingManager.trackEvent("Lifestyle_CreateLocation_SaveSuccess")
        viewModel.currentSelection.k(savedLocation)
    }
}
