package text

import android.widget.TextView
import de.EditorLauncher

/** Links the [linkifyFlag] matches of the text; a tap on one opens it, then runs [clickListener]. */
fun TextView.linkifyTextView(linkifyFlag: Int, clickListener: () -> Unit) =
    with(EditorLauncher) { linkifyTextView(linkifyFlag, clickListener) }
