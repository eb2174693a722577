package compat

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** Colours of the current theme, read the same way on every API level. */
object ThemeColors {
    @JvmStatic
    fun getColorStateList(resources: Resources, id: Int, theme: Resources.Theme?): ColorStateList? =
        ResourcesCompat.getColorStateList(resources, id, theme)
}
