/*
 * Turns a click on any view into the activity's back handling, whatever view was clicked.
 */
package app.location.option

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class BackClickAction(private val activity: NewPoiActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressed()
}
