/*
 * Builds a settings tile by inflating its layout into itself and exposing the three child views
 * through binding, so callers can fill in the name and icon and reach the badge directly.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import id.co.velrotro.app.R

/** A service tile of the settings screen: an icon, its name and a "new" badge. */
class SettingServiceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /** The tile's child views. */
    class Binding(val imageIcon: ImageView, val textService: TextView, val imageBadge: ImageView)

    val binding: Binding

    init {
        // With attachToRoot true the layout's views become children of this tile, and the returned
        // view is the tile itself, so the lookups below search inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_item_setting_service, this, true)
        // requireViewById throws if an id is missing from the layout, so binding never holds a
        // null view.
        binding = Binding(
            ViewCompat.requireViewById<ImageView>(view, R.id.imageIcon),
            ViewCompat.requireViewById<TextView>(view, R.id.textService),
            ViewCompat.requireViewById<ImageView>(view, R.id.imageBadge),
        )
    }

    fun setServiceText(text: String?) {
        binding.textService.text = text
    }

    /**
     * Glide ties the load to this view, and a new call replaces any earlier request for the same
     * icon.
     */
    fun setImageUrl(url: String) {
        Glide.with(this).load(url).into(binding.imageIcon)
    }
}
