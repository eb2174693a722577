/*
 * Builds an IconGenerator that draws the renderer's selected marker view with no background,
 * mirroring the unselected factory.
 */
package app.poi

import com.google.maps.android.ui.IconGenerator

class SelectedMarkerIconFactory(private val host: PoiMapRenderer) : () -> IconGenerator {
    override fun invoke(): IconGenerator =
        IconGenerator(host.context).apply {
            setContentView(host.selectedBinding.root)
            setBackground(null)
        }
}
