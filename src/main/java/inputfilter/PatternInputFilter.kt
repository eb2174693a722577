package inputfilter

import android.text.InputFilter
import android.text.Spanned

/** Lets into a field only the characters that match [pattern] (a pattern of one character). */
class PatternInputFilter(pattern: String) : InputFilter {
    private val regex = Regex(pattern)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            if (regex.matches(source[i].toString())) kept.append(source[i])
        }
        // null keeps the input as it is
        return if (kept.length == end - start) null else kept
    }
}
