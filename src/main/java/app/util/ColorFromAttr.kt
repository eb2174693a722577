package app.util

import android.content.Context
import androidx.annotation.AttrRes
import app.action.getThemeColor

/** The colour that the theme's attribute [attr] names. */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = getThemeColor(attr)
