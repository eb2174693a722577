/*
 * Returns the saved POI to the caller as an OK result under key_new_poi_result, then closes the
 * activity.
 */
package app.location.option

import android.app.Activity
import android.content.Intent
import app.lifestyle.Poi
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class ResultSetterAction(private val activity: NewPoiActivity) : (Poi) -> Unit {
    override fun invoke(savedLocation: Poi) {
        val resultIntent = Intent().apply {
            putExtra("key_new_poi_result", savedLocation)
        }
        activity.setResult(Activity.RESULT_OK, resultIntent)
        // setResult comes before finish, so the result is already set when the activity closes.
        activity.finish()
    }
}
