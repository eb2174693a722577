/*
 * Turns a text change event into a Result holding the last hashtag in the text up to the end of
 * the change. Any error becomes a failed Result.
 */
package app.lifestyle.wiring

import androidx.lifecycle.d
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

class TextSearchLambda(
    val activity: EditLifeStylePostActivity
) : (TextViewTextChangeEvent) -> Result<*> {

    override fun invoke(event: TextViewTextChangeEvent): Result<*> {
        return try {
            // For example, start 4 and count 3 take characters 0 to 6. An end past the text length
            // throws and is returned as a failure.
            val sequence = event.text().subSequence(0, event.start().plus(event.count()))
            val hashtag = activity.viewModel.findLastHashtag(sequence)
            Result.success(hashtag)
        } catch (error: Throwable) {
            Result.failure<Any?>(error)
        }
    }
}
