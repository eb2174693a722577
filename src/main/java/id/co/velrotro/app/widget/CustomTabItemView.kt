/*
 * Custom tab cell that inflates its own layout and fills the title and icon from XML attributes. A
 * parent bar then uses its methods to mark it selected, show a count badge or toggle a small
 * indicator. Selection state lives only in the selected flags of the icon and title views.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.TabItemBinding
import id.co.velrotro.app.R

class CustomTabItemView: ConstraintLayout {
    private val binding: TabItemBinding

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and added by hand, so the binding can be built from the
        // returned child.
        val view = inflater.inflate(R.layout.tab_item, this, false)

        addView(view)
        binding = TabItemBinding.bind(view)

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomTabItemView)
        // Index 1 of R.styleable.CustomTabItemView holds the title and index 0 holds the icon;
        // either may be null when unset.
        val title = styledAttrs.getText(1)
        val icon = styledAttrs.getDrawable(0)

        (binding.textTitleView as AppCompatTextView).text = title
        (binding.imageView as AppCompatImageView).setImageDrawable(icon)

        // Recycled only after both values are read; the typed array must not be used past this
        // point.
        styledAttrs.recycle()
    }

    private fun setBadgeNumber(number: Int) {
        (binding.tabBadgeView as CustomTabItemBadge).setBadgeNumber(number)
    }

    fun select() {
        (binding.imageView as AppCompatImageView).isSelected = true
        (binding.textTitleView as AppCompatTextView).isSelected = true
    }

    fun deselect() {
        (binding.imageView as AppCompatImageView).isSelected = false
        (binding.textTitleView as AppCompatTextView).isSelected = false
    }

    /**
     * Zero hides the badge. Any other value, negatives included, is passed on, so updateBadge(3)
     * calls setBadgeNumber(3).
     */
    fun updateBadge(number: Int) {
        if (number == 0) {
            (binding.tabBadgeView as CustomTabItemBadge).hideBadges()
        } else {
            setBadgeNumber(number)
        }
    }

    fun setIndicatorVisible(isVisible: Boolean) {
        (binding.remindPointView as AppCompatImageView).isVisible = isVisible
    }

}
