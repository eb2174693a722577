/*
 * Inflates a row layout with an icon and a title, binds both into an ImageTextBinding, and sets
 * them once from the styled attributes. If either child is missing, construction throws a
 * NullPointerException naming it. Nothing in the class changes them afterwards.
 */
package id.co.velrotro.app.widget

import android.view.View

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextBinding
import id.co.velrotro.app.R

class ChatItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val binding: ImageTextBinding

    init {
        // The child is inflated with this parent's layout params but not attached until the
        // addView call.
        val view = LayoutInflater.from(context).inflate(R.layout.view_item_chat, this, false)
        addView(view)
        // Look up each required child view, reporting the first one that is missing
        var missingId = R.id.imageIcon
        val imageIcon = ViewBindings.findChildViewById<View>(view, R.id.imageIcon) as AppCompatImageView?
        var textTitle: AppCompatTextView? = null
        if (imageIcon != null) {
            missingId = R.id.textTitle
            textTitle = ViewBindings.findChildViewById<View>(view, R.id.textTitle) as AppCompatTextView?
        }
        if (imageIcon == null || textTitle == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ImageTextBinding(view as ConstraintLayout, imageIcon, textTitle)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatItemView)
        // Index 1 is read as text and index 0 as a drawable; unset attributes give null, which
        // leaves an empty title and no icon.
        val textString = typedArray.getText(1)
        val image = typedArray.getDrawable(0)
        typedArray.recycle()
        textTitle.text = textString
        imageIcon.setImageDrawable(image)
    }
}
