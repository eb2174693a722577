package app.action

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The resource id (a colour, drawable, ...) that the theme attribute [attr] points at in this context's theme. */
fun Context.getThemeResourceId(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}

@JvmName("themeResourceIdOf")
fun getThemeResourceId(context: Context, @AttrRes attr: Int): Int = context.getThemeResourceId(attr)
