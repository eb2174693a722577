package inputfilter

import android.text.InputFilter
import android.text.Spanned

/** Lets only letters, digits, '_' and '.' into a user name. */
class SpecialCharInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c) || c == '_' || c == '.') kept.append(c)
        }
        // null keeps the input as it is
        return if (kept.length == end - start) null else kept
    }
}
