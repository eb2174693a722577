/*
 * Success callback that publishes a loaded list as the view model's items value through setValue,
 * so it must run on the main thread.
 */
package lorredex

import app.template.LorreDexItem

class ListHandler(private val viewModel: LorreDexViewModel) : (List<LorreDexItem>) -> Unit {
    override fun invoke(it: List<LorreDexItem>) {
        viewModel.items.value = it
    }
}
