/*
 * Settings row that inflates its layout and applies title text and color, icon, icon background
 * and tint, and switch visibility from XML attributes.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.SettingItemBinding
import app.action.getThemeColor
import app.action.setVisibleOrGone
import id.co.velrotro.app.R

class SettingItemView: ConstraintLayout {

    val binding: SettingItemBinding

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_item_setting, this, false)

        addView(view)
        binding = SettingItemBinding.bind(view)

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)

        // Attribute indices: 3 title text, 0 title color defaulting to the theme's black01, 2
        // icon, 1 icon background, 4 tint resource with -1 for unset, 5 switch visibility
        // defaulting to false.
        val titleText = styledAttrs.getText(3)
        val title = styledAttrs.getColor(0, context.getThemeColor(R.attr.black01))
        val icon = styledAttrs.getDrawable(2)
        val bg = styledAttrs.getDrawable(1)
        val iconColor = styledAttrs.getResourceId(4, -1)
        val visibleSwitch = styledAttrs.getBoolean(5, false)

        binding.textView.let { it ->
            it.text = titleText
            it.setTextColor(title)
        }

        binding.imageView.let { it ->
            it.setImageDrawable(icon)
            it.background = bg
            // The tint is applied only when a resource was given, and it goes to the icon's
            // background.
            if (iconColor != -1) {
                it.backgroundTintList = ContextCompat.getColorStateList(context, iconColor)
            }
        }

        binding.switchView.let { it ->
            it.setVisibleOrGone(visibleSwitch)
        }

        styledAttrs.recycle()
    }

    /**
     * Only the text changes; the color from the attributes stays.
     */
    fun setItemText(text: String) {
        binding.textView.text = text
    }

}
