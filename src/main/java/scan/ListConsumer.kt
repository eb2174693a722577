/*
 * Casts each received value to a List and passes it to mutableResults.i. A non-list throws
 * ClassCastException, and the element types go unchecked.
 */
package scan

import androidx.lifecycle.i
import app.view.ViewFormattedValue

class ListConsumer(private val viewModel: SecurityViewModel) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        viewModel.mutableResults.i(it as List<ViewFormattedValue>)
    }
}
