package o2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** [ResourceUtils] (androidx.core's ContextCompat) under its shrunk names: [b] reads a colour, [c_2.b] a drawable. */
object a_2 {

    @JvmStatic
    fun b(context: Context, @ColorRes id: Int): Int = ResourceUtils.getColor(context, id)

    object c_2 {
        /** The drawable [id]; an id that names no drawable fails with NullPointerException. */
        @JvmStatic
        fun b(context: Context, @DrawableRes id: Int): Drawable = ResourceUtils.Drawables.getDrawable(context, id)!!
    }
}
