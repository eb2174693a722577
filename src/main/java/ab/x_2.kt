package ab

import android.content.Context
import android.util.TypedValue

/** Material's theme-attribute lookup under its shrunk name: [d] is what [attr] resolves to, references followed. */
object x_2 {
    @JvmStatic
    fun d(context: Context, attr: Int): TypedValue =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }
}
