/*
 * Opens the category selection screen through the activity's registered launcher and passes the
 * currently chosen category as an extra.
 */
package app.location.option

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class OpenCategoryPickerAction(private val activity: NewPoiActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val launcher = activity.categoryLauncher

        val currentCat = activity.poiData?.category
        val intent = Intent(activity, SelectPoiCategoryActivity::class.java).apply {
            putExtra("key_poi_category", currentCat)
        }
        // The result comes back to whatever callback the activity registered for categoryLauncher.
        launcher.launch(intent)
    }
}
