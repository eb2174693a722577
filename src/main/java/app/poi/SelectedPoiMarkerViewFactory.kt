/*
 * Inflates the selected point-of-interest marker layout and builds its binding by hand, with an
 * extra cardView child compared with the unselected marker. Every required view is found by id. A
 * missing one throws NullPointerException whose message carries the resource name. The parentless
 * root must be a ConstraintLayout for the cast to succeed.
 */
package app.poi

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import id.co.velrotro.app.R
import id.co.velrotro.app.widget.OutlineTextView
import app.binding.ItemPoiMarkerSelectedBinding

class SelectedPoiMarkerViewFactory(private val host: PoiMapRenderer) : () -> ItemPoiMarkerSelectedBinding {
    override fun invoke(): ItemPoiMarkerSelectedBinding {
        // A null parent with attachToRoot false returns the root detached, so a caller can place
        // it into another container.
        val root: View = LayoutInflater.from(host.context).inflate(R.layout.item_poi_marker_selected, null, false)
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.cardView)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cardView)}")
        val imageMarker = ViewBindings.findChildViewById<ImageView>(root, R.id.imageMarker)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.imageMarker)}")
        // Only verified to exist; layoutContent is not passed into the binding.
        ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.layoutContent)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layoutContent)}")
        val textGroup = ViewBindings.findChildViewById<OutlineTextView>(root, R.id.textGroup)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textGroup)}")
        val textTitle = ViewBindings.findChildViewById<OutlineTextView>(root, R.id.textTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textTitle)}")
        return ItemPoiMarkerSelectedBinding(root as ConstraintLayout, cardView, imageMarker, textGroup, textTitle)
    }
}
