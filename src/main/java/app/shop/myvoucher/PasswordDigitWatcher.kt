/*
 * Mirrors an edit field into a row of single-character views after every change. View i gets the
 * character at index i of the text with each digit replaced by an asterisk, or an empty string
 * when the text is shorter than the row.
 */
package app.shop.myvoucher

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Shows the entered code one masked character per view. */
class PasswordDigitWatcher(private val digitViews: Array<TextView>) : TextWatcher {

    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        // No implementation needed
    }

    override fun afterTextChanged(editable: Editable?) {
        val arr = digitViews
        var i = 0
        for (textView in arr) {
            val n = i + 1
            val char = if (editable != null) {
                // The whole text is masked again for each view, and only digits are replaced; for
                // example "12a" fills the five views with "*", "*", "a", "", "".
                val masked = Regex("[0-9]").replace(editable, "*")
                masked.getOrNull(i)?.toString() ?: ""
            } else {
                null
            }
            textView.text = char.toString()
            i = n
        }
    }

    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        // No implementation needed
    }
}
