package viewsupport

import android.view.View

/** View helpers the option rows use. */
object ViewSupport {
    /** Ids for views made in code (the option chips). */
    object IdGenerator {
        @JvmStatic
        fun generateViewId(): Int = View.generateViewId()
    }
}
