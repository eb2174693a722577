package textchanges

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/** The text of this view on every change, starting with the current text. */
fun TextView.onTextChanged(): Observable<CharSequence> = textChanges()
