/*
 * Shows a numeric badge on a tab. It binds three image children and one text child, throwing if
 * any is missing. setBadgeNumber first hides all four, then shows one image chosen by how many
 * characters the formatted number has, and finally shows the text.
 */
package id.co.velrotro.app.widget

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.binding.VideoPlayerBinding2
import id.co.velrotro.app.R

class CustomTabItemBadge(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding: VideoPlayerBinding2

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_item_badge, this, false)
        addView(view)
        // Look up each required child view, reporting the first one that is missing
        var missingId = R.id.imageBadge1
        val imageBadge1 = ViewBindings.findChildViewById<View>(view, R.id.imageBadge1) as AppCompatImageView?
        var imageBadge2: AppCompatImageView? = null
        var imageBadge3: AppCompatImageView? = null
        var textTabBadge: TextView? = null
        if (imageBadge1 != null) {
            missingId = R.id.imageBadge2
            imageBadge2 = ViewBindings.findChildViewById<View>(view, R.id.imageBadge2) as AppCompatImageView?
            if (imageBadge2 != null) {
                missingId = R.id.imageBadge3
                imageBadge3 = ViewBindings.findChildViewById<View>(view, R.id.imageBadge3) as AppCompatImageView?
                if (imageBadge3 != null) {
                    missingId = R.id.textTabBadge
                    textTabBadge = ViewBindings.findChildViewById<View>(view, R.id.textTabBadge) as TextView?
                }
            }
        }
        if (imageBadge1 == null || imageBadge2 == null || imageBadge3 == null || textTabBadge == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = VideoPlayerBinding2(view as FrameLayout, imageBadge1, imageBadge2, imageBadge3, textTabBadge, 2)

    }

    /**
     * setBadgeNumber calls this first, so at most one of the three images is visible alongside the
     * text.
     */
    fun hideBadges() {
        binding.thumbnail.visibility = View.GONE
        (binding.loading as AppCompatImageView).visibility = View.GONE
        (binding.controls as AppCompatImageView).visibility = View.GONE
        (binding.player as TextView).visibility = View.GONE

    }

    fun setBadgeNumber(num: Int) {
        hideBadges()
        // Only the string length is checked. 7 shows thumbnail, 42 shows loading, 150 shows
        // controls, and 1200 becomes 999+ and also shows controls. The minus sign counts, so -5
        // uses loading and -100 becomes 999+. 0 is displayed as 0 rather than hiding the badge.
        var res = "$num"
        if (res.length > 3) {
            res = "999+"
        }
        when (res.length) {
            1 -> binding.thumbnail.visibility = View.VISIBLE
            2 -> (binding.loading as AppCompatImageView).visibility = View.VISIBLE
            else -> (binding.controls as AppCompatImageView).visibility = View.VISIBLE
        }

        (binding.player as TextView).text = res
        (binding.player as TextView).visibility = View.VISIBLE
    }
}
