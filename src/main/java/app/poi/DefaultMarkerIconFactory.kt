/*
 * Builds an IconGenerator that draws the renderer's unselected marker view with no background
 * behind it.
 */
package app.poi

import com.google.maps.android.ui.IconGenerator

class DefaultMarkerIconFactory(private val host: PoiMapRenderer) : () -> IconGenerator {
    override fun invoke(): IconGenerator =
        IconGenerator(host.context).apply {
            setContentView(host.unselectedBinding.root)
            setBackground(null)
        }
}
