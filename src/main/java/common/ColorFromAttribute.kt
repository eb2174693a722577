package common

import android.content.Context
import android.util.TypedValue

/** The colour resource that the theme attribute [attr] points at. */
fun Context.colorFromAttribute(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}
