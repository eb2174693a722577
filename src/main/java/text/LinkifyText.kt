package text

import android.widget.TextView
import de.AppUtils

/** Links the [linkifyFlag] matches of the text; a tap on one opens it, then runs [clickListener]. */
fun TextView.linkifyTextView(linkifyFlag: Int, clickListener: () -> Unit) =
    with(AppUtils) { linkifyTextView(linkifyFlag, clickListener) }
