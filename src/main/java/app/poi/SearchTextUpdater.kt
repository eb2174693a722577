/*
 * Sets the explore text to the Btn_ExploreJakarta_Explore string, a space and the given name; for
 * name "X" it reads "<label> X".
 */
package app.poi

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.exploreText
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class SearchTextUpdater(
    private val activity: PoiMapActivity
): (String) -> Unit {

    override fun invoke(p0: String) {
        val name = p0
        activity.binding.exploreText.setText(activity.getString(R.string.Btn_ExploreJakarta_Explore) + " " + name)
    }
}
