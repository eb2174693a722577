/*
 * Each lookup goes unchanged to androidx.core's ContextCompat, which chooses the right platform
 * call for the running Android version; o2.a_2 gives two of these methods shorter names.
 */
package o2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Colours and drawables of the app's resources, read through the context's theme. */
object ResourceUtils {

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The result is nullable, so callers must handle null.
     */
    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)

    object Drawables {
        // This result is nullable too; a_2.c_2.b asserts it is non-null, so an id with no drawable
        // fails at that call.
        @JvmStatic
        fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
