/*
 * Click callback that closes the fragment's category popup, whatever view was tapped.
 */
package app.lifestyle.explore

import android.view.View

class CollapseClickHandler(private val fragment: LifestyleExploreFragment) : (View) -> Unit {
    override fun invoke(widget: View) {
        fragment.hideCategoryPopup()
    }
}
