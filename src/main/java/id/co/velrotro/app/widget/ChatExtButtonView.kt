/*
 * Inflates a button layout, binds its image and text children into an ItemLabelBinding, and fills
 * them from the view's styled attributes. If either child is missing, construction fails with a
 * NullPointerException. setText later replaces the text on the binding's label.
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
import app.binding.ItemLabelBinding
import id.co.velrotro.app.R

class ChatExtButtonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val binding: ItemLabelBinding

    init {
        // Inflating against this with attachToRoot false still gives the child layout params
        // generated by this parent; addView then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_chat_ext_button, this, false)
        addView(view)
        // Look up each required child view, reporting the first one that is missing
        var missingId = R.id.imageBtn
        val imageBtn = ViewBindings.findChildViewById<View>(view, R.id.imageBtn) as AppCompatImageView?
        var textBtnName: AppCompatTextView? = null
        if (imageBtn != null) {
            missingId = R.id.textBtnName
            textBtnName = ViewBindings.findChildViewById<View>(view, R.id.textBtnName) as AppCompatTextView?
        }
        if (imageBtn == null || textBtnName == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ItemLabelBinding(view as ConstraintLayout, imageBtn, textBtnName)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatExtButtonView)
        // Attribute index 1 is read as text and index 0 as a drawable. An unset attribute yields
        // null, which leaves the text empty and clears the image. Both values are read before
        // recycle, after which the array must not be touched.
        val textString = typedArray.getText(1)
        val image = typedArray.getDrawable(0)
        typedArray.recycle()
        textBtnName.text = textString
        imageBtn.setImageDrawable(image)
    }

    fun setText(text: String) {
        binding.label.text = text
    }
}
