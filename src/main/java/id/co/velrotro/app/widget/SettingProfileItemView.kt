/*
 * Read-only profile row showing a title, an icon, a content value inside a non-editable EditText,
 * and a line whose color marks focus. The constructor binds children by id, reads attributes and
 * then applies them through the same public setters callers use, so construction and later updates
 * follow one set of rules. The content field is shown when it has text or a hint.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.ChatFactory44
import app.action.getThemeColor
import app.action.setVisibleOrGone
import id.co.velrotro.app.R
import app.util.DimensionUtils

class SettingProfileItemView: ConstraintLayout {

    val binding: ChatFactory44

    /**
     * Read from the EditText each time, so it reflects the latest setContent call.
     */
    val contentString: String
        get() = binding.editContent.text.toString()

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_item_setting_profile, this, false)

        addView(view)

        // Reports a child that is missing from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val editContent = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.editContent)
            ?: throw missingView(R.id.editContent)
        val imageProfileIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageProfileIcon)
            ?: throw missingView(R.id.imageProfileIcon)
        val textTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textTitle)
            ?: throw missingView(R.id.textTitle)
        val viewLine = ViewBindings.findChildViewById<View>(view, R.id.viewLine)
            ?: throw missingView(R.id.viewLine)

        binding = ChatFactory44(view as ConstraintLayout, editContent, imageProfileIcon, textTitle, viewLine)

        var titleText: CharSequence? = null
        var itemText: CharSequence? = null
        var hintText: CharSequence? = null
        var iconRes: Int = 0
        var hasFocus = false

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SettingProfileItemView)

        // Attribute indices: 4 title, 0 content, 1 hint, 2 icon with 0 when unset, 3 focus.
        titleText = styledAttrs.getText(4)
        itemText = styledAttrs.getText(0)
        hintText = styledAttrs.getText(1)
        iconRes = styledAttrs.getResourceId(2, 0)
        hasFocus = styledAttrs.getBoolean(3, false)

        styledAttrs.recycle()

        setTitle(titleText)
        // Content is set before the hint, so setHint settles the final visibility. With no content
        // and a hint given, setContent hides the field and setHint shows it again.
        setContent(itemText)
        setHint(hintText)
        setFocus(hasFocus)
        setIconRes(iconRes)

        binding.editContent.let { editContent ->
            editContent.movementMethod = null
            editContent.keyListener = null
        }
    }

    fun setContent(itemText: CharSequence?) {
        // Any non-null content, even empty, moves the title down by 13dp and sets it to 14sp. A
        // later null does not undo this.
        if (itemText != null) {
            (binding.textTitle.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
                layoutParams.topMargin = DimensionUtils.dpToPx(context, 13)
                binding.textTitle.layoutParams = layoutParams
            }
            binding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        binding.editContent.let { editContent ->
            editContent.setVisibleOrGone(itemText != null && itemText.isNotEmpty())
            editContent.setText(itemText)
            // The field ends up shown when the content or the already-set hint is non-empty, e.g.
            // empty content with a non-empty hint stays visible.
            val hasContent = itemText != null && itemText.isNotEmpty() || (editContent.hint != null && editContent.hint.isNotEmpty())
            editContent.setVisibleOrGone((hasContent))
        }
    }

    fun setFocus(isFocusEdite: Boolean) {
        // True uses the theme's grapefruit color, false its grey03.
        val color = context.getThemeColor(if (isFocusEdite) R.attr.grapefruit else R.attr.grey03 )
        binding.viewLine.setBackgroundColor(color)
    }

    fun setHint(itemHint: CharSequence?) {
        binding.editContent.hint = itemHint
        binding.editContent.setVisibleOrGone(itemHint != null && itemHint.isNotEmpty() || binding.editContent.text != null && binding.editContent.text!!.isNotEmpty())
    }

    fun setIconRes(iconRes: Int) {
        binding.imageProfileIcon.setImageResource(iconRes)
    }

    fun setIconVisibility(isVisible: Boolean) {
        binding.imageProfileIcon.setVisibleOrGone(isVisible)
    }

    fun setTitle(titleText: CharSequence?) {
        binding.textTitle.text = titleText
    }

}
