package compat

import android.content.res.Resources

/** Resource reads split by the API level that offers them. */
object ResourceCompat {
    /** Reads of API 23 and above, which take the theme. */
    object Api23 {
        @JvmStatic
        fun getColor(resources: Resources, id: Int, theme: Resources.Theme?): Int = resources.getColor(id, theme)
    }
}
