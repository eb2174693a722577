package h

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * androidx.appcompat.content.res.AppCompatResources under its shrunk name, for the Kotlin files
 * that call it so (`a_2.a(context, id)` is getDrawable).
 */
object a_2 {
    @JvmStatic
    fun a(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
