package app.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import app.action.getThemeColor

/** Reads theme attributes of a context. */
object ThemeColors {

    /** The value that [attr] resolves to in the context's theme, references followed. */
    @JvmStatic
    fun resolve(context: Context, @AttrRes attr: Int): TypedValue =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }

    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = context.getThemeColor(attr)
}
