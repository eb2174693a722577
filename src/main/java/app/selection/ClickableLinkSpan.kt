package app.selection

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.AttrRes
import app.action.getThemeColor
import id.co.velrotro.app.R

/** A tappable span in the theme colour [colorAttr], underlined only when [underline] is set. */
class ClickableLinkSpan(
    private val context: Context,
    @AttrRes private val colorAttr: Int = R.attr.secondary,
    private val underline: Boolean = false,
    private val onClick: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.getThemeColor(colorAttr)
        ds.isUnderlineText = underline
    }
}
