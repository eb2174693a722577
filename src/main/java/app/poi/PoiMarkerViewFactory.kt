/*
 * Inflates the unselected point-of-interest marker layout and builds its binding by hand. Each
 * required child is looked up by id. A missing one throws NullPointerException naming the
 * resource, so a layout change fails at creation time. The root is inflated without a parent and
 * cast to ConstraintLayout, so the layout's root must be that type or a ClassCastException
 * follows.
 */
package app.poi

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import id.co.velrotro.app.R
import id.co.velrotro.app.widget.OutlineTextView
import app.binding.ItemPoiMarkerBinding

class PoiMarkerViewFactory(private val host: PoiMapRenderer) : () -> ItemPoiMarkerBinding {
    override fun invoke(): ItemPoiMarkerBinding {
        val root: View = LayoutInflater.from(host.context).inflate(R.layout.item_poi_marker, null, false)
        val imageMarker = ViewBindings.findChildViewById<ImageView>(root, R.id.imageMarker)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.imageMarker)}")
        // layoutContent is only checked for presence; the binding keeps no reference to it.
        ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.layoutContent)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layoutContent)}")
        val textGroup = ViewBindings.findChildViewById<OutlineTextView>(root, R.id.textGroup)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textGroup)}")
        val textTitle = ViewBindings.findChildViewById<OutlineTextView>(root, R.id.textTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textTitle)}")
        return ItemPoiMarkerBinding(root as ConstraintLayout, imageMarker, textGroup, textTitle)
    }
}
