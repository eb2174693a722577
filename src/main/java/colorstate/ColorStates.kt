package colorstate

import android.content.Context
import android.content.res.ColorStateList

/** Colour state lists for tints. */
object ColorStates {
    /** A state list of the one resolved colour [color]. */
    fun getColorStateList(context: Context, color: Int): ColorStateList = ColorStateList.valueOf(color)
}
