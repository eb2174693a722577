package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import app.action.getThemeColor

/** The theme's value of [attr] (a reference's resourceId is set). */
fun resolveThemeAttribute(context: Context, @AttrRes attr: Int): TypedValue =
    TypedValue().also { context.theme.resolveAttribute(attr, it, true) }

/** The theme's colour [attr]. */
fun themeColor(context: Context, @AttrRes attr: Int): Int = context.getThemeColor(attr)
