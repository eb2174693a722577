/*
 * A tip bubble view that inflates view_tip into itself and binds its children into ChatFactory4.
 * The init block reads TipView style attributes and applies each one that is present through the
 * public setters. Callers can use the same setters later to restyle the tip. Because binding is
 * declared before init, the setters always find the views ready.
 */
package app.selection

import android.view.View

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ChatFactory4
import app.util.color
import app.util.tintList
import androidx.viewbinding.ViewBindings
import id.co.velrotro.app.R

class TipView(
    context: Context
) : ConstraintLayout(
    context, null, 0
) {
    // Inflates and attaches the layout, throwing if a required child view is missing.
    val binding = run {
        // attachToRoot is false, so the view gets layout params from this parent but must be added
        // explicitly on the next line.
        val view = LayoutInflater.from(context).inflate(R.layout.view_tip, this, false)
        addView(view)
        // missingId names the view being checked for the exception below. The barrier must exist
        // but is not kept in the binding.
        var missingId = R.id.barrier
        if ((ViewBindings.findChildViewById<View>(view, R.id.barrier) as Barrier?) != null) {
            missingId = R.id.imageClose
            val imageClose = ViewBindings.findChildViewById<View>(view, R.id.imageClose) as ImageView?
            if (imageClose != null) {
                missingId = R.id.imageTriangle
                val imageTriangle = ViewBindings.findChildViewById<View>(view, R.id.imageTriangle) as ImageView?
                if (imageTriangle != null) {
                    missingId = R.id.layoutTip
                    val layoutTip = ViewBindings.findChildViewById<View>(view, R.id.layoutTip) as ConstraintLayout?
                    if (layoutTip != null) {
                        missingId = R.id.textTip
                        val textTip = ViewBindings.findChildViewById<View>(view, R.id.textTip) as TextView?
                        if (textTip != null) {
                            // The cast requires the root of view_tip to be a ConstraintLayout.
                            return@run ChatFactory4(
                                view as ConstraintLayout,
                                imageClose,
                                imageTriangle,
                                layoutTip,
                                textTip
                            )
                        }
                    }
                }
            }
        }
        // Thrown during construction, so a layout without these views makes TipView impossible to
        // create.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    init {
        // The attribute set is null, so values resolve only from the context's theme. Indices 0 to
        // 3 are read as background, close color, text color and title.
        context.obtainStyledAttributes(null, R.styleable.TipView).apply {
            // -1 marks an attribute that was not resolved, and the setter is then skipped.
            val background = getResourceId(0, -1)
            val textColor = getResourceId(2, -1)
            val closeColor = getResourceId(1, -1)
            val title = getText(3)

            // The TypedArray is recycled as soon as its values are copied into locals, before they
            // are applied.
            recycle()

            if (background != -1) {
                setBackground(background)
            }
            if (textColor != -1) {
                setTextColor(textColor)
            }
            if (closeColor != -1) {
                setCloseColor(closeColor)
            }
            // A null or empty title leaves the inflated text unchanged.
            if (!title.isNullOrEmpty()) {
                setTitle(title)
            }
        }
    }

    /**
     * The body and the triangle get the same color so they read as one shape. SRC_IN replaces the
     * triangle image's colors with that color while keeping its shape.
     */
    fun setBackground(@ColorRes background: Int) {
        binding.layoutTip.backgroundTintList = context.tintList(background)
        binding.imageTriangle.setColorFilter(context.color(background), PorterDuff.Mode.SRC_IN)
    }

    fun setTextColor(@ColorRes textColor: Int) {
        binding.textTip.setTextColor(context.color(textColor))
    }

    /**
     * Tints only the close icon; no click handling is attached in this class.
     */
    fun setCloseColor(@ColorRes closeColor: Int) {
        binding.imageClose.setColorFilter(context.color(closeColor), PorterDuff.Mode.SRC_IN)
    }

    fun setTitle(title: CharSequence) {
        binding.textTip.text = title
    }

}
